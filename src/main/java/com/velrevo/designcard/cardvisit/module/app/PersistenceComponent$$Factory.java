/*
 * Toothpick factory that builds the persistence component, taking the Application and Firebase
 * contract from the target scope and passing both to its constructor.
 */
package com.velrevo.designcard.cardvisit.module.app;

import android.app.Application;

import com.velrevo.designcard.cardvisit.module.contracts.FirebaseContract;

import toothpick.Factory;
import toothpick.Scope;

public final class PersistenceComponent$$Factory implements Factory<PersistenceComponent> {

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Whatever scope makes the request, the component and its dependencies are resolved from the
    // root of that scope tree.
    return scope.getRootScope();
  }

  @Override public PersistenceComponent createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    FirebaseContract firebaseContract = targetScope.getInstance(FirebaseContract.class);
    PersistenceComponent persistenceComponent =
        new PersistenceComponent(application, firebaseContract);
    return persistenceComponent;
  }
}

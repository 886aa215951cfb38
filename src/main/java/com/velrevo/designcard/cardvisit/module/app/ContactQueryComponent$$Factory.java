/*
 * Creates ContactQueryComponent for Toothpick: it takes the Application and ModelContract from the
 * root scope, not the requesting scope, and passes them to the package-private constructor.
 */
package com.velrevo.designcard.cardvisit.module.app;

import android.app.Application;

import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactQueryComponent$$Factory implements Factory<ContactQueryComponent> {
  @Override
  public ContactQueryComponent createInstance(Scope scope) {
    // Looking up the root scope means every scope that asks for this class resolves both
    // constructor arguments from the same place.
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(Application.class);
    Object param2 = targetScope.getInstance(ModelContract.class);
    return new ContactQueryComponent((Application)param1, (ModelContract)param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}

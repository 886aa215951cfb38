/*
 * Toothpick factory that builds the FirebaseComponent: it resolves Resources and MetricsComponent
 * from the root scope and passes them to the injected constructor. Reporting a scope annotation
 * while targeting the root scope binds the component to that scope, in line with the Singleton
 * annotation on the class.
 */
package com.velrevo.designcard.cardvisit.module.app;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for {@link com.velrevo.designcard.cardvisit.module.app.FirebaseComponent}.
 */
public final class FirebaseComponent$$Factory implements Factory<com.velrevo.designcard.cardvisit.module.app.FirebaseComponent> {

  @Override
  public com.velrevo.designcard.cardvisit.module.app.FirebaseComponent createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.content.res.Resources resources = targetScope.getInstance(android.content.res.Resources.class);
    com.velrevo.designcard.cardvisit.module.app.MetricsComponent metrics = targetScope.getInstance(com.velrevo.designcard.cardvisit.module.app.MetricsComponent.class);
    return new com.velrevo.designcard.cardvisit.module.app.FirebaseComponent(resources, metrics);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies come from the root scope, not the requesting one, so bindings made only in a
    // child scope are not used here.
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

/*
 * Builds ModelManager instances for Toothpick. createInstance resolves the target scope, takes the
 * metrics component, the Application and the persistence contract from it, and passes them to the
 * constructor.
 */
package com.velrevo.designcard.cardvisit.module.app;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link com.velrevo.designcard.cardvisit.module.app.ModelManager}.
 * This factory is used by Toothpick to inject dependencies into
 * instances of {@link com.velrevo.designcard.cardvisit.module.app.ModelManager}.
 */
@SuppressWarnings("unused")
public final class ModelManager$$Factory implements Factory<com.velrevo.designcard.cardvisit.module.app.ModelManager> {

  @Override
  public ModelManager createInstance(Scope scope) {
    // All three constructor arguments are looked up in this resolved scope, not in the scope that
    // asked.
    Scope targetScope = getTargetScope(scope);
    com.velrevo.designcard.cardvisit.module.app.ModelManager modelManager = new com.velrevo.designcard.cardvisit.module.app.ModelManager(targetScope.getInstance(com.velrevo.designcard.cardvisit.module.app.MetricsComponent.class), targetScope.getInstance(android.app.Application.class), targetScope.getInstance(com.velrevo.designcard.cardvisit.module.contracts.PersistenceContract.class));
    return modelManager;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Always resolves to the root scope, whichever child scope requested the instance.
    return scope.getRootScope();
  }

  @Override
  public boolean hasScopeAnnotation() {
    // True because ModelManager carries a scope annotation, @Singleton.
    return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

}

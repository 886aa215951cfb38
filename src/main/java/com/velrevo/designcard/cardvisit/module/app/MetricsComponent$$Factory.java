/*
 * Tells Toothpick how to build MetricsComponent. It resolves the Application from the root scope
 * and keeps the result there, so one instance serves the whole app.
 */
package com.velrevo.designcard.cardvisit.module.app;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

public final class MetricsComponent$$Factory implements Factory<MetricsComponent> {
  @Override
  public MetricsComponent createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved from the target scope rather than the caller's scope, so the Application binding
    // installed in the root scope is found from any child.
    Application application = targetScope.getInstance(Application.class);
    return new MetricsComponent(application);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Root scope, matching @Singleton.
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

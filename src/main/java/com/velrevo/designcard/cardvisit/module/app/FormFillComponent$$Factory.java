/*
 * Tells Toothpick how to build FormFillComponent: a plain no-argument construction, placed in the
 * root scope.
 */
package com.velrevo.designcard.cardvisit.module.app;

import toothpick.Factory;
import toothpick.Scope;

public final class FormFillComponent$$Factory implements Factory<FormFillComponent> {
  @Override
  public FormFillComponent createInstance(Scope scope) {
    return new FormFillComponent();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The root scope is the target, so the single instance is shared app-wide.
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

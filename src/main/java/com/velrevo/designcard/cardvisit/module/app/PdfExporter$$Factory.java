/*
 * Builds PdfExporter instances for Toothpick: createInstance looks up the ActivitySingleton scope
 * above the requested one, creates the exporter through its package-private constructor, and then
 * sets its injected fields from that scope using the member injector.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.module.ActivitySingleton;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PdfExporter$$Factory implements Factory<PdfExporter> {
  private MemberInjector<PdfExporter> memberInjector = new PdfExporter$$MemberInjector();

  @Override public PdfExporter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PdfExporter pdfExporter = new PdfExporter();
    memberInjector.inject(pdfExporter, targetScope);
    return pdfExporter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Dependencies are looked up in the enclosing scope annotated with ActivitySingleton, not in
    // the scope that was passed in.
    return scope.getParentScope(ActivitySingleton.class);
  }

  @Override public boolean hasScopeAnnotation() {
    // True because PdfExporter carries the ActivitySingleton scope annotation.
    return true;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}

/*
 * Sets PdfExporter's two injected fields from a Toothpick scope: the Application used for storage
 * and content URIs, and the LayoutInflater used for the print view.
 */
package com.velrevo.designcard.cardvisit.module.app;

import android.app.Application;
import android.view.LayoutInflater;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PdfExporter$$MemberInjector implements MemberInjector<PdfExporter> {
  @Override public void inject(PdfExporter target, Scope scope) {
    target.appContext = scope.getInstance(Application.class);
    target.layoutInflater = scope.getInstance(LayoutInflater.class);
  }
}

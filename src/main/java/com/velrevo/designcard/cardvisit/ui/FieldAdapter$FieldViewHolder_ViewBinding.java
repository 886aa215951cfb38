/*
 * Binds a field row holder's caption, spinner and single-value text views by id, throwing if any
 * is missing or of the wrong class, and nulls them on unbind.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrevo.designcard.cardvisit.R;

public class FieldAdapter$FieldViewHolder_ViewBinding implements Unbinder {
  private FieldAdapter.FieldViewHolder target;

  @UiThread
  public FieldAdapter$FieldViewHolder_ViewBinding(FieldAdapter.FieldViewHolder target, View source) {
    this.target = target;

    target.captionTextView = Utils.findRequiredViewAsType(source, R.id.captionTextView, "field 'captionTextView'", TextView.class);
    target.contentSpinner = Utils.findRequiredViewAsType(source, R.id.contentSpinner, "field 'contentSpinner'", Spinner.class);
    // The single-value text view comes from the contentEmpty id.
    target.singleTextView = Utils.findRequiredViewAsType(source, R.id.contentEmpty, "field 'singleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FieldAdapter.FieldViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captionTextView = null;
    target.contentSpinner = null;
    target.singleTextView = null;
  }
}

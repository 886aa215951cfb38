/*
 * Butter Knife binding for UnlockDialogFragment: the constructor looks up the required
 * R.id.emailEdit view in source and stores it in the fragment's emailEditText. unbind clears that
 * field and the target reference, so a second unbind throws IllegalStateException.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrevo.designcard.cardvisit.R;

public class UnlockDialogFragment_ViewBinding implements Unbinder {
  private UnlockDialogFragment target;

  @UiThread
  public UnlockDialogFragment_ViewBinding(UnlockDialogFragment target, View source) {
    this.target = target;

    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEdit, "field 'emailEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
  }
}

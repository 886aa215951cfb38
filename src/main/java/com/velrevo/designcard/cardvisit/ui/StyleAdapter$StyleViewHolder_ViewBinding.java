/*
 * Binds a style row holder's title text view and four color swatch views by id, failing if any is
 * missing, and nulls them again on unbind.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrevo.designcard.cardvisit.R;

public class StyleAdapter$StyleViewHolder_ViewBinding implements Unbinder {
  private StyleAdapter.StyleViewHolder target;

  @UiThread
  public StyleAdapter$StyleViewHolder_ViewBinding(StyleAdapter.StyleViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The swatches are bound as plain View because only their background is set.
    target.color1 = Utils.findRequiredView(source, R.id.color1View, "field 'color1'");
    target.color2 = Utils.findRequiredView(source, R.id.color2View, "field 'color2'");
    target.color3 = Utils.findRequiredView(source, R.id.color3View, "field 'color3'");
    target.color4 = Utils.findRequiredView(source, R.id.color4View, "field 'color4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StyleAdapter.StyleViewHolder target = this.target;
    // Throws on a second unbind, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.color1 = null;
    target.color2 = null;
    target.color3 = null;
    target.color4 = null;
  }
}

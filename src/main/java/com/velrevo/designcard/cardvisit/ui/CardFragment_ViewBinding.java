/*
 * Binds the card fragment's lock-screen views, routes the unlock button's clicks to the fragment
 * and loads two colors from resources. Every view lookup here is optional, so a layout without
 * some of these ids leaves those fields null, and the click listener is attached only when the
 * button exists. unbind nulls the view fields, detaches the listener and fails if it was already
 * called.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrevo.designcard.cardvisit.R;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  /**
   * Set only when the button was found, so unbind knows whether there is a listener to remove.
   */
  private View unlockButtonView;

  @UiThread
  public CardFragment_ViewBinding(final CardFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null for an absent id instead of throwing; the two overlays use
    // plain findViewById with no class check.
    target.lockStateMessage = Utils.findOptionalViewAsType(source, R.id.messageTextView, "field 'lockStateMessage'", TextView.class);
    target.lockScreenOverlay = source.findViewById(R.id.lockScreenOverlay);
    target.lockScreenProgressBarOverlay = source.findViewById(R.id.progressBarOverlay);
    target.lockScreenProgressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'lockScreenProgressBar'", ProgressBar.class);
    view = source.findViewById(R.id.unlockButton);
    target.unlockButton = Utils.castView(view, R.id.unlockButton, "field 'unlockButton'", Button.class);
    if (view != null) {
      unlockButtonView = view;
      // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so fast
      // double taps reach onClickUnlockButton once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickUnlockButton();
        }
      });
    }
    Context context = source.getContext();
    // Colors are resolved once at bind time through ContextCompat and stored as plain ints on the
    // fragment.
    target.blackColor = ContextCompat.getColor(context, R.color.black);
    target.warningColor = ContextCompat.getColor(context, R.color.warning_high_risk);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockStateMessage = null;
    target.lockScreenOverlay = null;
    target.lockScreenProgressBarOverlay = null;
    target.lockScreenProgressBar = null;
    target.unlockButton = null;

    // Mirrors the conditional attach in the constructor: no button, no listener to clear.
    if (unlockButtonView != null) {
      unlockButtonView.setOnClickListener(null);
      unlockButtonView = null;
    }
  }
}

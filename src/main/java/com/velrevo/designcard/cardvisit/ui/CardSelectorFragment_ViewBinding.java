/*
 * Binds the card selector fragment's progress bar, toolbar, tabs, view pager, style list and
 * floating action button, routes the button's clicks to the fragment and loads the white color.
 * Every view lookup here is required, so a layout missing any of these ids makes binding throw.
 * unbind nulls the view fields, removes the click listener and rejects a second call.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrevo.designcard.cardvisit.R;

public class CardSelectorFragment_ViewBinding implements Unbinder {
  private CardSelectorFragment target;

  /**
   * Held so unbind can remove the click listener; it is set whenever the constructor completes,
   * because the lookup is required.
   */
  private View fabView;

  @UiThread
  public CardSelectorFragment_ViewBinding(final CardSelectorFragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarOverlay, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.cardDesignViewPager = Utils.findRequiredViewAsType(source, R.id.cardViewPager, "field 'cardDesignViewPager'", ViewPager.class);
    target.styleRecyclerView = Utils.findRequiredViewAsType(source, R.id.stylingRecyclerView, "field 'styleRecyclerView'", RecyclerView.class);
    // The description names both the field and the click method, so an error message points at
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.editContactFab, "field 'fab' and method 'onClickEditFab'");
    target.fab = Utils.castView(view, R.id.editContactFab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // Debounced so rapid repeat taps are dropped before reaching onClickEditFab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditFab();
      }
    });
    target.white = ContextCompat.getColor(source.getContext(), R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.cardDesignViewPager = null;
    target.styleRecyclerView = null;
    target.fab = null;

    // No null check is needed here, since the constructor either set fabView or threw.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}

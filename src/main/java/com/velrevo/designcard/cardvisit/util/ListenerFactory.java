/*
 * Adapts a SilentConsumer into a ViewPager listener that passes on only the selected page
 * position; scroll and state callbacks do nothing.
 */
package com.velrevo.designcard.cardvisit.util;

import android.support.v4.view.ViewPager;

public class ListenerFactory {
    private ListenerFactory() {
    }

    public static ViewPager.OnPageChangeListener onPageSelectedListener(SilentConsumer<Integer> c) {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                c.accept(position);
            }
        };
    }
}

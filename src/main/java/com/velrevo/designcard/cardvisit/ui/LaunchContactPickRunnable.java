/*
 * Lets code that takes a plain Runnable trigger the fragment's contact-pick launch, each time run
 * is called.
 */
package com.velrevo.designcard.cardvisit.ui;

final class LaunchContactPickRunnable implements Runnable {
    private final CardEditFieldsFragment fragment;

    private LaunchContactPickRunnable(CardEditFieldsFragment cardEditFieldsFragment) {
        this.fragment = cardEditFieldsFragment;
    }

    public static Runnable create(CardEditFieldsFragment cardEditFieldsFragment) {
        return new LaunchContactPickRunnable(cardEditFieldsFragment);
    }

    @Override
    public void run() {
        // Every run call forwards to the fragment, and there is no guard against repeated calls.
        this.fragment.launchContactPickIntent();
    }
}

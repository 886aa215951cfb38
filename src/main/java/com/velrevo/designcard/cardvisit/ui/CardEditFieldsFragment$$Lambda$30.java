package com.velrevo.designcard.cardvisit.ui;

/**
 * Each run calls launchContactPickIntent on the fragment captured at creation.
 */
final class CardEditFieldsFragment$$Lambda$30 implements Runnable {
   private final CardEditFieldsFragment fragment;

   private CardEditFieldsFragment$$Lambda$30(CardEditFieldsFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable lambdaFactory$(CardEditFieldsFragment fragment) {
      return new CardEditFieldsFragment$$Lambda$30(fragment);
   }

   @Override
   public void run() {
      // Runs on whatever thread invokes run(). Nothing here switches threads.
      this.fragment.launchContactPickIntent();
   }
}

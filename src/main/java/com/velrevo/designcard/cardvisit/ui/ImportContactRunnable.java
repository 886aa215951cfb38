/*
 * Runnable that calls launchContactPickIntent on the CardEditFieldsFragment captured at creation;
 * each create call returns a new instance.
 */
package com.velrevo.designcard.cardvisit.ui;

final class ImportContactRunnable implements Runnable {
   private final CardEditFieldsFragment fragment;

   private ImportContactRunnable(CardEditFieldsFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable create(CardEditFieldsFragment fragment) {
      return new ImportContactRunnable(fragment);
   }

   @Override
   public void run() {
      this.fragment.launchContactPickIntent();
   }
}

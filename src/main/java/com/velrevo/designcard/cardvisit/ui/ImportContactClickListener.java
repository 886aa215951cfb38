/*
 * Dialog click listener that passes its captured fragment, the dialog and the clicked button's
 * index to the static CardEditFieldsFragment.requestContactPick.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.content.DialogInterface;

final class ImportContactClickListener implements DialogInterface.OnClickListener {
   /**
    * Each create call makes a new listener bound to this fragment.
    */
   private final CardEditFieldsFragment fragment;

   private ImportContactClickListener(CardEditFieldsFragment fragment) {
      this.fragment = fragment;
   }

   public static DialogInterface.OnClickListener create(CardEditFieldsFragment fragment) {
      return new ImportContactClickListener(fragment);
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      CardEditFieldsFragment.requestContactPick(this.fragment, dialog, which);
   }
}

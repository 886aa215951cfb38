/*
 * Shares one stateless dialog click listener that forwards the dialog and the clicked button's
 * index to CardEditFieldsFragment.dismissDialog.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
   /**
    * create always returns this single instance.
    */
   private static final DismissClickListener instance = new DismissClickListener();

   private DismissClickListener() {
   }

   public static DialogInterface.OnClickListener create() {
      return instance;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      CardEditFieldsFragment.dismissDialog(dialog, which);
   }
}

/*
 * Sets UnlockDialogFragment's firebase field to the FirebaseContract instance that the given
 * Toothpick scope provides; nothing else on the fragment is touched.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.module.contracts.FirebaseContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UnlockDialogFragment$$MemberInjector implements MemberInjector<UnlockDialogFragment> {
    @Override
    public void inject(UnlockDialogFragment unlockDialogFragment, Scope scope) {
        unlockDialogFragment.firebase = scope.getInstance(FirebaseContract.class);
    }
}

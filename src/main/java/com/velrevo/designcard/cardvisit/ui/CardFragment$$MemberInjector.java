/*
 * Gives a CardFragment its three dependencies by looking each one up in the scope passed in.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.module.activity.NavigationComponent;
import com.velrevo.designcard.cardvisit.module.contracts.FirebaseContract;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CardFragment$$MemberInjector implements MemberInjector<CardFragment> {
    @Override
    public void inject(CardFragment cardFragment, Scope scope) {
        // Each field is set from scope.getInstance, so the scope or one of its ancestors must
        // provide all three types.
        cardFragment.model = scope.getInstance(ModelContract.class);
        cardFragment.firebase = scope.getInstance(FirebaseContract.class);
        cardFragment.navigation = scope.getInstance(NavigationComponent.class);
    }
}

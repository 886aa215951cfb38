/*
 * Fills the fragment's injected fields from a Toothpick scope, looking each one up by its type.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.module.activity.ActivityResultPublisher;
import com.velrevo.designcard.cardvisit.module.app.MetricsComponent;
import com.velrevo.designcard.cardvisit.module.contracts.ContactQueryContract;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CardEditFieldsFragment$$MemberInjector implements MemberInjector<CardEditFieldsFragment> {
    @Override
    public void inject(CardEditFieldsFragment cardEditFieldsFragment, Scope scope) {
        // Four fields are set, in this order, all from the same scope. They must not be private,
        // because this separate class assigns them directly.
        cardEditFieldsFragment.metrics = scope.getInstance(MetricsComponent.class);
        cardEditFieldsFragment.activityResultPublisher = scope.getInstance(ActivityResultPublisher.class);
        cardEditFieldsFragment.contactDb = scope.getInstance(ContactQueryContract.class);
        cardEditFieldsFragment.model = scope.getInstance(ModelContract.class);
    }
}

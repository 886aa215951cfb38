/*
 * Fills MainActivity's injected fields from a Toothpick scope: inject looks up the ModelContract
 * and ActivityResultPublisher bound in the given scope and assigns them to the activity's
 * package-private fields.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.module.activity.ActivityResultPublisher;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainActivity$$MemberInjector implements MemberInjector<MainActivity> {
    @Override
    public void inject(MainActivity mainActivity, Scope scope) {
        mainActivity.model = scope.getInstance(ModelContract.class);
        mainActivity.activityResultPublisher = scope.getInstance(ActivityResultPublisher.class);
    }
}

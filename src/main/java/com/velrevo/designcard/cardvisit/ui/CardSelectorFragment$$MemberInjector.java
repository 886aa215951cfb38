/*
 * Gives a CardSelectorFragment its four dependencies by looking each one up in the scope passed
 * in.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.module.activity.NavigationComponent;
import com.velrevo.designcard.cardvisit.module.app.PdfExporter;
import com.velrevo.designcard.cardvisit.module.contracts.FirebaseContract;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CardSelectorFragment$$MemberInjector implements MemberInjector<CardSelectorFragment> {
    @Override
    public void inject(CardSelectorFragment cardSelectorFragment, Scope scope) {
        // All four lookups go through the same scope, so it or an ancestor must bind
        // ModelContract, PdfExporter, NavigationComponent and FirebaseContract.
        cardSelectorFragment.model = scope.getInstance(ModelContract.class);
        cardSelectorFragment.pdfExporter = scope.getInstance(PdfExporter.class);
        cardSelectorFragment.navigation = scope.getInstance(NavigationComponent.class);
        cardSelectorFragment.firebase = scope.getInstance(FirebaseContract.class);
    }
}

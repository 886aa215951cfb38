/*
 * Contract for saving a Card and for reading a restored Card back as a single RxJava result.
 */
package com.velrevo.designcard.cardvisit.module.contracts;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.Single;

public interface PersistenceContract {

    void saveCardModelSink(Card model);

    Single<Card> restoredCardModelSource();
}

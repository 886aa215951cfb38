package com.velrevo.designcard.cardvisit.module.contracts;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface FirebaseContract {

    /**
     * The state of current user authentication
     *
     * @return the current state.
     */
    @SuppressWarnings("SameReturnValue")
    Observable authenticationState();

    /**
     * This is a raw Single, so the emitted type is unchecked and callers must cast the value they
     * receive.
     */
    Single anonymousOptional();

    Observable<Card> cardSource();

    void cardSink(Card card);

    Single<Boolean> isRegisteredSingle();
}

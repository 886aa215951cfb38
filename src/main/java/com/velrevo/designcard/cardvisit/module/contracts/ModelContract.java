package com.velrevo.designcard.cardvisit.module.contracts;

import com.velrevo.designcard.cardvisit.model.Address;
import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.model.ui.Style;
import com.velrevo.designcard.cardvisit.module.app.CardEdit;
import com.shopify.mobile.lib.util.StateMachine;
import com.shopify.mobile.lib.util.Supplier;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public interface ModelContract {

    /**
     * Every field is an empty string rather than null.
     */
    Address EMPTY_ADDRESS = Address.builder()
            .setStreet("")
            .setApt("")
            .setCity("")
            .setProvince("")
            .setPostalCode("")
            .setCountry("")
            .build();

    /**
     * Text fields are empty strings rather than null, and the address reuses EMPTY_ADDRESS.
     */
    Card EMPTY_CARD = Card.builder()
            .setDesign(Design.BOLD)
            .setStyle(Style.SLATE)
            .setContactId(-1)
            .setLookupKey("")
            .setFirstName("")
            .setLastName("")
            .setCompany("")
            .setTitle("")
            .setWebsite("")
            .setEmail("")
            .setPhone("")
            .setAddress(ModelContract.EMPTY_ADDRESS)
            .build();

    Observable<Card> cardModelSource();

    /**
     * Defines the state set as the core of the model instance.
     */
    enum ModelState implements Supplier<StateMachine.State<Event>> {
        BOOTING, READY, SELECTING, EDITING, SAVING;

        /**
         * One State is created per constant from its name, so supply() always returns the same
         * instance for that constant.
         */
        final StateMachine.State<Event> state = new StateMachine.State<Event>(name());

        @Override
        public StateMachine.State<Event> supply() {
            return state;
        }
    }

    /**
     *  Actions the user can make that allows for state transitions
     *  to be defined.
     */
    enum Event {
        COMPLETED, SELECT, EDIT, SAVE, CANCEL;

        /**
         * Identity match, usable as a stream filter that keeps only this event.
         */
        public boolean filter(Event that) {
            return this == that;
        }
    }

    /**
     * @return A stream of state edges, both entering & exiting,
     * filtering out only those with the same destination as the
     * current state.
     */
    Observable<ModelState> currentStateSource();

    /**
     *  Creates a Disposable stream constrained to the moment the provided state is entered.
     */
    Observable<Event> enterSource(final ModelState state);

    /**
     *  Creates a one-time stream which collects the first event entering the provided state, or completes silently
     */
    Maybe<Event> enterNextSource(final ModelState state);

    /**
     *  Creates a Disposable stream constrained to the moment the provided state is exited.
     */
    Observable<Event> exitSource(final ModelState state);

    Maybe<Event> exitNextSource(final ModelState state);

    Observable<ModelState> currentStateSource(final ModelState state);

    void userEventSink(Event event);

    void cardEditSink(CardEdit data);

    Card defaultMockCard();

}

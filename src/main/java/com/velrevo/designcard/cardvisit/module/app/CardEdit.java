/*
 * Wraps a card transformation as an RxJava Function so that card edits can be passed around as
 * mapping steps. Each edit builds a new card from a builder copy of the old one. The constructors
 * and the two static factories all end in one stored mapper, and apply hands the card to it.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.model.Address;
import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.model.ui.Style;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * Transform function to edit a card
 */
public class CardEdit implements Function<Card, Card> {
    final Function<Card, Card> mapper;

    public CardEdit(Design design) {
        this(Card.Builder::setDesign, design);
    }

    public CardEdit(Style style) {
        this(Card.Builder::setStyle, style);
    }

    public CardEdit(Function<Card, Card> mapper) {
        this.mapper = mapper;
    }

    /**
     * Captures the setter and the value; on each apply it copies the card into a builder, sets the
     * field and builds a new Card.
     */
    public <T> CardEdit(BiFunction<Card.Builder, T, Card.Builder> setter, T field) {
        mapper = (card) -> setter.apply(card.toBuilder(), field).build();
    }

    /**
     * Edits one address field by rebuilding the card's current address and putting the result on a
     * fresh copy of the card.
     */
    public static <T> CardEdit address(BiFunction<Address.Builder, T, Address.Builder> addressSetter,
                                       T param) {
        Function<Address, Address> addressMapper = (addr) ->
                addressSetter.apply(addr.toBuilder(), param).build();

        return new CardEdit((oldCard) ->
                oldCard.toBuilder().setAddress(addressMapper.apply(oldCard.address())).build());
    }

    public static <T> CardEdit card(BiFunction<Card.Builder, T, Card.Builder> setter,
                                    T param) {
        return new CardEdit((card) -> setter.apply(card.toBuilder(), param).build());
    }

    @Override
    public Card apply(Card card) throws Exception {
        return mapper.apply(card);
    }
}

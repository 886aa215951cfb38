/*
 * Consumer that pushes each received Card into a given BehaviorSubject, so its subscribers see
 * every card and a late subscriber gets the latest one.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

final class CardSubjectSink implements Consumer {

    private final BehaviorSubject subject;

    private CardSubjectSink(BehaviorSubject subject) {
        this.subject = subject;
    }

    /**
     * Unlike the shared singletons beside it, this builds a new sink for each subject passed in.
     */
    public static Consumer create(BehaviorSubject subject) {
        return new CardSubjectSink(subject);
    }

    @Override
    public void accept(Object o) {
        subject.onNext((Card) o);
    }

}

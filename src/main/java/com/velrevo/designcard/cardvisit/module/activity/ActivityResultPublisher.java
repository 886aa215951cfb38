/*
 * Relays activity results as an RxJava stream. publishResult wraps the request code, result code
 * and data in a Triplet and pushes it into a BehaviorSubject. results() hands out that subject,
 * and resultMatches builds filters that pick out one request, optionally with one result code. One
 * instance exists per activity scope.
 */
package com.velrevo.designcard.cardvisit.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.velrevo.designcard.cardvisit.module.ActivitySingleton;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

import org.javatuples.Triplet;

import timber.log.Timber;

@ActivitySingleton
public class ActivityResultPublisher {
    @Inject
    public ActivityResultPublisher(@NonNull Activity parentActivity) {
        Timber.i("ActivityResultPublisher @ActivitySingleton instantiated for %s", parentActivity.toString());
    }

    /**
     * The subject is returned typed as Observable, so subscribers cannot push results themselves.
     */
    public Observable<Triplet<Integer, Integer, Intent>> results() {
        return resultSubject;
    }

    @MainThread
    public void publishResult(int requestCode, int resultCode, Intent data) {
        Timber.i("publishResult(%d,%d)", requestCode, resultCode);
        // Marked for the main thread; the subject does not serialise concurrent onNext calls.
        resultSubject.onNext(Triplet.with(requestCode, resultCode, data));
    }

    public static Predicate<Triplet<Integer, Integer, Intent>> resultMatches(Integer requestCode) {
        // Compares boxed values with equals, so a request code of 1 matches a stored 1 regardless
        // of Integer identity, and a null argument matches nothing.
        return result -> result.getValue0().equals(requestCode);
    }

    public static Predicate<Triplet<Integer, Integer, Intent>> resultMatches(Integer requestCode, Integer resultCode) {
        return result -> result.getValue0().equals(requestCode) && result.getValue1().equals(resultCode);
    }

    /**
     * A BehaviorSubject replays the latest result to each new subscriber, so a late subscriber
     * still sees the last result, even one meant for another request, unless it filters.
     */
    private BehaviorSubject<Triplet<Integer, Integer, Intent>> resultSubject = BehaviorSubject.create();
}

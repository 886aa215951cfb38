/*
 * Provides RxJava helpers for card streams. The filterByClass overloads, exposed as transformers
 * for Observable, Single and Maybe, pass each item through an identity function singleton and then
 * keep only instances of a given class. The scan helpers turn a stream into (previous, current)
 * pairs, and the zip helper splits each card into its design and style. The pair adapters let
 * two-argument callbacks consume those Pair values.
 */
package com.velrevo.designcard.cardvisit.module.app;

import android.support.annotation.NonNull;

import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.model.ui.Style;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

import org.apache.commons.lang3.tuple.Pair;

public class RxUtils {
    private RxUtils() {}
    /**
     * Keeps only items that are instances of target, cast to it; other items are dropped silently,
     * so the result can emit fewer items than o.
     */
    static ObservableSource filterByClass(Class target, Observable o) {
        return o.map(IdentityFunction0.getInstance())
                .ofType(target);
    }

    @NonNull
    public static ObservableTransformer unionFilter(Class target) {
        // Each call builds a new transformer bound to the given target class.
        return o -> RxUtils.filterByClass(target, o);
    }

    /**
     * Each identityN returns its argument unchanged and is what IdentityFunctionN.apply delegates
     * to.
     */
    static Object identity0(Object a) throws Exception {
        return a;
    }

    static Object identity1(Object b) throws Exception {
        return b;
    }

    static Object identity2(Object c) throws Exception {
        return c;
    }

    static Object identity3(Object d) throws Exception {
        return d;
    }

    static Object identity4(Object e) throws Exception {
        return e;
    }

    /**
     * If the item is not an instance of target, the filter turns the Maybe empty and toSingle then
     * signals NoSuchElementException instead of a value.
     */
    static SingleSource filterByClass(Class target, Single o) {
        return o.map(IdentityFunction5.getInstance())
                .filter(Functions.isInstanceOf(target))
                .cast(target)
                .toSingle();
    }

    @NonNull
    public static SingleTransformer singleUnionFilter(Class target) {
        return o -> RxUtils.filterByClass(target, o);
    }

    static Object identity5(Object a) throws Exception {
        return a;
    }

    static Object identity6(Object b) throws Exception {
        return b;
    }

    static Object identity7(Object c) throws Exception {
        return c;
    }

    static Object identity8(Object d) throws Exception {
        return d;
    }

    static Object identity9(Object e) throws Exception {
        return e;
    }

    /**
     * A non-matching item yields an empty Maybe rather than an error.
     */
    static MaybeSource filterByClass(Class target, Maybe o) {
        return o.map(IdentityFunction10.getInstance())
                .filter(Functions.isInstanceOf(target))
                .cast(target);
    }

    @NonNull
    public static MaybeTransformer maybeUnionFilter(Class target) {
        return o -> RxUtils.filterByClass(target, o);
    }

    static Object identity10(Object a) throws Exception {
        return a;
    }

    static Object identity11(Object b) throws Exception {
        return b;
    }

    static Object identity12(Object c) throws Exception {
        return c;
    }

    static Object identity13(Object d) throws Exception {
        return d;
    }

    static Object identity14(Object e) throws Exception {
        return e;
    }

    /**
     * Both maps subscribe to source separately, so a cold source runs twice; zip pairs the nth
     * design with the nth style.
     */
    public static Observable<Pair<Design, Style>> cardModelToCardDesignStylePair(Observable<Card> source) {
        Observable<Design> designObservable = source
                .map(cardModel -> cardModel.design());
        Observable<Style> styleObservable = source
                .map(cardModel -> cardModel.style());
        Observable<Pair<Design, Style>> combinedDesignAndStyle = Observable.zip(
                designObservable, styleObservable,
                (design, style) -> Pair.of(design, style));
        return combinedDesignAndStyle;
    }


    /**
     * The seed is emitted first: for a, b, c the output is (null,null), (null,a), (a,b), (b,c),
     * each pair being (previous, current).
     */
    public static <T> Observable<Pair<T, T>> pairScan(Observable<T> observable) {
        Pair<T, T> pair = Pair.of(null, null);
        return observable.scan(pair, (p, t) -> Pair.of(p.getRight(), t));
    }

    /**
     * Consecutive repeats are dropped first, and skip(2) removes the seed and the (null, first)
     * pair: a, a, b, c gives (a,b), (b,c), while a stream with one distinct value emits nothing.
     */
    public static <T> Observable<Pair<T, T>> distinctPairScan(Observable<T> observable) {
        Pair<T, T> pair = Pair.of(null, null);
        return observable
                .distinctUntilChanged()
                .scan(pair, (p, t) -> Pair.of(p.getRight(), t))
                .skip(2);
    }

    /**
     * Uses the same previous/current pairing as distinctPairScan but keeps repeats, so styles s1,
     * s1, s2 give (s1,s1), (s1,s2).
     */
    @NonNull
    public static Observable<Pair<Style, Style>> cardModelToCardStylePair(Observable<Card> cardObservable) {
        Pair<Style, Style> pair = Pair.of(null, null);
        Observable<Pair<Style, Style>> scan = cardObservable
                .map(cardModel -> cardModel.style())
                .scan(pair,
                        (Pair<Style, Style> p, Style s) -> Pair.of(p.getRight(), s))
                .skip(2);
        return scan;
    }

    /**
     * Unpacks each Pair into the two arguments of biconsumer, left first.
     */
    public static <L, R> Consumer<Pair<L, R>> pairSubscriber(BiConsumer<L, R> biconsumer) {
        return pair -> biconsumer.accept(pair.getLeft(), pair.getRight());
    }

    /**
     * Unpacks the Pair into the two arguments of biFunction and returns its result.
     */
    public static <T1, T2, R> Function<Pair<T1, T2>, R> pairMapper(BiFunction<T1, T2, R> biFunction) {
        return pair -> biFunction.apply(pair.getLeft(), pair.getRight());
    }
}

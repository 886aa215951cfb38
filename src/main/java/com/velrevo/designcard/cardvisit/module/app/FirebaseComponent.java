/*
 * Keeps the app's Firebase session and saved card in sync through RxJava. The constructor builds a
 * replayed authentication flow that emits Init and then an Anonymous, Registered or Failed state,
 * resubscribes one second after each completion, and connects it at once. Two internal pipelines
 * follow the signed-in user's database node: one writes every card given to cardSink to that
 * node's savedCard child, the other reads savedCard changes into cardSource. Callers read the
 * current state through authenticationState, anonymousOptional and isRegisteredSingle, and
 * register is reached through the Anonymous state's registrar.
 */
package com.velrevo.designcard.cardvisit.module.app;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.module.app.registration.Anonymous;
import com.velrevo.designcard.cardvisit.module.app.registration.Failed;
import com.velrevo.designcard.cardvisit.module.app.registration.Init;
import com.velrevo.designcard.cardvisit.module.app.registration.Registered;
import com.velrevo.designcard.cardvisit.module.app.registration.Registering;
import com.velrevo.designcard.cardvisit.module.contracts.FirebaseContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class FirebaseComponent implements FirebaseContract {

    /**
     * The user node path is users, then the uid, then SCHEMA, so changing SCHEMA points reads and
     * writes at a different node and leaves data under the old one unread.
     */
    private static final String SCHEMA = "1-0";
    private static final String USERS_NODE = "users";
    private static final String SAVED_CARD = "savedCard";

    /**
     * Cards from cardSink; the BehaviorSubject keeps the latest, so when a user node appears later
     * the write pipeline's switchMap still receives the most recent card.
     */
    private final BehaviorSubject<Card> cardPersistSink = BehaviorSubject.create();
    /**
     * Fed only by the third internal pipeline with cards read from the database.
     */
    private final BehaviorSubject<Card> cardFirebaseSource = BehaviorSubject.create();
    private final CompositeDisposable internalDisposables = new CompositeDisposable();
    /**
     * Hot and replaying one state: after connect, a new subscriber gets the current state at once,
     * which is what reduceUnion's firstOrError reads.
     */
    private final ConnectableObservable registrationFlow;
    private final Resources resources;
    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    private final Gson gson = new Gson();

    @Inject
    FirebaseComponent(Resources resources, MetricsComponent metrics) {
        this.resources = resources;

        // Each run emits states through its own emitter; when a run completes, after a refused
        // sign-in or email update, repeatWhen resubscribes one second later, calling authenticate
        // again. An error is not retried and ends the flow.
        registrationFlow = createAuthObservable()
            .doOnSubscribe(subscribe -> Timber.i("createAuthObservable SUBSCRIBE ======================= " + subscribe.toString()))
            .doOnComplete(() -> Timber.i("createAuthObservable COMPLETE ======================="))
            .repeatWhen(completed -> ((Observable) completed).delay(1L, TimeUnit.SECONDS))
            .replay(1);

        // Three internal subscriptions, all made before connect: the first only logs errors and
        // completion of the flow; the second, for each user node, switches to writing every card
        // from cardPersistSink to savedCard, dropping the writer for the previous user; the third
        // switches to a listener on the new user's savedCard and forwards each card, after logging
        // it, into cardFirebaseSource.
        internalDisposables.addAll(
                registrationFlow.subscribe(__ -> {}, throwable -> Timber.e((Throwable) throwable), () -> Timber.i("registrationFlow-internal.onComplete() called")),
                createUserInfoObs()
                        .map(userNode -> userNode.child(SAVED_CARD))
                        .switchMap(savedCard -> cardPersistSink.map(CardFirebaseValue.create())
                                .doOnNext(savedCard::setValue))
                        .doOnSubscribe(disposable -> internalDisposables.add((Disposable) disposable))
                        .subscribe(),
                createUserInfoObs()
                        .switchMap(userNode -> savedCardSource(userNode.child(SAVED_CARD)))
                        .doOnNext(CardLogger.create())
                        .doOnSubscribe(disposable -> internalDisposables.add((Disposable) disposable))
                        .subscribe(CardSubjectSink.create(cardFirebaseSource))
        );

        // Starts the first authentication run only after the internal subscriber is attached, so
        // that subscriber also sees the opening Init state.
        registrationFlow.connect();
    }

    /**
     * Logging hooks called by the per-state logger consumers; the state argument is not read and
     * each hook writes a fixed tag.
     */
    static void logInitState(Init init) throws Exception {
        Timber.i("Auth->Init");
    }

    static void logAnonymousState(Anonymous anonymous) throws Exception {
        Timber.i("Auth->Anonymous");
    }

    static void logRegisteredState(Registered registered) throws Exception {
        Timber.i("Auth->Registered");
    }

    static void logRegisteringState(Registering registering) throws Exception {
        Timber.i("Auth->Registering");
    }

    static void logFailedState(Failed failed) throws Exception {
        Timber.i("Auth->Failed");
    }

    /**
     * Logs the runtime class name; a null instance throws NullPointerException.
     */
    private static <T> void logType(T instance) {
        Timber.i("Type: %s", instance.getClass().getName());
    }

    /**
     * Emits the signed-in user's node each time a user signs in.
     */
    private Observable<DatabaseReference> createUserInfoObs() {
        return Observable.create(new ObservableOnSubscribe<DatabaseReference>() {
            @Override
            public void subscribe(ObservableEmitter<DatabaseReference> emitter) throws Exception {
                // Firebase calls the listener once when it is added and again on each sign-in or
                // sign-out; a sign-out gives a null user and emits nothing, so downstream keeps
                // the last user's node.
                FirebaseAuth.AuthStateListener listener = firebaseAuth -> {
                    FirebaseUser user = firebaseAuth.getCurrentUser();
                    if (user != null) {
                        emitter.onNext(FirebaseDatabase.getInstance().getReference(USERS_NODE)
                                .child(user.getUid()).child(SCHEMA));
                    }
                };
                auth.addAuthStateListener(listener);
                // Removing the listener on dispose stops emissions into a disposed emitter.
                emitter.setCancellable(() -> auth.removeAuthStateListener(listener));
            }
        });
    }

    /**
     * Emits the card stored at savedCard, now and after each change.
     */
    private Observable<Card> savedCardSource(DatabaseReference savedCard) {
        return Observable.create(emitter -> {
            ValueEventListener listener = savedCard.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // A missing or deleted savedCard emits nothing, so cardSource keeps its last
                    // card.
                    if (snapshot.exists()) {
                        // The snapshot's map value is serialized to JSON with Gson so
                        // Card.fromJson can parse it back into a Card.
                        emitter.onNext(Card.fromJson(gson, gson.toJson(snapshot.getValue())));
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // A cancelled listener, such as on a denied read, ends this source with an
                    // error carrying the database message, and switchMap passes that error on to
                    // the third pipeline.
                    emitter.onError(new IllegalStateException(error.getMessage()));
                }
            });
            // switchMap disposes the old user's source when a new user node arrives, and this
            // removal detaches its database listener.
            emitter.setCancellable(() -> savedCard.removeEventListener(listener));
        });
    }

    /**
     * Called for each card read from the database through the CardLogger consumer.
     */
    static void logCard(Card card) throws Exception {
        Timber.i("Received Firebase card for [first,last]: \"%s %s\"]", card.firstName(), card.lastName());
    }

    /**
     * Cold: every subscription, including each repeat, calls authenticate with a fresh emitter.
     */
    private Observable createAuthObservable() {
        return Observable.create(new ComponentSubscriber(this));
    }

    /**
     * Emits Init, then signs in anonymously unless a user is signed in already. A refused sign-in
     * emits a Failed state and completes, so repeatWhen tries again.
     */
    void authenticate(ObservableEmitter emitter) {
        // Init comes first, so every run, including each retry, starts from the initializing
        // state.
        emitter.onNext(Init.INITIALIZING);
        FirebaseUser user = auth.getCurrentUser();
        // An existing session skips sign-in; its state then depends only on whether the user has
        // an email.
        if (user != null) {
            emitAuthed(user, emitter);
        } else {
            // The callback runs later, and the emitter stays open until it does.
            auth.signInAnonymously().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    emitAuthed(task.getResult().getUser(), emitter);
                } else {
                    Timber.w(task.getException());
                    // The Failed state stays replayed to subscribers during the one-second wait
                    // before the next run.
                    emitter.onNext(ConnectionFailedMessage.create(this));
                    emitter.onComplete();
                }
            });
        }
    }

    private void emitAuthed(FirebaseUser user, ObservableEmitter emitter) {
        // TextUtils.isEmpty treats null and empty alike. Example: a fresh anonymous sign-in with a
        // null email gives an AnonymousRegistrar bound to this run's emitter, while a user whose
        // email was set earlier gives Registered.
        emitter.onNext(TextUtils.isEmpty(user.getEmail()) ? new AnonymousRegistrar(this, emitter) : Registered.REGISTERED);
    }

    /**
     * Gives the anonymous user the email. A refusal emits the service's message and completes,
     * so repeatWhen brings the Anonymous state back.
     */
    void register(String email, ObservableEmitter emitter) {
        // Precondition: a user is signed in, as in the Anonymous state; otherwise getCurrentUser
        // returns null and the next line throws NullPointerException.
        emitter.onNext(Registering.REGISTERING);
        auth.getCurrentUser().updateEmail(email).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Success leaves the run open, so Registered stays the replayed state and no retry
                // follows.
                emitter.onNext(Registered.REGISTERED);
            } else {
                // The exception's message becomes the Failed text; completing then reruns
                // authenticate after a second, which emits Init before the Anonymous state.
                emitter.onNext(FirebaseMessage.create(task.getException().getMessage()));
                emitter.onComplete();
            }
        });
    }

    /**
     * Both lookups read the same connection-failed string resource on each call.
     */
    static String connectionFailedText(FirebaseComponent component) {
        return component.resources.getString(R.string.msg_connection_failed);
    }

    static String connectionFailedDetail(FirebaseComponent component) {
        return component.resources.getString(R.string.msg_connection_failed);
    }

    /**
     * Passes the service's message through unchanged.
     */
    static String firebaseMessage(String firebaseErrorMessage) {
        return firebaseErrorMessage;
    }

    @Override
    public Observable authenticationState() {
        // The hot, replayed flow: a subscriber gets the latest state at once, then each later one;
        // completions become retries, so only an error ends it.
        return registrationFlow;
    }

    @Override
    public Single anonymousOptional() {
        // Succeeds with the Anonymous state, whose register method continues the current run.
        return reduceUnion(Anonymous.class);
    }

    @Override
    public Single<Boolean> isRegisteredSingle() {
        // A Registered state maps to true; any error, including the failure for another state,
        // becomes false. Example: a current state of Init gives false even if registration is
        // about to finish.
        return reduceUnion(Registered.class)
                .map(ToTrueMapper.create())
                .onErrorResumeNext(Single.fromCallable(ToFalseCallable.create()));
    }

    /**
     * Constant helpers for ToTrueMapper and ToFalseCallable; toTrue ignores its argument.
     */
    static Boolean toTrue(Object x) throws Exception {
        return true;
    }

    static Boolean toFalse() throws Exception {
        return false;
    }

    @Override
    public void cardSink(Card card) {
        // Before any user signs in, the latest card waits in the subject and is written once a
        // user node arrives; earlier cards sunk before then are not written.
        cardPersistSink.onNext(card);
    }

    @Override
    public Observable<Card> cardSource() {
        // Subscribers get the last card read at once, then each newer one.
        return cardFirebaseSource;
    }

    /**
     * The current state as c, or NoSuchElementException when it is not a c.
     */
    private Single reduceUnion(Class c) {
        // firstOrError reads the replayed latest state without waiting for a newer one, so the
        // answer reflects the state at call time.
        return registrationFlow.firstOrError().compose(RxUtils.singleUnionFilter(c));
    }

}

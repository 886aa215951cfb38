/*
 * Holds the current business card and moves it through a state machine with the states BOOTING,
 * READY, SELECTING, EDITING and SAVING. The constructor wires every pipeline. Booting restores a
 * card from persistence, or falls back to a placeholder built from string resources. Selecting and
 * editing fold incoming CardEdit values onto the current card. Cancel puts back the card as it was
 * on entering EDITING, and saving persists the card and then fires COMPLETED. Callers push events
 * through userEventSink and edits through cardEditSink, and they observe the card and the state
 * through the source methods. cardModelSubject is the shared state that each pipeline reads and
 * writes.
 */
package com.velrevo.designcard.cardvisit.module.app;

import android.app.Application;

import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.model.Address;
import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.model.ui.Style;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;
import com.velrevo.designcard.cardvisit.module.contracts.PersistenceContract;
import com.velrevo.designcard.cardvisit.util.ThreadEnforcer;
import com.shopify.mobile.lib.util.StateMachine;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ModelManager implements ModelContract {

  /**
   * A PublishSubject, so edits sent while no selecting or editing pipeline is subscribed are
   * dropped, not buffered.
   */
  private PublishSubject<CardEdit> cardEditSubject = PublishSubject.create();
  /**
   * A BehaviorSubject, so each pipeline's firstOrError or firstElement gets the latest card at
   * once. It stays empty until booting emits.
   */
  private BehaviorSubject<Card> cardModelSubject = BehaviorSubject.create();
  private final Card defaultMockCard;

  private final StateMachine<Event> stateMachine;
  /**
   * Maps the state objects emitted by the machine back to ModelState values for
   * currentStateSource.
   */
  private final Map<StateMachine.State<Event>, ModelState> stateLookup;
  private final MetricsComponent metrics;

  @Inject
  ModelManager(MetricsComponent metrics, Application appContext, PersistenceContract persistanceStreams) {
    final Address defaultMockAddress =
        Address.builder()
            .setStreet(appContext.getString(R.string.empty_street))
            .setApt(appContext.getString(R.string.empty_apt))
            .setCity(appContext.getString(R.string.empty_city))
            .setProvince(appContext.getString(R.string.empty_province))
            .setPostalCode(appContext.getString(R.string.empty_postal_code))
            .setCountry(appContext.getString(R.string.empty_country))
            .build();
    defaultMockCard =
        Card.builder()
            .setDesign(Design.BOLD)
            .setStyle(Style.SLATE)
            .setContactId(-1)
            .setLookupKey("")
            .setFirstName(appContext.getString(R.string.empty_first_name))
            .setLastName(appContext.getString(R.string.empty_last_name))
            .setCompany(appContext.getString(R.string.empty_company_name))
            .setTitle(appContext.getString(R.string.empty_title))
            .setWebsite(appContext.getString(R.string.empty_website))
            .setEmail(appContext.getString(R.string.empty_email))
            .setPhone(appContext.getString(R.string.empty_phone))
            .setAddress(defaultMockAddress)
            .build();

    // The machine must exist before subscribeMetrics and the pipelines below, because they all
    // subscribe to it.
    this.stateMachine = buildStateMachine();
    this.stateLookup = buildStateLookupMap();
    this.metrics = metrics;

    subscribeMetrics();

    //  "Booting"
    currentStateSource(ModelContract.ModelState.BOOTING)
        .flatMapSingle(
            appState -> persistanceStreams.restoredCardModelSource().onErrorReturnItem(defaultMockCard))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            cardModel -> {
              // The restored card, or the placeholder if restoring failed, becomes current.
              // COMPLETED then moves BOOTING to READY, and buildStateMachine follows that with
              // SELECT.
              cardModelSubject.onNext(cardModel);
              userEventSink(Event.COMPLETED);
            });

    //  "Editing " -> "Ready"
    stateMachine
        .entering(ModelState.EDITING)
        .doOnNext(e -> Timber.i("%16s %12s -> entering [editor]", ModelState.EDITING, e.toString()))
        .flatMap(
            cardEvent ->
                editingMode(
                    cardModelSubject,
                    cardEditSubject,
                    stateMachine.exiting(ModelState.EDITING)))
        .subscribe(cardModelSubject);

    //  "Editing " -> CANCEL -> "Ready"
    stateMachine
        .entering(ModelState.EDITING)
        .doOnNext(e -> Timber.i("%16s %12s -> entering [cancel/undo]", ModelState.EDITING, e.toString()))
        .flatMapMaybe(
            cardEvent ->
                rollbackEditIfCancelled(
                    cardModelSubject,
                    stateMachine.exitTrigger(ModelState.EDITING, Event.CANCEL)))
        .subscribe(cardModelSubject);

    //  "Saving" -> "Ready" (sequence with COMPLETED event)

    stateMachine
        .entering(ModelState.SAVING)
        .doOnNext(e -> Timber.i("%16s %12s -> entering ", ModelState.SAVING, e.toString()))
        .flatMapSingle(cardEvent -> cardModelSubject.firstOrError())
        .subscribe(
            cardModel -> {
              // Saves the card as it was on entering SAVING, then sends COMPLETED to return to
              // READY, from which SELECT follows.
              persistanceStreams.saveCardModelSink(cardModel);
              userEventSink(Event.COMPLETED);
            });

    // A single selecting stream both updates cardModelSubject and feeds the debounced save below.
    Observable<Card> selectingCardEditStream =
        stateMachine
            .entering(ModelState.SELECTING)
            .flatMap(
                cardEvent ->
                    selectingMode(
                        cardModelSubject,
                        cardEditSubject,
                        stateMachine.exiting(ModelState.SELECTING)));
    selectingCardEditStream.subscribe(cardModelSubject);

    // Only the last card after a one-second pause is saved. For example, three edits 200 ms apart
    // produce one save, one second after the third edit.
    selectingCardEditStream
        .debounce(1, TimeUnit.SECONDS)
        .subscribe(card -> persistanceStreams.saveCardModelSink(card));
  }

  /**
   * The reducer used by scan. Any exception from apply ends that scan stream with an error.
   */
  static Card applyUpdate(Card state, CardEdit update) throws Exception {
    Timber.i("Card update applied.");
    return update.apply(state);
  }

  private void subscribeMetrics() {
    stateMachine.exiting(ModelState.BOOTING).subscribe(event -> metrics.trackAppOpen());
    stateMachine.entering(ModelState.EDITING).subscribe(event -> metrics.track("Edit card initiated"));
    stateMachine.entering(ModelState.SAVING).subscribe(event -> metrics.trackNewCardCreated());
    cardModelSubject
      .map(c -> c.design())
      .compose(RxUtils::distinctPairScan)
      .subscribe(RxUtils.pairSubscriber(metrics::trackClickedCardTemplate));
  }

  /**
   * Inverts supply(), so that each machine state emitted by current() translates back to its
   * ModelState.
   */
  private Map<StateMachine.State<Event>, ModelState> buildStateLookupMap() {
    Map<StateMachine.State<Event>, ModelState> stateLookup = new HashMap<>();
    for(ModelState s : ModelState.values()) {
      stateLookup.put(s.supply(), s);
    }

    return stateLookup;
  }

  /**
   * Transitions are BOOTING to READY on COMPLETED, READY to SELECTING on SELECT, SELECTING to
   * EDITING on EDIT, EDITING to READY on CANCEL or to SAVING on SAVE, and SAVING to READY on
   * COMPLETED. EDIT is the only way out of SELECTING.
   */
  private StateMachine<Event> buildStateMachine() {
    ModelState.BOOTING.supply().transition(Event.COMPLETED, ModelState.READY);
    ModelState.READY.supply().transition(Event.SELECT, ModelState.SELECTING);
    ModelState.SELECTING.supply().transition(Event.EDIT, ModelState.EDITING);
    ModelState.EDITING
        .supply()
        .transition(Event.CANCEL, ModelState.READY)
        .transition(Event.SAVE, ModelState.SAVING);
    ModelState.SAVING.supply().transition(Event.COMPLETED, ModelState.READY);

    // The machine starts in BOOTING.
    StateMachine<Event> sm = new StateMachine<>(ModelState.BOOTING);

    // Once booting ends and READY is entered, SELECT is sent automatically, so READY is passed
    // straight through to SELECTING.
    sm.exiting(ModelState.BOOTING)
        .flatMapMaybe(e -> sm.enterTrigger(ModelState.READY))
        .subscribe(e -> userEventSink(Event.SELECT));

    // On the save path, this waits for SAVING and then READY after EDITING is left, and then sends
    // SELECT.
    sm.exiting(ModelState.EDITING)
        .flatMapMaybe(e -> sm.enterTrigger(ModelState.SAVING))
        .flatMapMaybe(e -> sm.enterTrigger(ModelState.READY))
        .subscribe(e -> userEventSink(Event.SELECT));

    // Waits only for the next entry into READY, which a CANCEL reaches directly, and then sends
    // SELECT.
    sm.exiting(ModelState.EDITING)
        .flatMapMaybe(e -> sm.enterTrigger(ModelState.READY))
        .subscribe(e -> userEventSink(Event.SELECT));

    return sm;
  }

  private Observable<Card> selectingMode(
      Observable<Card> cardSource,
      Observable<CardEdit> cardEditSource,
      Observable<Event> exitSelecting) {
    // Seeds scan with the card that is current on entry. scan emits that seed first and then one
    // updated card per edit, until SELECTING is exited.
    return cardSource
        .firstOrError()
        .flatMapObservable(
            currentCard -> cardEditSource.scan(currentCard, ModelManager::applyUpdate))
        .takeUntil(exitSelecting);
  }

  private Observable<Card> editingMode(
      Observable<Card> cardSource,
      Observable<CardEdit> cardEditSource,
      Observable<Event> exitEditing) {
    // Works the same way as selectingMode, but stops when EDITING is exited.
    return cardSource
        .firstOrError()
        .flatMapObservable(currentCard -> cardEditSource.scan(currentCard, ModelManager::applyUpdate))
        .takeUntil(exitEditing);
  }

  /**
   * Keeps a snapshot of the card from the moment EDITING is entered and emits it only if the
   * CANCEL trigger fires. This overwrites every edit made in between.
   */
  private Maybe<Card> rollbackEditIfCancelled(Observable<Card> currentCardModel, Maybe<Event> cancelExitTrigger) {
    return currentCardModel
        .firstElement()
        .doOnSuccess(m -> Timber.i("Rollback model: %s %s", m.firstName(), m.lastName()))
        .zipWith(cancelExitTrigger, (cardModel, event) -> cardModel);
  }

  @Override
  public Card defaultMockCard() {
    return defaultMockCard;
  }

  @Override
  public void userEventSink(Event event) {
    stateMachine.accept(event);
  }

  @Override
  public void cardEditSink(CardEdit cardEdit) {
    // The main-thread check happens before the edit reaches the subject and any scan pipeline.
    ThreadEnforcer.MAIN.enforce("cardEditSink()");
    cardEditSubject.onNext(cardEdit);
  }

  @Override
  public Observable<Card> cardModelSource() {
    // New observers get the latest card immediately, and it is delivered on the main thread.
    return cardModelSubject.observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<ModelContract.ModelState> currentStateSource() {
    return stateMachine
      .current()
      .map(stateLookup::get)
      .doOnNext(appState -> Timber.i("[>%s<]", appState));
  }

  @Override
  public Observable<ModelState> currentStateSource(ModelState modelState) {
    // Emits each time the current state equals the given one. The booting pipeline relies on this
    // to start restoring.
    return currentStateSource()
      .filter(modelState::equals);
  }

  @Override
  public Observable<Event> enterSource(ModelState state) {
    return stateMachine.entering(state);
  }

  @Override
  public Observable<Event> exitSource(ModelState state) {
    return stateMachine.exiting(state);
  }

  @Override
  public Maybe<Event> enterNextSource(ModelState state) {
    return stateMachine.enterTrigger(state);
  }

  @Override
  public Maybe<Event> exitNextSource(ModelState state) {
    return stateMachine.exitTrigger(state);
  }

}

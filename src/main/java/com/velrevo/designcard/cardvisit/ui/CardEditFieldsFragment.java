/*
 * Keeps a form of text fields in step with the model's card. On start it fills the fields from the
 * first card, then merges every field's text changes into CardEdit values sent to the model's edit
 * sink. Other subscriptions recolour the toolbar when the style changes, refresh autocomplete
 * suggestions from the user's contacts and wait for a contact-pick result. Importing runs from the
 * toolbar menu through a dialog, a permission request and an activity-level pick intent to a
 * contact query that fills the form. Every subscription goes into one CompositeDisposable that is
 * cleared on stop.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shopify.mobile.lib.ui.RxTextView;
import com.shopify.mobile.lib.util.PermissionUtility;
import com.shopify.mobile.lib.util.Supplier;
import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.model.ContactModel;
import com.velrevo.designcard.cardvisit.model.ui.Style;
import com.velrevo.designcard.cardvisit.module.activity.ActivityResultPublisher;
import com.velrevo.designcard.cardvisit.module.activity.NavigationComponent;
import com.velrevo.designcard.cardvisit.module.app.CardEdit;
import com.velrevo.designcard.cardvisit.module.app.MetricsComponent;
import com.velrevo.designcard.cardvisit.module.contracts.ContactQueryContract;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;
import toothpick.Toothpick;

/**
 * Edits the card's fields: every change is sent to the model at once; save keeps the edits,
 * cancel rolls them back. The fields suggest the user's own contact details, and a contact can be
 * imported into the form.
 */
public class CardEditFieldsFragment extends Fragment {

    /**
     * Injected from the activity's scope in onCreate, so they are set before any lifecycle method
     * below reads them.
     */
    @Inject MetricsComponent metrics;
    @Inject ActivityResultPublisher activityResultPublisher;
    @Inject ContactQueryContract contactDb;
    @Inject ModelContract model;

    /**
     * Bound in onCreateView and released in onDestroyView; they can be used only between those two
     * calls.
     */
    @BindView(R.id.firstNameEdit) EditText firstNameEdit;
    @BindView(R.id.lastNameEdit) EditText lastNameEdit;
    @BindView(R.id.companyEdit) AutoCompleteTextView companyNameEdit;
    @BindView(R.id.titleEdit) AutoCompleteTextView titleEdit;
    @BindView(R.id.websiteEdit) AutoCompleteTextView websiteEdit;
    @BindView(R.id.emailEdit) AutoCompleteTextView emailEdit;
    @BindView(R.id.streetEdit) AutoCompleteTextView streetEdit;
    @BindView(R.id.aptEdit) AutoCompleteTextView aptEdit;
    @BindView(R.id.cityEdit) AutoCompleteTextView cityEdit;
    @BindView(R.id.countryEdit) AutoCompleteTextView countryEdit;
    @BindView(R.id.provinceEdit) AutoCompleteTextView provinceEdit;
    @BindView(R.id.postalCodeEdit) AutoCompleteTextView postalCodeEdit;
    @BindView(R.id.phoneEdit) AutoCompleteTextView phoneEdit;

    private Toolbar toolbar;
    private Unbinder unbinder;
    /**
     * Cleared rather than disposed on stop, so the same container accepts new subscriptions on the
     * next start.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toothpick.inject(this, Toothpick.openScope(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_edit_fields, container, false);
        unbinder = ButterKnife.bind(this, view);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.inflateMenu(R.menu.menu_card_edit);
        // Save and cancel go to the model as user events. Any other menu item opens the import
        // flow.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_save) {
                model.userEventSink(ModelContract.Event.SAVE);
            } else if (item.getItemId() == R.id.action_cancel) {
                model.userEventSink(ModelContract.Event.CANCEL);
            } else {
                launchImportContactFlow();
            }
            return true;
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fields are filled before they are watched, so filling them sends no edits.
        disposables.add(model.cardModelSource()
                .firstElement()
                .flatMapObservable(OnStartFunction.create(this))
                .subscribe(CardEditSinkConsumer.create(model), throwable -> Timber.e((Throwable) throwable)));
        // distinctUntilChanged drops repeated styles. Typing in a field emits a new card with the
        // same style, so the toolbar is not recoloured on every keystroke.
        disposables.add(model.cardModelSource()
                .map(CardStyleFunction.create())
                .distinctUntilChanged()
                .subscribe(ApplyStyleConsumer.create(this)));
        // Moved to the main thread because the suggestions handler replaces adapters on the views.
        disposables.add(contactDb.contactModelSource()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UpdateSuggestionsConsumer.create(this), Timber::e));
        // results() replays the latest result at once; it was handled before or not asked for here.
        List<Object> replayed = new ArrayList<>();
        // replayed ends up with zero or one element. If a pick result is already cached, its size
        // is 1 and skip(1) below drops that stale result, so only results arriving after this
        // start are handled.
        activityResultPublisher.results().firstElement().subscribe(replayed::add).dispose();
        // Only results for the contact-pick request code with RESULT_OK pass. A cancelled pick
        // produces nothing.
        disposables.add(activityResultPublisher.results()
                .skip(replayed.size())
                .filter(ActivityResultPublisher.resultMatches(NavigationComponent.REQUEST_CONTACT_PICK, Activity.RESULT_OK))
                .map(ResultDataFunction.create())
                .subscribe(HandleContactPickResultConsumer.create(this)));
    }

    @Override
    public void onStop() {
        // Ends the watchers, so text set while stopped sends no edits.
        disposables.clear();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Each field becomes one Observable of CardEdit, and the thirteen are merged into a single
     * stream. Top-level fields use cardEditObservable and address fields use
     * cardAddressEditObservable, so the edit is built with CardEdit.card or CardEdit.address. The
     * country field's edits are built like the other address fields' edits.
     */
    static Observable<CardEdit> fillAndObserveEdits(CardEditFieldsFragment fragment, Card card) {
        fragment.updateEditFields(card);
        return Observable.merge(Arrays.<Observable<CardEdit>>asList(
                fragment.cardEditObservable(fragment.firstNameEdit, Card.Builder::setFirstName),
                fragment.cardEditObservable(fragment.lastNameEdit, Card.Builder::setLastName),
                fragment.cardEditObservable(fragment.companyNameEdit, SetCompanyFunction.create()),
                fragment.cardEditObservable(fragment.titleEdit, SetTitleFunction.create()),
                fragment.cardEditObservable(fragment.websiteEdit, SetWebsiteFunction.create()),
                fragment.cardEditObservable(fragment.emailEdit, SetEmailFunction.create()),
                fragment.cardAddressEditObservable(fragment.streetEdit, SetStreetFunction.create()),
                fragment.cardAddressEditObservable(fragment.aptEdit, SetAptFunction.create()),
                fragment.cardAddressEditObservable(fragment.cityEdit, SetCityFunction.create()),
                fragment.cardAddressEditObservable(fragment.provinceEdit, SetProvinceFunction.create()),
                fragment.cardAddressEditObservable(fragment.postalCodeEdit, SetPostalCodeFunction.create()),
                fragment.cardAddressEditObservable(fragment.countryEdit, SetCountryFunction.create()),
                fragment.cardEditObservable(fragment.phoneEdit, SetPhoneFunction.create())));
    }

    /**
     * Each text change is turned into a String and then into a card-level edit that carries the
     * given setter.
     */
    private Observable<CardEdit> cardEditObservable(TextView view, BiFunction<Card.Builder, String, Card.Builder> setter) {
        return RxTextView.afterTextChangeEvents(view)
                .map(EditableToStringFunction.create())
                .map(CardEditFunction.create(setter));
    }

    /**
     * The same chain as cardEditObservable, but each String becomes an address-level edit.
     */
    private Observable<CardEdit> cardAddressEditObservable(TextView view, BiFunction setter) {
        return RxTextView.afterTextChangeEvents(view)
                .map(EditableToStringFunction.create())
                .map(AddressEditFunction.create(setter));
    }

    static CardEdit cardEdit(BiFunction setter, String value) {
        return CardEdit.card(setter, value);
    }

    static CardEdit addressEdit(BiFunction setter, String value) {
        return CardEdit.address(setter, value);
    }

    /**
     * Sets every field, including the six address fields read from card.address(). The edit
     * watchers are subscribed only after this runs.
     */
    void updateEditFields(Card card) {
        firstNameEdit.setText(card.firstName());
        lastNameEdit.setText(card.lastName());
        companyNameEdit.setText(card.company());
        titleEdit.setText(card.title());
        websiteEdit.setText(card.website());
        emailEdit.setText(card.email());
        streetEdit.setText(card.address().street());
        aptEdit.setText(card.address().apt());
        cityEdit.setText(card.address().city());
        provinceEdit.setText(card.address().province());
        postalCodeEdit.setText(card.address().postalCode());
        countryEdit.setText(card.address().country());
        phoneEdit.setText(card.phone());
    }

    /**
     * getColor4 gives a colour resource, which ContextCompat resolves against the activity before
     * it is applied to the toolbar.
     */
    void applyStyle(Style style) {
        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), style.getColor4()));
    }

    /**
     * Each field gets its own list from the contact model. The first and last name fields get
     * none.
     */
    void updateSuggestions(ContactModel contactModel) {
        setSuggestions(companyNameEdit, CompaniesSupplier.create(contactModel));
        setSuggestions(titleEdit, TitlesSupplier.create(contactModel));
        setSuggestions(websiteEdit, WebsitesSupplier.create(contactModel));
        setSuggestions(emailEdit, EmailsSupplier.create(contactModel));
        setSuggestions(streetEdit, StreetsSupplier.create(contactModel));
        setSuggestions(aptEdit, AptsSupplier.create(contactModel));
        setSuggestions(cityEdit, CitiesSupplier.create(contactModel));
        setSuggestions(countryEdit, CountriesSupplier.create(contactModel));
        setSuggestions(provinceEdit, ProvincesSupplier.create(contactModel));
        setSuggestions(postalCodeEdit, PostalCodesSupplier.create(contactModel));
        setSuggestions(phoneEdit, PhonesSupplier.create(contactModel));
    }

    /**
     * Each call installs a new adapter, replacing the previous list of suggestions.
     */
    private void setSuggestions(AutoCompleteTextView view, Supplier suggestions) {
        view.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line,
                (List<String>) suggestions.supply()));
    }

    /**
     * Fills the form with the contact's first value of each field; the fields send the edits.
     */
    void fillForm(ContactModel contactModel) {
        // These setText calls run while the watchers from onStart are subscribed, so each one
        // reaches the model as an edit.
        firstNameEdit.setText(contactModel.firstName());
        lastNameEdit.setText(contactModel.lastName());
        fill(companyNameEdit, contactModel.companies());
        fill(titleEdit, contactModel.titles());
        fill(websiteEdit, contactModel.websites());
        fill(emailEdit, contactModel.emails());
        fill(streetEdit, contactModel.streets());
        fill(aptEdit, contactModel.apts());
        fill(cityEdit, contactModel.cities());
        fill(provinceEdit, contactModel.provinces());
        fill(postalCodeEdit, contactModel.postalCodes());
        fill(countryEdit, contactModel.countries());
        fill(phoneEdit, contactModel.phones());
    }

    /**
     * An empty list clears the field. For example, a contact with no company replaces a company
     * already typed with "".
     */
    private static void fill(TextView view, List<String> values) {
        view.setText(values.isEmpty() ? "" : values.get(0));
    }

    /**
     * Links the card to the contact.
     */
    void editContactModel(ContactModel contactModel) {
        // Two separate edits: one stores the contact id, the other the lookup key.
        model.cardEditSink(CardEdit.card(SetContactIdFunction.create(), contactModel.contactId()));
        model.cardEditSink(CardEdit.card(SetLookupKeyFunction.create(), contactModel.lookupKey()));
    }

    private void launchImportContactFlow() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.import_contact)
                .setMessage(R.string.import_contact_message)
                .setPositiveButton(R.string.ok, ImportContactClickListener.create(this))
                .setNegativeButton(R.string.cancel, DismissClickListener.create())
                .show();
    }

    /**
     * The signature matches a dialog click callback. When permission is already granted, the pick
     * is launched through the runnable; otherwise the request code is used so the answer returns
     * to onRequestPermissionsResult.
     */
    static void requestContactPick(CardEditFieldsFragment fragment, DialogInterface dialog, int which) {
        PermissionUtility.attemptActionRationale(fragment, ContactQueryContract.REQUIRED_PERMISSIONS,
                LaunchContactPickRunnable.create(fragment), NavigationComponent.REQUEST_CONTACT_PICK);
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The pick intent is launched only for this request code, and only when every requested
        // permission was granted. A denial does nothing.
        if (requestCode == NavigationComponent.REQUEST_CONTACT_PICK && PermissionUtility.allPermissionsGranted(grantResults)) {
            launchContactPickIntent();
        }
    }

    /**
     * Started from the activity, so the result reaches ActivityResultPublisher with this request
     * code.
     */
    void launchContactPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        getActivity().startActivityForResult(intent, NavigationComponent.REQUEST_CONTACT_PICK);
    }

    void handleContactPickResult(Intent data) {
        // Side effects run in order on the main thread: log, fill the form (which sends field
        // edits), then link the contact's id and lookup key. Suggestions are refreshed last in the
        // subscriber. Errors are only logged.
        disposables.add(contactDb.queryContactFromUri(data.getData())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(LogPickedContactConsumer.create())
                .doOnSuccess(FillFormConsumer.create(this))
                .doOnSuccess(EditContactModelConsumer.create(this))
                .subscribe(PickedContactSuggestionsConsumer.create(this), throwable -> Timber.e((Throwable) throwable)));
    }

    static void logPickedContact(ContactModel contactModel) {
        Timber.i("Contact picked: %s %s", contactModel.firstName(), contactModel.lastName());
    }
}

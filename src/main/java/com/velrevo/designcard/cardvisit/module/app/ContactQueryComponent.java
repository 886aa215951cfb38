/*
 * Reads one contact from the Android contacts provider and builds it into a ContactModel, after
 * checking the required permissions at subscription time. Every query goes through createQuery,
 * which turns cursor rows into column-name maps; mapAndFilterEmpties then drops NULL columns and
 * rows left empty. queryContactWhereContactIdMatch runs one query per kind of contact data and
 * passes each non-empty value to the builder setter paired with its column. contactModelSource
 * takes the contact id from the first card the model emits, or falls back to the one contact whose
 * e-mail matches a device account name. queryContactFromUri reads the _ID column at a given URI
 * and uses it as the contact id.
 */
package com.velrevo.designcard.cardvisit.module.app;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Patterns;

import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.model.ContactModel;
import com.velrevo.designcard.cardvisit.module.contracts.ContactQueryContract;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;
import com.shopify.mobile.lib.util.PermissionException;
import com.shopify.mobile.lib.util.PermissionUtility;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.tuple.Pair;

import timber.log.Timber;

@Singleton
public class ContactQueryComponent implements ContactQueryContract {

    private final Application appContext;
    /**
     * Taken once from appContext here; every createQuery call uses it.
     */
    private final ContentResolver contentResolver;
    private final ModelContract model;

    /**
     * Built once and returned as-is, so each subscription repeats the permission check and all the
     * provider queries; results are not cached.
     */
    private final Single<ContactModel> contactModelSource;

    @Inject
    ContactQueryComponent(Application appContext, ModelContract model) {
        this.model = model;
        Timber.i("Constructor()");
        this.appContext = appContext;
        this.contentResolver = appContext.getContentResolver();

        // Prefer the contact linked to the current card; otherwise fall back to a contact matching a device account e-mail.
        contactModelSource = Completable.fromAction(this::checkPermissions)
                .andThen(model.cardModelSource()
                        .firstOrError()
                        .filter(card -> {
                            Timber.i("Filter: card.getContactId() == %d", card.contactId());
                            // A contactId of -1 leaves the Maybe empty, and flatMapSingle then
                            // fails with NoSuchElementException. The onErrorResumeNext below turns
                            // that into the account e-mail fallback, as it does for a failed id
                            // query or a card stream that completes without items.
                            return card.contactId().intValue() != -1;
                        })
                        .map(Card::contactId)
                        .map(Object::toString)
                        .flatMapSingle(this::queryContactWhereContactIdMatch)
                        .onErrorResumeNext(e -> queryContactWhereAccountMatch()));
    }

    /**
     * Runs through Completable.fromAction on each subscription, so a missing permission fails the
     * Single with PermissionException. In contactModelSource the onErrorResumeNext sits inside
     * andThen, so this error is not routed to the fallback.
     */
    final void checkPermissions() throws PermissionException {
        if (!PermissionUtility.checkPermission(appContext, REQUIRED_PERMISSIONS)) {
            throw new PermissionException("Missing permissions to execute contacts query.");
        }
    }

    @Override
    public Single<ContactModel> contactModelSource() {
        return contactModelSource;
    }

    @Override
    public Single<ContactModel> queryContactFromUri(Uri contactDataUri) {
        // Needs exactly one non-empty row at the URI: singleOrError fails with
        // NoSuchElementException when there are none and with IllegalArgumentException when there
        // are several.
        return Completable.fromAction(this::checkPermissions)
                .andThen(createQuery(contactDataUri, new String[]{ContactsContract.Data._ID}, null, null, null)
                        .compose(this::mapAndFilterEmpties)
                        .map(map -> map.get(ContactsContract.Data._ID))
                        .singleOrError()
                        .flatMap(this::queryContactWhereContactIdMatch));
    }

    private Single<ContactModel> queryContactWhereAccountMatch() {
        // The distinct account e-mails must lead to exactly one contact id; zero ids or two
        // different ids fail the Single.
        return queryContactIdsWhereAccountMatch().singleOrError().flatMap(this::queryContactWhereContactIdMatch);
    }

    private Observable<String> queryContactIdsWhereAccountMatch() {
        // distinct merges ids that are reached through several account e-mails, or through several
        // Email rows of one contact.
        return accountEmails().flatMap(this::queryContactIdsWhereEmailMatch).distinct();
    }

    private Observable<String> accountEmails() {
        // Accounts are read lazily on each subscription. Names that don't match the e-mail pattern
        // are dropped, so those accounts never match a contact.
        return Observable.fromCallable(() -> AccountManager.get(appContext).getAccounts())
                .flatMap(Observable::fromArray)
                .map(account -> account.name)
                .filter(email -> Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    final Observable<String> queryContactIdsWhereEmailMatch(String email) {
        // Emits the CONTACT_ID of each Email row whose DATA equals the address, bound as a
        // selection argument, so one contact may appear more than once.
        return createQuery(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.RawContacts.CONTACT_ID, ContactsContract.CommonDataKinds.Email.DATA},
                String.format("%s = ?", ContactsContract.CommonDataKinds.Email.DATA), new String[]{email}, null)
                .compose(this::mapAndFilterEmpties)
                .map(map -> map.get(ContactsContract.RawContacts.CONTACT_ID));
    }

    final Single<ContactModel> queryContactWhereContactIdMatch(String id) {
        Timber.i("queryContactWhereContactIdMatch(%s)", id);
        // The builder is created inside create, so each subscription fills a fresh one.
        return Single.create(singleEmitter -> {
            ContactModel.Builder builder = ContactModel.builder();

            // Each job yields (setter, value) pairs that are applied to the builder in order.
            final List<Observable<Pair<Consumer<String>, String>>> jobs;
            // Single-valued setters overwrite, so with two StructuredName rows the last emitted
            // name wins. List builders append per row and per column on their own: an Organization
            // row with a company and no title adds to companies only, so companies and titles need
            // not line up by index. The same holds for the six postal lists.
            jobs = Arrays.asList(
                    contactQuery(id,
                            Pair.of(ContactsContract.Contacts._ID, contactId -> builder.setContactId(Integer.valueOf(contactId))),
                            Pair.of(ContactsContract.Contacts.LOOKUP_KEY, builder::setLookupKey)),
                    contactDataQuery(id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                            Pair.of(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, builder::setFirstName),
                            Pair.of(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, builder::setLastName)),
                    contactDataQuery(id, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
                            Pair.of(ContactsContract.CommonDataKinds.Organization.COMPANY, builder.companiesBuilder()::add),
                            Pair.of(ContactsContract.CommonDataKinds.Organization.TITLE, builder.titlesBuilder()::add)),
                    contactDataQuery(id, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE,
                            ContactsContract.CommonDataKinds.Website.URL, builder.websitesBuilder()::add),
                    contactDataQuery(id, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                            ContactsContract.CommonDataKinds.Email.DATA, builder.emailsBuilder()::add),
                    contactDataQuery(id, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            ContactsContract.CommonDataKinds.Phone.NUMBER, builder.phonesBuilder()::add),
                    contactDataQuery(id, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
                            Pair.of(ContactsContract.CommonDataKinds.StructuredPostal.STREET, builder.streetsBuilder()::add),
                            Pair.of(ContactsContract.CommonDataKinds.StructuredPostal.POBOX, builder.aptsBuilder()::add),
                            Pair.of(ContactsContract.CommonDataKinds.StructuredPostal.CITY, builder.citiesBuilder()::add),
                            Pair.of(ContactsContract.CommonDataKinds.StructuredPostal.REGION, builder.provincesBuilder()::add),
                            Pair.of(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, builder.postalCodesBuilder()::add),
                            Pair.of(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, builder.countriesBuilder()::add)));

            // concat subscribes to the jobs one after another, so the setters never run
            // concurrently on the shared builder. A failed job fails the Single.
            Observable.concat(jobs).subscribe(job -> job.getKey().accept(job.getValue()),
                    throwable -> {
                        // The first failing job ends concat and fails the whole Single, and the
                        // partly filled builder is discarded.
                        Timber.e(throwable);
                        singleEmitter.onError(throwable);
                    },
                    () -> {
                        // Reached after all seven jobs complete, including when the id matches no
                        // contact and nothing was set.
                        singleEmitter.onSuccess(builder.build());
                    });
        });
    }

    /**
     * toMap keys the pairs by column, so a column that is repeated keeps only its last setter. The
     * key set becomes the projection, and each non-empty value in each returned row is paired back
     * with its setter.
     */
    @SafeVarargs
    private final Observable<Pair<Consumer<String>, String>> contactQuery(String id,
                                                                          Pair<String, Consumer<String>>... projectionConsumers) {
        return Observable.fromArray(projectionConsumers)
                .toMap(Pair::getKey, Pair::getValue)
                .toObservable()
                .flatMap(consumers -> createContactQuery(id, consumers.keySet())
                        .map(Map::entrySet)
                        .flatMap(Observable::fromIterable)
                        .filter(entry -> !entry.getValue().isEmpty())
                        .map(entry -> Pair.of(consumers.get(entry.getKey()), entry.getValue())));
    }

    /**
     * Selects Contacts rows whose _ID equals id, which is bound as a selection argument rather
     * than inserted into the SQL text.
     */
    private Observable<Map<String, String>> createContactQuery(String id, Set<String> columns) {
        String[] projections = columns.toArray(new String[0]);
        return createQuery(ContactsContract.Contacts.CONTENT_URI,
                projections,
                String.format("%s = ?", ContactsContract.Contacts._ID), new String[]{id}, null)
                .compose(this::mapAndFilterEmpties);
    }

    /**
     * One-column overload, used for website, e-mail and phone, which each fill a single list.
     */
    private Observable<Pair<Consumer<String>, String>> contactDataQuery(String contactId, String mimetype,
                                                                        String projection, Consumer<String> consumer) {
        return contactDataQuery(contactId, mimetype, Pair.of(projection, consumer));
    }

    /**
     * Works like contactQuery but against the Data table filtered by MIME type. Each Data row of
     * that kind, for example each phone number, yields its own set of pairs.
     */
    @SafeVarargs
    private final Observable<Pair<Consumer<String>, String>> contactDataQuery(String contactId, String mimetype,
                                                                              Pair<String, Consumer<String>>... projectionConsumers) {
        return Observable.fromArray(projectionConsumers)
                .toMap(Pair::getKey, Pair::getValue)
                .toObservable()
                .flatMap(consumers -> {
                    String[] projections = consumers.keySet().toArray(new String[consumers.size()]);
                    return createContactDataQuery(contactId, mimetype, projections)
                            .map(Map::entrySet)
                            .flatMap(Observable::fromIterable)
                            .filter(entry -> !entry.getValue().isEmpty())
                            .map(entry -> Pair.of(consumers.get(entry.getKey()), entry.getValue()));
                });
    }

    /**
     * The arguments are given in placeholder order, MIMETYPE first and then CONTACT_ID.
     */
    private Observable<Map<String, String>> createContactDataQuery(String contactId, String mimetype, String... projection) {
        return createQuery(ContactsContract.Data.CONTENT_URI,
                projection,
                String.format("%s = ? AND %s = ?", ContactsContract.Data.MIMETYPE, ContactsContract.Data.CONTACT_ID),
                new String[]{mimetype, contactId}, null)
                .compose(this::mapAndFilterEmpties);
    }

    // Drops NULL columns, stringifies the rest and skips rows left empty.
    final Observable<Map<String, String>> mapAndFilterEmpties(Observable<Map<String, Object>> upstream) {
        // Each row is handled in its own inner stream. A row {_id=5, lookup=NULL} becomes
        // {_id="5"}, while a row whose every column is NULL becomes an empty map and the size
        // filter skips it. The equals call depends on createQuery never storing a Java null.
        return upstream.map(Map::entrySet)
                .flatMap(set -> Observable.fromIterable(set)
                        .filter(entry -> !entry.getValue().equals(ObjectUtils.NULL))
                        .toMap(Map.Entry::getKey, e -> e.getValue().toString())
                        .filter(map -> map.size() > 0)
                        .toObservable());
    }


    // Emits one column-name-to-value map per cursor row; NULL columns are stored as ObjectUtils.NULL.
    private Observable<Map<String, Object>> createQuery(@NonNull Uri uri,
                                                        @Nullable String[] projection,
                                                        @Nullable String selection,
                                                        @Nullable String[] selectionArgs,
                                                        @Nullable String sortOrder) {
        // The query runs on whatever thread subscribes, because nothing here switches schedulers.
        return Observable.create(emitter -> {
            try {
                Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
                // A null cursor is treated as zero rows, not as an error.
                if (cursor == null) {
                    emitter.onComplete();
                } else {
                    try {
                        while (cursor.moveToNext()) {
                            Map<String, Object> rowData = new HashMap<>(cursor.getColumnCount());
                            for (int i = 0; i < cursor.getColumnCount(); ++i) {
                                int type = cursor.getType(i);
                                String key = cursor.getColumnName(i);
                                switch (type) {
                                    case Cursor.FIELD_TYPE_NULL:
                                        // Stored as the NULL marker because mapAndFilterEmpties
                                        // calls equals on every value, which would throw on a Java
                                        // null.
                                        rowData.put(key, ObjectUtils.NULL);
                                        break;
                                    case Cursor.FIELD_TYPE_INTEGER:
                                        // Stored as an Integer, so a contact _ID of 42 reaches the
                                        // setters as "42", and setContactId parses it back.
                                        rowData.put(key, cursor.getInt(i));
                                        break;
                                    case Cursor.FIELD_TYPE_FLOAT:
                                        rowData.put(key, cursor.getFloat(i));
                                        break;
                                    case Cursor.FIELD_TYPE_STRING:
                                        rowData.put(key, cursor.getString(i));
                                        break;
                                    case Cursor.FIELD_TYPE_BLOB:
                                        rowData.put(key, cursor.getBlob(i));
                                        break;
                                    default:
                                        // A column of an unhandled type is left out of the row
                                        // map.
                                        Timber.w("Unknown/unhandled cursor field type.");
                                }
                            }
                            // A row is emitted only if at least one of its columns was stored.
                            if (rowData.size() > 0) {
                                emitter.onNext(rowData);
                            } else {
                                Timber.i("rowData resolved to 0 items.");
                            }
                        }
                    } finally {
                        // The cursor is closed even when a downstream onNext throws, and
                        // onComplete is sent only after it is closed.
                        cursor.close();
                    }
                    emitter.onComplete();
                }
            } catch (Throwable t) {
                // Fatal errors are rethrown; any other failure, from the query or from a
                // downstream consumer, ends the stream through onError.
                Exceptions.throwIfFatal(t);
                emitter.onError(t);
            }
        });
    }

}

/*
 * Groups the activity-level navigation actions: pre-filling a registration email, showing the
 * unlock dialog, and launching share, contact-pick and show-or-create-contact intents from the
 * held Activity. One instance per ActivitySingleton scope keeps the activity, fragment manager,
 * account manager and model given at construction. The launchers are wrapped in
 * Completable.fromAction, so no intent starts until a caller subscribes. Intents started for a
 * result report back to the Activity under the REQUEST_ codes.
 */
package com.velrevo.designcard.cardvisit.module.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.MainThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ShareCompat;
import android.util.Patterns;

import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.module.ActivitySingleton;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;
import com.velrevo.designcard.cardvisit.ui.UnlockDialogFragment;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.regex.Pattern;

import javax.inject.Inject;

import timber.log.Timber;

@ActivitySingleton
public class NavigationComponent {

    /**
     * Request codes for startActivityForResult, so the Activity can tell which launcher a result
     * belongs to; they must stay distinct.
     */
    public static final int REQUEST_ACCOUNT_PICK = 1;
    public static final int REQUEST_CONTACT_PICK = 2;
    public static final int REQUEST_MANUAL_PICK = 3;
    public static final int REQUEST_CONTACT_CREATE = 4;

    private final Activity activity;
    private final FragmentManager fragmentManager;
    private final AccountManager accountManager;
    private final ModelContract model;

    @Inject // constructor injection
    public NavigationComponent(Activity activity, FragmentManager fragmentManager, AccountManager accountManager, ModelContract model) {
        Timber.i("NavigationComponent @ActivitySingleton instantiated for %s", activity.toString());

        // cache objects for multiple access
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.accountManager = accountManager;
        this.model = model;
    }

    public Maybe<String> registrationEmailAutofill() {
        return accountManagerAccounts()
                .firstElement()
                .switchIfEmpty(model.cardModelSource().firstElement()
                        .map(Card::email).defaultIfEmpty("") // 0 or 1 card
                        .map(s -> s.equals(model.defaultMockCard().email()) ? "" : s)); // reject default mock card email accounts
    }

    // emits the names of device accounts that look like email addresses, then completes
    private Observable<String> accountManagerAccounts() {
        // The account lookup runs again on each subscription, and the firstElement downstream
        // disposes after the first match.
        return Observable.create(emitter -> {
            // Without the GET_ACCOUNTS permission nothing is emitted. The stream just completes,
            // which sends registrationEmailAutofill to its card fallback.
            if (ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
                Pattern emailPattern = Patterns.EMAIL_ADDRESS;
                Account[] accounts = accountManager.getAccounts();
                for (Account account : accounts) {
                    // Only account names that match Android's email address pattern pass; the
                    // other accounts are skipped.
                    if (emailPattern.matcher(account.name).matches()) {
                        emitter.onNext(account.name);
                    }
                }
            }
            // Completion is needed so firstElement can finish empty and switch to the fallback.
            emitter.onComplete();
        });
    }

    // show the unlock dialog used for model registration
    @MainThread
    public void showRegistrationDialog(String email) {
        UnlockDialogFragment dialogFragment = UnlockDialogFragment.build(email);
        dialogFragment.show(fragmentManager, "fragment_unlock");
    }

    @MainThread
    public Completable streamIntentLauncher(Stream stream) {
        // Builds a share chooser for the stream's URI and MIME type, and starts it only when the
        // caller subscribes.
        return Completable.fromAction(() -> {
            ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
            builder.setStream(stream.getUri());
            builder.setType(stream.getType());
            activity.startActivity(builder.createChooserIntent());
        });
    }

    private Completable contactPickIntentLauncher(int requestCode) {
        return Completable.fromAction(() -> {
            Uri dataUri = ContactsContract.Contacts.CONTENT_URI;
            Intent intentPick = new Intent(Intent.ACTION_PICK, dataUri);
            Timber.i("launchContactPickIntent uri %s", dataUri.toString());
            // The request code is carried back to the Activity's result callback with the picked
            // contact.
            activity.startActivityForResult(intentPick, requestCode);
        });
    }

    private Completable accountPickIntentLauncher(int requestCode) {
        return Completable.fromAction(() -> {
        });
    }

    private Completable showOrCreateContactPhoneIntentLauncher(int requestCode, String value) {
        return Completable.fromAction(() -> {
            // The tel: URI makes the contacts app look up a contact by this number and, if none
            // matches, offer to create one with the description text.
            Intent intentTel = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.parse("tel:" + value));
            intentTel.putExtra(ContactsContract.Intents.EXTRA_CREATE_DESCRIPTION, "We could not find an existing contact for " + value + ", create one?");
            activity.startActivityForResult(intentTel, requestCode);
        });
    }

    private Completable showOrCreateContactEmailIntentLauncher(int requestCode, String value) {
        return Completable.fromAction(() -> {
            Intent intentMailTo = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.parse("mailto:" + value));
            intentMailTo.putExtra(ContactsContract.Intents.EXTRA_CREATE_DESCRIPTION, "We could not find an existing contact for " + value + ", create one?");
            // Unlike the phone variant, EXTRA_FORCE_CREATE goes straight to creating a contact
            // when no match is found, without asking first.
            intentMailTo.putExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, true);
            activity.startActivityForResult(intentMailTo, requestCode);
        });
    }
}

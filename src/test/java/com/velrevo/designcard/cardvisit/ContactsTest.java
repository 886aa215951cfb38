/*
 * Drives contact suggestions and contact import through the running app. Each test writes contact
 * rows into the registered contacts provider through the activity's content resolver after
 * startApp. It then opens the editor and reads the autocomplete fields or the form once waitUntil
 * sees the expected value. The cases are suggestions from the card's linked contact, suggestions
 * from the contact that matches an account, and the full import path: confirm dialog, permission
 * request and pick result. The remaining cases are denied or interrupted permission requests and a
 * provider whose data rows throw on query.
 */
package com.velrevo.designcard.cardvisit;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.velrevo.designcard.cardvisit.host.ContactsProviderStandIn;
import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.model.ContactModel;
import com.velrevo.designcard.cardvisit.module.activity.NavigationComponent;
import com.velrevo.designcard.cardvisit.module.app.CardEdit;
import com.velrevo.designcard.cardvisit.module.contracts.ContactQueryContract;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;

import io.reactivex.observers.TestObserver;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import toothpick.Toothpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactsTest extends AppTest {

    /**
     * Granted together by the tests that want contact access from the start.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS};

    /**
     * Adds a contact with a name, two companies, an email and an address to the contacts stand-in.
     */
    private long addContact(String first, String email, String... companies) {
        ContentValues contact = new ContentValues();
        // A lookup key built from the first name lets tests rebuild the contact's lookup URI.
        contact.put(ContactsContract.Contacts.LOOKUP_KEY, "lookup-" + first);
        // The contact row's id is parsed from the URI that the insert returns.
        long id = ContentUris.parseId(activity.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact));
        addData(id, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                CommonDataKinds.StructuredName.GIVEN_NAME, first, CommonDataKinds.StructuredName.FAMILY_NAME, "Lovelace");
        // Each company gets its own Organization row, so two companies give two company
        // suggestions.
        for (String company : companies) {
            addData(id, CommonDataKinds.Organization.CONTENT_ITEM_TYPE, CommonDataKinds.Organization.COMPANY, company);
        }
        addData(id, CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.DATA, email);
        addData(id, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
                CommonDataKinds.StructuredPostal.CITY, "London", CommonDataKinds.StructuredPostal.COUNTRY, "UK");
        return id;
    }

    private void addData(long contactId, String mimetype, String... columnsAndValues) {
        ContentValues data = new ContentValues();
        data.put(ContactsContract.Data.CONTACT_ID, contactId);
        data.put(ContactsContract.Data.MIMETYPE, mimetype);
        // Arguments come in column and value pairs. An odd count would read past the end of the
        // array.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            data.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, data);
    }

    private void openEditor() {
        activity.findViewById(R.id.editContactFab).performClick();
        // Waiting for the view as well as the state makes sure the editor's layout is on screen
        // before its fields are read.
        waitUntil(() -> state.get() == ModelContract.ModelState.EDITING && activity.findViewById(R.id.companyEdit) != null);
    }

    private String firstSuggestion(int field) {
        AutoCompleteTextView view = activity.findViewById(field);
        // Null stands for no suggestions, whether the adapter is missing or empty.
        return view.getAdapter() == null || view.getAdapter().getCount() == 0 ? null : (String) view.getAdapter().getItem(0);
    }

    private void confirmImport() {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_import, 0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void suggestionsComeFromTheLinkedContact() {
        // The permissions are granted before startApp, unlike in the import tests, which answer
        // the app's own request.
        shadowOf(application()).grantPermissions(PERMISSIONS);
        startApp();
        // The first contact's company must not show up among the suggestions.
        addContact("Bea", "bea@example.com", "Other Corp");
        long linked = addContact("Ada", "ada@example.com", "Analytical Engines", "Difference Ltd");
        // Links the card to the second contact's id through a card edit before the editor opens.
        model.cardEditSink(CardEdit.card(Card.Builder::setContactId, (int) linked));

        openEditor();

        // Suggestions arrive after the editor opens, so the test waits for the first one.
        waitUntil(() -> "Analytical Engines".equals(firstSuggestion(R.id.companyEdit)));
        assertEquals(2, ((AutoCompleteTextView) activity.findViewById(R.id.companyEdit)).getAdapter().getCount());
        assertEquals("ada@example.com", firstSuggestion(R.id.emailEdit));
        assertEquals("London", firstSuggestion(R.id.cityEdit));
        assertEquals("UK", firstSuggestion(R.id.countryEdit));
        // No phone rows were added, so the phone field has no suggestions.
        assertNull(firstSuggestion(R.id.phoneEdit));
    }

    @Test
    public void withoutALinkedContactTheAccountsOwnContactIsSuggested() {
        shadowOf(application()).grantPermissions(PERMISSIONS);
        startApp();
        addContact("Bea", "bea@example.com", "Other Corp");
        addContact("Ada", "ada@example.com", "Analytical Engines");
        // No contact is linked to the card. Only this account's name, which equals the second
        // contact's email, points at that contact.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("ada@example.com", "com.example"));

        openEditor();

        waitUntil(() -> "Analytical Engines".equals(firstSuggestion(R.id.companyEdit)));
        assertEquals("ada@example.com", firstSuggestion(R.id.emailEdit));
    }

    @Test
    public void anImportedContactFillsTheForm() {
        // No permissions are granted yet, so confirming the import makes the activity request
        // them.
        startApp();
        long id = addContact("Ada", "ada@example.com", "Analytical Engines");
        openEditor();

        confirmImport();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The grant is set on the application before the result is delivered, so checks made while
        // the result is handled see the permissions.
        shadowOf(application()).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();

        // The app must then start a contact picker for a result, using the request code that
        // NavigationComponent defines.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        assertEquals(NavigationComponent.REQUEST_CONTACT_PICK, pick.requestCode);
        // The picked URI is a lookup URI built from the id and the key that addContact stored.
        Uri picked = ContactsContract.Contacts.getLookupUri(id, "lookup-Ada");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        waitUntil(() -> "Ada".equals(((EditText) activity.findViewById(R.id.firstNameEdit)).getText().toString()));
        assertEquals("Lovelace", ((EditText) activity.findViewById(R.id.lastNameEdit)).getText().toString());
        assertEquals("Analytical Engines", ((EditText) activity.findViewById(R.id.companyEdit)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.phoneEdit)).getText().toString());
        // card() subscribes afresh on each poll, so this waits until the model's card holds the
        // imported contact.
        waitUntil(() -> card().contactId() == id && "Ada".equals(card().firstName()));
        assertEquals("lookup-Ada", card().lookupKey());
        assertEquals("London", card().address().city());
        // After the import, suggestions come from the picked contact.
        assertEquals("Analytical Engines", firstSuggestion(R.id.companyEdit));

        // The pick is handled once: a later edit session starts from the saved card.
        ((EditText) activity.findViewById(R.id.companyEdit)).setText("Engines Ltd");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        waitUntil(() -> state.get() == ModelContract.ModelState.SELECTING && activity.findViewById(R.id.tabs) != null);
        openEditor();
        // The form shows the saved company, not the picked contact's company, so the pick result
        // was not applied again.
        assertEquals("Engines Ltd", ((EditText) activity.findViewById(R.id.companyEdit)).getText().toString());
    }

    @Test
    public void aDeniedPermissionImportsNothing() {
        startApp();
        addContact("Ada", "ada@example.com", "Analytical Engines");
        openEditor();
        // The card before any import, compared at the end.
        Card before = card();

        confirmImport();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        // An interrupted request delivers no results: nothing is imported either.
        confirmImport();
        request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[0]);
        idle();

        // Drains every started activity, and none of them may be a pick.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_PICK, started.getAction());
        }
        // The card must be unchanged after both refused requests.
        assertEquals(before, card());
    }

    /**
     * A contacts database whose data rows can't be read.
     */
    public static class UnreadableDataProvider extends ContactsProviderStandIn {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Queries on paths under /data, where the data rows live, throw, while contact rows
            // still read normally.
            if (uri.getPath().startsWith("/data")) {
                throw new SecurityException("data rows can't be read");
            }
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Test
    public void aContactWhoseDataCantBeReadFailsTheQuery() {
        // This is registered after registerHost's provider for the same authority, so this test's
        // queries reach the throwing subclass.
        Robolectric.setupContentProvider(UnreadableDataProvider.class, "com.android.contacts");
        shadowOf(application()).grantPermissions(PERMISSIONS);
        startApp();
        long id = addContact("Ada", "ada@example.com", "Analytical Engines");
        // The query contract is taken straight from the app scope, without going through the UI.
        ContactQueryContract contacts = Toothpick.openScope(application()).getInstance(ContactQueryContract.class);

        TestObserver<ContactModel> query = contacts.queryContactFromUri(ContactsContract.Contacts.getLookupUri(id, "lookup-Ada")).test();

        // awaitTerminalEvent returns false on timeout, which fails the test instead of letting it
        // hang.
        assertTrue(query.awaitTerminalEvent(5, TimeUnit.SECONDS));
        // The provider's SecurityException reaches the subscriber as the error.
        query.assertError(SecurityException.class);
    }

    private static android.app.Application application() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}

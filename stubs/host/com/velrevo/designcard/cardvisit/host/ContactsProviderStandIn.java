package com.velrevo.designcard.cardvisit.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the phone's contacts database (authority com.android.contacts), which the host
 * provides and Robolectric lacks. It keeps contacts and their data rows in an in-memory SQLite
 * database and answers queries on the contacts table, on a contact's own URI (as the contact
 * picker returns it), on the data table and on the email rows. Rows are added with insert() on
 * Contacts.CONTENT_URI and Data.CONTENT_URI. The start run and the tests register it; the app's
 * manifest does not.
 */
public class ContactsProviderStandIn extends ContentProvider {

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, lookup TEXT, display_name TEXT)");
        database.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, mimetype TEXT,"
                + " data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, data7 TEXT, data8 TEXT,"
                + " data9 TEXT, data10 TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        if (path.startsWith("/contacts/")) {
            // contacts/<id> and contacts/lookup/<key>/<id> end with the contact's id.
            return query("contacts", projection, "_id", String.valueOf(ContentUris.parseId(uri)), selection, selectionArgs, sortOrder);
        } else if (path.equals("/contacts")) {
            return database.query("contacts", projection, selection, selectionArgs, null, null, sortOrder);
        } else if (path.equals("/data/emails")) {
            return query("data", projection, "mimetype", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                    selection, selectionArgs, sortOrder);
        } else if (path.equals("/data")) {
            return database.query("data", projection, selection, selectionArgs, null, null, sortOrder);
        }
        return null;
    }

    /**
     * Queries the rows of table whose column equals value and that match the selection.
     */
    private Cursor query(String table, String[] projection, String column, String value,
                         String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        args.add(value);
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        String where = column + " = ?" + (selection == null ? "" : " AND (" + selection + ")");
        return database.query(table, projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPath().startsWith("/contacts") ? "contacts" : "data";
        return ContentUris.withAppendedId(uri, database.insertOrThrow(table, null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

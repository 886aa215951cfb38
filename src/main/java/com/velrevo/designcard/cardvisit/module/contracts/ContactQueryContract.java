/*
 * Contract for producing a ContactModel as an RxJava Single, either from a default source or from
 * a contact Uri. It also holds the Android permission names for reading contacts and accounts.
 */
package com.velrevo.designcard.cardvisit.module.contracts;

import android.Manifest;
import android.net.Uri;

import com.velrevo.designcard.cardvisit.model.ContactModel;

import io.reactivex.Single;

public interface ContactQueryContract {

    String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.GET_ACCOUNTS
    };

    Single<ContactModel> contactModelSource();

    Single<ContactModel> queryContactFromUri(Uri uri);

}

/*
 * Shows a dialog with one email field, prefilled from the argument given to build, plus Register
 * and Cancel buttons. onCreateDialog injects firebase from the activity's scope and binds the view
 * before it fills the field. On Register, submit checks the trimmed email. An invalid email shows
 * an error on the field and leaves the dialog open. A valid one is registered through the
 * Anonymous value that anonymousOptional emits.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.module.app.registration.Anonymous;
import com.velrevo.designcard.cardvisit.module.contracts.FirebaseContract;
import com.velrevo.designcard.cardvisit.util.FormUtils;

import javax.inject.Inject;

import timber.log.Timber;
import toothpick.Toothpick;

/**
 * Asks for the email that registers the anonymous user and so unlocks the locked designs.
 */
public class UnlockDialogFragment extends DialogFragment {

    private static final String ARG_EMAIL = "email";

    @Inject FirebaseContract firebase;

    @BindView(R.id.emailEdit) EditText emailEditText;

    /**
     * The email travels in the arguments bundle, so it is still there when the fragment is
     * recreated.
     */
    public static UnlockDialogFragment build(String email) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_EMAIL, email);
        UnlockDialogFragment fragment = new UnlockDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Toothpick.inject(this, Toothpick.openScope(getActivity()));
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_unlock, null);
        ButterKnife.bind(this, view);
        // getArguments is only non-null when the fragment came from build. A fragment made by its
        // bare constructor would throw NullPointerException here.
        emailEditText.setText(getArguments().getString(ARG_EMAIL));

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.unlock)
                .setMessage(R.string.unlock_message)
                .setView(view)
                .setPositiveButton(R.string.register, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Set once shown, so an invalid email keeps the dialog open.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(button -> submit(emailEditText.getText().toString().trim())));
        return dialog;
    }

    private void submit(String email) {
        if (!FormUtils.isValidEmail(email)) {
            emailEditText.setError(getString(R.string.error_invalid_email));
            return;
        }
        // The dialog is dismissed as soon as the subscription is made, and a failure from
        // anonymousOptional is only logged.
        firebase.anonymousOptional()
                .subscribe(anonymous -> ((Anonymous) anonymous).register(email), throwable -> Timber.e((Throwable) throwable));
        dismiss();
    }
}

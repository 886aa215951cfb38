/*
 * Tests the email registration that unlocks the locked designs. page() turns the ViewPager to a
 * design and returns that page's fragment view. openUnlockDialog() taps the page's unlock button
 * and waits for the "fragment_unlock" dialog fragment. submit() types an email and presses the
 * positive button, and registered() asks FirebaseContract.isRegisteredSingle. The tests cover a
 * valid email, sharing a locked design, a malformed email, an email the service refuses and the
 * email autofill order.
 */
package com.velrevo.designcard.cardvisit;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.module.activity.NavigationComponent;
import com.velrevo.designcard.cardvisit.module.app.CardEdit;
import com.velrevo.designcard.cardvisit.module.contracts.FirebaseContract;
import com.velrevo.designcard.cardvisit.ui.UnlockDialogFragment;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import toothpick.Toothpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends AppTest {

    /**
     * The pager is turned without animation and idled, so that the page's fragment has a view
     * before it is looked up by the design's ordinal. This relies on pager positions following
     * Design's declaration order.
     */
    private View page(Design design) {
        ViewPager pager = activity.findViewById(R.id.cardViewPager);
        pager.setCurrentItem(design.ordinal(), false);
        idle();
        return ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, design.ordinal())).getView();
    }

    private AlertDialog openUnlockDialog(View page) {
        page.findViewById(R.id.unlockButton).performClick();
        return unlockDialog();
    }

    /**
     * The dialog fragment appears only after queued work runs, so the lookup is retried until the
     * tag is found. Its dialog is cast to AlertDialog so that the positive button can be reached.
     */
    private AlertDialog unlockDialog() {
        FragmentManager fragments = activity.getSupportFragmentManager();
        waitUntil(() -> fragments.findFragmentByTag("fragment_unlock") != null);
        return (AlertDialog) ((UnlockDialogFragment) fragments.findFragmentByTag("fragment_unlock")).getDialog();
    }

    /**
     * The click's follow-up work runs in idle(), so callers can check the result as soon as submit
     * returns.
     */
    private static void submit(AlertDialog dialog, String email) {
        ((EditText) dialog.findViewById(R.id.emailEdit)).setText(email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * get() is read right after subscribe, so this relies on the Single emitting during subscribe.
     * If it does not, get() is null and unboxing to boolean throws a NullPointerException.
     */
    private boolean registered() {
        AtomicReference<Boolean> registered = new AtomicReference<>();
        Toothpick.openScope(activity.getApplication()).getInstance(FirebaseContract.class)
                .isRegisteredSingle().subscribe(registered::set);
        return registered.get();
    }

    @Test
    public void aValidEmailUnlocksTheLockedDesigns() {
        startApp();
        // BOLD starts unlocked and EXPRESSIVE starts locked. The locked page also has to show its
        // unlock button before the dialog can be opened from it.
        assertEquals(View.GONE, page(Design.BOLD).findViewById(R.id.lockScreenOverlay).getVisibility());
        View locked = page(Design.EXPRESSIVE);
        waitUntil(() -> locked.findViewById(R.id.lockScreenOverlay).getVisibility() == View.VISIBLE
                && locked.findViewById(R.id.unlockButton).isShown());
        assertFalse(registered());

        AlertDialog dialog = openUnlockDialog(locked);
        assertEquals("", ((EditText) dialog.findViewById(R.id.emailEdit)).getText().toString());
        submit(dialog, "ada@example.com");

        waitUntil(() -> locked.findViewById(R.id.lockScreenOverlay).getVisibility() == View.GONE);
        assertFalse(dialog.isShowing());
        // A single registration unlocks other locked designs too; PIXELATED is checked as one of
        // them.
        assertTrue(registered());
        assertEquals(View.GONE, page(Design.PIXELATED).findViewById(R.id.lockScreenOverlay).getVisibility());
    }

    @Test
    public void aLockedDesignIsSharedOnlyAfterRegistering() {
        startApp();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // FRIENDLY is a locked design, so sharing it brings up the unlock dialog instead of a
        // chooser.
        model.cardEditSink(new CardEdit(Design.FRIENDLY));
        waitUntil(() -> card().design() == Design.FRIENDLY);

        menu.performIdentifierAction(R.id.action_share, 0);
        submit(unlockDialog(), "grace@example.com");
        // No activity starts on submit itself; registration finishes later, so the test waits for
        // it before sharing again.
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitUntil(this::registered);

        // Once registered, the same share action opens the chooser.
        menu.performIdentifierAction(R.id.action_share, 0);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void anInvalidEmailIsRefusedInTheDialog() {
        startApp();
        View locked = page(Design.FRIENDLY);
        waitUntil(() -> locked.findViewById(R.id.unlockButton).isShown());

        AlertDialog dialog = openUnlockDialog(locked);
        // "not an email" fails validation: the dialog stays open, the field shows an error,
        // nothing registers and the overlay stays.
        submit(dialog, "not an email");

        assertTrue(dialog.isShowing());
        assertNotNull(((EditText) dialog.findViewById(R.id.emailEdit)).getError());
        assertFalse(registered());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lockScreenOverlay).getVisibility());
    }

    @Test
    public void aRefusedRegistrationShowsTheServiceMessage() {
        // Another user already holds the email.
        FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().updateEmail("taken@example.com");
        FirebaseAuth.getInstance().signOut();
        startApp();
        View locked = page(Design.PIXELATED);
        waitUntil(() -> locked.findViewById(R.id.unlockButton).isShown());

        submit(openUnlockDialog(locked), "taken@example.com");

        TextView message = locked.findViewById(R.id.messageTextView);
        // The text shown is the service's exception message, word for word, in the
        // warning_high_risk colour.
        waitUntil(() -> message.getText().toString().equals("The email address is already in use by another account."));
        assertEquals(activity.getResources().getColor(R.color.warning_high_risk), message.getCurrentTextColor());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lockScreenOverlay).getVisibility());
        assertFalse(registered());
    }

    @Test
    public void theDialogIsFilledWithTheAccountEmailElseTheCardEmail() {
        startApp();
        NavigationComponent navigation = Toothpick.openScope(activity).getInstance(NavigationComponent.class);
        AtomicReference<String> email = new AtomicReference<>();

        // With no device accounts, autofill falls back to the card's email, so the card edit has
        // to land before the request.
        model.cardEditSink(CardEdit.card(com.velrevo.designcard.cardvisit.model.Card.Builder::setEmail, "card@example.com"));
        waitUntil(() -> "card@example.com".equals(card().email()));
        navigation.registrationEmailAutofill().subscribe(email::set);
        waitUntil(() -> email.get() != null);
        assertEquals("card@example.com", email.get());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(activity)).addAccount(new Account("not-an-email", "com.example"));
        shadowOf(AccountManager.get(activity)).addAccount(new Account("owner@example.com", "com.example"));
        // Clearing the old value makes the wait below stop on the new emission, not on the card
        // email from before.
        email.set(null);
        navigation.registrationEmailAutofill().subscribe(email::set);
        waitUntil(() -> email.get() != null);
        assertEquals("owner@example.com", email.get());
    }
}

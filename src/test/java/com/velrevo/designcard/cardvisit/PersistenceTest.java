/*
 * Tests that a saved card survives a restart and that a card written through the Firebase contract
 * reads back unchanged. The first test edits the model, sends EDIT then SAVE, and waits for the
 * SELECTING state and a non-empty editCache.json in the files dir. It then destroys the activity,
 * ends the process, recreates the application and starts again. The second test writes a card
 * through FirebaseContract.cardSink and subscribes to cardSource.
 */
package com.velrevo.designcard.cardvisit;

import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.model.ui.Style;
import com.velrevo.designcard.cardvisit.module.app.CardEdit;
import com.velrevo.designcard.cardvisit.module.contracts.FirebaseContract;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import toothpick.Toothpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class PersistenceTest extends AppTest {

    @Test
    public void theSavedCardComesBackOnTheNextStart() throws Exception {
        startApp();
        model.cardEditSink(new CardEdit(Style.NAVY));
        model.cardEditSink(CardEdit.card(Card.Builder::setFirstName, "Grace"));
        model.cardEditSink(CardEdit.address(com.velrevo.designcard.cardvisit.model.Address.Builder::setCountry, "USA"));
        model.userEventSink(ModelContract.Event.EDIT);
        model.userEventSink(ModelContract.Event.SAVE);
        // The saved card is read only after the model is back in SELECTING, so the save has run
        // its course.
        waitUntil(() -> state.get() == ModelContract.ModelState.SELECTING);
        Card saved = card();
        assertEquals("Grace", saved.firstName());
        File cache = new File(activity.getFilesDir(), "editCache.json");
        // The cache file must have content before the process ends, or the restart below could
        // begin before anything was written.
        waitUntil(() -> cache.length() > 0);

        // The next start: a new model and a user without a card in Firebase.
        controller.destroy();
        endProcess();
        RuntimeEnvironment.getApplication().onCreate();
        startApp();

        // The placeholder card has "Your" as its first name, so a restart that fell back to it
        // fails here before the equality check with the "Grace" card.
        assertNotEquals(model.defaultMockCard(), card());
        assertEquals(saved, card());
    }

    @Test
    public void aCardSunkToFirebaseComesBack() {
        startApp();
        FirebaseContract firebase = Toothpick.openScope(activity.getApplication()).getInstance(FirebaseContract.class);
        // Design, lookup key and contact id are set away from their defaults, so the round trip
        // has to carry them and not just the default fields.
        Card card = model.defaultMockCard().toBuilder().setDesign(Design.CIRCULAR).setLookupKey("key").setContactId(7).build();

        firebase.cardSink(card);
        AtomicReference<Card> back = new AtomicReference<>();
        firebase.cardSource().subscribe(back::set);

        // cardSource may emit after subscribe returns, so the test waits for the value instead of
        // reading it at once.
        waitUntil(() -> back.get() != null);
        assertEquals(card, back.get());
    }
}

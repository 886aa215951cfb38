/*
 * Edits the card through the editor's fields and checks the result of each way out. Save keeps the
 * edits, while cancel and the back button restore the card held before editing. The helpers open
 * the editor and tap toolbar actions, and each waits until the model's state and the matching
 * views are in place.
 */
package com.velrevo.designcard.cardvisit;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EditTest extends AppTest {

    private void openEditor() {
        activity.findViewById(R.id.editContactFab).performClick();
        waitUntil(() -> state.get() == ModelContract.ModelState.EDITING && activity.findViewById(R.id.firstNameEdit) != null);
    }

    private void type(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        // Idling lets the text change reach the model before the next step.
        idle();
    }

    private void tapAction(int action) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(action, 0);
        waitUntil(() -> state.get() == ModelContract.ModelState.SELECTING && activity.findViewById(R.id.tabs) != null);
    }

    @Test
    public void typingEditsTheCardAndSaveKeepsIt() {
        startApp();
        openEditor();
        // A new card's editor opens with placeholder values.
        assertEquals("Your", ((EditText) activity.findViewById(R.id.firstNameEdit)).getText().toString());
        assertEquals("City", ((EditText) activity.findViewById(R.id.cityEdit)).getText().toString());

        type(R.id.firstNameEdit, "Ada");
        type(R.id.cityEdit, "London");
        waitUntil(() -> "Ada".equals(card().firstName()) && "London".equals(card().address().city()));

        tapAction(R.id.action_save);
        Card card = card();
        assertEquals("Ada", card.firstName());
        assertEquals("London", card.address().city());
        // Fields that were not typed into keep their defaults.
        assertEquals("Name", card.lastName());
        // Saving and opening the editor each log an analytics event, which is read back from the
        // log under the library's tag.
        assertTrue(ShadowLog.getLogsForTag("MixpanelAPI").stream().anyMatch(log -> log.msg.endsWith("New card created")));
        assertTrue(ShadowLog.getLogsForTag("MixpanelAPI").stream().anyMatch(log -> log.msg.endsWith("Edit card initiated")));
    }

    @Test
    public void cancelAndBackRollTheEditsBack() {
        startApp();
        Card before = card();

        openEditor();
        type(R.id.companyEdit, "Analytical Engines");
        waitUntil(() -> "Analytical Engines".equals(card().company()));
        tapAction(R.id.action_cancel);
        // The card read before editing is compared by value once the rollback arrives.
        waitUntil(() -> before.equals(card()));

        openEditor();
        type(R.id.phoneEdit, "555-0100");
        waitUntil(() -> "555-0100".equals(card().phone()));
        // Back from the editor rolls the card back like cancel does, once the state has returned
        // to SELECTING.
        activity.onBackPressed();
        waitUntil(() -> state.get() == ModelContract.ModelState.SELECTING);
        waitUntil(() -> before.equals(card()));
    }
}

/*
 * Checks the first launch: the model holds the placeholder card ("Your", BOLD, SLATE), the
 * selector shows 8 design tabs starting with "Bold" and 9 style rows, and the progress overlay
 * goes away. It also checks that Mixpanel's log records "App open" prefixed with the build's
 * token.
 */
package com.velrevo.designcard.cardvisit;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.model.ui.Style;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void theAppOpensTheSelectorOnThePlaceholderCard() {
        startApp();

        Card card = card();
        assertEquals(model.defaultMockCard(), card);
        assertEquals("Your", card.firstName());
        assertEquals(Design.BOLD, card.design());
        assertEquals(Style.SLATE, card.style());

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(8, tabs.getTabCount());
        assertEquals("Bold", tabs.getTabAt(0).getText().toString());
        RecyclerView styles = activity.findViewById(R.id.stylingRecyclerView);
        assertEquals(9, styles.getAdapter().getItemCount());
        waitUntil(() -> activity.findViewById(R.id.progressBarOverlay).getVisibility() == View.GONE);
        // The message has to match exactly, the bracketed token included, so a change of token or
        // wording fails the test.
        assertTrue(ShadowLog.getLogsForTag("MixpanelAPI").stream()
                .anyMatch(log -> log.msg.equals("[" + BuildConfig.MIXPANEL_TOKEN + "] App open")));
    }
}

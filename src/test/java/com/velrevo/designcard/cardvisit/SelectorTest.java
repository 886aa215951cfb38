/*
 * Tests the card selector screen. Moving the pager changes the model's design, and a design edit
 * moves the pager, which is logged under the MixpanelAPI tag. Tapping a style recolours the card,
 * and share sends a PDF through a chooser. Every design renders to a 1050×600 print bitmap, and
 * the tl;dr dialog loads a bundled page and starts mailto links as intents. findWebView searches
 * the dialog's view tree for the page.
 */
package com.velrevo.designcard.cardvisit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.model.ui.Style;
import com.velrevo.designcard.cardvisit.module.app.CardEdit;
import com.velrevo.designcard.cardvisit.module.app.PdfExporter;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import toothpick.Toothpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectorTest extends AppTest {

    @Test
    public void choosingAPageChangesTheDesignAndANewDesignTurnsThePage() {
        startApp();
        ViewPager pager = activity.findViewById(R.id.cardViewPager);
        TabLayout tabs = activity.findViewById(R.id.tabs);

        // BOLD is the starting design, so this move is logged as BOLD to DIAGONAL, and the tabs
        // follow the pager.
        pager.setCurrentItem(Design.DIAGONAL.ordinal());
        waitUntil(() -> card().design() == Design.DIAGONAL);
        assertEquals(Design.DIAGONAL.ordinal(), tabs.getSelectedTabPosition());

        // This checks the other direction: a model edit moves the pager.
        model.cardEditSink(new CardEdit(Design.MINIMAL));
        waitUntil(() -> pager.getCurrentItem() == Design.MINIMAL.ordinal());
        assertTrue(ShadowLog.getLogsForTag("MixpanelAPI").stream()
                .anyMatch(log -> log.msg.contains("Design changed {\"from\":\"BOLD\",\"to\":\"DIAGONAL\"}")));
    }

    @Test
    public void tappingAStyleRecoloursTheCard() {
        startApp();
        RecyclerView styles = activity.findViewById(R.id.stylingRecyclerView);

        // The SEA row has to be laid out, because findViewHolderForAdapterPosition returns null
        // for rows that are not.
        styles.findViewHolderForAdapterPosition(Style.SEA.ordinal()).itemView.performClick();
        waitUntil(() -> card().style() == Style.SEA);
        // Idling after the state change lets the card view rebind before its colour is read.
        idle();

        // BOLD fills the name's background with the style's medium colour.
        View name = activity.findViewById(R.id.displayNameTextView);
        assertEquals(activity.getResources().getColor(R.color.teal_blue), ((ColorDrawable) name.getBackground()).getColor());
    }

    @Test
    public void shareSendsThePdfOfTheCard() throws Exception {
        startApp();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, which carries the PDF type and a FileProvider
        // URI. The URI's pictures path points at BusinessCard.pdf in the external pictures dir
        // read below.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(PdfExporter.TYPE_APPLICATION_PDF, share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.velrevo.designcard.cardvisit.fileprovider/pictures/BusinessCard.pdf", stream.toString());
        byte[] pdf = Files.readAllBytes(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "BusinessCard.pdf").toPath());
        // ISO-8859-1 maps each byte to one character, so the first five bytes compare directly
        // with the PDF header.
        assertEquals("%PDF-", new String(pdf, 0, 5, "ISO-8859-1"));
        assertTrue(pdf.length > 1000);
    }

    @Test
    public void everyDesignDrawsTheCardForPrint() {
        startApp();
        PdfExporter exporter = Toothpick.openScope(activity).getInstance(PdfExporter.class);
        for (Design design : Design.values()) {
            // ROSE is set so that each design paints coloured marks that the white-pixel count
            // below can find.
            Card card = model.defaultMockCard().toBuilder().setDesign(design).setStyle(Style.ROSE).build();
            AtomicReference<Bitmap> printed = new AtomicReference<>();
            exporter.render(card).subscribe(printed::set);
            waitUntil(() -> printed.get() != null);

            Bitmap bitmap = printed.get();
            assertEquals(1050, bitmap.getWidth());
            assertEquals(600, bitmap.getHeight());
            int coloured = 0;
            // Sampling every fifth pixel gives 210 × 120 = 25200 samples, so more than 200
            // coloured ones means at least about 0.8% of the card is drawn.
            for (int x = 0; x < 1050; x += 5) {
                for (int y = 0; y < 600; y += 5) {
                    coloured += bitmap.getPixel(x, y) == Color.WHITE ? 0 : 1;
                }
            }
            assertTrue(design + " draws nothing", coloured > 200);
        }
    }

    @Test
    public void tldrShowsTheBundledPageAndHandsMailLinksOn() {
        startApp();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.action_tldr, 0);
        idle();

        WebView page = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertNotNull(page);
        assertEquals("file:///android_asset/tldr.html", shadowOf(page).getLastLoadedUrl());
        // Returning true means the WebViewClient takes over the mailto link, and it starts an
        // ACTION_VIEW intent carrying the same URI.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:support@example.com"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
    }

    /**
     * Searches depth first in child order and returns the first WebView found, or null when the
     * tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

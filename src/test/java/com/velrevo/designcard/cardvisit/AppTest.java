/*
 * Base class for the app tests. Before each test, registerHost sets up the contacts provider and
 * mounted storage. startApp launches MainActivity and waits for the model to reach SELECTING, and
 * endProcess clears static state after each test. Subclasses read the model's state through the
 * shared state reference and poll with waitUntil. waitUntil runs the main looper between checks,
 * so both posted UI work and work on background threads can finish.
 */
package com.velrevo.designcard.cardvisit;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.velrevo.designcard.cardvisit.host.ContactsProviderStandIn;
import com.velrevo.designcard.cardvisit.host.ShadowPdfDocument;
import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.module.app.FirebaseComponent;
import com.velrevo.designcard.cardvisit.module.contracts.FirebaseContract;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;
import com.velrevo.designcard.cardvisit.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import toothpick.Toothpick;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, with the host stand-ins registered, and waits for the
 * model's work on the main looper and on Rx's threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected ModelContract model;
    /**
     * Written by the model's state subscription, which may emit off the test thread, and read by
     * the waitUntil conditions.
     */
    protected final AtomicReference<ModelContract.ModelState> state = new AtomicReference<>();

    @Before
    public void registerHost() {
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, "com.android.contacts");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Ends what the app's process would take with it: the scopes, the Firebase component's
     * subscriptions, the signed-in user and FileProvider's paths, which hold this test's folders.
     */
    @After
    public void endProcess() throws Exception {
        // Reflection reaches the private field by its name, which must match the field in
        // FirebaseComponent.
        Field subscriptions = FirebaseComponent.class.getDeclaredField("internalDisposables");
        subscriptions.setAccessible(true);
        ((Disposable) subscriptions.get(Toothpick.openScope(RuntimeEnvironment.getApplication())
                .getInstance(FirebaseContract.class))).dispose();
        // Dropping every scope makes the next test's startApp build a new object graph.
        Toothpick.reset();
        FirebaseAuth.getInstance().signOut();
        // FileProvider keeps a static cache of path settings. Clearing it lets the next test's
        // folders be read anew.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    protected MainActivity startApp() {
        // setup drives the activity through creation to a resumed, visible state.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        model = Toothpick.openScope(RuntimeEnvironment.getApplication()).getInstance(ModelContract.class);
        model.currentStateSource().subscribe(state::set);
        waitUntil(() -> state.get() == ModelContract.ModelState.SELECTING);
        return activity;
    }

    protected Card card() {
        AtomicReference<Card> card = new AtomicReference<>();
        // firstElement takes only the card that is current at subscription, or the first one to
        // arrive.
        model.cardModelSource().firstElement().subscribe(card::set);
        waitUntil(() -> card.get() != null);
        return card.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until condition holds, for at most five seconds.
     */
    protected static void waitUntil(Callable<Boolean> condition) {
        // The deadline is five seconds of wall-clock time ahead.
        long end = System.currentTimeMillis() + 5000;
        try {
            while (true) {
                idle();
                if (condition.call()) {
                    return;
                }
                // The condition is checked before the deadline, so a condition met on the last
                // pass still succeeds.
                assertTrue("timed out", System.currentTimeMillis() < end);
                // The short sleep gives background threads time to post their results.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Exceptions from the condition or from an interrupted sleep fail the test. The
            // timeout's AssertionError is an Error, so this catch does not wrap it.
            throw new AssertionError(e);
        }
    }
}

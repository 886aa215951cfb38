/*
 * Sets up process-wide services when the process starts. Debug builds get a debug logging tree
 * first, then a Toothpick scope keyed by the Application receives the Smoothie Android bindings
 * and AppModule.
 */
package com.velrevo.designcard.cardvisit;

import android.app.Application;

import com.velrevo.designcard.cardvisit.module.app.AppModule;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.smoothie.module.SmoothieApplicationModule;

import timber.log.Timber;

/**
 * Opens the root scope, which holds the app's singletons, before any activity starts.
 */
public class CardApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if (BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        }
        // Keyed by the Application object, so the same scope comes back from any later openScope
        // call with this instance.
        Scope appScope = Toothpick.openScope(this);
        appScope.installModules(new SmoothieApplicationModule(this), new AppModule());
    }
}

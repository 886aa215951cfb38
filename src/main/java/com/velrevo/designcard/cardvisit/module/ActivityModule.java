/*
 * Builds the Toothpick scope for one activity, opened as a child of the application scope, and
 * installs the bindings that objects living per activity need, including ActivityResultPublisher.
 */
package com.velrevo.designcard.cardvisit.module;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.velrevo.designcard.cardvisit.module.activity.ActivityResultPublisher;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;
import toothpick.smoothie.module.SmoothieSupportActivityModule;

public class ActivityModule extends Module {
    public ActivityModule(@NonNull FragmentActivity activity) {
        bind(ActivityResultPublisher.class); // Publishes results from startActivityForResult
    }

    public static Scope buildActivityScope(@NonNull FragmentActivity activity) {
        Scope activityScope = Toothpick.openScopes(activity.getApplication(), activity);
        // Ties the ActivitySingleton annotation to this scope, so classes marked with it, such as
        // ActivityResultPublisher, get one instance per activity scope.
        activityScope.bindScopeAnnotation(ActivitySingleton.class);

        // SmoothieSupportActivityModule binds the activity itself, which ActivityResultPublisher's
        // factory looks up to build its instance.
        activityScope.installModules(
                new SmoothieSupportActivityModule(activity),
                new ActivityModule(activity));

        return activityScope;
    }
}

package com.velrevo.designcard.cardvisit.module.activity;

import android.app.Activity;

import com.velrevo.designcard.cardvisit.module.ActivitySingleton;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory used by Toothpick to create instances of {@link com.velrevo.designcard.cardvisit.module.activity.ActivityResultPublisher}
 * in the scope annotated with {@link ActivitySingleton}.
 * @see ActivitySingleton
 */
public final class ActivityResultPublisher$$Factory implements Factory<ActivityResultPublisher> {
  @Override
  public ActivityResultPublisher createInstance(Scope scope) {
    // The Activity comes from the target scope, so it is always the activity owning that scope.
    Activity activity = getTargetScope(scope).getInstance(Activity.class);

    return new ActivityResultPublisher(activity);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Instances are placed in the nearest parent scope bound to ActivitySingleton, giving one
    // publisher per activity, shared by child scopes.
    return scope.getParentScope(ActivitySingleton.class);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}

/*
 * Builds NavigationComponent for the Toothpick injector. createInstance first resolves the target
 * scope through getTargetScope, then takes the Activity, FragmentManager, AccountManager and
 * ModelContract from that scope and passes them to the constructor. The two flag methods tell
 * Toothpick that the class carries a scope annotation and does not provide a singleton by itself.
 */
package com.velrevo.designcard.cardvisit.module.activity;

import android.accounts.AccountManager;
import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.velrevo.designcard.cardvisit.module.ActivitySingleton;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;

import toothpick.Factory;
import toothpick.Scope;

public final class NavigationComponent$$Factory implements Factory<NavigationComponent> {
  @Override
  public NavigationComponent createInstance(Scope scope) {
    // Dependencies are looked up in the resolved parent scope, not in the scope that asked, so all
    // four come from the activity-level scope.
    Scope targetScope = getTargetScope(scope);
    Activity activity = targetScope.getInstance(Activity.class);
    FragmentManager fragmentManager = targetScope.getInstance(FragmentManager.class);
    AccountManager accountManager = targetScope.getInstance(AccountManager.class);
    ModelContract model = targetScope.getInstance(ModelContract.class);
    NavigationComponent currentScopeInstance = new NavigationComponent(activity, fragmentManager, accountManager, model);
    return currentScopeInstance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Walks up from the requesting scope to the nearest parent scope bound to the
    // ActivitySingleton annotation.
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

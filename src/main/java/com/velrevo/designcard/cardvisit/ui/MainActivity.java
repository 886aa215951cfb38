/*
 * Hosts one fragment container and switches it between the card selector and the card edit fields
 * as the model's state stream reports SELECTING or EDITING. onCreate must inject before anything
 * else, because model is read a few lines later. The state subscription observes on the main
 * thread, where fragment transactions must run. A back press on the edit screen becomes a CANCEL
 * event instead of leaving the activity. Every activity result is forwarded to the publisher so
 * that other components can react to it.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.module.ActivityModule;
import com.velrevo.designcard.cardvisit.module.activity.ActivityResultPublisher;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import toothpick.Toothpick;

/**
 * Shows the card selector while the model is selecting and the edit fields while it is editing.
 */
public class MainActivity extends AppCompatActivity {

    @Inject ModelContract model;
    @Inject ActivityResultPublisher activityResultPublisher;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toothpick.inject(this, ActivityModule.buildActivityScope(this));
        setContentView(R.layout.activity_main);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // previous fragment, so showing a selector here would replace the restored one.
        if (savedInstanceState == null) {
            show(new CardSelectorFragment());
        }
        disposables.add(model.currentStateSource()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    // The instanceof checks skip the replacement when the matching fragment is
                    // already shown, so repeated emissions of the same state don't recreate it.
                    if (state == ModelContract.ModelState.EDITING && !(currentFragment() instanceof CardEditFieldsFragment)) {
                        show(new CardEditFieldsFragment());
                    } else if (state == ModelContract.ModelState.SELECTING && !(currentFragment() instanceof CardSelectorFragment)) {
                        show(new CardSelectorFragment());
                    }
                }));
    }

    private Fragment currentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (currentFragment() instanceof CardEditFieldsFragment) {
            // The back press is consumed here. The activity stays open and the model receives
            // CANCEL instead.
            model.userEventSink(ModelContract.Event.CANCEL);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultPublisher.publishResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The subscription is disposed first, so no later state emission replaces fragments on a
        // destroyed activity. After that, the activity's scope is closed.
        disposables.dispose();
        Toothpick.closeScope(this);
        super.onDestroy();
    }
}

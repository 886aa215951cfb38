/*
 * Draws one design page. The design's name travels in the fragment arguments and is turned back
 * into a Design in onCreate. A CardDesignPresenter bound to the inflated design layout redraws the
 * card and its style on every card emission. Locked designs also follow the authentication state
 * and show the overlay, progress or message for it. The unlock button asks navigation for a
 * prefilled email, then shows the registration dialog.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.module.activity.NavigationComponent;
import com.velrevo.designcard.cardvisit.module.app.registration.Anonymous;
import com.velrevo.designcard.cardvisit.module.app.registration.Failed;
import com.velrevo.designcard.cardvisit.module.app.registration.Registered;
import com.velrevo.designcard.cardvisit.module.contracts.FirebaseContract;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;
import com.velrevo.designcard.cardvisit.ui.logic.CardDesignPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;
import toothpick.Toothpick;

/**
 * One design page: the current card drawn in this fragment's design and, on a locked design, the
 * lock overlay that follows the registration state.
 */
public class CardFragment extends Fragment {

    /**
     * Key under which build stores the design's enum name.
     */
    private static final String ARG_DESIGN = "design";

    @Inject ModelContract model;
    @Inject FirebaseContract firebase;
    @Inject NavigationComponent navigation;

    @Nullable @BindView(R.id.messageTextView) TextView lockStateMessage;
    @Nullable @BindView(R.id.lockScreenOverlay) View lockScreenOverlay;
    @Nullable @BindView(R.id.progressBarOverlay) View lockScreenProgressBarOverlay;
    @Nullable @BindView(R.id.progressBar) ProgressBar lockScreenProgressBar;
    @Nullable @BindView(R.id.unlockButton) Button unlockButton;
    @BindColor(R.color.black) @ColorInt int blackColor;
    @BindColor(R.color.warning_high_risk) @ColorInt int warningColor;

    private Design design;
    private CardDesignPresenter presenter;
    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static CardFragment build(Design design) {
        Bundle arguments = new Bundle();
        // The enum name is stored, not the Design itself, so onCreate can read it back with
        // valueOf even when the fragment is recreated from its arguments.
        arguments.putString(ARG_DESIGN, design.name());
        CardFragment fragment = new CardFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toothpick.inject(this, Toothpick.openScope(getActivity()));
        // valueOf throws IllegalArgumentException if the stored name matches no constant.
        design = Design.valueOf(getArguments().getString(ARG_DESIGN));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card, container, false);
        ViewGroup cardContainer = view.findViewById(R.id.cardContainer);
        presenter = new CardDesignPresenter(design);
        // inflate with attachToRoot true returns cardContainer, not the design layout's own root,
        // so the presenter binds against the container holding the design views.
        presenter.bind(inflater.inflate(design.getLayout(), cardContainer, true));
        // Binding runs after the design layout is added, so these @Nullable fields may stay null
        // when the view tree lacks those ids.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each card emission updates the presenter's fields and then restyles it with the card's
        // style.
        disposables.add(model.cardModelSource().subscribe(card -> {
            presenter.updateFields(card);
            presenter.styleApplicator().applyStyle(getActivity(), card.style());
        }));
        // Only locked designs subscribe to the authentication state, which is the only path that
        // touches the overlay views.
        if (design.isLocked()) {
            disposables.add(firebase.authenticationState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showLockState, throwable -> Timber.e((Throwable) throwable)));
        }
    }

    /**
     * Registered hides the overlay; Anonymous shows the unlock prompt and Failed its message in the
     * warning colour; Init and Registering show progress.
     */
    private void showLockState(Object state) {
        // Compared by identity with the REGISTERED instance, while Anonymous and Failed are
        // checked by type. For example, Failed leaves the overlay visible, hides progress and
        // shows its own message in the warning colour.
        boolean registered = state == Registered.REGISTERED;
        boolean prompt = state instanceof Anonymous || state instanceof Failed;
        lockScreenOverlay.setVisibility(registered ? View.GONE : View.VISIBLE);
        lockScreenProgressBarOverlay.setVisibility(registered || prompt ? View.GONE : View.VISIBLE);
        if (state instanceof Failed) {
            lockStateMessage.setText(((Failed) state).getMessage());
            lockStateMessage.setTextColor(warningColor);
        } else {
            lockStateMessage.setText(R.string.unlock_message);
            lockStateMessage.setTextColor(blackColor);
        }
    }

    @Override
    public void onStop() {
        // clear keeps the container usable for the next onStart, which adds new subscriptions.
        disposables.clear();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        // Called after the views are unbound, so the presenter lets go of the design views too.
        presenter.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.unlockButton)
    void onClickUnlockButton() {
        // Kept in disposables, so stopping the fragment cancels the email lookup before the dialog
        // can open.
        disposables.add(navigation.registrationEmailAutofill()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(navigation::showRegistrationDialog, Timber::e));
    }
}

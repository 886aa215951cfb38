/*
 * Hosts the design pager, the style list and the toolbar for the card being chosen. Picking a page
 * or a style sends a CardEdit to the model. In turn, each card emission moves the pager to the
 * card's design, so the two follow each other. A progress bar covers the screen whenever the model
 * is in any state other than SELECTING. Sharing takes the current card, checks registration for
 * locked designs, then renders a PDF, turns it into a content URI and launches a share intent;
 * when that check fails, the unlock dialog opens instead.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.model.ui.Style;
import com.velrevo.designcard.cardvisit.module.activity.NavigationComponent;
import com.velrevo.designcard.cardvisit.module.app.CardEdit;
import com.velrevo.designcard.cardvisit.module.app.PdfExporter;
import com.velrevo.designcard.cardvisit.module.contracts.FirebaseContract;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;
import com.velrevo.designcard.cardvisit.util.ListenerFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;
import toothpick.Toothpick;

/**
 * The design pages with their tabs, the style list and the edit button; the toolbar shares the
 * card as a PDF (a locked design only once the user is registered) and opens the TL;DR page.
 */
public class CardSelectorFragment extends Fragment {

    @Inject ModelContract model;
    @Inject PdfExporter pdfExporter;
    @Inject NavigationComponent navigation;
    @Inject FirebaseContract firebase;

    @BindView(R.id.progressBarOverlay) ProgressBar progressBar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.cardViewPager) ViewPager cardDesignViewPager;
    @BindView(R.id.stylingRecyclerView) RecyclerView styleRecyclerView;
    @BindView(R.id.editContactFab) FloatingActionButton fab;
    @BindColor(R.color.white) @ColorInt int white;

    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toothpick.inject(this, Toothpick.openScope(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_selector, container, false);
        unbinder = ButterKnife.bind(this, view);

        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(white);
        toolbar.inflateMenu(R.menu.menu_card_selector);
        toolbar.setOnMenuItemClickListener(item -> {
            // Any item other than share opens the TL;DR page from the bundled asset.
            if (item.getItemId() == R.id.action_share) {
                shareCard();
            } else {
                TldrDialog.buildWebViewDialog(getActivity(), R.string.tldr, "file:///android_asset/tldr.html");
            }
            return true;
        });

        cardDesignViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages are indexed by Design.values(), so position 2 is Design.values()[2]. The
                // pager, the tabs and the model's design ordinal all use that same order.
                return CardFragment.build(Design.values()[position]);
            }

            @Override
            public int getCount() {
                return Design.values().length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(Design.values()[position].getTabLabel());
            }
        });
        tabLayout.setupWithViewPager(cardDesignViewPager);
        // Selecting a page sends an edit setting the card's design to the Design at that position.
        cardDesignViewPager.addOnPageChangeListener(ListenerFactory.onPageSelectedListener(
                position -> model.cardEditSink(new CardEdit(Design.values()[position]))));

        styleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tapping a row sends an edit setting that Style on the card.
        styleRecyclerView.setAdapter(new StyleAdapter(R.layout.layout_style_row, Style.values(),
                style -> model.cardEditSink(new CardEdit(style))));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The progress bar is hidden only in SELECTING, so for example during EDIT it stays
        // visible.
        disposables.add(model.currentStateSource()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> progressBar.setVisibility(
                        state == ModelContract.ModelState.SELECTING ? View.GONE : View.VISIBLE)));
        disposables.add(model.cardModelSource()
                .subscribe(card -> cardDesignViewPager.setCurrentItem(card.design().ordinal())));
    }

    @Override
    public void onStop() {
        disposables.clear();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.editContactFab)
    void onClickEditFab() {
        model.userEventSink(ModelContract.Event.EDIT);
    }

    private void shareCard() {
        // Only the first card is used. The filter empties the Maybe when the design is locked and
        // the user is not registered, and doOnComplete, which on a Maybe fires only for the empty
        // case, then shows the unlock dialog. In that case the completable also just completes, so
        // "Share done." is logged even though nothing was shared.
        disposables.add(model.cardModelSource()
                .firstOrError()
                .flatMapMaybe(card -> firebase.isRegisteredSingle()
                        .filter(registered -> registered || !card.design().isLocked())
                        .map(registered -> card))
                .doOnComplete(this::showUnlockDialog)
                .flatMapSingleElement(pdfExporter::render)
                .flatMapSingleElement(pdfExporter::convertToStreamUri)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(navigation::streamIntentLauncher)
                .subscribe(() -> Timber.i("Share done."), Timber::e));
    }

    // the same dialog as a locked page's unlock button
    private void showUnlockDialog() {
        // Looks up the prefilled email, then shows the registration dialog on the main thread. It
        // is held in disposables so a stop cancels it.
        disposables.add(navigation.registrationEmailAutofill()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(navigation::showRegistrationDialog, Timber::e));
    }
}

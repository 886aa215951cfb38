/*
 * Binds the views of a card layout into the fields of a CardDesignPresenter and later releases
 * them. The constructor looks each view up by id in the given source view and writes it into the
 * presenter's fields. The constructor also reads one dimension from the resources. unbind() nulls
 * every view field again and may be called only once per binding.
 */
package com.velrevo.designcard.cardvisit.ui.logic;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.ui.view.AutoResizeTextView;

public class CardDesignPresenter_ViewBinding implements Unbinder {

    /**
     * Presenter being bound; set to null by unbind(), which is how a second unbind() is detected.
     */
    private CardDesignPresenter target;

    @UiThread
    public CardDesignPresenter_ViewBinding(CardDesignPresenter target, View source) {
        this.target = target;

        // Plain findViewById lookups with no type check: a layout without one of these ids leaves
        // the field null.
        target.topBackground = source.findViewById(R.id.topBackground);
        target.bottomBackground = source.findViewById(R.id.bottomBackground);
        target.borderBackground = source.findViewById(R.id.borderBackground);
        target.displayDivider = source.findViewById(R.id.displayDivider);
        // Optional lookups return null when the id is absent, so layouts that lack this view still
        // bind.
        target.designBackground = Utils.findOptionalViewAsType(source, R.id.designBackground, "field 'designBackground'", ImageView.class);
        // Required lookup: ButterKnife throws if the layout has no view with this id, naming the
        // field in the message.
        target.displayNameTextView = Utils.findRequiredViewAsType(source, R.id.displayNameTextView, "field 'displayNameTextView'", AutoResizeTextView.class);
        target.titleTextView = Utils.findOptionalViewAsType(source, R.id.titleTextView, "field 'titleTextView'", AutoResizeTextView.class);
        target.companyNameTextView = Utils.findOptionalViewAsType(source, R.id.companyNameTextView, "field 'companyNameTextView'", AutoResizeTextView.class);
        target.companyNameAndTitleTextView = Utils.findOptionalViewAsType(source, R.id.companyNameAndTitleTextView, "field 'companyNameAndTitleTextView'", AutoResizeTextView.class);
        target.phoneTextView = Utils.findOptionalViewAsType(source, R.id.phoneTextView, "field 'phoneTextView'", AutoResizeTextView.class);
        target.websiteTextView = Utils.findOptionalViewAsType(source, R.id.websiteTextView, "field 'websiteTextView'", AutoResizeTextView.class);
        target.emailTextView = Utils.findOptionalViewAsType(source, R.id.emailTextView, "field 'emailTextView'", AutoResizeTextView.class);
        target.phoneEmailWebsiteTextView = Utils.findOptionalViewAsType(source, R.id.phoneEmailWebsiteTextView, "field 'phoneEmailWebsiteTextView'", AutoResizeTextView.class);
        target.websiteEmailPhoneTextView = Utils.findOptionalViewAsType(source, R.id.websiteEmailPhoneTextView, "field 'websiteEmailPhoneTextView'", AutoResizeTextView.class);
        // The address view is also required, so every layout must contain both it and the
        // display-name view.
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", AutoResizeTextView.class);
        // Gathers the same ten text views into one list so they can be handled together. Each
        // lookup is optional, and listOf drops the null results, so the list holds only the views
        // this layout actually has.
        target.textViews = Utils.listOf(
                Utils.findOptionalViewAsType(source, R.id.displayNameTextView, "field 'textViews'", AutoResizeTextView.class),
                Utils.findOptionalViewAsType(source, R.id.titleTextView, "field 'textViews'", AutoResizeTextView.class),
                Utils.findOptionalViewAsType(source, R.id.companyNameTextView, "field 'textViews'", AutoResizeTextView.class),
                Utils.findOptionalViewAsType(source, R.id.companyNameAndTitleTextView, "field 'textViews'", AutoResizeTextView.class),
                Utils.findOptionalViewAsType(source, R.id.phoneTextView, "field 'textViews'", AutoResizeTextView.class),
                Utils.findOptionalViewAsType(source, R.id.websiteTextView, "field 'textViews'", AutoResizeTextView.class),
                Utils.findOptionalViewAsType(source, R.id.emailTextView, "field 'textViews'", AutoResizeTextView.class),
                Utils.findOptionalViewAsType(source, R.id.phoneEmailWebsiteTextView, "field 'textViews'", AutoResizeTextView.class),
                Utils.findOptionalViewAsType(source, R.id.websiteEmailPhoneTextView, "field 'textViews'", AutoResizeTextView.class),
                Utils.findOptionalViewAsType(source, R.id.addressTextView, "field 'textViews'", AutoResizeTextView.class));
        // getDimension returns the resource already converted to pixels for the current display
        // density, as a float.
        Context context = source.getContext();
        target.dp100InPixels = context.getResources().getDimension(R.dimen.dp100);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The binding is cleared before the fields, so a repeated call fails at the check above
        // instead of nulling the fields twice.
        CardDesignPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the presenter from holding the view hierarchy after it
        // is unbound.
        target.topBackground = null;
        target.bottomBackground = null;
        target.borderBackground = null;
        target.displayDivider = null;
        target.designBackground = null;
        target.displayNameTextView = null;
        target.titleTextView = null;
        target.companyNameTextView = null;
        target.companyNameAndTitleTextView = null;
        target.phoneTextView = null;
        target.websiteTextView = null;
        target.emailTextView = null;
        target.phoneEmailWebsiteTextView = null;
        target.websiteEmailPhoneTextView = null;
        target.addressTextView = null;
        target.textViews = null;
    }
}

/*
 * Fills one business-card layout with a Card's data and colours it according to a fixed Design.
 * bind attaches the annotated view fields to the card view. updateFields writes name, contact,
 * address and company text into whichever of those views the layout contains, styleApplicator
 * returns the prebuilt colouring strategy for the design, and printProcess rescales the text
 * views. All of these read the shared view fields, so they belong between bind and unbind; many
 * fields are nullable because each design's layout carries a different subset of views.
 */
package com.velrevo.designcard.cardvisit.ui.logic;

import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.ui.view.AutoResizeTextView;

import java.util.List;

import timber.log.Timber;

public class CardDesignPresenter {

    /**
     * printProcess applies this with false to every text view before RESIZE_TO_FIXED_RATIO, so
     * automatic resizing is already off when sizes are scaled.
     */
    private static final ButterKnife.Setter<AutoResizeTextView, Boolean> RESIZING
            = (view, value, index) -> view.setResizingEnabled(value);

    /**
     * Multiplies text size, extra line spacing and all four paddings by value, leaving the spacing
     * multiplier unchanged. getTextSize returns pixels, so the size is set back with
     * COMPLEX_UNIT_PX; plain setTextSize(float) would read it as sp. For value 0.5, 40px text
     * becomes 20px, and 15px padding becomes 7.5, which is truncated to 7.
     */
    private static final ButterKnife.Setter<AutoResizeTextView, Float> RESIZE_TO_FIXED_RATIO
            = (view, value, index) -> {

            Timber.i("size (%.2f*%.2f) -> %.2f, scaleX %.2f, lsx (%.2f*factor) -> %.2f",
                    view.getTextSize(), value, view.getTextSize() * value,
                    view.getTextScaleX(),
                    view.getLineSpacingExtra(), view.getLineSpacingExtra() * value);

            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() * value);
            view.setLineSpacing(view.getLineSpacingExtra() * value, view.getLineSpacingMultiplier());

            float paddingLeft = view.getPaddingLeft() * value;
            float paddingTop = view.getPaddingTop() * value;
            float paddingRight = view.getPaddingRight() * value;
            float paddingBottom = view.getPaddingBottom() * value;
            view.setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight, (int) paddingBottom);
    };

    /**
     * These are the ten text views that printProcess rescales together; printProcess skips the
     * whole step when this list is null.
     */
    @Nullable
    @BindViews({R.id.displayNameTextView, R.id.titleTextView,
                R.id.companyNameTextView, R.id.companyNameAndTitleTextView,
                R.id.phoneTextView, R.id.websiteTextView,
                R.id.emailTextView, R.id.phoneEmailWebsiteTextView,
                R.id.websiteEmailPhoneTextView, R.id.addressTextView})
    List<AutoResizeTextView> textViews;

    @BindView(R.id.addressTextView)
    AutoResizeTextView addressTextView;
    @BindView(R.id.displayNameTextView)
    AutoResizeTextView displayNameTextView;
    @Nullable @BindView(R.id.titleTextView)
    AutoResizeTextView titleTextView;
    @Nullable @BindView(R.id.companyNameTextView)
    AutoResizeTextView companyNameTextView;
    @Nullable @BindView(R.id.companyNameAndTitleTextView)
    AutoResizeTextView companyNameAndTitleTextView;
    @Nullable @BindView(R.id.phoneTextView)
    AutoResizeTextView phoneTextView;
    @Nullable @BindView(R.id.websiteTextView)
    AutoResizeTextView websiteTextView;
    @Nullable @BindView(R.id.emailTextView)
    AutoResizeTextView emailTextView;
    @Nullable @BindView(R.id.phoneEmailWebsiteTextView)
    AutoResizeTextView phoneEmailWebsiteTextView;
    @Nullable @BindView(R.id.websiteEmailPhoneTextView)
    AutoResizeTextView websiteEmailPhoneTextView;

    @Nullable @BindView(R.id.topBackground)
    View topBackground;
    @Nullable @BindView(R.id.bottomBackground)
    View bottomBackground;
    @Nullable @BindView(R.id.borderBackground)
    View borderBackground;
    @Nullable @BindView(R.id.displayDivider)
    View displayDivider;

    @Nullable @BindView(R.id.designBackground)
    ImageView designBackground;
    /**
     * Resolved in pixels at bind time; printProcess divides by it, so it must be bound and nonzero
     * before printProcess runs.
     */
    @BindDimen(R.dimen.dp100)
    float dp100InPixels;

    /**
     * The applicators are created as field initializers, before the constructor body and before
     * bind. Their methods read the view fields only when called, so they see whatever bind
     * assigned and must be used after bind.
     */
    private final StyleApplicator bold = buildBold();
    private final StyleApplicator classic = buildClassic();
    private final StyleApplicator minimal = buildMinimal();
    private final StyleApplicator pixelated = buildPixelated();
    private final StyleApplicator expressive = buildExpressive();
    private final StyleApplicator diagonal = buildDiagonal();
    private final StyleApplicator circular = buildCircular();
    private final StyleApplicator friendly = buildFriendly();

    /**
     * Bold roles: medium fills the name view's background and colours the address and combined
     * contact text. Dark fills the title background and colours the company name, contrast colours
     * the name and title text, and light does nothing.
     */
    @NonNull
    private StyleApplicator buildBold() {
        return new StyleApplicator() {
            @Override
            public void applyLight(@ColorInt int colorInt) {

            }

            @Override
            public void applyMedium(int colorInt) {
                if (displayNameTextView != null)
                    displayNameTextView.setBackgroundColor(colorInt);
                else
                    Timber.e("Problem applying Medium color on " + CardDesignPresenter.this);

                if (addressTextView != null)
                    addressTextView.setTextColor(colorInt);
                if (phoneEmailWebsiteTextView != null)
                    phoneEmailWebsiteTextView.setTextColor(colorInt);
            }

            @Override
            public void applyDark(int colorInt) {
                if (titleTextView != null) {
                    titleTextView.setBackgroundColor(colorInt);
                }
                if (companyNameTextView != null) {
                    companyNameTextView.setTextColor(colorInt);
                }
            }

            @Override
            public void applyContrast(int colorInt) {
                displayNameTextView.setTextColor(colorInt);
                if (titleTextView != null) {
                    titleTextView.setTextColor(colorInt);
                }
            }
        };
    }

    /**
     * Classic roles: light colours the address and combined contact text, and dark paints the top
     * and bottom background views and the company name. Contrast colours the name and title, and
     * medium does nothing.
     */
    @NonNull
    private StyleApplicator buildClassic() {
        return new StyleApplicator() {
            @Override
            public void applyLight(int colorInt) {
                addressTextView.setTextColor(colorInt);
                if (phoneEmailWebsiteTextView != null)
                    phoneEmailWebsiteTextView.setTextColor(colorInt);
            }

            @Override
            public void applyMedium(int colorInt) {

            }

            @Override
            public void applyDark(int colorInt) {
                // Both background views are painted only when both exist; a layout with just one
                // of them gets neither.
                if (topBackground != null && bottomBackground != null) {
                    topBackground.setBackgroundColor(colorInt);
                    bottomBackground.setBackgroundColor(colorInt);
                }
                if (companyNameTextView != null) {
                    companyNameTextView.setTextColor(colorInt);
                }
            }

            @Override
            public void applyContrast(int colorInt) {
                displayNameTextView.setTextColor(colorInt);
                if (titleTextView != null)
                    titleTextView.setTextColor(colorInt);
            }
        };
    }

    /**
     * Minimal roles: light colours the address, and medium colours each separate phone, website
     * and email view plus the combined company-and-title view, skipping any the layout lacks. Dark
     * colours the border and the name text.
     */
    @NonNull
    private StyleApplicator buildMinimal() {
        return new StyleApplicator() {
            @Override
            public void applyLight(@ColorInt int colorInt) {
                addressTextView.setTextColor(colorInt);
            }

            @Override
            public void applyMedium(int colorInt) {
                if (phoneTextView != null)
                    phoneTextView.setTextColor(colorInt);
                if (websiteTextView != null)
                    websiteTextView.setTextColor(colorInt);
                if (emailTextView != null)
                    emailTextView.setTextColor(colorInt);
                if (companyNameAndTitleTextView != null)
                    companyNameAndTitleTextView.setTextColor(colorInt);
            }

            @Override
            public void applyDark(int colorInt) {
                if (borderBackground != null)
                    borderBackground.setBackgroundColor(colorInt);
                if (displayNameTextView != null)
                    displayNameTextView.setTextColor(colorInt);
            }

            @Override
            public void applyContrast(int colorInt) {

            }
        };
    }

    /**
     * Only medium has an effect here: it tints the design background image.
     */
    @NonNull
    private StyleApplicator buildPixelated() {
        return new StyleApplicator() {
            @Override
            public void applyLight(@ColorInt int colorInt) {

            }

            @Override
            public void applyMedium(@ColorInt int colorInt) {
                // mutate gives this drawable its own state, so the filter does not carry over to
                // other users of the same drawable resource. SRC_ATOP keeps the image's alpha and
                // replaces its colour with colorInt.
                designBackground.getDrawable().mutate().setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);
            }

            @Override
            public void applyDark(@ColorInt int colorInt) {

            }

            @Override
            public void applyContrast(@ColorInt int colorInt) {

            }
        };
    }

    /**
     * Only light has an effect: it tints the background image the same way as the pixelated medium
     * role.
     */
    @NonNull
    private StyleApplicator buildExpressive() {
        return new StyleApplicator() {
            @Override
            public void applyLight(@ColorInt int colorInt) {
                designBackground.getDrawable().mutate().setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);
            }

            @Override
            public void applyMedium(@ColorInt int colorInt) {
            }

            @Override
            public void applyDark(@ColorInt int colorInt) {

            }

            @Override
            public void applyContrast(@ColorInt int colorInt) {

            }
        };
    }

    /**
     * Only dark has an effect: one colour goes to the name, company-and-title, address and
     * combined contact text, and also tints the background image.
     */
    @NonNull
    private StyleApplicator buildDiagonal() {
        return new StyleApplicator() {

            @Override
            public void applyLight(@ColorInt int colorInt) {

            }

            @Override
            public void applyMedium(@ColorInt int colorInt) {

            }

            @Override
            public void applyDark(@ColorInt int colorInt) {
                displayNameTextView.setTextColor(colorInt);
                if (companyNameAndTitleTextView != null)
                    companyNameAndTitleTextView.setTextColor(colorInt);
                addressTextView.setTextColor(colorInt);
                if (phoneEmailWebsiteTextView != null)
                    phoneEmailWebsiteTextView.setTextColor(colorInt);

                if (designBackground != null)
                    designBackground.getDrawable().mutate().setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);
            }

            @Override
            public void applyContrast(@ColorInt int colorInt) {
            }
        };
    }

    /**
     * Only dark has an effect, tinting the background image when the layout has one.
     */
    @NonNull
    private StyleApplicator buildCircular() {
        return new StyleApplicator() {
            @Override
            public void applyLight(@ColorInt int colorInt) {

            }

            @Override
            public void applyMedium(@ColorInt int colorInt) {

            }

            @Override
            public void applyDark(@ColorInt int colorInt) {
                if (designBackground != null)
                    designBackground.getDrawable().mutate().setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);
            }

            @Override
            public void applyContrast(@ColorInt int colorInt) {

            }
        };
    }

    /**
     * This applicator also overrides applyLightest, which sets the image view's own background
     * colour rather than tinting its drawable; medium colours the divider.
     */
    @NonNull
    private StyleApplicator buildFriendly() {
        return new StyleApplicator() {

            @Override
            public void applyLightest(@ColorInt int colorInt) {
                if (designBackground != null)
                    designBackground.setBackgroundColor(colorInt);
            }

            @Override
            public void applyLight(@ColorInt int colorInt) {
            }

            @Override
            public void applyMedium(@ColorInt int colorInt) {
                if (displayDivider != null)
                    displayDivider.setBackgroundColor(colorInt);
            }

            @Override
            public void applyDark(@ColorInt int colorInt) {
            }

            @Override
            public void applyContrast(@ColorInt int colorInt) {
            }
        };
    }

    /**
     * Fixed at construction, this decides both which applicator styleApplicator returns and the
     * design-specific rules in updateFields.
     */
    private final Design design;

    public CardDesignPresenter(Design design) {
        this.design = design;
    }

    /**
     * Turns off automatic resizing, then scales every bound text view by 100 * factor /
     * dp100InPixels. With dp100InPixels 300 and factor 2, the ratio is 200 / 300 ≈ 0.667, so 60px
     * text becomes 40px and 30px padding becomes 20px. Sizes are multiplied in place, so each
     * further call compounds the ratio.
     */
    public void printProcess(float factor) {
        if (textViews != null) {
            ButterKnife.apply(textViews, RESIZING, false);
            ButterKnife.apply(textViews, RESIZE_TO_FIXED_RATIO, 100f * factor / dp100InPixels);
        }
    }

    private Unbinder unbinder;

    /**
     * Binds this presenter's annotated fields to views inside cardView and keeps the Unbinder; a
     * later bind replaces the kept Unbinder.
     */
    public void bind(View cardView) {
        unbinder = ButterKnife.bind(this, cardView);
    }

    /**
     * Does nothing if bind was never called; otherwise it releases the views bound by the most
     * recent bind.
     */
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Writes the card's values into whichever views the layout has, skipping absent nullable ones.
     * Only BOLD changes visibility: it hides the name when first and last name are both empty, and
     * the title when it is empty. Text is still set on hidden views.
     */
    public void updateFields(Card card) {
        switch (design) {
            case BOLD:
                // INVISIBLE keeps the view's space in the layout, unlike GONE, so neighbouring
                // views do not move when a field is empty.
                if (TextUtils.isEmpty(card.firstName()) && (TextUtils.isEmpty(card.lastName()))) {
                    displayNameTextView.setVisibility(View.INVISIBLE);
                }
                else {
                    displayNameTextView.setVisibility(View.VISIBLE);
                }
                if (titleTextView != null) {
                    if (TextUtils.isEmpty(card.title())) {
                        titleTextView.setVisibility(View.INVISIBLE);
                    }
                    else {
                        titleTextView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        String fullName = Formatter.fullNameFormat(displayNameTextView.getContext(), card);
        if (design == Design.MINIMAL) {
            SpannableString spannableString = new SpannableString(fullName);
            spannableString.setSpan(new UnderlineSpan(), 0, fullName.length(), 0);
            displayNameTextView.setText(spannableString);
        }
        else {
            displayNameTextView.setText(fullName);
        }
        if (phoneTextView != null)
            phoneTextView.setText(card.phone());
        if (emailTextView != null)
            emailTextView.setText(card.email());
        if (websiteTextView != null)
            websiteTextView.setText(card.website());
        if (phoneEmailWebsiteTextView != null) {
            String phoneEmailWebsiteFormat = Formatter.phoneEmailWebsiteFormat(phoneEmailWebsiteTextView.getContext(), card, R.string.phone_email_website);
            phoneEmailWebsiteTextView.setText(phoneEmailWebsiteFormat);
        }
        if (websiteEmailPhoneTextView != null) {
            String websiteEmailPhoneFormat = Formatter.websiteEmailPhoneFormat(websiteEmailPhoneTextView.getContext(), card, R.string.website_email_phone);
            websiteEmailPhoneTextView.setText(websiteEmailPhoneFormat);
        }
        // The address layout comes from the design, so the same address can be rendered
        // differently for each design.
        String addressFormat = Formatter.addressFormat(addressTextView.getContext(), card.address(),
                design.getAddressFormat());
        addressTextView.setText(addressFormat);

        if (titleTextView != null)
            titleTextView.setText(card.title());
        if (companyNameTextView != null)
            companyNameTextView.setText(card.company());
        if (companyNameAndTitleTextView != null) {
            String format = Formatter.companyAndOrTitleFormat(companyNameAndTitleTextView.getContext(), card);
            companyNameAndTitleTextView.setText(format);
        }
    }

    /**
     * Returns one of the eight applicators built at construction, so every call on the same
     * presenter yields the same instance. Any design value not listed falls back to the bold
     * applicator.
     */
    public StyleApplicator styleApplicator() {
        StyleApplicator styleApplicator;
        switch (design) {
            case BOLD:
                styleApplicator = bold;
                break;
            case CLASSIC:
                styleApplicator = classic;
                break;
            case MINIMAL:
                styleApplicator = minimal;
                break;
            case PIXELATED:
                styleApplicator = pixelated;
                break;
            case EXPRESSIVE:
                styleApplicator = expressive;
                break;
            case DIAGONAL:
                styleApplicator = diagonal;
                break;
            case CIRCULAR:
                styleApplicator = circular;
                break;
            case FRIENDLY:
                styleApplicator = friendly;
                break;
            default:
                styleApplicator = bold;
                break;
        }
        return styleApplicator;
    }
}

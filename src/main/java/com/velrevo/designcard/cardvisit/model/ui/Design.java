/*
 * Catalogue of the card designs: each constant pairs a string resource for its tab label, the
 * layout resource that draws the card and a string resource for the address format, plus a locked
 * flag. Constants given only three arguments go through the short constructor and come out locked.
 * Of the eight, BOLD through MINIMAL are open and EXPRESSIVE, FRIENDLY and PIXELATED are locked.
 */
package com.velrevo.designcard.cardvisit.model.ui;

import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;

import com.velrevo.designcard.cardvisit.R;

/**
 * Defines the eight unique cards. The enum names are stored in the Firebase DB as a type attribute.
 *
 */
public enum Design {
    /**
     * BOLD is also what DesignTypeAdapter returns for a stored name it cannot match, so renaming a
     * constant sends old records here.
     */
    BOLD(R.string.tab_bold, R.layout.layout_card_design_bold, R.string.full_address_three_lines, false),
    CIRCULAR(R.string.tab_circular, R.layout.layout_card_design_circular, R.string.full_address_three_lines, false),

    CLASSIC(R.string.tab_classic, R.layout.layout_card_design_classic, R.string.full_address_three_lines, false),
    DIAGONAL(R.string.tab_diagonal, R.layout.layout_card_design_diagonal, R.string.full_address_three_lines, false),
    /**
     * MINIMAL and FRIENDLY are the two designs that use the two-line address format.
     */
    MINIMAL(R.string.tab_minimal, R.layout.layout_card_design_minimal, R.string.full_address_two_lines, false),

    // Locked designs
    EXPRESSIVE(R.string.tab_expressive, R.layout.layout_card_design_expressive, R.string.full_address_three_lines),
    FRIENDLY(R.string.tab_friendly, R.layout.layout_card_design_friendly, R.string.full_address_two_lines),
    PIXELATED(R.string.tab_pixelated, R.layout.layout_card_design_pixelated, R.string.full_address_three_lines),
    ;

    /**
     * Delegates with locked set to true, so a new constant declared without the flag is locked by
     * default.
     */
    Design(@StringRes int tabLabel, @LayoutRes int layout, @StringRes int addressFormat) {
        this(tabLabel, layout, addressFormat, true);
    }

    Design(@StringRes int tabLabel, @LayoutRes int layout, @StringRes int addressFormat, boolean locked) {
        this.tabLabel = tabLabel;
        this.layout = layout;
        this.addressFormat = addressFormat;
        this.locked = locked;
    }

    @StringRes
    public int getTabLabel() {
        return tabLabel;
    }

    @LayoutRes
    public int getLayout() {
        return layout;
    }

    @StringRes
    public int getAddressFormat() {
        return addressFormat;
    }

    public boolean isLocked() {
        return locked;
    }

    @StringRes
    private final int tabLabel;
    @LayoutRes
    private final int layout;
    @StringRes
    private final int addressFormat;
    private final boolean locked;
}

package com.velrevo.designcard.cardvisit.ui.logic;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import com.velrevo.designcard.cardvisit.model.Card;
import com.velrevo.designcard.cardvisit.model.ui.Style;

/**
 * Class used to apply styles and colorScheme to anything that needs to be styled and styles can be applied to
 * Can be extended to easily apply colors to other views.
 */
public abstract class StyleApplicator {

    /**
     * Delegates to the card's style, so model.style() must not be null.
     */
    public void applyStyle(Context context, Card model) {
        applyStyle(context, model.style());
    }

    /**
     * Each style getter must return a color resource id. An id that does not resolve makes
     * getColor throw Resources.NotFoundException.
     */
    public void applyStyle(Context context, Style style) {

        int lightest = ContextCompat.getColor(context, style.getColor1());
        int light = ContextCompat.getColor(context, style.getColor2());
        int medium = ContextCompat.getColor(context, style.getColor3());
        int dark = ContextCompat.getColor(context, style.getColor4());
        int contrast = ContextCompat.getColor(context, style.getContrast());

        applyColors(lightest, light, medium, dark, contrast);
    }

    /**
     * The colors are applied in this fixed order: lightest, light, medium, dark, contrast. A
     * subclass whose appliers touch the same view ends up with the last one's color.
     */
    public void applyColors (int lightest, int light, int medium, int dark, int contrast) {
        applyLightest(lightest);
        applyLight(light);
        applyMedium(medium);
        applyDark(dark);
        applyContrast(contrast);
    }

    //optional to implement
    public void applyLightest(@ColorInt int lightest){}
    
    public abstract void applyLight(@ColorInt int light);

    public abstract void applyMedium(@ColorInt int medium);

    public abstract void applyDark(@ColorInt int dark);

    public abstract void applyContrast(@ColorInt int contrast);

}

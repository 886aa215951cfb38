/*
 * Colour palettes for cards: each constant holds a string resource for its label and four colour
 * resources, and every palette shares white as its contrast colour. Lookup by name is done here
 * through lookup or in StyleTypeAdapter, and the two handle bad names differently.
 */
package com.velrevo.designcard.cardvisit.model.ui;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.velrevo.designcard.cardvisit.R;

public enum Style {
    SLATE(R.string.style_slate, R.color.pale_grey, R.color.greyblue, R.color.gunmetal, R.color.dark),
    SKY(R.string.style_sky, R.color.powder_blue, R.color.cerulean, R.color.deep_sea_blue, R.color.dark_sea),
    SEA(R.string.style_sea, R.color.tiffany_blue, R.color.tealish, R.color.teal_blue, R.color.dark_teal),
    SAGE(R.string.style_sage, R.color.light_sage, R.color.leafy_green, R.color.jungle_green, R.color.pine),
    SAND(R.string.style_sand, R.color.light_tan, R.color.golden_yellow, R.color.yellow_orange, R.color.brown),
    RUST(R.string.style_rust, R.color.light_peach_three, R.color.tangerine, R.color.pumpkin, R.color.chocolate),
    ROSE(R.string.style_rose, R.color.light_peach, R.color.peachy_pink, R.color.dusty_orange, R.color.dried_blood),
    LILAC(R.string.style_lilac, R.color.pale_lilac, R.color.light_lilac, R.color.medium_lilac, R.color.deep_lilac),
    NAVY(R.string.style_navy, R.color.pale_navy, R.color.light_navy, R.color.medium_navy, R.color.dark_navy);


    Style(@StringRes int label, @ColorRes int color1, @ColorRes int color2, @ColorRes int color3, @ColorRes int color4) {
        // There is no constructor argument for contrast, so every palette gets white.
        this.contrast = R.color.white;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.label = label;
    }

    /**
     * Resolves a stored style name, with SLATE as the default for null or empty input.
     */
    public static Style lookup(String name) {
        // Only null and "" reach SLATE; any other unknown name, such as "slate", makes valueOf
        // throw IllegalArgumentException to the caller, unlike StyleTypeAdapter, which catches it.
        return TextUtils.isEmpty(name) ? SLATE : Style.valueOf(name);
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }

    public int getColor3() {
        return color3;
    }

    public int getColor4() {
        return color4;
    }

    public int getLabel() {
        return label;
    }

    /**
     * Returns the white resource directly, the same value the constructor puts in contrast for
     * every constant.
     */
    public int getContrast() {
        return R.color.white;
    }


    private final int color1;
    private final int color2;
    private final int color3;
    private final int color4;
    private final int contrast;
    private final int label;
}

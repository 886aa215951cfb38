/*
 * Checks email text: null or empty input gives false, and otherwise it must fully match Android's
 * EMAIL_ADDRESS pattern.
 */
package com.velrevo.designcard.cardvisit.util;

import android.text.TextUtils;
import android.util.Patterns;

public class FormUtils {
    private FormUtils() {
    }

    public static Boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}

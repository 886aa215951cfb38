/*
 * Converts Design values to and from the strings kept in the Firebase database, writing the
 * constant's name and reading it back with valueOf. The Object overloads cast their argument and
 * delegate to the typed ones.
 */
package com.velrevo.designcard.cardvisit.model.ui;

import android.support.annotation.Nullable;

import timber.log.Timber;

public class DesignTypeAdapter {
    @Nullable
    public Object fromFirebaseValue(@Nullable Object firebaseValue) {
        return fromFirebaseValue((String) firebaseValue);
    }

    @Nullable
    public Object toFirebaseValue(@Nullable Object o) {
        return toFirebaseValue((Design) o);
    }

    /**
     * A missing, empty or unknown name logs a warning and returns BOLD.
     */
    @Nullable
    public Design fromFirebaseValue(@Nullable String firebaseValue) {
        try {
            // valueOf matches the exact, case-sensitive name, so "bold" or "" throws
            // IllegalArgumentException and null throws NullPointerException, and both fall back to
            // BOLD.
            return Design.valueOf(firebaseValue);
        } catch (IllegalArgumentException | NullPointerException e) {
            Timber.w(e, "DesignTypeAdapter failed to find valueOf(%s), will use default.", firebaseValue);
            return Design.BOLD;
        }
    }

    @Nullable
    public String toFirebaseValue(@Nullable Design o) {
        // A null design is written as null, but reading null back yields BOLD rather than null.
        return o == null ? null : o.name();
    }
}

/*
 * Converts Style values to and from the strings kept in the Firebase database, writing the
 * constant's name and reading it back with valueOf. The Object overloads cast and delegate to the
 * typed ones.
 */
package com.velrevo.designcard.cardvisit.model.ui;

import android.support.annotation.Nullable;

import timber.log.Timber;

public class StyleTypeAdapter {
    @Nullable
    public Object fromFirebaseValue(@Nullable Object firebaseValue) {
        return fromFirebaseValue((String) firebaseValue);
    }

    @Nullable
    public Object toFirebaseValue(@Nullable Object o) {
        return toFirebaseValue((Style) o);
    }

    /**
     * A missing, empty or unknown name logs a warning and returns SLATE.
     */
    @Nullable
    public Style fromFirebaseValue(@Nullable String firebaseValue) {
        try {
            // Null, empty and unknown names all land in the catch and yield SLATE, where
            // Style.lookup would throw for an unknown name.
            return Style.valueOf(firebaseValue);
        } catch (IllegalArgumentException | NullPointerException e) {
            Timber.w(e, "Style Adapter failed to find valueOf(%s), will use default.", firebaseValue);
            return Style.SLATE;
        }
    }

    @Nullable
    public String toFirebaseValue(@Nullable Style o) {
        // Null is written as null, but it reads back as SLATE.
        return o == null ? null : o.name();
    }
}

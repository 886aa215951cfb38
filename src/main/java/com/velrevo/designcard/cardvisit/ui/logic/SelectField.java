/*
 * Holds the data for a selection field: a caption, an adapter of choices, the position selected at
 * creation, an observer for chosen values and an enabled flag. All values are fixed at
 * construction.
 */
package com.velrevo.designcard.cardvisit.ui.logic;

import android.widget.ArrayAdapter;

import io.reactivex.Observer;

public class SelectField {

    private final String caption;
    private final ArrayAdapter<String> selectionAdapters;
    /**
     * Index into the adapter; it is stored as given and not checked against the adapter's size.
     */
    private final int currentSelectionPos;
    private final Observer<String> selectionSink;
    private final boolean enabled;

    /**
     * Fields built with this constructor are enabled.
     */
    public SelectField(String caption, ArrayAdapter<String> selectionAdapters, int currentSelectionPos,
                       Observer<String> selectionSink) {
        this(caption, selectionAdapters, currentSelectionPos, selectionSink, true);
    }

    public SelectField(String caption, ArrayAdapter<String> selectionAdapters, int currentSelectionPos,
                       Observer<String> selectionSink, boolean enabled) {
        this.caption = caption;
        this.selectionAdapters = selectionAdapters;
        this.currentSelectionPos = currentSelectionPos;
        this.selectionSink = selectionSink;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getCaption() {
        return caption;
    }

    public ArrayAdapter<String> getSelectionAdapters() {
        return selectionAdapters;
    }

    public int getCurrentSelectionPos() {
        return currentSelectionPos;
    }

    public Observer<String> getSelectionSink() {
        return selectionSink;
    }
}

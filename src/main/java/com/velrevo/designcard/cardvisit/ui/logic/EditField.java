/*
 * Pairs an autocomplete suggestions adapter with the consumer that receives the field's changed
 * text; both are fixed at construction.
 */
package com.velrevo.designcard.cardvisit.ui.logic;

import android.widget.ArrayAdapter;

import io.reactivex.functions.Consumer;

public class EditField {

    private final ArrayAdapter<String> suggestionsAdapter;
    private final Consumer<String> changeConsumer;

    public EditField(ArrayAdapter<String> suggestionsAdapter, Consumer<String> changeConsumer) {
        this.suggestionsAdapter = suggestionsAdapter;
        this.changeConsumer = changeConsumer;
    }

    public ArrayAdapter<String> getAdapter() {
        return suggestionsAdapter;
    }

    public Consumer<String> getChangeConsumer() {
        return changeConsumer;
    }
}

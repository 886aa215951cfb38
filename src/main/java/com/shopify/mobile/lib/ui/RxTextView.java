/*
 * Turns a TextView's after-text-changed callbacks into an RxJava Observable of Editable. Each
 * subscription adds its own TextWatcher, built on the no-op SimpleTextWatcher base, and removes it
 * when the subscription is disposed, so nothing is emitted before subscribe.
 */
package com.shopify.mobile.lib.ui;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;

public class RxTextView {

    private RxTextView() {}

    public static Observable<Editable> afterTextChangeEvents(@NonNull final TextView view) {
        return Observable.create(emitter -> {

            TextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    emitter.onNext(s);
                }
            };
            view.addTextChangedListener(watcher);

            // Disposal detaches the watcher; without this the view would keep the watcher and its
            // emitter for as long as the view lives.
            emitter.setCancellable(() -> view.removeTextChangedListener(watcher));
        });
    }

    /**
     * TextWatcher with empty callbacks, so subclasses override only the ones they use.
     */
    static class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

/*
 * Shows a fixed array of SelectField entries as RecyclerView rows, each with a caption and either
 * a spinner or a single text value. Rows are inflated from the layout id given to the constructor,
 * and their views are bound by FieldViewHolder. When a field offers more than one choice, binding
 * installs its adapter on the spinner and forwards each selection to the field's selection sink;
 * otherwise the spinner is hidden and the only item is shown as text, colored by whether the field
 * is enabled.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.ui.logic.SelectField;

public class FieldAdapter extends RecyclerView.Adapter<FieldAdapter.FieldViewHolder> {

    /**
     * Builds a listener that reads the item at the selected position from the field's adapter and
     * emits it to the field's selection sink; for example, choosing position 2 emits
     * adapter.getItem(2).
     */
    private static AdapterView.OnItemSelectedListener buildSpinnerSelectionListener(final SelectField field) {
        final ArrayAdapter<String> adapter = field.getSelectionAdapters();

        return new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // No-op, since there's no state or event to track between selections
                // should always be a valid selection
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View selectedView, int pos, long l) {
                field.getSelectionSink().onNext(adapter.getItem(pos));
            }
        };
    }

    private final int layoutFieldRow;
    /**
     * Indexed directly by adapter position; its length is the row count.
     */
    private final SelectField[] fields;

    public FieldAdapter(final int layoutFieldRow, final SelectField[] fields) {
        super();

        this.layoutFieldRow = layoutFieldRow;
        this.fields = fields;
    }

    @Override
    public FieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(this.layoutFieldRow, parent, false);

        return new FieldViewHolder(view);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(FieldViewHolder holder, int position) {

        // position runs from 0 to fields.length - 1 because getItemCount returns fields.length.
        SelectField field = fields[position];

        holder.captionTextView.setText(field.getCaption());

        BaseAdapter selections = field.getSelectionAdapters();

        // Two or more selections use the spinner; a single selection is shown as plain text, since
        // there is nothing to choose between.
        if (selections.getCount() > 1) {

            holder.singleTextView.setVisibility(View.GONE);
            holder.contentSpinner.setVisibility(View.VISIBLE);

            holder.contentSpinner.setAdapter(selections);
            holder.contentSpinner.setOnItemSelectedListener(buildSpinnerSelectionListener(field));
            // Restores the field's stored position, because a recycled holder would otherwise keep
            // the previous row's selection.
            holder.contentSpinner.setSelection(field.getCurrentSelectionPos());
        } else {

            // Clear out spinner stuff in case this instance was recycled
            holder.contentSpinner.setVisibility(View.GONE);
            // Adapter and listener are removed so a recycled holder cannot report selections for a
            // different field.
            holder.contentSpinner.setAdapter(null);
            holder.contentSpinner.setOnItemSelectedListener(null);

            holder.singleTextView.setVisibility(View.VISIBLE);
            // The single item is cast to text and shown; for example, a field whose only choice is
            // one string displays that string here.
            holder.singleTextView.setText((CharSequence) field.getSelectionAdapters().getItem(0));
            holder.singleTextView.setEnabled(field.isEnabled());
            // Disabled fields get both a disabled view and the disabled color; enabled ones use
            // the body text color.
            holder.singleTextView.setTextColor(field.isEnabled()
                    ? ContextCompat.getColor(holder.singleTextView.getContext(), R.color.body_text) :
                    ContextCompat.getColor(holder.singleTextView.getContext(),R.color.disabled));
        }
    }

    @Override
    public int getItemCount() {
        return fields.length;
    }

    /**
     * Holder whose three views are bound by ButterKnife in the constructor, before
     * onBindViewHolder uses them.
     */
    static class FieldViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.captionTextView)
        protected TextView captionTextView;

        @BindView(R.id.contentSpinner)
        protected Spinner contentSpinner;

        @BindView(R.id.contentEmpty)
        protected TextView singleTextView;

        FieldViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

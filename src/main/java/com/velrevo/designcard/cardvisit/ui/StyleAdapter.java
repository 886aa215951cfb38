/*
 * Shows a fixed array of Style values as clickable RecyclerView rows, each with a label and four
 * color swatches. Rows are inflated from the layout id passed in and bound through
 * StyleViewHolder. A click on a row hands that row's Style to the consumer supplied at
 * construction.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.model.ui.Style;
import com.velrevo.designcard.cardvisit.util.SilentConsumer;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleViewHolder> {

    private final int layoutStyleRow;
    private final Style[] styles;
    /**
     * Receives the Style of a clicked row; the adapter itself keeps no selection state.
     */
    private final SilentConsumer<Style> styleClickConsumer;

    public StyleAdapter(final int layoutStyleRow, final Style[] styles, final SilentConsumer<Style> styleClickConsumer) {
        super();

        this.layoutStyleRow = layoutStyleRow;
        this.styles = styles;
        this.styleClickConsumer = styleClickConsumer;
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(this.layoutStyleRow, parent, false);

        return new StyleViewHolder(view);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(StyleViewHolder holder, int position) {
        holder.applyStyle(styles[position]);
        // A new listener is set on each bind, replacing any left by a previous row when the holder
        // is recycled; it reads styles at the position captured in this call.
        holder.itemView.setOnClickListener(v -> styleClickConsumer.accept(styles[position]));
    }

    @Override
    public int getItemCount() {
        // Row count equals the number of styles in the array given to the constructor.
        return styles.length;
    }

    static class StyleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.color1View)
        View color1;
        @BindView(R.id.color2View)
        View color2;
        @BindView(R.id.color3View)
        View color3;
        @BindView(R.id.color4View)
        View color4;

        StyleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each getColor value is passed as a background resource id, so it must name a drawable or
         * color resource.
         */
        void applyStyle(Style style) {

            title.setText(style.getLabel());

            color1.setBackgroundResource(style.getColor1());
            color2.setBackgroundResource(style.getColor2());
            color3.setBackgroundResource(style.getColor3());
            color4.setBackgroundResource(style.getColor4());

        }
    }

}

/*
 * Shrinks the text one pixel at a time, starting from the pixel size last given through
 * setTextSize, until a StaticLayout of the text is no taller than the view's inner height or the
 * size is no longer above six pixels. Changes to the text, the size, the bounds or the enabled
 * setting each set needsResize. onLayout resizes before the superclass lays out, but only while
 * resizing is enabled and either that flag or the layout's changed argument is set. A finished
 * resize clears the flag and writes the new size through the superclass, so the remembered maximum
 * is kept.
 */
package com.velrevo.designcard.cardvisit.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text, from the size it was given, until it fits its bounds. While
 * resizing is disabled the text keeps whatever size is set.
 */
public class AutoResizeTextView extends TextView {

    /**
     * Floor in pixels. The loop stops once the size is no longer above it, so text can still
     * overflow at this size.
     */
    private static final float MIN_TEXT_SIZE = 6f;

    private boolean resizingEnabled = true;
    private boolean needsResize = true;
    /**
     * Pixel size that every resize starts from, so shrunk text can grow back when the text gets
     * shorter or the view gets larger.
     */
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
    }

    public void setResizingEnabled(boolean resizingEnabled) {
        this.resizingEnabled = resizingEnabled;
        needsResize = true;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize reports pixels whatever unit was passed, so maxTextSize is held in pixels.
        maxTextSize = getTextSize();
        needsResize = true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        needsResize = true;
        // A TextView of fixed size does not lay itself out again for new text.
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        needsResize = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (resizingEnabled && (changed || needsResize)) {
            resizeText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                    bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom());
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private void resizeText(int width, int height) {
        CharSequence text = getText();
        // Returning here leaves needsResize set, so a later layout with real bounds tries again.
        if (width <= 0 || height <= 0 || maxTextSize <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // For example, with a maximum of 20 and text that first fits at 17, sizes 20, 19 and 18
        // measure too tall and the loop ends at 17.
        while (size > MIN_TEXT_SIZE && textHeight(text, paint, width, size) > height) {
            size -= 1f;
        }
        // Calling the superclass skips the override above, which would overwrite maxTextSize with
        // the shrunk size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        needsResize = false;
    }

    private int textHeight(CharSequence text, TextPaint paint, int width, float size) {
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        return layout.getHeight();
    }
}

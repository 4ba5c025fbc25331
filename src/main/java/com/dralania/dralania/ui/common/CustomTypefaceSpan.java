/*
 * Text span that sets the typeface, and optionally the size, on the paint used to measure its text
 * and on the paint used to draw it, so the laid-out size matches what is drawn.
 */
package com.dralania.dralania.ui.common;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;
    private final Float textSize;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
        // A null size leaves the paint's current text size unchanged.
        this.textSize = null;
    }

    public CustomTypefaceSpan(Typeface typeface, Float textSize) {
        this.typeface = typeface;
        this.textSize = textSize;
    }

    private static void applyCustomTypeFace(TextPaint paint, Typeface typeface, Float textSize) {
        paint.setTypeface(typeface);
        if (textSize != null) {
            // The size is multiplied by screen density. For example, 14 at density 2 gives a
            // 28-pixel paint size.
            paint.setTextSize(textSize * paint.density);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyCustomTypeFace(textPaint, this.typeface, this.textSize);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, this.typeface, this.textSize);
    }

}

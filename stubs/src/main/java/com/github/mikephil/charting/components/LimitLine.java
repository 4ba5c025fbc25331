// Stand-in for MPAndroidChart's limit line (a plain chart renderer, written from the project's callers).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A marker line across the chart at one value of its axis, with a label. */
public class LimitLine {
    private final float limit;
    private final String label;
    private int lineColor = Color.RED;
    private float lineWidth = 2f;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() { return limit; }

    public String getLabel() { return label; }

    public int getLineColor() { return lineColor; }

    public void setLineColor(int color) { lineColor = color; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float width) { lineWidth = width; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int color) { textColor = color; }

    public float getTextSize() { return textSize; }

    public void setTextSize(float size) { textSize = size; }
}

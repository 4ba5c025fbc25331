// Stand-in for MPAndroidChart's content area (a plain chart renderer, written from the project's callers).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area of the view, in pixels, that the data is drawn in. */
public class ViewPortHandler {
    private final RectF content = new RectF();

    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public RectF getContentRect() { return content; }

    public float contentLeft() { return content.left; }

    public float contentRight() { return content.right; }

    public float contentTop() { return content.top; }

    public float contentBottom() { return content.bottom; }
}

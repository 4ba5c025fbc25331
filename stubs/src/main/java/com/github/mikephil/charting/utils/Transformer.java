// Stand-in for MPAndroidChart's value-to-pixel transformer (a plain chart renderer, written from the project's callers).
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.components.AxisBase;

/** Maps (x, y) values to pixels through the x axis, one y axis and the content area. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final AxisBase xAxis;
    private final AxisBase yAxis;

    public Transformer(ViewPortHandler viewPortHandler, AxisBase xAxis, AxisBase yAxis) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
    }

    /** Converts the x,y pairs of pts in place; pixel y grows downward. */
    public void pointValuesToPixel(float[] pts) {
        float xRange = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        float yRange = yAxis.getAxisMaximum() - yAxis.getAxisMinimum();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = viewPortHandler.contentLeft()
                    + (pts[i] - xAxis.getAxisMinimum()) / xRange * (viewPortHandler.contentRight() - viewPortHandler.contentLeft());
            pts[i + 1] = viewPortHandler.contentBottom()
                    - (pts[i + 1] - yAxis.getAxisMinimum()) / yRange * (viewPortHandler.contentBottom() - viewPortHandler.contentTop());
        }
    }
}

// Stand-in for MPAndroidChart's chart data (a plain chart renderer, written from the project's callers).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets of one chart and the range of their entries. */
public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public void addDataSet(LineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<LineDataSet> getDataSets() { return dataSets; }

    /** {xMin, xMax, yMin, yMax} over all entries, or null without any. */
    public float[] getRange() {
        float[] range = null;
        for (LineDataSet set : dataSets) {
            for (Entry e : set.getValues()) {
                if (range == null) {
                    range = new float[] {e.getX(), e.getX(), e.getY(), e.getY()};
                } else {
                    range[0] = Math.min(range[0], e.getX());
                    range[1] = Math.max(range[1], e.getX());
                    range[2] = Math.min(range[2], e.getY());
                    range[3] = Math.max(range[3], e.getY());
                }
            }
        }
        return range;
    }
}

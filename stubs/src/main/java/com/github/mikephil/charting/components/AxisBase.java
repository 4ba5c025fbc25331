// Stand-in for MPAndroidChart's axis base (a plain chart renderer, written from the project's callers).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** An axis: its range (set, or taken from the data), its labels and its limit lines. */
public abstract class AxisBase extends ComponentBase {
    private Float customMinimum;
    private Float customMaximum;
    private float minimum;
    private float maximum;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawLabels = true;
    private IAxisValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public float getAxisMinimum() { return minimum; }

    public void setAxisMinimum(float min) {
        customMinimum = min;
        minimum = min;
    }

    public float getAxisMaximum() { return maximum; }

    public void setAxisMaximum(float max) {
        customMaximum = max;
        maximum = max;
    }

    /** Takes the data's range where no bound was set; an empty range is widened by one. */
    public void calculate(float dataMin, float dataMax) {
        minimum = customMinimum != null ? customMinimum : dataMin;
        maximum = customMaximum != null ? customMaximum : dataMax;
        if (maximum <= minimum) maximum = minimum + 1f;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public int getLabelCount() { return labelCount; }

    public boolean isForceLabelsEnabled() { return forceLabels; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }

    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        return new DecimalFormat("#.#").format(value);
    }

    /** The label values from minimum to maximum, evenly spread. */
    public float[] getLabelValues() {
        float[] values = new float[labelCount];
        float step = (maximum - minimum) / (labelCount - 1);
        for (int i = 0; i < labelCount; i++) values[i] = minimum + step * i;
        return values;
    }

    public void addLimitLine(LimitLine line) { limitLines.add(line); }

    public void removeAllLimitLines() { limitLines.clear(); }

    public List<LimitLine> getLimitLines() { return limitLines; }
}

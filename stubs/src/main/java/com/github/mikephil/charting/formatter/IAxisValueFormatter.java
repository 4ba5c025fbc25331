// Stand-in for MPAndroidChart's axis label formatter (a plain chart renderer, written from the project's callers).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}

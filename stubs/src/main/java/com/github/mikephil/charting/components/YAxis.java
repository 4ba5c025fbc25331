// Stand-in for MPAndroidChart's value axis (a plain chart renderer, written from the project's callers).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}

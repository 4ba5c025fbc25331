// Stand-in for MPAndroidChart's legend (a plain chart renderer, written from the project's callers; not drawn).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

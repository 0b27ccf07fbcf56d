// Stands in for the chart library's ComponentBase (com.github.mikephil.charting.components.ComponentBase); not the
// real library. Fields a and e are the names the tree writes for enabled and text colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    /** enabled */
    public boolean a = true;
    /** text colour */
    public int e = Color.BLACK;
}

// Stands in for the chart library's YAxis (com.github.mikephil.charting.components.YAxis); not the real library.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}

// Stands in for the chart library's Description (com.github.mikephil.charting.components.Description); not the
// real library. This stand-in draws no description text; the tree only switches it off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

// Stands in for the chart library's Entry (com.github.mikephil.charting.data.Entry); not the real library.
package com.github.mikephil.charting.data;

/** One point of a data set: x, y and an optional payload. */
public class Entry implements app.item.ExpenseItem {
    private float x;
    private float y;
    private Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}

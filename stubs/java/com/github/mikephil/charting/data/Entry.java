// Stand-in for MPAndroidChart 3.1.0 (JitPack only): one (x, y) value of a chart.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;


public class Entry extends BaseEntry {
    private float x = 0f;

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public Entry(float x, float y, Object data) {
        super(y, data);
        this.x = x;
    }

    public Entry(float x, float y, Drawable icon) {
        super(y, icon);
        this.x = x;
    }

    public Entry(float x, float y, Drawable icon, Object data) {
        super(y, icon, data);
        this.x = x;
    }

    public float getX() {
        return x;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + getY();
    }
}

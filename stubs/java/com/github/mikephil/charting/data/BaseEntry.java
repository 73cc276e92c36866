// Stand-in for MPAndroidChart 3.1.0 (JitPack only): a value with optional data and icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public abstract class BaseEntry {
    private float y = 0f;
    private Object mData = null;
    private Drawable mIcon = null;

    public BaseEntry(float y) {
        this.y = y;
    }

    public BaseEntry(float y, Object data) {
        this(y);
        this.mData = data;
    }

    public BaseEntry(float y, Drawable icon) {
        this(y);
        this.mIcon = icon;
    }

    public BaseEntry(float y, Drawable icon, Object data) {
        this(y);
        this.mIcon = icon;
        this.mData = data;
    }

    public float getY() {
        return y;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * This stub has no setData or setIcon, so data and icon stay as passed to the constructor;
     * MPAndroidChart's BaseEntry can change both later.
     */
    public Object getData() {
        return mData;
    }
}

package com.drabevan.rm.ui.widgets.colors.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The RM pages' colour wheel: the app's ring picker
 * ({@link com.evririo.melnovik.common.ui.colorpicker.ColorPickerView}) under the names the RM
 * widgets and scene pages call. In its temperature callbacks the int is the colour of that
 * temperature.
 */
public class ColorPickerView extends com.evririo.melnovik.common.ui.colorpicker.ColorPickerView {

    public interface OnColorChangedListener extends ColorChangedListener {
    }

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColorChangedListener(OnColorChangedListener listener) {
        super.setColorChangedListener(listener);
    }

    /**
     * Selects the colour; with notify, onColorChanged follows.
     */
    public void setSelectedColor(int color, boolean notify) {
        setColor(color, notify);
    }

    public void open() {
        turnOn();
    }

    public void shutdown() {
        turnOff();
    }
}

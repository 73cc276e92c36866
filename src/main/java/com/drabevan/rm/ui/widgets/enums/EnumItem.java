/*
 * Holds one entry of an enum or list widget: an icon string, a display name, a color int and its
 * own enabled flag, read by EnumItemAdapter together with the loading state that EnumItem inherits
 * from RMWidgetBean.
 */
package com.drabevan.rm.ui.widgets.enums;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

/**
 * 枚举/列表项目
 */
@Keep
final public class EnumItem extends RMWidgetBean{
    private String icon;
    private String name;
    /**
     * EnumItemAdapter skips tinting only for -1, and this default of -2 is not that value.
     */
    private int color = -2;

    /**
     * Shadows the base class's enable state with a field local to this item, starting as enabled.
     */
    private boolean isEnable = true;

    @Override
    public boolean isEnable() {
        return isEnable;
    }

    @Override
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "EnumItem{" +
                "icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", color=" + color +
                '}';
    }
}

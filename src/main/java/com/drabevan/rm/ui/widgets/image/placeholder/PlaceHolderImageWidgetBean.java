/*
 * Holds the single icon string of a placeholder image, as a plain get/set field that @Keep keeps
 * through code shrinking.
 */
package com.drabevan.rm.ui.widgets.image.placeholder;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

/**
 * One image.
 */
@Keep
public final class PlaceHolderImageWidgetBean extends RMWidgetBean {

    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

/*
 * Holds the four strings of an info row, with the icon, title and subtitle on the left and desc on
 * the right. They are plain get/set fields, and @Keep keeps the class and its members through code
 * shrinking.
 */
package com.drabevan.rm.ui.widgets.infomations.leftrightinfo;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

/**
 * An info row: icon, title and subtitle on the left, desc on the right.
 */
@Keep
public final class LeftAndRightInfoWidgetBean extends RMWidgetBean {

    private String title;
    private String subTitle;
    private String desc;
    /**
     * The icon is a string, which this class stores without checking.
     */
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

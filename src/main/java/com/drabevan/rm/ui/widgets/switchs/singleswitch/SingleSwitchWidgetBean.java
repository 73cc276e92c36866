/*
 * Data for a titled switch: a title, a subtitle and the on state, plus the flags shared through
 * RMWidgetBean such as enable and loading, all read from the page's JSON.
 */
package com.drabevan.rm.ui.widgets.switchs.singleswitch;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

/**
 * A switch with a title; selected is the switch's state.
 */
@Keep
public final class SingleSwitchWidgetBean extends RMWidgetBean {

    private String title;
    private String subTitle;
    /**
     * A boolean field defaults to false, so a payload without selected shows the switch off.
     */
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

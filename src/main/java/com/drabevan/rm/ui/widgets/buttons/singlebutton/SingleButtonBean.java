/*
 * Holds the title, subtitle and icon strings that SingleButtonWidget reads in refreshUI; each
 * field stays null until its setter is called.
 */
package com.drabevan.rm.ui.widgets.buttons.singlebutton;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

@Keep
public final class SingleButtonBean extends RMWidgetBean {
    private String title;
    private String subTitle;
    /**
     * The widget uses this as an image URL: null leaves the previous image in place, while null or
     * empty hides the icon view.
     */
    private String icon;

    public String getIcon() {
        return this.icon;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Unset fields print as the word null inside the quotes.
        return "SingleButtonBean{title='" + this.title + '\'' +
                ", subTitle='" + this.subTitle + '\'' +
                ", icon='" + this.icon + '\'' + '}';
    }
}

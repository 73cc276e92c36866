/*
 * Plain data holder for GeneralInfoWidget, with title, subTitle and icon strings and their getters
 * and setters; hasArrow, used by the widget, is inherited. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.drabevan.rm.ui.widgets.infomations.generalinfo;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

@Keep
public class GeneralInfoWidgetBean extends RMWidgetBean {

    private String title;

    private String subTitle;

    private String icon;

    @Override
    public String toString() {
        // Null fields print as the word null, e.g. title='null'.
        return "GeneralInfoWidgetBean{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }

    public String getIcon() {
        return icon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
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
}

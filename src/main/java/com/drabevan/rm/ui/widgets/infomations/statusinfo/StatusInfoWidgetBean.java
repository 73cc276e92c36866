/*
 * Holds the data StatusInfoWidget shows: a main icon URL, title and subtitle texts, and a status
 * icon URL for each text.
 */
package com.drabevan.rm.ui.widgets.infomations.statusinfo;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

@Keep
public class StatusInfoWidgetBean extends RMWidgetBean {

    private String icon;
    private String title;

    /**
     * If this is empty or null, the title gets no right drawable; otherwise the widget loads it as
     * an image URL.
     */
    private String titleStatusIcon;//在标题旁的图标

    private String subTitle;
    private String subTitleStatusIcon;//在副标题旁的图标


    public String getIcon() {
        return icon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubTitleStatusIcon() {
        return subTitleStatusIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleStatusIcon() {
        return titleStatusIcon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleStatusIcon(String subTitleStatusIcon) {
        this.subTitleStatusIcon = subTitleStatusIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleStatusIcon(String titleStatusIcon) {
        this.titleStatusIcon = titleStatusIcon;
    }

    @Override
    public String toString() {
        // The output leaves out both status icon URLs.
        return "GeneralInfoWidgetBean{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}

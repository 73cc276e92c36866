/*
 * Holds the four strings ImgStateButtonWidget shows: the outer and inner icon URLs, which go
 * through the image loader, and the title and subtitle texts. The loading flag the widget reads is
 * inherited from RMWidgetBean.
 */
package com.drabevan.rm.ui.widgets.mainvisual.imgstatebutton;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class ImgStateButtonWidgetBean extends RMWidgetBean {
    private String outsideIcon;
    private String insideIcon;
    private String title;
    private String subtitle;

    public String getInsideIcon() {
        return insideIcon;
    }

    public String getOutsideIcon() {
        return outsideIcon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setInsideIcon(String insideIcon) {
        this.insideIcon = insideIcon;
    }

    public void setOutsideIcon(String outsideIcon) {
        this.outsideIcon = outsideIcon;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

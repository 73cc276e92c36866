/*
 * Holds an image address and the line of text shown below it, as plain get/set fields kept by
 * @Keep.
 */
package com.drabevan.rm.ui.widgets.image.imageinfo;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

/**
 * An image over a line of text.
 */
@Keep
public final class UpAndDownImageInfoWidgetBean extends RMWidgetBean {

    /**
     * The address is stored as given; no checking happens here.
     */
    private String imgUrl;
    private String desc;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

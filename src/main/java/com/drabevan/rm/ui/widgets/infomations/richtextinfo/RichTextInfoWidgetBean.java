/*
 * Holds the two strings the rich text widget reads: the HTML to render and the URL of its
 * background image.
 */
package com.drabevan.rm.ui.widgets.infomations.richtextinfo;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

@Keep
public class RichTextInfoWidgetBean extends RMWidgetBean {

    // 富文本
    private String richText;

    // 富文本背景图片
    private String backgroundImage;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getRichText() {
        return richText;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }
}

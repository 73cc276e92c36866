package com.drabevan.rm.ui.common.views.dialog;

import androidx.annotation.Keep;

/**
 * A dialog button as a page config gives it: text, text colour and background colour ("#RRGGBB");
 * empty colours take the dialog's defaults.
 */
@Keep
public final class DialogButtonConfig {

    public String text;
    public String textColor;
    public String backgroundColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}

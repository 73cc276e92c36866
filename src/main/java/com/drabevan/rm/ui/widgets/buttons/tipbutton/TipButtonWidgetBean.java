/*
 * Carries the data of a tip card: an icon and a text as strings, plus a left and a right button.
 * Each button holds its text, text colour and background colour, also as strings. The bean has no
 * logic and checks no values, so any field stays null until it is set.
 */
package com.drabevan.rm.ui.widgets.buttons.tipbutton;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

/**
 * A tip card: icon, text and up to two buttons.
 */
@Keep
public final class TipButtonWidgetBean extends RMWidgetBean {

    private String icon;
    private String content;
    /**
     * Either button may be null; nothing here requires the left one to be set when the right one
     * is.
     */
    private Button leftButton;
    private Button rightButton;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public void setLeftButton(Button leftButton) {
        this.leftButton = leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public void setRightButton(Button rightButton) {
        this.rightButton = rightButton;
    }

    @Keep
    public static final class Button {
        private String text;
        private String textColor;
        private String backgroundColor;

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
}

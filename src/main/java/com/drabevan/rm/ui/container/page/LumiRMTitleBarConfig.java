/*
 * Plain data mapped from a page config's JSON, with nested types for each side's button, the page
 * a button opens and the event a button dispatches. There is only getters and setters, with no
 * checks: nothing here ties clickType to which of nextPage or clickEvent is filled. @Keep keeps
 * field names intact for the name-based JSON mapping.
 */
package com.drabevan.rm.ui.container.page;

import androidx.annotation.Keep;

/**
 * The title bar a page script asks for (the "titleBarConfig" of its page config): title, style
 * ("Light" for light text on a dark bar), background, bottom line, whether it is hidden, and its
 * left and right buttons.
 */
@Keep
public final class LumiRMTitleBarConfig {

    private String title;
    private String style;
    private String backgroundColor;
    /**
     * Both flags are primitives, so a config without them gives a visible bar without a bottom
     * line.
     */
    private boolean bottomLine;
    private boolean hidden;
    /**
     * Null when the config gives no button on that side.
     */
    private ButtonConfig leftBtn;
    private ButtonConfig rightBtn;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isBottomLine() {
        return bottomLine;
    }

    public void setBottomLine(boolean bottomLine) {
        this.bottomLine = bottomLine;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public ButtonConfig getLeftBtn() {
        return leftBtn;
    }

    public void setLeftBtn(ButtonConfig leftBtn) {
        this.leftBtn = leftBtn;
    }

    public ButtonConfig getRightBtn() {
        return rightBtn;
    }

    public void setRightBtn(ButtonConfig rightBtn) {
        this.rightBtn = rightBtn;
    }

    /**
     * Leaves out both buttons, so a log shows only the bar's own fields.
     */
    @Override
    public String toString() {
        return "LumiRMTitleBarConfig{title='" + title + "', style='" + style + "', backgroundColor='"
                + backgroundColor + "', bottomLine=" + bottomLine + ", hidden=" + hidden + '}';
    }

    /**
     * A title bar button: what it shows and what a tap does (clickType "type_jump_to_next_page",
     * "type_pop" or "type_click_dispatch").
     */
    @Keep
    public static final class ButtonConfig {
        private String icon;
        private String text;
        private String textColor;
        /**
         * When the config omits them and the object is built by its no-arg constructor, a button
         * is enabled and fully opaque.
         */
        private boolean enable = true;
        private float alpha = 1f;
        /**
         * The clickType decides which field matters: nextPage for a jump, clickEvent for a
         * dispatch, neither for a pop.
         */
        private String clickType;
        private NextPage nextPage;
        private ButtonClickEvent clickEvent;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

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

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public float getAlpha() {
            return alpha;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public String getClickType() {
            return clickType;
        }

        public void setClickType(String clickType) {
            this.clickType = clickType;
        }

        public NextPage getNextPage() {
            return nextPage;
        }

        public void setNextPage(NextPage nextPage) {
            this.nextPage = nextPage;
        }

        public ButtonClickEvent getClickEvent() {
            return clickEvent;
        }

        public void setClickEvent(ButtonClickEvent clickEvent) {
            this.clickEvent = clickEvent;
        }
    }

    /**
     * The page a button opens: pageType 0 an RM page (pageName with extraParams, of the device
     * deviceDid/deviceModel), 1 a prefab page (pageName with params).
     */
    @Keep
    public static final class NextPage {
        /**
         * An int, so a config without pageType reads 0, an RM page.
         */
        private int pageType;
        private String pageName;
        /**
         * Both kept as text; nothing here parses them.
         */
        private String extraParams;
        private String params;
        /**
         * Used with pageType 0 to name the device whose RM page opens.
         */
        private String deviceDid;
        private String deviceModel;

        public int getPageType() {
            return pageType;
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }

        public String getPageName() {
            return pageName;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public String getExtraParams() {
            return extraParams;
        }

        public void setExtraParams(String extraParams) {
            this.extraParams = extraParams;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getDeviceDid() {
            return deviceDid;
        }

        public void setDeviceDid(String deviceDid) {
            this.deviceDid = deviceDid;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }
    }

    /**
     * What a dispatching button sends to the page script: {"event": event} under key.
     */
    @Keep
    public static final class ButtonClickEvent {
        /**
         * key names where the event goes; event is the value sent.
         */
        private String key;
        private String event;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }
    }
}

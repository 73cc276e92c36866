/*
 * Plain data holder for one settings row, filled directly, through the three-argument constructor
 * or through the nested builder, which copies its fields into a new SettingItem on each build.
 * Both the item and the builder resolve their default text color from the application context when
 * they are created, so the context returned by AppGlobals must already be available.
 */
package com.evririo.melnovik.device.settingWidget.bean;

import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.base.AppGlobals;

public class SettingItem {
    public int type;
    public String title;
    public String subtitle;
    public int index;
    public int count;
    /**
     * Resolved from resources when each instance is created; a caller replaces it by assigning the
     * field or through the builder's withTextColor.
     */
    public int textColor = AppGlobals.getAppContext().getResources().getColor(R.color.black);
    public boolean enabled;
    /**
     * selected has no builder counterpart, so every item made by build starts unselected.
     */
    public boolean selected;

    public int flag;

    public SettingItem(){}

    /**
     * Leaves title, index, count and flag at their zero or null defaults and textColor black.
     */
    public SettingItem(int type, String subtitle, boolean enabled) {
        this.type = type;
        this.subtitle = subtitle;
        this.enabled = enabled;
    }



    public static class SettingItemBuilder {
        public int type;

        public String title;

        public String subtitle;
        public int index;
        public int count;
        public boolean enabled;
        public int textColor = AppGlobals.getAppContext().getResources().getColor(R.color.black);
        public int flag;

        /**
         * Each call creates a new item, so one builder can produce several items, and later
         * changes to the builder do not reach items already built.
         */
        public SettingItem build() {
            SettingItem settingItem = new SettingItem();
            settingItem.type = this.type;
            settingItem.title = this.title;
            settingItem.index = this.index;
            settingItem.count = this.count;
            settingItem.subtitle = this.subtitle;
            settingItem.flag = this.flag;
            settingItem.textColor = this.textColor;
            settingItem.enabled = this.enabled;

            return settingItem;
        }

        public SettingItemBuilder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public SettingItemBuilder withCount(int count) {
            this.count = count;
            return this;
        }

        public SettingItemBuilder withIndex(int index) {
            this.index = index;
            return this;
        }

        public SettingItemBuilder withType(int type) {
            this.type = type;
            return this;
        }

        public SettingItemBuilder withTitle(String title) {
            this.title = title;
            return this;
        }
        public SettingItemBuilder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
        public SettingItemBuilder withTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public SettingItemBuilder withFlag(int flag) {
            this.flag = flag;
            return this;
        }


    }
}

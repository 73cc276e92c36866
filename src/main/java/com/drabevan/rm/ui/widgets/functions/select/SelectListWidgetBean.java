/*
 * Holds the rows of a pick list. Each row is an Item with a title, subtitle, desc and icon, all
 * strings with plain getters and setters, and @Keep keeps both classes and their members through
 * code shrinking.
 */
package com.drabevan.rm.ui.widgets.functions.select;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

import java.util.List;

/**
 * A list of rows to pick from.
 */
@Keep
public final class SelectListWidgetBean extends RMWidgetBean {

    /**
     * The list stays null until setItems is called; no empty list is put in its place.
     */
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Keep
    public static final class Item {
        private String title;
        private String subTitle;
        private String desc;
        private String icon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}

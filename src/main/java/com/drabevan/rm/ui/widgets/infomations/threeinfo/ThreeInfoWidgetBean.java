/*
 * Holds the values shown side by side as a list of Item entries, each a title and a subtitle, with
 * plain getters and setters kept by @Keep.
 */
package com.drabevan.rm.ui.widgets.infomations.threeinfo;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

import java.util.List;

/**
 * Up to three values side by side.
 */
@Keep
public final class ThreeInfoWidgetBean extends RMWidgetBean {

    /**
     * The class itself sets no limit on the list's size, and the list stays null until setItems is
     * called.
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
    }
}

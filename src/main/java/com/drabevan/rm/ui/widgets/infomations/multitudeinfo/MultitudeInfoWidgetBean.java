/*
 * Holds a titled grid of named icons: a title, a subtitle and a list of Item entries, each an icon
 * and a name. All have plain getters and setters that @Keep keeps through code shrinking.
 */
package com.drabevan.rm.ui.widgets.infomations.multitudeinfo;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

import java.util.List;

/**
 * A title over a two-column grid of named icons.
 */
@Keep
public final class MultitudeInfoWidgetBean extends RMWidgetBean {

    private String title;
    private String subTitle;
    /**
     * The list stays null until setItems is called; no empty list is put in its place.
     */
    private List<Item> items;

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

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Item is static nested, so it can be built without an outer bean instance.
     */
    @Keep
    public static final class Item {
        private String icon;
        private String name;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

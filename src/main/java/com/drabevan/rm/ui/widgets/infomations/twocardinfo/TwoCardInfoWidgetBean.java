/*
 * Holds the two side-by-side cards as a list of Item entries, each a name and an icon string, with
 * plain getters and setters that @Keep keeps through code shrinking.
 */
package com.drabevan.rm.ui.widgets.infomations.twocardinfo;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

import java.util.List;

/**
 * Two cards side by side, each an icon and a name.
 */
@Keep
public final class TwoCardInfoWidgetBean extends RMWidgetBean {

    /**
     * No size check happens here, and the list stays null until setItems is called.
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
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}

/*
 * Carries the data PhysicalButtonWidget renders: a background image URL for the whole widget and
 * an ordered list of items. Each item has its own background, top image, name, state image and
 * selected flag. List order decides the index reported on a tap, and only lists of zero to three
 * items change the item layouts.
 */
package com.drabevan.rm.ui.widgets.mainvisual.physicalbutton;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

import java.util.List;

@Keep
public class PhysicalButtonWidgetBean extends RMWidgetBean {

    private String backgroundImg;
    /**
     * May be null, in which case the widget leaves its item layouts untouched.
     */
    private List<Item> items;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "PhysicalButtonWidgetBean{" +
                "backgroundImg='" + backgroundImg + '\'' +
                ", items=" + items +
                '}';
    }

    /**
     * Each item extends RMWidgetBean, from which the widget reads its loading flag; Keep stops
     * shrinking from removing or renaming it.
     */
    @Keep
    public static final class Item extends RMWidgetBean {

        private String backgroundImg;
        private String topImg;
        private String name;
        private String stateImg;
        /**
         * Defaults to false, so an item without the flag set shows a grey name.
         */
        private boolean isSelected = false;

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public String getName() {
            return name;
        }

        public String getStateImg() {
            return stateImg;
        }

        public String getTopImg() {
            return topImg;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStateImg(String stateImg) {
            this.stateImg = stateImg;
        }

        public void setTopImg(String topImg) {
            this.topImg = topImg;
        }

        @Override
        public String toString() {
            // The text lists the four strings but not the selected flag.
            return "Item{" +
                    "backgroundImg='" + backgroundImg + '\'' +
                    ", topImg='" + topImg + '\'' +
                    ", name='" + name + '\'' +
                    ", stateImg='" + stateImg + '\'' +
                    '}';
        }
    }
}

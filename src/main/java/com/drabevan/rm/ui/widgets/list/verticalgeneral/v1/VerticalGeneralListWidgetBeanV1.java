/*
 * Data model for the first vertical list widget: an optional header text and a list of rows, each
 * with title, subtitle and description strings. @Keep stops code shrinking from removing or
 * renaming these classes and members, so mapping by property name keeps working.
 */
package com.drabevan.rm.ui.widgets.list.verticalgeneral.v1;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

import java.util.List;

@Keep
public class VerticalGeneralListWidgetBeanV1 extends RMWidgetBean {

    private Header header;
    /**
     * When this is null, the widget skips setItems and keeps its current rows; an empty list
     * clears them.
     */
    private List<Item> items;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Keep
    public static class Header {

        /**
         * The widget shows the header only when this text is non-null and non-empty.
         */
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    @Keep
    public static class Item {
        private String title;
        private String subTitle;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

/*
 * Holds the data of an enum grid with a title and a subtitle, as plain get/set fields; @Keep keeps
 * the class and its members through code shrinking.
 */
package com.drabevan.rm.ui.widgets.enums.customenum.v1;

import androidx.annotation.Keep;

import com.drabevan.rm.ui.widgets.enums.EnumItem;
import com.drabevan.rm.widget.RMWidgetBean;

import java.util.List;

/**
 * A grid of enum items under a title and subtitle.
 */
@Keep
public final class CustomEnumWidgetBean extends RMWidgetBean {

    private String title;
    private String subTitle;
    /**
     * The list stays null until setItems is called; no empty list is put in its place.
     */
    private List<EnumItem> items;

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

    public List<EnumItem> getItems() {
        return items;
    }

    public void setItems(List<EnumItem> items) {
        this.items = items;
    }
}

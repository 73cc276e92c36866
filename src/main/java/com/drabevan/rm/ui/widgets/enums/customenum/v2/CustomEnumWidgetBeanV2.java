/*
 * Holds the data of an enum grid whose title row also carries a function button, as plain get/set
 * fields that @Keep keeps through code shrinking.
 */
package com.drabevan.rm.ui.widgets.enums.customenum.v2;

import androidx.annotation.Keep;

import com.drabevan.rm.ui.widgets.enums.EnumItem;
import com.drabevan.rm.widget.RMWidgetBean;

import java.util.List;

/**
 * A grid of enum items under a title, with a function button on the title row.
 */
@Keep
public final class CustomEnumWidgetBeanV2 extends RMWidgetBean {

    private String title;
    private String subTitle;
    private String functionButtonText;
    /**
     * The button colour is held as a String; this class does no parsing or checking of it.
     */
    private String functionButtonTextColor;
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

    public String getFunctionButtonText() {
        return functionButtonText;
    }

    public void setFunctionButtonText(String functionButtonText) {
        this.functionButtonText = functionButtonText;
    }

    public String getFunctionButtonTextColor() {
        return functionButtonTextColor;
    }

    public void setFunctionButtonTextColor(String functionButtonTextColor) {
        this.functionButtonTextColor = functionButtonTextColor;
    }

    public List<EnumItem> getItems() {
        return items;
    }

    public void setItems(List<EnumItem> items) {
        this.items = items;
    }
}

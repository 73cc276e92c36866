/*
 * Data bean for MultipleColumnInfoWidget: a header title plus a list of ColumnBean entries, each
 * holding a title, a subtitle and their text colors as strings. The widget shows only the entries
 * at positions 0 to 2, each only when it is non-null. @Keep on both classes stops code shrinking
 * from removing or renaming them.
 */
package com.drabevan.rm.ui.widgets.infomations.multiplecolumninfo;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

import java.util.List;

/**
 * multiple columns display widget data bean.
 */
@Keep
public final class MultipleColumnInfoWidgetBean extends RMWidgetBean {
    /**
     * widget header
     */
    private String title;

    /**
     * column information
     */
    private List<ColumnBean> columns;

    /**
     * Stores the color strings unchecked; the widget converts them with
     * RMUIColorUtils.string2IntColor.
     */
    @Keep
    public static final class ColumnBean{

        private String title;

        private String subTitle;

        private String titleTextColor;

        private String subTitleTextColor;

        public String getSubTitle() {
            return subTitle;
        }

        public String getSubTitleTextColor() {
            return subTitleTextColor;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleTextColor() {
            return titleTextColor;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setSubTitleTextColor(String subTitleTextColor) {
            this.subTitleTextColor = subTitleTextColor;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
        }
    }

    public List<ColumnBean> getColumns() {
        return columns;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The list is kept as passed, not copied, so later changes by the caller show on the next
     * refreshUI.
     */
    public void setColumns(List<ColumnBean> columns) {
        this.columns = columns;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Data model for the grouped vertical list: a list of groups, each with a header title and child
 * items, plus a flag for item slide menus. Each item has icon URLs, three text fields and optional
 * left and right actions, each defined by a title and color strings. @Keep keeps names stable
 * under code shrinking so mapping by property name keeps working. The two view-type constants are
 * used by ItemAdapterV2 to mark its flattened rows.
 */
package com.drabevan.rm.ui.widgets.list.verticalgeneral.v2;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

import java.util.List;

@Keep
public class VerticalGeneralListWidgetBeanV2 extends RMWidgetBean {

    /**
     * The two values must differ so the adapter can tell header rows from child rows; they are
     * package-private, so only this package sees them.
     */
    static final int VIEW_TYPE_HEADER = 1;
    static final int VIEW_TYPE_ITEM = 2;

    /**
     * A boolean field, so it is false unless the data sets it.
     */
    private boolean itemSlideMenuEnable;
    private List<Group> groupItems;

    public List<Group> getGroupItems() {
        return groupItems;
    }

    public boolean isItemSlideMenuEnable() {
        return itemSlideMenuEnable;
    }

    public void setGroupItems(List<Group> groupItems) {
        this.groupItems = groupItems;
    }

    public void setItemSlideMenuEnable(boolean itemSlideMenuEnable) {
        this.itemSlideMenuEnable = itemSlideMenuEnable;
    }

    @Keep
    public static class Group {
        private String headerTitle;
        private List<Item> childItems;

        public List<Item> getChildItems() {
            return childItems;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public void setChildItems(List<Item> childItems) {
            this.childItems = childItems;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }
    }

    @Keep
    public static class Item {
        /**
         * URL given to the image loader; when it is null or empty, the start icon is hidden.
         */
        private String startIcon;
        private String title;
        private String subTitle;
        private String endIcon;
        private String desc;
        /**
         * When this is null, the row shows neither action label.
         */
        private SlideActionParams slideActionParams;

        public SlideActionParams getSlideActionParams() {
            return slideActionParams;
        }

        public String getDesc() {
            return desc;
        }

        public String getEndIcon() {
            return endIcon;
        }

        public String getStartIcon() {
            return startIcon;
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

        public void setEndIcon(String endIcon) {
            this.endIcon = endIcon;
        }

        public void setSlideActionParams(SlideActionParams slideActionParams) {
            this.slideActionParams = slideActionParams;
        }

        public void setStartIcon(String startIcon) {
            this.startIcon = startIcon;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Keep
    public static class SlideActionParams {
        /**
         * The two sides are independent; a null side hides only its own label.
         */
        private SlideAction leftAction;
        private SlideAction rightAction;

        public SlideAction getLeftAction() {
            return leftAction;
        }

        public SlideAction getRightAction() {
            return rightAction;
        }

        public void setLeftAction(SlideAction leftAction) {
            this.leftAction = leftAction;
        }

        public void setRightAction(SlideAction rightAction) {
            this.rightAction = rightAction;
        }
    }

    @Keep
    public static class SlideAction {
        private String title;
        /**
         * Parsed with Color.parseColor, for example "#FF0000"; a value that fails to parse leaves
         * the background white.
         */
        private String bgColor;
        /**
         * Parsed only after bgColor parses successfully; if either parse fails, the text stays
         * black.
         */
        private String textColor;

        public String getBgColor() {
            return bgColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getTitle() {
            return title;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

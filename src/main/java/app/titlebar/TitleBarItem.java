/*
 * Data bean that describes a title bar for a recycler list: visibility flags, height, title text
 * and styling, and divider margins. Items come from the constructors, from createLoading, or from
 * builder(), which gathers values in TitleBarBuilder and copies them in build(). The builder
 * rejects divider margin arrays that are null or not of length 4, while the item's own setters
 * accept any array. Margin arrays are passed by reference and never copied.
 */
package app.titlebar;

import android.view.Gravity;

import androidx.annotation.Dimension;

import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean;

/**
 * 公共的标题栏数据
 *
 */

public class TitleBarItem extends RecycleActionBean {
    /**
     * 是否是显示加载中的标题
     */
    public boolean showLoading = false;
    /**
     * 是否显示回退按钮
     */
    public boolean showUp;

    /**
     * 是否显示下方的分割线
     */
    public boolean showBottom;

    /**
     * 标题栏的高度
     */
    public int height;

    /**
     * 标题栏的文字内容
     */
    public CharSequence title = "";
    /**
     * 标题与顶部的边距
     */
    public int titleMarginTop;
    /**
     * 标题的背景色
     */
    public int bgColor;

    /**
     * 大小设置
     */
    public int titleTextSize;

    /**
     * 边距的设置
     */
    public int titleMarginBottom;
    /**
     * 顶部/底部的分割线参数
     */
    public int[] topDividerMargins = new int[]{0, 0, 0, 0};
    /**
     * Defaults to four zeros like the top margins; each item starts with its own array until a
     * builder or setter replaces it with the caller's array.
     */
    public int[] bottomDividerMargins = new int[]{0, 0, 0, 0};

    /**
     * 颜色值
     */
    public int titleColor;

    /**
     * 对齐方式
     */
    public int titleViewGravity = Gravity.TOP;


    /**
     * Keeps the field defaults: empty title, Gravity.TOP, zero height and colours, and false
     * flags.
     */
    public TitleBarItem() {

    }

    /**
     * Every other field keeps its default, so the title stays empty.
     */
    public TitleBarItem(boolean showUp, boolean showBottom) {
        this.showUp = showUp;
        this.showBottom = showBottom;
    }

    /**
     * The title is stored as given, null included.
     */
    public TitleBarItem(boolean showUp, boolean showBottom, CharSequence title) {
        this.showUp = showUp;
        this.showBottom = showBottom;
        this.title = title;
    }


    /**
     * The title stays the empty string.
     */
    public TitleBarItem(boolean showUp, boolean showBottom, int height) {
        this.showUp = showUp;
        this.showBottom = showBottom;
        this.height = height;
    }

    public TitleBarItem(boolean showUp, boolean showBottom, int height, CharSequence title) {
        this.showUp = showUp;
        this.showBottom = showBottom;
        this.height = height;
        this.title = title;
    }

    /**
     * The colour is stored in bgColor; the title stays empty.
     */
    public TitleBarItem(boolean showUp, boolean showBottom, int height, int backgroundColor) {
        this.showUp = showUp;
        this.showBottom = showBottom;
        this.height = height;
        this.bgColor = backgroundColor;
    }

    /**
     * Copies every builder field except showCenter, which the item has no field for. The margin
     * arrays are shared, so a later change to the builder's arrays also shows in this item.
     */
    public TitleBarItem(TitleBarBuilder titleBarBuilder) {
        this.showLoading = titleBarBuilder.showLoading;
        this.showUp = titleBarBuilder.showUp;

        this.showBottom = titleBarBuilder.showBottom;

        this.height = titleBarBuilder.height;

        this.title = titleBarBuilder.title;
        this.titleMarginTop = titleBarBuilder.titleMarginTop;
        this.bgColor = titleBarBuilder.bgColor;
        this.titleTextSize = titleBarBuilder.titleTextSize;
        this.titleMarginBottom = titleBarBuilder.titleMarginBottom;
        this.topDividerMargins = titleBarBuilder.topDividerMargins;
        this.bottomDividerMargins = titleBarBuilder.bottomDividerMargins;
        this.titleColor = titleBarBuilder.titleColor;

        this.titleViewGravity = titleBarBuilder.titleViewGravity;
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * Returns the stored array itself, so a caller's writes change this item.
     */
    public int[] getBottomDividerMargins() {
        return bottomDividerMargins;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleMarginBottom() {
        return titleMarginBottom;
    }

    public int getHeight() {
        return height;
    }

    public int getTitleMarginTop() {
        return titleMarginTop;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public int getTitleViewGravity() {
        return titleViewGravity;
    }

    public int[] getTopDividerMargins() {
        return topDividerMargins;
    }

    public boolean isShowBottom() {
        return showBottom;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public boolean isShowUp() {
        return showUp;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Unlike the builder setter, this accepts null or an array of any length.
     */
    public void setBottomDividerMargins(int[] bottomDividerMargins) {
        this.bottomDividerMargins = bottomDividerMargins;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setShowUp(boolean showUp) {
        this.showUp = showUp;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleMarginBottom(@Dimension int titleMarginBottom) {
        this.titleMarginBottom = titleMarginBottom;
    }

    public void setTitleMarginTop(int titleMarginTop) {
        this.titleMarginTop = titleMarginTop;
    }

    public void setTitleTextSize(@Dimension int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setTitleViewGravity(int titleViewGravity) {
        this.titleViewGravity = titleViewGravity;
    }

    public void setTopDividerMargins(int[] topDividerMargins) {
        this.topDividerMargins = topDividerMargins;
    }

    /**
     * Entry point for the fluent form, e.g. builder().setTitle(t).setShowUp(true).build().
     */
    public static TitleBarBuilder builder() {
        return new TitleBarBuilder();
    }

    /**
     * Gives a loading title bar: showLoading is true and the title stays empty, with the other
     * fields at their defaults.
     */
    public static TitleBarItem createLoading(boolean showUp, boolean showBottom) {
        TitleBarItem titleBarItem = new TitleBarItem();
        titleBarItem.showLoading = true;
        titleBarItem.showUp = showUp;
        titleBarItem.showBottom = showBottom;
        return titleBarItem;
    }


    /**
     * Mutable fluent builder; each setter returns the builder itself so calls can be chained
     * before build().
     */
    public static class TitleBarBuilder {
        public boolean showLoading;
        public boolean showUp;
        public boolean showBottom;
        public boolean showCenter;
        public int height;
        public CharSequence title = "";
        public int titleMarginTop;
        public int bgColor;
        public int titleTextSize;
        public int titleMarginBottom;
        public int titleColor;
        /**
         * Defaults match TitleBarItem's own, so a bare builder().build() matches an item from the
         * no-argument constructor.
         */
        public int topDividerMargins[] = new int[]{0, 0, 0, 0};

        public int[] bottomDividerMargins = new int[]{0, 0, 0, 0};
        public int titleViewGravity = Gravity.TOP;

        public TitleBarBuilder() {
        }

        public TitleBarBuilder setTitleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        /**
         * Throws IllegalArgumentException for null or any length other than 4: {8, 0, 8} throws,
         * while {8, 0, 8, 0} is stored as given.
         */
        public TitleBarBuilder setTopDividerMargins(int[] topDividerMargins) {
            if (topDividerMargins == null || topDividerMargins.length != 4) {
                throw new IllegalArgumentException("Please pass valid margins params!");
            }
            this.topDividerMargins = topDividerMargins;
            return this;
        }

        public TitleBarBuilder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /**
         * Applies the same null and length-4 check as the top margins.
         */
        public TitleBarBuilder setBottomDividerMargins(int[] bottomDividerMargins) {
            if (bottomDividerMargins == null || bottomDividerMargins.length != 4) {
                throw new IllegalArgumentException("Please pass valid margins params!");
            }
            this.bottomDividerMargins = bottomDividerMargins;
            return this;
        }

        /**
         * Makes a new item from the current values on each call, and the builder stays usable, so
         * items built from one builder share its margin arrays.
         */
        public TitleBarItem build() {
            return new TitleBarItem(this);
        }

        public TitleBarBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public TitleBarBuilder setShowBottom(boolean showBottom) {
            this.showBottom = showBottom;
            return this;
        }

        public TitleBarBuilder setShowCenter(boolean showCenter) {
            this.showCenter = showCenter;
            return this;
        }

        public TitleBarBuilder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        public TitleBarBuilder setShowUp(boolean showUp) {
            this.showUp = showUp;
            return this;
        }

        /**
         * Default is Gravity.TOP; the value is copied into the item unchanged.
         */
        public TitleBarBuilder setTitleViewGravity(int titleViewGravity) {
            this.titleViewGravity = titleViewGravity;
            return this;
        }

        /**
         * Null is accepted here and passed into the item as it is.
         */
        public TitleBarBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public TitleBarBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public TitleBarBuilder setTitleMarginBottom(int titleMarginBottom) {
            this.titleMarginBottom = titleMarginBottom;
            return this;
        }

        public TitleBarBuilder setTitleMarginTop(int titleMarginTop) {
            this.titleMarginTop = titleMarginTop;
            return this;
        }

    }
}

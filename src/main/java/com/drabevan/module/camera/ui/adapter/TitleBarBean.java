/*
 * Holds the display settings for a title bar row: the loading and up flags, the bottom area,
 * height, title text, margins, colours, gravity and divider margins. A bean can be made in several
 * ways: the no-arg constructor plus setters, the short constructors that set a few fields,
 * createLoadingBean, or the nested Builder. The Builder's build() hands the builder to a private
 * constructor, which copies the values through the Builder's static getters. Any field a given
 * route does not set keeps its declaration default, for example an empty title, Gravity.TOP
 * gravity and all-zero divider margins.
 */
package com.drabevan.module.camera.ui.adapter;

import android.view.Gravity;

import androidx.annotation.Dimension;

import com.drabevan.commonui.cell.RecycleActionBean;

public class TitleBarBean extends RecycleActionBean {

    /**
     * 是否显示Loading标识
     */
    private boolean showLoading = false;
    /**
     * 是否显示UP标识
     */
    private boolean showUp;
    /**
     * 是否显示底部区域
     */
    private boolean showBottom;
    /**
     * 区域高度
     */
    private int height;
    /**
     * 标题
     */
    private CharSequence title = "";

    /**
     * 标题上边距
     */
    private int titleMarginTop;

    /**
     * 背景颜色
     */
    private int bgColor;

    private int titleTextSize;

    /**
     * 标题下边距
     */
    private int titleMarginBottom;

    /**
     * 顶部分割线的Margin值
     */
    private int[] topDividerMargins = {0, 0, 0, 0};

    /**
     * 底部分割线的Margin值
     */
    private int[] bottomDividerMargins = {0, 0, 0, 0};

    /**
     * 内容是否居中显示
     */
    private boolean showCenter;

    /**
     * 文字颜色
     */
    private int titleColor;

    /**
     * 文字位置
     */
    private int titleViewGravity = Gravity.TOP;

    /**
     * 标题顶部内边距
     */
    private  int titlePaddingTop;
    /**
     * 标题尺寸
     */
    private float titleSize = 0;


    /**
     * Separate from titleTextSize. The Builder has no field for this one, so only this setter
     * changes it, and it stays 0 on built beans.
     */
    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleTextSize(@Dimension int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    /**
     * Unlike Builder.setTopDividerMargins, this setter does not check for null or a four-element
     * length, so any array, or null, is stored as given.
     */
    public void setTopDividerMargins(int[] topDividerMargins) {
        this.topDividerMargins = topDividerMargins;
    }

    public void setTitleViewGravity(int titleViewGravity) {
        this.titleViewGravity = titleViewGravity;
    }

    /**
     * No constructor or Builder path sets this, so it stays 0 unless this setter is called.
     */
    public void setTitlePaddingTop(int titlePaddingTop) {
        this.titlePaddingTop = titlePaddingTop;
    }


    public int getTitlePaddingTop() {
        return titlePaddingTop;
    }

    public int getTitleViewGravity() {
        return titleViewGravity;
    }

    public int[] getTopDividerMargins() {
        return topDividerMargins;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public float getTitleSize() {
        return titleSize;
    }
    public static Builder builder(){
        return new Builder();
    }

    /**
     * Mirrors most bean fields with the same defaults, and each setter returns this for chaining.
     * It has no titlePaddingTop or titleSize fields.
     */
    public static class  Builder{
        /**
         * 是否显示Loading标识
         */
        private boolean showLoading = false;
        /**
         * 是否显示UP标识
         */
        private boolean showUp;
        /**
         * 是否显示底部区域
         */
        private boolean showBottom;
        /**
         * 区域高度
         */
        private int height;
        /**
         * 标题
         */
        private CharSequence title = "";

        /**
         * 标题上边距
         */
        private int titleMarginTop;

        /**
         * 背景颜色
         */
        private int bgColor;

        private int titleTextSize;

        /**
         * 标题下边距
         */
        private int titleMarginBottom;

        /**
         * 顶部分割线的Margin值
         */
        private int[] topDividerMargins = {0, 0, 0, 0};

        /**
         * 底部分割线的Margin值
         */
        private int[] bottomDividerMargins = {0, 0, 0, 0};


        /**
         * 内容是否居中显示
         */
        private boolean showCenter;

        /**
         * 文字颜色
         */
        private int titleColor;

        /**
         * 文字位置
         */
        private int titleViewGravity = Gravity.TOP;


        public Builder setTitleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        /**
         * Null or any length other than 4 throws IllegalArgumentException, so a built bean gets a
         * four-element top margin array. The array is kept by reference, so later changes the
         * caller makes to it show up in the builder and in every bean built from it.
         */
        public Builder setTopDividerMargins(int[] topDividerMargins) {
            if (topDividerMargins == null || topDividerMargins.length != 4) {
                throw new IllegalArgumentException("Please pass valid margins params!");
            }
            this.topDividerMargins = topDividerMargins;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /**
         * Applies the same null and four-element check as the top margins.
         */
        public Builder setBottomDividerMargins(int[] bottomDividerMargins) {
            if (bottomDividerMargins == null || bottomDividerMargins.length != 4) {
                throw new IllegalArgumentException("Please pass valid margins params!");
            }
            this.bottomDividerMargins = bottomDividerMargins;
            return this;
        }

        /**
         * Each call creates a new bean from the builder's current values. Beans built from one
         * builder share its margin arrays.
         */
        public TitleBarBean build(){
            return new TitleBarBean(this);
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setShowBottom(boolean showBottom) {
            this.showBottom = showBottom;
            return this;
        }

        public Builder setShowCenter(boolean showCenter) {
            this.showCenter = showCenter;
            return this;
        }

        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        public Builder setShowUp(boolean showUp) {
            this.showUp = showUp;
            return this;
        }

        public Builder setTitleViewGravity(int titleViewGravity) {
            this.titleViewGravity = titleViewGravity;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleMarginBottom(int titleMarginBottom) {
            this.titleMarginBottom = titleMarginBottom;
            return this;
        }

        public Builder setTitleMarginTop(int titleMarginTop) {
            this.titleMarginTop = titleMarginTop;
            return this;
        }

        /**
         * Static accessors that take the builder as an argument. The private TitleBarBean
         * constructor reads every value it copies through them.
         */
        public static boolean isShowLoading(Builder builder) {
            return  builder.showLoading;
        }

        public static boolean isShowUp(Builder builder) {
            return  builder.showUp;
        }

        public static boolean isShowBottom(Builder builder) {
            return  builder.showBottom;
        }

        public static int getHeight(Builder builder) {
            return  builder.height;
        }

        public static CharSequence getTitle(Builder builder) {
            return  builder.title;
        }

        public static int getTitleMarginTop(Builder builder) {
            return  builder.titleMarginTop;
        }

        public static int getBgColor(Builder builder) {
            return  builder.bgColor;
        }

        public static int getTitleMarginBottom(Builder builder) {
            return  builder.titleMarginBottom;
        }

        public static int[] getTopDividerMargins(Builder builder) {
            return  builder.topDividerMargins;
        }

        public static int[] getBottomDividerMargins(Builder builder) {
            return  builder.bottomDividerMargins;
        }

        public static int getTitleColor(Builder builder) {
            return  builder.titleColor;
        }

        public static int getTitleViewGravity(Builder builder) {
            return  builder.titleViewGravity;
        }

        public static int getTitleTextSize(Builder builder) {
            return  builder.titleTextSize;
        }
    }


    /**
     * Leaves every field at its declaration default; createLoadingBean starts from here.
     */
    public TitleBarBean(){

    }


    /**
     * Copies thirteen values from the builder. The fields not copied here, titlePaddingTop,
     * titleSize and showCenter, keep their defaults of 0, 0 and false.
     */
    private TitleBarBean(Builder builder){
        showLoading = Builder.isShowLoading(builder);
        showUp = Builder.isShowUp(builder);
        showBottom = Builder.isShowBottom(builder);
        height = Builder.getHeight(builder);
        title = Builder.getTitle(builder);
        titleMarginTop = Builder.getTitleMarginTop(builder);
        bgColor = Builder.getBgColor(builder);
        titleMarginBottom = Builder.getTitleMarginBottom(builder);
        // Arrays are assigned by reference, so the bean and the builder share the same two margin
        // arrays.
        topDividerMargins = Builder.getTopDividerMargins(builder);
        bottomDividerMargins = Builder.getBottomDividerMargins(builder);
        titleColor = Builder.getTitleColor(builder);
        titleViewGravity = Builder.getTitleViewGravity(builder);
        titleTextSize = Builder.getTitleTextSize(builder);
    }

    public TitleBarBean(boolean showUp, boolean showBottom) {
        this.showUp = showUp;
        this.showBottom = showBottom;
    }

    public TitleBarBean(boolean showUp, boolean showBottom, CharSequence title) {
        this.showUp = showUp;
        this.showBottom = showBottom;
        this.title = title;
    }

    /**
     * With an int third argument, this overload sets height. The two four-argument variants are
     * chosen by the type of the fourth argument: a CharSequence sets the title and an int sets
     * bgColor.
     */
    public TitleBarBean(boolean showUp, boolean showBottom, int height) {
        this.showUp = showUp;
        this.showBottom = showBottom;
        this.height = height;
    }

    public TitleBarBean(boolean showUp, boolean showBottom, int height, CharSequence title) {
        this.showUp = showUp;
        this.showBottom = showBottom;
        this.height = height;
        this.title = title;
    }

    /**
     * For example, new TitleBarBean(true, false, 48, color) sets height to 48 and sets bgColor,
     * and leaves the title as the empty string.
     */
    public TitleBarBean(boolean showUp, boolean showBottom, int height, int bgColor) {
        this.showUp = showUp;
        this.showBottom = showBottom;
        this.height = height;
        this.bgColor = bgColor;
    }

    /**
     * Sets only the loading, up and bottom flags. Height, margins and colours stay 0, and the
     * title stays empty.
     */
    public static TitleBarBean createLoadingBean(boolean showUp, boolean showBottom) {
        TitleBarBean titleBarBean = new TitleBarBean();
        titleBarBean.setShowLoading(true);
        titleBarBean.setShowUp(showUp);
        titleBarBean.setShowBottom(showBottom);
        return titleBarBean;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isShowUp() {
        return showUp;
    }

    public void setShowUp(boolean showUp) {
        this.showUp = showUp;
    }

    public boolean isShowBottom() {
        return showBottom;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Empty by default; it is null only if a caller passed null to a constructor, setTitle or the
     * Builder.
     */
    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public int getTitleMarginTop() {
        return titleMarginTop;
    }

    public void setTitleMarginTop(int titleMarginTop) {
        this.titleMarginTop = titleMarginTop;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTitleMarginBottom() {
        return titleMarginBottom;
    }

    public void setTitleMarginBottom(@Dimension int titleMarginBottom) {
        this.titleMarginBottom = titleMarginBottom;
    }

    public int[] getBottomDividerMargins() {
        return bottomDividerMargins;
    }

    /**
     * Stores the array as given, without the null and length checks that
     * Builder.setBottomDividerMargins applies.
     */
    public void setBottomDividerMargins(int[] bottomDividerMargins) {
        this.bottomDividerMargins = bottomDividerMargins;
    }

    public void setShowCenter(boolean showCenter) {
        this.showCenter = showCenter;
    }

    public boolean isShowCenter() {
        return showCenter;
    }
}

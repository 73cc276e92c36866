/*
 * Holds the display state of one grid cell: a title, a main image given as a local drawable id or
 * a URL, loading and selected flags, a pair of top-right icon ids for selected and unselected
 * states, an untyped data payload and a top-spacing flag. Instances come from the nested Builder
 * or are adjusted through setters afterwards. The Builder copies only its own seven fields, so the
 * payload and the top-spacing flag must be set on the built bean. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.evririo.melnovik.common.ui.recycleritem;

import androidx.annotation.Keep;

import com.evririo.melnovik.R;

/**
 *  网格条目的数据bean
 */
@Keep
public class LifeHelperGridItemViewBean {
    /**
     * No default; stays null unless set through withTitle or setTitle.
     */
    private String title;

    // 本地资源ID
    private int mainImgId = R.drawable.shape_corner_bg_placeholder;

    // 图片URL
    private String mainImgUrl;

    // 标志是否加载状态
    private boolean isLoadingState;

    // 标志是否选中状态
    private boolean isSelected;

    // 右上角未选中状态图标
    private int topRightUnselectImgId;

    // 右上角选中状态图标
    private int topRightSelectImgId;

    // 数据
    private Object data;

    // 是否在最顶部显示空白
    private boolean isShowTopSpace;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the placeholder drawable for a bean created directly, but a Builder-made bean
     * carries the Builder's value, which is 0 when withMainImgId was never called.
     */
    public int getMainImgId() {
        return mainImgId;
    }

    public String getMainImgUrl() {
        return mainImgUrl;
    }

    public boolean isShowTopSpace() {
        return isShowTopSpace;
    }

    public boolean isLoadingState() {
        return isLoadingState;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Together with getTopRightSelectImgId, a pair of icon ids whose names tie them to the
     * isSelected state.
     */
    public int getTopRightUnselectImgId() {
        return this.topRightUnselectImgId;
    }

    public int getTopRightSelectImgId() {
        return this.topRightSelectImgId;
    }

    public void setShowTopSpace(boolean showTopSpace) {
        isShowTopSpace = showTopSpace;
    }

    // setter
    public void setMainImgId(int mainImgId) {
        this.mainImgId = mainImgId;
    }

    public void setMainImgUrl(String mainImgUrl) {
        this.mainImgUrl = mainImgUrl;
    }

    public void setLoadingState(boolean loadingState) {
        isLoadingState = loadingState;
    }

    // builder 构造器
    public static class Builder {
        public String title;
        /**
         * Starts at 0 rather than the bean's placeholder default, and build copies it over
         * regardless.
         */
        public int mainImgId;
        public String mainImgUrl;
        public boolean loadingState;
        public boolean selected;
        public int topRightUnselectImgId;
        public int topRightSelectImgId;

        public Builder withMainImgId(int mainImgId) {
            this.mainImgId = mainImgId;
            return this;
        }

        public Builder withMainImgUrl(String mainImgUrl) {
            this.mainImgUrl = mainImgUrl;
            return this;
        }

        public Builder withLoadingState(boolean loadingState) {
            this.loadingState = loadingState;
            return this;
        }

        public Builder withSelected(boolean isSelected) {
            this.selected = isSelected;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Argument order is selected first, then unselected, so swapping them swaps the two icons.
         */
        public Builder withTopRightImgIds(int selected, int unselected) {
            this.topRightSelectImgId = selected;
            this.topRightUnselectImgId = unselected;
            return this;
        }

        /**
         * Each call makes a new bean, so one Builder can produce several independent beans; data
         * and isShowTopSpace keep their defaults, null and false.
         */
        public LifeHelperGridItemViewBean build() {
            LifeHelperGridItemViewBean bean = new LifeHelperGridItemViewBean();
            bean.title = this.title;
            bean.mainImgId = this.mainImgId;
            bean.mainImgUrl = this.mainImgUrl;
            bean.isSelected = this.selected;
            bean.isLoadingState = this.loadingState;
            bean.topRightUnselectImgId = this.topRightUnselectImgId;
            bean.topRightSelectImgId = this.topRightSelectImgId;
            return bean;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Untyped payload; callers must cast what getData returns back to the type they stored.
     */
    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setTopRightUnselectImgId(int topRightUnselectImgId) {
        this.topRightUnselectImgId = topRightUnselectImgId;
    }

    public void setTopRightSelectImgId(int topRightSelectImgId) {
        this.topRightSelectImgId = topRightSelectImgId;
    }
}

/*
 * Holds the display data for one titled spacer row in a list; SpaceAdapter reads its fields
 * through the getters when it binds a row. Colors and the tip image are Android int values, and
 * the booleans toggle the divider lines and a top shadow view.
 */
package ui.space;

public class CommonRvSpaceBean2 {
    public String title;
    public int itemIndex;
    public int titleColor;
    /**
     * Drawable resource id for the tip icon. It stays 0 when the three-argument constructor is
     * used, and 0 makes SpaceAdapter hide the icon.
     */
    public int tipImageViewId;
    public boolean showLoading = false;
    public boolean showBottomDivider;
    public boolean showTopDivider;
    /**
     * SpaceAdapter maps this flag to the visibility of the top shadow view.
     */
    public boolean showTopPadding;


    /**
     * Color int applied as the row background. Left at 0 it is fully transparent, because an ARGB
     * value of 0 has alpha 0.
     */
    public int backgroundColor;


    public CommonRvSpaceBean2(String title, int titleColor, int index, int tipImageViewId) {
        this.title = title;
        this.titleColor = titleColor;
        this.itemIndex = index;
        this.tipImageViewId = tipImageViewId;
    }

    public CommonRvSpaceBean2(String title, int titleColor, int index) {
        this.title = title;
        this.titleColor = titleColor;
        this.itemIndex = index;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public int getTipImageViewId() {
        return tipImageViewId;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public boolean isShowBottomDivider() {
        return showBottomDivider;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public boolean isShowTopDivider() {
        return showTopDivider;
    }

    public boolean isShowTopPadding() {
        return showTopPadding;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setShowBottomDivider(boolean showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setShowTopDivider(boolean showTopDivider) {
        this.showTopDivider = showTopDivider;
    }

    public void setShowTopPadding(boolean showTopPadding) {
        this.showTopPadding = showTopPadding;
    }

    public void setTipImageViewId(int tipImageViewId) {
        this.tipImageViewId = tipImageViewId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}

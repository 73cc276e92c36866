/*
 * Describes one row in a settings-style list. type picks which kind of row is drawn, and the other
 * public fields hold its texts, icons and on/off states, read and changed through plain getters
 * and setters. Divider rows carry a shadow image in the left icon slot.
 */
package ui.action;

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean;

public class RecycleActionItem extends RecycleActionBean {
    /**
     * These are the row kinds stored in type. The numbers jump from 6 to 10, so code that matches
     * on type should use these constants rather than assume a contiguous range.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SUBTITLE = 1;
    public static final int TYPE_SWITCH = 2;
    public static final int TYPE_CHECK = 3;
    public static final int TYPE_INPUT = 4;
    public static final int TYPE_IMAGE = 5;
    public static final int TYPE_BUTTON = 6;
    public static final int TYPE_DIVIDER = 10;


    public String title;
    public String subTitle;
    public String content;
    public boolean checked;
    /**
     * Drawable resource id, which stays 0 when none is set.
     */
    public int leftIconId;
    public String leftIconUrl;
    public int rightIconId;
    public boolean loading;
    public boolean selected;
    /**
     * Starts as an empty string, so getTag returns non-null unless a caller sets null.
     */
    public String tag = "";
    public int type ;

    public RecycleActionItem(int type) {
        this.type = type;
    }

    public RecycleActionItem(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public RecycleActionItem(int type, String title, String subTitle, String content) {
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
    }

    public RecycleActionItem(int type, String title, String subTitle, String content, String tag) {
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
        this.tag = tag;
    }


    /**
     * Builds a divider row with no text. isUp chooses the upward or downward shadow image, stored
     * as the left icon.
     */
    public static RecycleActionItem createShadowItem(boolean isUp){
        RecycleActionItem sectionBean = new RecycleActionItem(TYPE_DIVIDER);
        if(isUp){
            sectionBean.setLeftIconId(R.mipmap.shadow_up);
        }else {
            sectionBean.setLeftIconId(R.mipmap.shadow_down);
        }
        return sectionBean;
    }

    public int getLeftIconId() {
        return leftIconId;
    }

    public String getLeftIconUrl() {
        return leftIconUrl;
    }

    public int getRightIconId() {
        return rightIconId;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean choosed) {
        this.checked = choosed;
    }

    public String getContent() {
        return content;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLeftIconId(int leftIconId) {
        this.leftIconId = leftIconId;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLeftIconUrl(String leftIconUrl) {
        this.leftIconUrl = leftIconUrl;
    }

    public void setRightIconId(int rightIconId) {
        this.rightIconId = rightIconId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

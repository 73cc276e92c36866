package com.evririo.melnovik.common.ui.recycleritem;

import com.evririo.melnovik.application.utils.ObjectUtils;

/**
 * Static factories for RecycleItemBean rows. View type 100 is shared by text and icon rows, 101 by
 * both switch rows, and 102 by the check row.
 */
public class ListItemFactory {

    /**
     * 左边文字 右边文字
     * @param left 左边的文字
     * @param right 右边的文字
     */
    public static RecycleItemBean createTextItem(String left, String right, String action) {
        RecycleItemBean rItem = new RecycleItemBean();
        rItem.setAction(ObjectUtils.emptyIfNull(action));
        rItem.setViewType(100);
        rItem.setLeftMainInfo(left);
        rItem.setRightTvString(right);
        return rItem;
    }

    /**
     * 带副标题的开关
     * @param leftTop 主标题
     * @param leftBottom 副标题
     * @param isOpen 开关状态
     */
    public static RecycleItemBean createSubTitleSwitchItem(String leftTop, String leftBottom, String action, boolean isOpen) {
        RecycleItemBean rItem = new RecycleItemBean();
        rItem.setAction(ObjectUtils.emptyIfNull(action));
        rItem.setViewType(101);
        rItem.setLeftMainInfo(leftTop);
        rItem.setLeftSubInfo(leftBottom);
        rItem.setOpen(isOpen);
        return rItem;
    }

    /**
     * 图标 文字 arrow
     */
    public static RecycleItemBean createIconTextArrowItem(String left, int leftImgId, String right, String action) {
        RecycleItemBean rItem = new RecycleItemBean();
        rItem.setAction(ObjectUtils.emptyIfNull(action));
        rItem.setViewType(100);
        rItem.setLeftMainInfo(left);
        rItem.setLeftMainImageId(leftImgId);
        rItem.setRightTvString(right);
        // createTextItem uses the same view type but never sets this flag, so it keeps
        // RecycleItemBean's default.
        rItem.setShowRightArrowImage(true);
        return rItem;
    }


    /**
     * 图标 文字 无arrow
     */
    public static RecycleItemBean createIconItem(String left, int leftImgId, String action) {
        RecycleItemBean rItem = new RecycleItemBean();
        rItem.setAction(ObjectUtils.emptyIfNull(action));
        rItem.setViewType(100);
        rItem.setLeftMainInfo(left);
        rItem.setLeftMainImageId(leftImgId);
        rItem.setShowRightArrowImage(false);
        return rItem;
    }

    /**
     * 文字 勾选
     */
    public static RecycleItemBean createCheckItem(String left, String action,boolean open) {
        RecycleItemBean rItem = new RecycleItemBean();
        rItem.setAction(ObjectUtils.emptyIfNull(action));
        rItem.setViewType(102);
        rItem.setLeftMainInfo(left);
        // Check state is stored in selected, whereas the switch factories store their state in
        // open.
        rItem.setSelected(open);
        return rItem;
    }

    /**
     * 文字 开关
     */
    public static RecycleItemBean createSwitchItem(String left, String action,boolean open) {
        RecycleItemBean rItem = new RecycleItemBean();
        rItem.setAction(ObjectUtils.emptyIfNull(action));
        // Same view type as createSubTitleSwitchItem, with no sub info set.
        rItem.setViewType(101);
        rItem.setLeftMainInfo(left);
        rItem.setOpen(open);
        return rItem;
    }

}

package com.drabevan.rm.ui.common.click;

/**
 * A tap on a row, or on one of the actions its slide menu shows (by action name).
 */
public interface OnSlideItemClickListener<T> extends OnItemClickListener<T> {

    void onSlideMenuClick(int position, String action, T item);
}

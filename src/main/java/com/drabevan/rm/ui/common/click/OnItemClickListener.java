package com.drabevan.rm.ui.common.click;

/**
 * A tap on a list row: its position and its item.
 */
public interface OnItemClickListener<T> {

    void onItemClick(int position, T item);
}

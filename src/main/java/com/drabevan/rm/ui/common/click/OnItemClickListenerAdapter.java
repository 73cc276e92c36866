package com.drabevan.rm.ui.common.click;

/**
 * A row's tap and long press; override the ones wanted.
 */
public abstract class OnItemClickListenerAdapter<T> implements OnItemClickListener<T> {

    @Override
    public void onItemClick(int position, T item) {
    }

    public void onItemLongClick(int position, T item) {
    }
}

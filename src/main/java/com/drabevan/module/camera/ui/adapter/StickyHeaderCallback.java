/*
 * Lets a list say which positions are sticky headers and receive click and long-click events on
 * the header view.
 */
package com.drabevan.module.camera.ui.adapter;

import android.view.View;

public interface StickyHeaderCallback {

    boolean isStickyHeader(int position);

    interface OnHeaderClickListener {

        void onHeaderClick(View headerView);

        void onHeaderLongClick(View headerView);
    }
}

/*
 * Callback that receives the position of the selected tab.
 */
package com.evririo.melnovik.common.ui.tabrecycleview;

public interface OnTabSelectListener {
    void onTabSelected(int position);
}

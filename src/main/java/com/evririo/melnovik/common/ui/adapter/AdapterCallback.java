package com.evririo.melnovik.common.ui.adapter;

import android.view.View;

/**
 * Says whether the item at this adapter position is a sticky header.
 */
public interface AdapterCallback {

    boolean isStickyHeader(int position);

    /**
     * Styles a header view while it sticks to the top, and clears that style when it scrolls
     * back into the list.
     */
    interface ViewStyler {

        void applyEmptyBackground(View view);

        void clearBackground(View view);
    }
}

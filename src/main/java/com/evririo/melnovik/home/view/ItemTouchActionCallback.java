/*
 * Lets a RecyclerView swipe handler ask whether a view holder may be swiped in a given action
 * state, and report when the item at an adapter position opens or closes.
 */
package com.evririo.melnovik.home.view;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

public interface ItemTouchActionCallback {

    boolean isItemCanSwiped(@Nullable RecyclerView.ViewHolder viewHolder, int actionState);

    void itemSwipedOpenAndClose(int position, boolean isOpen);
}

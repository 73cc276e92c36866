/*
 * Adds fixed pixel spacing around the items of a RecyclerView. The left space is given to every
 * item except the first, so in a horizontal list it only separates neighbours, while top, right
 * and bottom apply to all items.
 */
package com.evririo.melnovik.share;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ShareItemDecoration extends RecyclerView.ItemDecoration {

    public int right = 0;

    public int top = 0;

    public int left = 0;

    public int bottom = 0;

    public void setLeftSpace(int left) {
        this.left = left;
    }

    public void setRightSpace(int right) {
        this.right = right;
    }

    public void setBottomSpace(int bottom) {
        this.bottom = bottom;
    }

    public void setTopSpace(int top) {
        this.top = top;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Position 0 gets no left space. A view without an adapter position (-1, for example while
        // it is being removed) still gets it. Example: left 24 gives 0 before the first item and
        // 24 before each later one.
        if (position != 0) {
            outRect.left = this.left;
        }
        outRect.top = this.top;
        outRect.right = this.right;
        outRect.bottom = this.bottom;
    }
}

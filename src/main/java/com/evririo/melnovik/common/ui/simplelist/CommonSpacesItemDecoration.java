/*
 * Gives every RecyclerView item the same top and bottom offsets, read from a shared map, with no
 * left or right inset.
 */
package com.evririo.melnovik.common.ui.simplelist;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * RecyclerView的ItemDecoration，按key给每个item上下留出固定的间距（像素，可为负值使item相互重叠）。
 * key为 "top_decoration"、"bottom_decoration"，缺省的一边为0。
 */
public class CommonSpacesItemDecoration extends RecyclerView.ItemDecoration {
    public final HashMap<String, Integer> spaces;

    public CommonSpacesItemDecoration(HashMap<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The map is kept by reference and read on each call, so changed entries apply at the next
        // layout. A missing key gives 0.
        outRect.set(0, space("top_decoration"), 0, space("bottom_decoration"));
    }

    private int space(String key) {
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }
}

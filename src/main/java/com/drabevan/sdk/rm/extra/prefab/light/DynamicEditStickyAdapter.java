/*
 * A multi-type list adapter that treats a row as a sticky header when its position is in the list
 * given to setStickyItems. That list starts empty, so no row sticks until it is set.
 */
package com.drabevan.sdk.rm.extra.prefab.light;

import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 支持粘性头部的适配器
 */
public class DynamicEditStickyAdapter extends BaseMultiTypeAdapter {

    private List<Integer> stickyPositions = new ArrayList<>();

    public DynamicEditStickyAdapter(Items items) {
        super(items);
    }

    @Override
    public boolean isStickyHeader(int position) {
        return stickyPositions.contains(position);
    }

    public void setStickyItems(List<Integer> data) {
        stickyPositions = data;
    }

}

/*
 * A MultiTypeAdapter whose constructors both register NoDataBinder for ErrorPageState items, so an
 * error or empty state can be placed in the list like any other item. Items of type ViewParams
 * count as sticky headers only while the flag is on. The two styler methods paint an item's
 * background either transparent or in the empty-page color.
 */
package com.drabevan.ir.common.ui.adapter;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.adapter.binder.NoDataBinder;
import com.evririo.melnovik.common.ui.adapter.AdapterCallback;

import me.drakeet.multitype.MultiTypeAdapter;

import layout.ViewParams;
import app.ui.state.ErrorPageState;

public class BaseMultiTypeAdapter extends MultiTypeAdapter implements AdapterCallback, AdapterCallback.ViewStyler {

    public interface PositionListener {
        void onPositionChanged(int position);
    }
    
    public boolean hasStickyHeader;

    public NoDataBinder noDataBinder = new NoDataBinder();

    public BaseMultiTypeAdapter() {
        register(ErrorPageState.class, noDataBinder);
    }

    /**
     * This holds a color resource id, not a color value, and applyEmptyBackground resolves it.
     */
    public int emptyBackgroundColor = R.color.lumi_ir_pageBack;

    public BaseMultiTypeAdapter(boolean hasStickyHeader) {
        this.hasStickyHeader = hasStickyHeader;
        register(ErrorPageState.class, noDataBinder);
    }

    public void setHasStickyHeader(boolean hasStickyHeader) {
        this.hasStickyHeader = hasStickyHeader;
    }

    @Override
    public boolean isStickyHeader(int position) {
        // With the flag off, the item list is not read. With it on, a position outside the list
        // throws.
        return hasStickyHeader && (getItems().get(position) instanceof ViewParams);
    }

    @Override
    public void clearBackground(View itemView) {
        // Zero is fully transparent, which removes any color set by applyEmptyBackground.
        itemView.setBackgroundColor(0);
    }

    @Override
    public void applyEmptyBackground(View itemView) {
        itemView.setBackgroundColor(itemView.getResources().getColor(emptyBackgroundColor));
    }
}

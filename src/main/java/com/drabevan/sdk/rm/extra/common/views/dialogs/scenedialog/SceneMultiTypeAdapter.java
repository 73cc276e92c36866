/*
 * A MultiTypeAdapter that reports String items as sticky headers while hasStickyHeader is on.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import com.evririo.melnovik.common.ui.adapter.AdapterCallback;

import me.drakeet.multitype.MultiTypeAdapter;

public final class SceneMultiTypeAdapter extends MultiTypeAdapter implements AdapterCallback {

    private boolean hasStickyHeader;

    public final boolean getHasStickyHeader() {
        return this.hasStickyHeader;
    }

    @Override
    public boolean isStickyHeader(int position) {
        // With the flag off, this is false without reading items. With it on, position must be a
        // valid index into getItems().
        return this.hasStickyHeader && getItems().get(position) instanceof String;
    }

    public final void setHasStickyHeader(boolean hasStickyHeader) {
        this.hasStickyHeader = hasStickyHeader;
    }
}

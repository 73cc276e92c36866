/*
 * Adds sticky-header support to LifeHelperAdapter: a position is a header exactly when its item in
 * getData() is a TitleBean instance.
 */
package com.drabevan.module.camera.component.adapter;

import com.drabevan.external.base.ui.adapter.LifeHelperAdapter;
import com.drabevan.module.camera.component.cruise.view.TitleBean;
import com.drabevan.module.camera.ui.adapter.StickyHeaderCallback;

public class StickyHeadersCruiseAdapter extends LifeHelperAdapter implements StickyHeaderCallback {

    @Override
    public boolean isStickyHeader(int position) {
        return getData().get(position) instanceof TitleBean;
    }
}

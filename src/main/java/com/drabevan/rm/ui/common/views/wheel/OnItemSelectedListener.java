package com.drabevan.rm.ui.common.views.wheel;

import android.view.View;

/**
 * The wheel and the index it stopped at.
 */
public interface OnItemSelectedListener {

    void onItemSelected(View component, int index);
}

/*
 * Subclasses name one layout resource, and onCreateView inflates it with the container's layout
 * params but without attaching it, since the fragment manager adds the returned view itself.
 */
package com.drabevan.rm.ui.container.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An RM fragment whose view is the layout getResLayoutId names.
 */
public abstract class LumiRMBaseFragmentV2 extends LumiRMBaseFragment {

    public abstract int getResLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Attaching here would put the view in the container before the fragment manager adds it.
        return inflater.inflate(getResLayoutId(), container, false);
    }
}

/*
 * Lays child widgets on top of one another inside a full-width FrameLayout, which grows as tall as
 * its tallest child. The widget has no data of its own, so its init and refresh do nothing. Its
 * only work is handing out that FrameLayout through getChildContainer.
 */
package com.drabevan.rm.ui.widgets.containers.framelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidgetBean;
import com.drabevan.rm.widget.RMWidgetGroup;

/**
 * Container: its children laid over each other, the later on top.
 */
public class FrameLayoutWidget extends RMWidgetGroup<RMWidgetBean> {

    private FrameLayout layChildren;

    public FrameLayoutWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        layChildren = new FrameLayout(getContext());
        addView(layChildren, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
    }

    @Override
    public void refreshUI(RMWidgetBean data) {
    }

    @Override
    public ViewGroup getChildContainer() {
        // Null until inflateView has run, so child widgets can be placed only after inflation.
        return layChildren;
    }
}

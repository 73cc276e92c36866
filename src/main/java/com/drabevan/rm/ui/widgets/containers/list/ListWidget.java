/*
 * Stacks child widgets top to bottom in a full-width vertical LinearLayout whose height follows
 * its children. The widget shows no data itself, so init and refresh are empty, and
 * getChildContainer hands out that layout for the children.
 */
package com.drabevan.rm.ui.widgets.containers.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidgetBean;
import com.drabevan.rm.widget.RMWidgetGroup;

/**
 * 条列容器: its children one under the other.
 */
public class ListWidget extends RMWidgetGroup<RMWidgetBean> {

    private LinearLayout layChildren;

    public ListWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        layChildren = new LinearLayout(getContext());
        // Set explicitly because a LinearLayout is horizontal by default; views added later appear
        // lower in the list.
        layChildren.setOrientation(LinearLayout.VERTICAL);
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
        // Null until inflateView has run, so children can be added only after inflation.
        return layChildren;
    }
}

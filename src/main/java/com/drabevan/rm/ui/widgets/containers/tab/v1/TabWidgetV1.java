/*
 * Builds a tab container: a 44dp row of equal-width titles over a FrameLayout that stacks the
 * child widgets, only one of which is visible. refreshUI rebuilds the titles from the bean and
 * then calls select, which colours the titles through the overridable styleTab and shows one child
 * by its position. The chosen index is kept in a field, so children added later through
 * onChildAdded get the right visibility.
 */
package com.drabevan.rm.ui.widgets.containers.tab.v1;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.widget.IRMWidget;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidgetBean;
import com.drabevan.rm.widget.RMWidgetGroup;

import java.util.List;

/**
 * Tab 容器: a row of tab titles ("tabs") over the children, of which the one of the selected tab
 * ("selectedIndex") shows. Tapping a tab shows its child and sends {"index": i}.
 */
public class TabWidgetV1 extends RMWidgetGroup<TabWidgetV1.Bean> {

    /**
     * Subclasses also read this colour in their own styleTab, as the segment style does for its
     * fill.
     */
    protected static final int COLOR_SELECTED = 0xFF7096E5;
    protected static final int COLOR_NORMAL = 0xFF8C8C8C;

    private LinearLayout layTabs;
    private FrameLayout layChildren;
    /**
     * Holds the last index passed to select; onChildAdded reads it for children that arrive after
     * a refresh.
     */
    private int selectedIndex;

    public TabWidgetV1(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        layTabs = new LinearLayout(getContext());
        layTabs.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(layTabs, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, RMUIPixelUtil.dp2px(44)));
        layChildren = new FrameLayout(getContext());
        root.addView(layChildren);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
    }

    @Override
    public void refreshUI(Bean data) {
        // A null list keeps the titles already built, but select below still applies the new
        // index.
        if (data.getTabs() != null) {
            layTabs.removeAllViews();
            for (int i = 0; i < data.getTabs().size(); i++) {
                final int index = i;
                TextView tab = new TextView(getContext());
                tab.setText(data.getTabs().get(i));
                tab.setGravity(Gravity.CENTER);
                // select runs before the event is sent, so the tapped tab is already shown when
                // the channel gets the event.
                tab.setOnClickListener(v -> {
                    select(index);
                    JSONObject event = new JSONObject();
                    event.put("index", index);
                    getWidgetChannel().transferClickEvent(getBindKey(), event.toJSONString());
                });
                // Width 0 with weight 1 splits the row evenly: three tabs on a 360px row get 120px
                // each.
                layTabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
        }
        select(data.getSelectedIndex());
    }

    /**
     * Shows the child of tab index and marks its title.
     */
    protected void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < layTabs.getChildCount(); i++) {
            // Every child of layTabs is a TextView built in refreshUI, so the cast holds.
            styleTab((TextView) layTabs.getChildAt(i), i == index);
        }
        List<IRMWidget> children = getChildWidgets();
        // Children are matched to tabs by position alone: with index 1 the second child shows and
        // the others are GONE. An index past the end hides every child and marks no title.
        for (int i = 0; i < children.size(); i++) {
            children.get(i).getView().setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    protected void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    @Override
    protected void onChildAdded(IRMWidget child, JSONObject node) {
        super.onChildAdded(child, node);
        // This runs after super.onChildAdded. A child whose position equals the stored index
        // becomes visible, and any other starts GONE.
        child.getView().setVisibility(getChildWidgets().indexOf(child) == selectedIndex ? VISIBLE : GONE);
    }

    @Override
    public ViewGroup getChildContainer() {
        return layChildren;
    }

    @Keep
    public static class Bean extends RMWidgetBean {
        private List<String> tabs;
        private int selectedIndex;

        public List<String> getTabs() {
            return tabs;
        }

        public void setTabs(List<String> tabs) {
            this.tabs = tabs;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }
}

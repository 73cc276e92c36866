package com.drabevan.rm.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A widget that holds other widgets: the nodes of its config's "children", built in order. The page
 * may take a child away by its bind key and add it back, or clear them all.
 */
public abstract class RMWidgetGroup<T extends RMWidgetBean> extends RMWidget<T> {

    private final List<JSONObject> childNodes = new ArrayList<>();
    private final List<IRMWidget> childWidgets = new ArrayList<>();

    public RMWidgetGroup(Context context) {
        super(context);
    }

    public RMWidgetGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Where the children's views go.
     */
    public abstract ViewGroup getChildContainer();

    public List<IRMWidget> getChildWidgets() {
        return childWidgets;
    }

    @Override
    protected void onNodeInit(JSONObject node) {
        JSONArray children = node.getJSONArray("children");
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            JSONObject child = children.getJSONObject(i);
            if (child != null) {
                childNodes.add(child);
                buildChild(child, getWidgetChannel(), getWidgetCreator());
            }
        }
    }

    /**
     * Adds back the child of this key from the config; nothing when it is shown or not a child.
     */
    public void addChildWidget(String childKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
        if (findChild(childKey) != null) {
            return;
        }
        for (JSONObject node : childNodes) {
            if (TextUtils.equals(childKey, node.getString("bindKey"))) {
                buildChild(node, channel, creator);
                return;
            }
        }
    }

    public void removeChildWidget(String childKey) {
        IRMWidget child = findChild(childKey);
        if (child != null) {
            removeChild(child);
        }
    }

    public void clearChildWidget() {
        for (IRMWidget child : new ArrayList<>(childWidgets)) {
            removeChild(child);
        }
    }

    /**
     * Puts a built child's view in the container; a container with its own order overrides this.
     */
    protected void onChildAdded(IRMWidget child, JSONObject node) {
        getChildContainer().addView(child.getView());
    }

    protected void onChildRemoved(IRMWidget child) {
        getChildContainer().removeView(child.getView());
    }

    private IRMWidget findChild(String key) {
        for (IRMWidget child : childWidgets) {
            if (TextUtils.equals(key, child.getBindKey())) {
                return child;
            }
        }
        return null;
    }

    private void buildChild(JSONObject node, IRMWidgetChannel channel, IRMWidgetCreator creator) {
        if (creator == null) {
            return;
        }
        IRMWidget child = creator.createRMWidget(getContext(), node.getString("widgetId"), node.getString("version"));
        if (child == null) {
            return;
        }
        child.initWidget(channel, creator, getDataSource(), null, node.toJSONString());
        childWidgets.add(child);
        onChildAdded(child, node);
    }

    private void removeChild(IRMWidget child) {
        childWidgets.remove(child);
        onChildRemoved(child);
        if (getWidgetChannel() != null) {
            getWidgetChannel().unregisterWidget(child);
        }
    }
}

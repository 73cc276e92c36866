package com.drabevan.rm.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.device.core.ResourceProvider;

/**
 * Base of the widgets: a FrameLayout that inflates its layout into itself when the page builds it,
 * and shows each update of its data (type T, read from the JSON the page sends) through refreshUI.
 */
public abstract class RMWidget<T extends RMWidgetBean> extends FrameLayout implements IRMWidget {

    private String bindKey;
    private T lastObjectData;
    private View childRootView;
    private IRMWidgetChannel widgetChannel;
    private IRMWidgetCreator widgetCreator;
    private ResourceProvider dataSource;

    public RMWidget(Context context) {
        super(context);
    }

    public RMWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void refreshUI(T data);

    public abstract View inflateView(LayoutInflater inflater);

    public abstract void initView(View rootView);

    public abstract void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator);

    @Override
    public View getView() {
        return this;
    }

    @Override
    public String getBindKey() {
        return bindKey;
    }

    /**
     * The data of the last update, or null before the first one.
     */
    public T getLastObjectData() {
        return lastObjectData;
    }

    /**
     * The root of the inflated layout.
     */
    public View getChildRootView() {
        return childRootView;
    }

    public IRMWidgetChannel getWidgetChannel() {
        return widgetChannel;
    }

    public IRMWidgetCreator getWidgetCreator() {
        return widgetCreator;
    }

    public ResourceProvider getDataSource() {
        return dataSource;
    }

    @Override
    public void initWidget(IRMWidgetChannel channel, IRMWidgetCreator creator, ResourceProvider dataSource,
                           String bindKey, String nodeJson) {
        JSONObject node = TextUtils.isEmpty(nodeJson) ? null : JSON.parseObject(nodeJson);
        this.widgetChannel = channel;
        this.widgetCreator = creator;
        this.dataSource = dataSource;
        this.bindKey = bindKey != null ? bindKey : (node != null ? node.getString("bindKey") : null);
        View root = inflateView(LayoutInflater.from(getContext()));
        childRootView = root == this && getChildCount() > 0 ? getChildAt(0) : root;
        initView(root);
        onWidgetInit(this.bindKey, channel, creator);
        if (channel != null) {
            channel.registerWidget(this);
        }
        if (node != null) {
            onNodeInit(node);
            JSONObject data = node.getJSONObject("data");
            if (data != null) {
                updateByJson(data.toJSONString());
            }
        }
    }

    /**
     * Called with the widget's config node once the view is built; containers build their children
     * here.
     */
    protected void onNodeInit(JSONObject node) {
    }

    @Override
    public void updateByJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        T data = JSON.parseObject(json, beanType());
        if (data != null) {
            boolean oldEnable = lastObjectData == null || lastObjectData.isEnable();
            lastObjectData = data;
            refreshUI(data);
            if (oldEnable != data.isEnable()) {
                onWidgetEnableStateChanged(oldEnable, data.isEnable());
            }
        }
    }

    /**
     * Called after a refresh whose data turns the widget's "enable" on or off.
     */
    public void onWidgetEnableStateChanged(boolean oldEnableState, boolean newEnableState) {
    }

    /**
     * T as the widget's class declares it.
     */
    private Type beanType() {
        Class<?> clazz = getClass();
        while (clazz != null && clazz != RMWidget.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return RMWidgetBean.class;
    }
}

package com.drabevan.rm.widget;

import android.view.View;

import app.device.core.ResourceProvider;

/**
 * One widget of an RM page, built from its node of the page config:
 * {"widgetId":..,"version":..,"bindKey":..,"data":{..},"children":[..]}.
 */
public interface IRMWidget {

    View getView();

    /**
     * The key the page's data and clicks use for this widget.
     */
    String getBindKey();

    /**
     * Builds the view, wires the clicks to the channel, registers the widget there and shows the
     * node's data. A null bindKey takes the node's own "bindKey".
     */
    void initWidget(IRMWidgetChannel channel, IRMWidgetCreator creator, ResourceProvider dataSource,
                    String bindKey, String nodeJson);

    /**
     * Shows new data: the JSON of the widget's bean.
     */
    void updateByJson(String json);
}

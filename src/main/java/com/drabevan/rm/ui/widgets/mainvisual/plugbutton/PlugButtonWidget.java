/*
 * Shows one column for each entry of the bean's items: an icon over a name, with all columns side
 * by side at equal widths. Each refreshUI rebuilds every column from scratch. A tap on a column
 * sends {"index": i}, where i is the entry's position in the list, through the widget channel
 * under the widget's bind key, unless that entry's loading flag is set. The selected flag marks
 * the icon as selected and switches the name's text colour. Loading is one of the fields Item
 * inherits from RMWidgetBean.
 */
package com.drabevan.rm.ui.widgets.mainvisual.plugbutton;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.common.click.OnRMSingleClickListener;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;
import com.drabevan.rm.widget.RMWidgetBean;

import java.util.List;

/**
 * 多插座: one button a socket ("items": name, icon, selected = on, loading), side by side; a tap on
 * a socket that is not loading sends {"index": i}.
 */
public final class PlugButtonWidget extends RMWidget<PlugButtonWidget.Bean> {

    /**
     * The horizontal row that holds the columns; it is created in inflateView, which initWidget
     * runs before any refreshUI.
     */
    private LinearLayout layItems;

    public PlugButtonWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        layItems = new LinearLayout(getContext());
        layItems.setOrientation(LinearLayout.HORIZONTAL);
        addView(layItems, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Returns the widget itself, so RMWidget.initWidget takes this row, its first child, as
        // the child root view.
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
        List<Item> items = data.getItems();
        // A missing list leaves the columns already shown as they are, while an empty list clears
        // them all.
        if (items == null) {
            return;
        }
        layItems.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Copied into finals because each column's click listener captures them.
            final int index = i;
            final Item item = items.get(i);
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            RMImageView icon = new RMImageView(getContext());
            icon.setImageUrl(item.getIcon());
            icon.setSelected(item.isSelected());
            // The entry's loading flag puts the icon into its loading state, and the click handler
            // below checks the same flag.
            icon.setState(item.isLoading() ? RMImageView.State.LOADING : RMImageView.State.NORMAL);
            int size = RMUIPixelUtil.dp2px(56);
            button.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(getContext());
            name.setText(item.getName());
            name.setTextColor(item.isSelected() ? 0xFF7096E5 : Color.parseColor("#999999"));
            button.addView(name);
            button.setOnClickListener(new OnRMSingleClickListener() {
                @Override
                public void onRMClick(View view) {
                    // Reads the flag of the item this column was built from; a newer refresh
                    // replaces the whole column, listener included.
                    if (item.isLoading()) {
                        return;
                    }
                    JSONObject event = new JSONObject();
                    event.put("index", index);
                    getWidgetChannel().transferClickEvent(getBindKey(), event.toJSONString());
                }
            });
            // A width of 0 with weight 1 gives every column an equal share of the row.
            layItems.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Keep
    public static final class Bean extends RMWidgetBean {
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    /**
     * One entry of items; loading and the other shared flags come from RMWidgetBean.
     */
    @Keep
    public static final class Item extends RMWidgetBean {
        private String name;
        private String icon;
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

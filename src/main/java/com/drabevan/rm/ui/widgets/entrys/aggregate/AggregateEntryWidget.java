/*
 * Shows a titled grid of tappable entries, each a 40dp icon above its name, four to a row.
 * inflateView builds the title and a four-column GridLayout once. Each refreshUI sets the title
 * and, when the bean has an item list, drops the old entries and builds new ones in list order. A
 * tap on an entry sends its position in that list over the widget channel under the bind key.
 */
package com.drabevan.rm.ui.widgets.entrys.aggregate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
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
 * Aggregate entry: a title over a grid of entries (icon and name), four a row; a tap on an entry
 * sends {"index": i}.
 */
public final class AggregateEntryWidget extends RMWidget<AggregateEntryWidget.Bean> {

    /**
     * This is the number of columns per grid row; entries past the fourth wrap onto the next row.
     */
    private static final int COLUMNS = 4;

    /**
     * refreshUI hides the title when it is null or empty.
     */
    private TextView tvTitle;
    private GridLayout layEntries;

    public AggregateEntryWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        int padding = RMUIPixelUtil.dp2px(16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The whole column gets 16dp at the sides and 8dp above and below.
        root.setPadding(padding, padding / 2, padding, padding / 2);
        tvTitle = new TextView(getContext());
        tvTitle.setTextColor(Color.BLACK);
        root.addView(tvTitle);
        layEntries = new GridLayout(getContext());
        layEntries.setColumnCount(COLUMNS);
        root.addView(layEntries);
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
        tvTitle.setText(data.getTitle());
        tvTitle.setVisibility(TextUtils.isEmpty(data.getTitle()) ? GONE : VISIBLE);
        // A null item list returns early and leaves the entries of the last refresh in place; the
        // title has already been updated by then.
        if (data.getItems() == null) {
            return;
        }
        // The grid is rebuilt from scratch each time, so no entry from an earlier list stays
        // behind.
        layEntries.removeAllViews();
        List<Item> items = data.getItems();
        for (int i = 0; i < items.size(); i++) {
            // The anonymous listener needs a final copy to capture, so each entry keeps its own
            // position.
            final int index = i;
            LinearLayout entry = new LinearLayout(getContext());
            entry.setOrientation(LinearLayout.VERTICAL);
            entry.setGravity(Gravity.CENTER);
            RMImageView icon = new RMImageView(getContext());
            icon.setImageUrl(items.get(i).getIcon());
            int size = RMUIPixelUtil.dp2px(40);
            entry.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(getContext());
            name.setText(items.get(i).getName());
            entry.addView(name);
            entry.setOnClickListener(new OnRMSingleClickListener() {
                @Override
                public void onRMClick(View view) {
                    JSONObject event = new JSONObject();
                    event.put("index", index);
                    getWidgetChannel().transferClickEvent(getBindKey(), event.toJSONString());
                }
            });
            // Undefined row and column specs let GridLayout place the entries in order. A column
            // weight of 1 with width 0 shares the width evenly: ten items fill rows of 4, 4 and 2,
            // the last two in the first two columns.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            layEntries.addView(entry, params);
        }
    }

    @Keep
    public static final class Bean extends RMWidgetBean {
        private String title;
        private List<Item> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    @Keep
    public static final class Item {
        private String icon;
        private String name;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Shows a titled grid of enum options and reports which option was tapped back over the widget
 * channel. initView builds the grid from a GridLayoutManager and an EnumItemAdapter, onWidgetInit
 * attaches the tap listener, and refreshUI pushes each bean's items and titles into those views.
 * refreshUI uses the adapter and layout manager that initView creates, so initView must have run
 * first. A tap may vibrate, then sends the tapped index as JSON under the widget's bind key.
 */
package com.drabevan.rm.ui.widgets.enums.generalenum;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnItemClickListenerAdapter;
import com.drabevan.rm.ui.common.utils.RMUIVibratorUtils;
import com.drabevan.rm.ui.widgets.enums.EnumItem;
import com.drabevan.rm.ui.widgets.enums.EnumItemAdapter;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralEnumWidget extends RMWidget<GeneralEnumWidgetBean> {

    private static final String TAG = "GeneralEnumWidget";

    /**
     * Upper bound on grid columns, and also the column count used when a bean has no items or four
     * or more.
     */
    private static final int MAX_ITEMS_LINE = 4;
    private static final int MAX_ITEMS = 8;

    private LinearLayout layTitle;
    private TextView tvMain, tvSub;
    private RecyclerView rvContent;
    private GridLayoutManager gridLayoutManager;
    private EnumItemAdapter enumContentAdapter;

    public GeneralEnumWidget(Context context) {
        super(context);
    }

    public GeneralEnumWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lumi_rm_widget_general_enum, this, true);
    }

    @Override
    public void initView(View view) {
        layTitle = findViewById(R.id.lay_title);
        tvMain = findViewById(R.id.tv_main);
        tvSub = findViewById(R.id.tv_sub);
        rvContent = findViewById(R.id.rv_content);
        enumContentAdapter = new EnumItemAdapter();
        rvContent.setAdapter(enumContentAdapter);
        gridLayoutManager = new GridLayoutManager(view.getContext(), MAX_ITEMS_LINE);
        rvContent.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onWidgetInit(String deployId, IRMWidgetChannel rmWidgetChannel, IRMWidgetCreator widgetCreator) {
        enumContentAdapter.setOnItemClickListener(new OnItemClickListenerAdapter<EnumItem>() {
            @Override
            public void onItemClick(int position, EnumItem item) {
                // Vibration follows the bean returned by getLastObjectData and is skipped while
                // that is null.
                if (getLastObjectData() != null && getLastObjectData().isClickVibrationEnable()) {
                    RMUIVibratorUtils.vibrator();
                }
                // The payload carries only the position reported by the adapter, e.g. {"index":2};
                // on a JSONException the trace is printed and no event is sent.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("index", position);
                    rmWidgetChannel.transferClickEvent(getBindKey(), obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void refreshUI(GeneralEnumWidgetBean objectData) {
        if (objectData.getItems() != null) {
            // Fewer than four items get one column each so they fill the row: 3 items give span 3,
            // while 0, 4 or 6 items give span 4, and 6 items wrap into rows of 4 and 2. A null
            // list leaves both the span and the adapter contents as they were.
            if (objectData.getItems().size() > 0 && objectData.getItems().size() < MAX_ITEMS_LINE) {
                gridLayoutManager.setSpanCount(objectData.getItems().size());
            } else {
                gridLayoutManager.setSpanCount(MAX_ITEMS_LINE);
            }
            enumContentAdapter.setEnumItems(objectData.getItems());
        }
        // An empty title or subtitle leaves the view's previous text in place, so the visibility
        // checks below go by whatever text the views now hold.
        if (!TextUtils.isEmpty(objectData.getTitle())) {
            tvMain.setText(objectData.getTitle());
        }
        if (!TextUtils.isEmpty(objectData.getSubTitle())) {
            tvSub.setText(objectData.getSubTitle());
        }
        // getLayout is null until the TextView has been laid out, so this check is posted to run
        // later and guarded against null; an ellipsized title switches the title row to vertical
        // stacking.
        tvMain.post(() -> {
            if(tvMain.getLayout() != null) {
                if (tvMain.getLayout().getEllipsisCount(tvMain.getLineCount()) > 0) {
                    layTitle.setOrientation(LinearLayout.VERTICAL);
                } else {
                    layTitle.setOrientation(LinearLayout.HORIZONTAL);
                }
            }
        });

        tvMain.setVisibility(TextUtils.isEmpty(tvMain.getText()) ? GONE : VISIBLE);
        tvSub.setVisibility(TextUtils.isEmpty(tvSub.getText()) ? GONE : VISIBLE);
        // With neither text visible the whole title row is hidden and the list's top margin drops
        // to zero; otherwise the row shows with a margin of 32, in pixels as LayoutParams margins
        // are. The margin is changed only when the list's params are LinearLayout ones.
        if (tvMain.getVisibility() == GONE && tvSub.getVisibility() == GONE) {
            layTitle.setVisibility(GONE);
            if (rvContent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) rvContent.getLayoutParams()).topMargin = 0;
            }
        } else {
            layTitle.setVisibility(VISIBLE);
            if (rvContent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) rvContent.getLayoutParams()).topMargin = 32;
            }
        }
    }
}

/*
 * A variant of CustomEnumWidget with the same title, subtitle and grid of EnumItemAdapter rows,
 * plus an optional function button with a divider line. refreshUI maps a CustomEnumWidgetBeanV2
 * onto the views found in initView, so initView must have run first. onWidgetInit sends each event
 * through the widget channel under the bind key as a JSON string tagged with eventType and
 * clickType. Item taps and long presses carry the item index, while the function button event
 * carries none. No click handler is set on the whole widget.
 */
package com.drabevan.rm.ui.widgets.enums.customenum.v2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnItemClickListenerAdapter;
import com.drabevan.rm.ui.common.utils.RMUIColorUtils;
import com.drabevan.rm.ui.widgets.enums.EnumItem;
import com.drabevan.rm.ui.widgets.enums.EnumItemAdapter;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function：自定义枚举组件V2
 */
public class CustomEnumWidgetV2 extends RMWidget<CustomEnumWidgetBeanV2> {
    private static final String TAG = "CustomEnumWidgetV2";

    // 每行最多显示的项目数
    private static final int MAX_ITEMS_LINE = 4;

    private TextView tvMain;
    private TextView tvSub;
    /**
     * The divider is shown only together with the function button.
     */
    private View viewLine;
    private TextView tvFunctionButton;
    private LinearLayout layTitle;
    private RecyclerView rvContent;

    private GridLayoutManager gridLayoutManager;

    private EnumItemAdapter enumContentAdapter;

    public CustomEnumWidgetV2(Context context) {
        super(context);
    }

    public CustomEnumWidgetV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshUI(CustomEnumWidgetBeanV2 widgetBean) {
        // The column rule is the same as in CustomEnumWidget: 1 to 3 items give that many columns,
        // and 0 or 4 or more items give four columns.
        if (widgetBean.getItems() != null) {
            if (widgetBean.getItems().size() > 0 && widgetBean.getItems().size() < MAX_ITEMS_LINE) {
                gridLayoutManager.setSpanCount(widgetBean.getItems().size());
            } else {
                gridLayoutManager.setSpanCount(MAX_ITEMS_LINE);
            }
            enumContentAdapter.setEnumItems(widgetBean.getItems());
        }

        // Text here is always overwritten, so an empty or null title clears the view; the
        // visibility below is decided from the bean values.
        tvMain.setText(widgetBean.getTitle());

        tvSub.setText(widgetBean.getSubTitle());

        tvFunctionButton.setText(widgetBean.getFunctionButtonText());
        // The button color comes from the bean's color string, converted by
        // RMUIColorUtils.string2IntColor.
        tvFunctionButton.setTextColor(RMUIColorUtils.string2IntColor(widgetBean.getFunctionButtonTextColor()));

        tvMain.setVisibility(TextUtils.isEmpty(widgetBean.getTitle()) ? View.GONE : View.VISIBLE);
        tvSub.setVisibility(TextUtils.isEmpty(widgetBean.getSubTitle()) ? View.GONE : View.VISIBLE);
        // The button and the divider share one condition, so they appear and disappear together.
        tvFunctionButton.setVisibility(TextUtils.isEmpty(widgetBean.getFunctionButtonText()) ? View.GONE : View.VISIBLE);
        viewLine.setVisibility(TextUtils.isEmpty(widgetBean.getFunctionButtonText()) ? View.GONE : View.VISIBLE);
        // Posted so the ellipsis check runs once tvMain has a Layout; ellipsized text stacks the
        // title row vertically.
        tvMain.post(() -> {
            if (tvMain.getLayout() != null) {
                if (tvMain.getLayout().getEllipsisCount(tvMain.getLineCount()) > 0) {
                    layTitle.setOrientation(LinearLayout.VERTICAL);
                } else {
                    layTitle.setOrientation(LinearLayout.HORIZONTAL);
                }
            }
        });
        // This layout has no arrow, so only the title row and the grid's top margin change: 0 when
        // both texts are hidden, otherwise 32 raw pixels.
        if (tvMain.getVisibility() == View.GONE && tvSub.getVisibility() == View.GONE) {
            layTitle.setVisibility(GONE);
            if (rvContent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) rvContent.getLayoutParams()).topMargin = 0;
            }
        } else {
            layTitle.setVisibility(VISIBLE);
            if (rvContent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) rvContent.getLayoutParams()).topMargin = (int) 32;
            }
        }

    }

    @Override
    public View inflateView(LayoutInflater layoutInflater) {
        // attachToRoot is true, so the returned view is this widget itself.
        return layoutInflater.inflate(R.layout.lumi_rm_widget_custom_enum_v2, this, true);
    }

    @Override
    public void initView(View rootView) {
        layTitle = findViewById(R.id.lay_title);
        tvMain = findViewById(R.id.tv_main);
        tvSub = findViewById(R.id.tv_sub);
        viewLine = findViewById(R.id.view_line);
        tvFunctionButton = findViewById(R.id.tv_function_btn);
        rvContent = findViewById(R.id.rv_content);
        enumContentAdapter = new EnumItemAdapter();
        rvContent.setAdapter(enumContentAdapter);
        // Starts at four columns until refreshUI adjusts the count.
        gridLayoutManager = new GridLayoutManager(rootView.getContext(), MAX_ITEMS_LINE);
        rvContent.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel mIRMWidgetChannel, IRMWidgetCreator mIRMWidgetCreator) {
        // A tap and a long press build the same JSON apart from clickType. For example, a long
        // press on the third item sends
        // {"eventType":"itemClick","clickType":"longClick","index":2}, because positions start at
        // 0.
        enumContentAdapter.setOnItemClickListener(new OnItemClickListenerAdapter<EnumItem>() {
            @Override
            public void onItemClick(int position, EnumItem itemData) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventType", "itemClick");
                    jsonObject.put("clickType", "click");
                    jsonObject.put("index", position);
                    mIRMWidgetChannel.transferClickEvent(getBindKey(), jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(int position, EnumItem itemData) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventType", "itemClick");
                    jsonObject.put("clickType", "longClick");
                    jsonObject.put("index", position);
                    mIRMWidgetChannel.transferClickEvent(getBindKey(), jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Function button taps send eventType functionBtnClick with no index. The listener stays
        // set while the button is GONE, but a GONE view receives no taps.
        tvFunctionButton.setOnClickListener(v -> {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("eventType", "functionBtnClick");
                jsonObject.put("clickType", "click");
                mIRMWidgetChannel.transferClickEvent(getBindKey(), jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }
}

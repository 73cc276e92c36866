/*
 * Shows an optional title and subtitle above a grid of enum items drawn by EnumItemAdapter. The
 * base RMWidget works it in steps: inflateView attaches the layout to this view, initView looks up
 * the views and creates the adapter and grid manager, and refreshUI fills them from a
 * CustomEnumWidgetBean. refreshUI uses fields set in initView, so it must run after initView.
 * onWidgetInit sends item taps, with the index as JSON, and taps on the whole widget, with no
 * payload, to the widget channel under the widget's bind key.
 */
package com.drabevan.rm.ui.widgets.enums.customenum.v1;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnItemClickListenerAdapter;
import com.drabevan.rm.ui.widgets.enums.EnumItem;
import com.drabevan.rm.ui.widgets.enums.EnumItemAdapter;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义(枚举)
 */
public class CustomEnumWidget extends RMWidget<CustomEnumWidgetBean> {
    private static final String TAG = "CustomEnumWidget";

    // 每行最多显示的项目数
    private static final int MAX_ITEMS_LINE = 4;

    private TextView tvMain;
    private TextView tvSub;
    private ImageView ivArrow;
    private LinearLayout layTitle;
    private RecyclerView rvContent;

    /**
     * Kept as a field so refreshUI can change the column count for each bean.
     */
    private GridLayoutManager gridLayoutManager;

    private EnumItemAdapter enumContentAdapter;

    public CustomEnumWidget(Context context) {
        super(context);
    }

    public CustomEnumWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshUI(CustomEnumWidgetBean widgetBean) {
        // The column count follows the item count up to four. Three items give 3 columns in one
        // row, six items give 4 columns over two rows, and an empty list keeps 4 because
        // GridLayoutManager rejects a span count below 1. A null list leaves both grid and adapter
        // unchanged.
        if (widgetBean.getItems() != null) {
            if (widgetBean.getItems().size() > 0 && widgetBean.getItems().size() < MAX_ITEMS_LINE) {
                gridLayoutManager.setSpanCount(widgetBean.getItems().size());
            } else {
                gridLayoutManager.setSpanCount(MAX_ITEMS_LINE);
            }
            enumContentAdapter.setEnumItems(widgetBean.getItems());
        }
        // Text is only overwritten when non-empty, so an empty value in a later bean keeps the
        // earlier text. For this reason the visibility checks below read the TextViews rather than
        // the bean.
        if (!TextUtils.isEmpty(widgetBean.getTitle())) {
            tvMain.setText(widgetBean.getTitle());
        }
        if (!TextUtils.isEmpty(widgetBean.getSubTitle())) {
            tvSub.setText(widgetBean.getSubTitle());
        }
        // Posted so it runs after tvMain has a Layout. When the layout reports ellipsized text,
        // the title row switches to vertical; otherwise it is set back to horizontal.
        tvMain.post(() -> {
            if (tvMain.getLayout() != null) {
                if (tvMain.getLayout().getEllipsisCount(tvMain.getLineCount()) > 0) {
                    layTitle.setOrientation(LinearLayout.VERTICAL);
                } else {
                    layTitle.setOrientation(LinearLayout.HORIZONTAL);
                }
            }
        });
        tvMain.setVisibility(TextUtils.isEmpty(tvMain.getText()) ? View.GONE : View.VISIBLE);
        tvSub.setVisibility(TextUtils.isEmpty(tvSub.getText()) ? View.GONE : View.VISIBLE);
        // When neither text is shown, the title row and arrow are hidden and the grid loses its
        // top gap. Otherwise the margin is 32 raw pixels, not dp.
        if (tvMain.getVisibility() == View.GONE && tvSub.getVisibility() == View.GONE) {
            layTitle.setVisibility(GONE);
            ivArrow.setVisibility(GONE);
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
        return layoutInflater.inflate(R.layout.lumi_rm_widget_custom_enum, this, true);
    }

    @Override
    public void initView(View rootView) {
        layTitle = findViewById(R.id.lay_title);
        tvMain = findViewById(R.id.tv_main);
        tvSub = findViewById(R.id.tv_sub);
        ivArrow = findViewById(R.id.iv_arrow);
        rvContent = findViewById(R.id.rv_content);
        enumContentAdapter = new EnumItemAdapter();
        rvContent.setAdapter(enumContentAdapter);
        // Starts at four columns until refreshUI adjusts the count.
        gridLayoutManager = new GridLayoutManager(rootView.getContext(), MAX_ITEMS_LINE);
        rvContent.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel mIRMWidgetChannel, IRMWidgetCreator mIRMWidgetCreator) {
        // Only onItemClick is overridden here. It sends {"index": position} under the key returned
        // by getBindKey().
        enumContentAdapter.setOnItemClickListener(new OnItemClickListenerAdapter<EnumItem>() {
            @Override
            public void onItemClick(int position, EnumItem itemData) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("index", position);
                    mIRMWidgetChannel.transferClickEvent(getBindKey(), jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // A tap on the root view sends a null payload, which tells it apart from item taps.
        getChildRootView().setOnClickListener(v -> mIRMWidgetChannel.transferClickEvent(getBindKey(), null));

    }

}

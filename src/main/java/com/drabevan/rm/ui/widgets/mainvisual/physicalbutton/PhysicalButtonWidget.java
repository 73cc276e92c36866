/*
 * Lays out up to three tappable items over a background image and reports which one was tapped.
 * initView fills four parallel view arrays, one slot per layout. refreshUI picks slots by list
 * size and fills them through updateViewWithItem. Once onWidgetInit has stored the channel,
 * refreshUI also rebinds click listeners that send the tapped item's position in the list. Slot 0
 * is used alone for a single item, while slots 1 to 3 hold two or three items.
 */
package com.drabevan.rm.ui.widgets.mainvisual.physicalbutton;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnRMSingleClickListener;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

import java.util.List;

public class PhysicalButtonWidget extends RMWidget<PhysicalButtonWidgetBean> {
    /**
     * Length of every view array; the slot numbers 0 to 3 below index them, one entry per layout
     * in the inflated view.
     */
    private static final int ITEM_COUNT = 4;

    /**
     * Null until onWidgetInit; while it is null, refreshUI skips binding listeners.
     */
    private IRMWidgetChannel widgetChannel;

    private final RelativeLayout[] layItems = new RelativeLayout[ITEM_COUNT];
    private final TextView[] nameItems = new TextView[ITEM_COUNT];
    private final RMImageView[] topImgItems = new RMImageView[ITEM_COUNT];
    private final RMImageView[] bottomImgItems = new RMImageView[ITEM_COUNT];

    private static final int INDEX_ONLY_ONE = 0;
    private static final int INDEX_ITEM1 = 1;
    private static final int INDEX_ITEM2 = 2;
    private static final int INDEX_ITEM3 = 3;

    @Override
    public void refreshUI(final PhysicalButtonWidgetBean newBean) {
        final List<PhysicalButtonWidgetBean.Item> items = newBean.getItems();

        // The widget-wide background is loaded from the bean even when items is null.
        loadUrlIntoBackground(newBean.getBackgroundImg(), findViewById(R.id.lay_root));

        // A null list, or one with more than three entries, matches no case, so visibility and
        // contents stay as the previous refresh left them.
        if (items != null) {
            switch (items.size()) {
                case 0: {
                    layItems[INDEX_ONLY_ONE].setVisibility(GONE);
                    layItems[INDEX_ITEM1].setVisibility(GONE);
                    layItems[INDEX_ITEM2].setVisibility(GONE);
                    layItems[INDEX_ITEM3].setVisibility(GONE);
                    break;
                }
                case 1: {
                    PhysicalButtonWidgetBean.Item data = items.get(0);

                    layItems[INDEX_ONLY_ONE].setVisibility(VISIBLE);
                    layItems[INDEX_ITEM1].setVisibility(GONE);
                    layItems[INDEX_ITEM2].setVisibility(GONE);
                    layItems[INDEX_ITEM3].setVisibility(GONE);
                    updateViewWithItem(INDEX_ONLY_ONE, data);
                    break;
                }
                // Two items take the outer slots 1 and 3 and hide slot 2 between them.
                case 2: {
                    PhysicalButtonWidgetBean.Item data1 = items.get(0);
                    PhysicalButtonWidgetBean.Item data2 = items.get(1);

                    layItems[INDEX_ONLY_ONE].setVisibility(GONE);
                    layItems[INDEX_ITEM1].setVisibility(VISIBLE);
                    layItems[INDEX_ITEM2].setVisibility(GONE);
                    layItems[INDEX_ITEM3].setVisibility(VISIBLE);
                    updateViewWithItem(INDEX_ITEM1, data1);
                    updateViewWithItem(INDEX_ITEM3, data2);
                    break;
                }
                case 3: {
                    PhysicalButtonWidgetBean.Item data1 = items.get(0);
                    PhysicalButtonWidgetBean.Item data2 = items.get(1);
                    PhysicalButtonWidgetBean.Item data3 = items.get(2);

                    layItems[INDEX_ONLY_ONE].setVisibility(GONE);
                    layItems[INDEX_ITEM1].setVisibility(VISIBLE);
                    layItems[INDEX_ITEM2].setVisibility(VISIBLE);
                    layItems[INDEX_ITEM3].setVisibility(VISIBLE);
                    updateViewWithItem(INDEX_ITEM1, data1);
                    updateViewWithItem(INDEX_ITEM2, data2);
                    updateViewWithItem(INDEX_ITEM3, data3);
                    break;
                }
            }
        }

        // Listeners are rebound on every refresh because the index each one sends depends on which
        // slots are now visible. A refresh before onWidgetInit leaves them unbound until the next
        // refresh.
        if (widgetChannel != null) {
            transferClickEvent(widgetChannel);
        }
    }

    public PhysicalButtonWidget(Context context) {
        super(context);
    }

    private void loadUrlIntoBackground(final String url, final View targetView) {
        // The loader receives a callback that sets the loaded result as the target view's
        // background, instead of an ImageView.
        RMUIImageLoader.loadUrl(getContext(), url, targetView::setBackground);
    }

    /**
     * Gives each slot a listener that sends its position among the visible slots. With two items,
     * slots 1 and 3 are visible: i=0 is hidden and keeps the count at -1, i=1 makes it 0, i=2 is
     * hidden and stays at 0, and i=3 makes it 1. The two taps therefore send index 0 and 1, the
     * items' list positions.
     */
    private void transferClickEvent(final IRMWidgetChannel widgetChannel) {
        int visibleItemCount = -1;

        for (int i = 0; i < layItems.length; i++) {
            final View item = layItems[i];
            if (item.getVisibility() == VISIBLE) {
                ++visibleItemCount;
            }
            final int finalI = i;
            final int finalIndex = visibleItemCount;
            item.setOnClickListener(new OnRMSingleClickListener() {
                @Override
                public void onRMClick(View v) {
                    // A tap on a slot whose state image is in the loading state sends nothing.
                    if (finalI < bottomImgItems.length
                            && bottomImgItems[finalI].isLoading()) {
                        return;
                    }

                    final JSONObject data = new JSONObject();
                    // Sends a JSON object whose only key is index, for example {"index":1} for the
                    // second visible slot.
                    data.put("index", finalIndex);
                    widgetChannel.transferClickEvent(getBindKey(), data.toJSONString());
                }
            });
        }
    }

    private void updateViewWithItem(final int index, final PhysicalButtonWidgetBean.Item data) {
        // Selected items get opaque white names; all others get grey 0x999999.
        nameItems[index].setTextColor(data.isSelected() ?
                0xFFFFFFFF : Color.parseColor("#999999"));
        nameItems[index].setText(data.getName());
        topImgItems[index].setImageUrl(data.getTopImg());
        bottomImgItems[index].setImageUrl(data.getStateImg());
        // The item's loading flag is inherited from RMWidgetBean and sets the state image, which
        // the click check in transferClickEvent reads back.
        bottomImgItems[index].setState(data.isLoading() ?
                RMImageView.State.LOADING : RMImageView.State.NORMAL);
        loadUrlIntoBackground(data.getBackgroundImg(), layItems[index]);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        // Attaching to this lets initView and refreshUI find children, including lay_root, with
        // findViewById on the widget.
        return inflater.inflate(R.layout.lumi_rm_widget_physical_button, this, true);
    }

    @Override
    public void initView(View rootView) {
        layItems[INDEX_ONLY_ONE] = findViewById(R.id.lay_only_one);
        nameItems[INDEX_ONLY_ONE] = findViewById(R.id.tv_only_one_name);
        topImgItems[INDEX_ONLY_ONE] = findViewById(R.id.iv_only_one_top_img);
        bottomImgItems[INDEX_ONLY_ONE] = findViewById(R.id.iv_only_one_bottom_img);

        layItems[INDEX_ITEM1] = findViewById(R.id.lay_item1);
        nameItems[INDEX_ITEM1] = findViewById(R.id.tv_item1_name);
        topImgItems[INDEX_ITEM1] = findViewById(R.id.iv_item1_top_img);
        bottomImgItems[INDEX_ITEM1] = findViewById(R.id.iv_item1_bottom_img);

        layItems[INDEX_ITEM2] = findViewById(R.id.lay_item2);
        nameItems[INDEX_ITEM2] = findViewById(R.id.tv_item2_name);
        topImgItems[INDEX_ITEM2] = findViewById(R.id.iv_item2_top_img);
        bottomImgItems[INDEX_ITEM2] = findViewById(R.id.iv_item2_bottom_img);

        layItems[INDEX_ITEM3] = findViewById(R.id.lay_item3);
        nameItems[INDEX_ITEM3] = findViewById(R.id.tv_item3_name);
        topImgItems[INDEX_ITEM3] = findViewById(R.id.iv_item3_top_img);
        bottomImgItems[INDEX_ITEM3] = findViewById(R.id.iv_item3_bottom_img);
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetCreator) {
        // Only stores the channel; listeners are installed on the next refreshUI.
        this.widgetChannel = widgetChannel;
    }
}

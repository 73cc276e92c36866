/*
 * Shows two tappable cards, each with a name and an icon loaded from a URL, and reports which card
 * was tapped. initView caches the child views. onWidgetInit depends on initView having run first,
 * because it attaches click handlers to layItem1 and layItem2. refreshUI fills the cards from bean
 * data. A tap vibrates only if the last bound data allows it, then sends a JSON payload with the
 * card's zero-based index through the channel under this widget's bind key.
 */
package com.drabevan.rm.ui.widgets.infomations.twocardinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.utils.RMUIVibratorUtils;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

import java.util.List;

public class TwoCardInfoWidget extends RMWidget<TwoCardInfoWidgetBean> {

    private TextView tvItem1Name;
    private ImageView ivItem1Icon;
    private TextView tvItem2Name;
    private ImageView ivItem2Icon;

    private LinearLayout layItem1;
    private LinearLayout layItem2;

    public TwoCardInfoWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater layoutInflater) {
        // The layout is inflated with attachToRoot true, so it becomes children of this widget and
        // findViewById on the widget itself can reach them in initView.
        return layoutInflater.inflate(R.layout.lumi_rm_widget_two_card_info, this, true);
    }

    @Override
    public void initView(View rootView) {
        tvItem1Name = findViewById(R.id.tv_item1_name);
        tvItem2Name = findViewById(R.id.tv_item2_name);
        ivItem1Icon = findViewById(R.id.iv_item1_icon);
        ivItem2Icon = findViewById(R.id.iv_item2_icon);
        layItem1 = findViewById(R.id.lay_item1);
        layItem2 = findViewById(R.id.lay_item2);
    }

    @Override
    public void onWidgetInit(String pageId, IRMWidgetChannel channel, IRMWidgetCreator widgetCreator) {
        layItem1.setOnClickListener(v -> {
            // Vibration is decided by the most recently bound data at tap time; when there is no
            // last data, the tap skips vibration but still sends its event.
            if (getLastObjectData() != null && getLastObjectData().isClickVibrationEnable()) {
                RMUIVibratorUtils.vibrator();
            }
            JSONObject object = new JSONObject();
            // The first card sends {"index":0} and the second sends {"index":1}, letting the
            // receiver tell them apart under the same bind key.
            object.put("index", 0);
            channel.transferClickEvent(getBindKey(), object.toJSONString());
        });

        layItem2.setOnClickListener(v -> {
            if (getLastObjectData() != null && getLastObjectData().isClickVibrationEnable()) {
                RMUIVibratorUtils.vibrator();
            }
            JSONObject object = new JSONObject();
            object.put("index", 1);
            channel.transferClickEvent(getBindKey(), object.toJSONString());
        });
    }

    @Override
    public void refreshUI(TwoCardInfoWidgetBean beanData) {
        // Only the first two items are used. With a single item, only the first card is updated
        // and the second keeps whatever it showed before.
        if (beanData.getItems() != null) {
            List<TwoCardInfoWidgetBean.Item> items = beanData.getItems();
            if (items.size() >= 1) {
                tvItem1Name.setText(items.get(0).getName());
                RMUIImageLoader.loadUrl(getContext(), items.get(0).getIcon(), ivItem1Icon);
            }
            if (items.size() >= 2) {
                tvItem2Name.setText(items.get(1).getName());
                RMUIImageLoader.loadUrl(getContext(), items.get(1).getIcon(), ivItem2Icon);
            }
        }
    }
}

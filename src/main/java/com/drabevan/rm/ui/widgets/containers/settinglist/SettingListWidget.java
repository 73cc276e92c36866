/*
 * Shows setting rows as its ListWidget parent does, but when its view is initialised it paints the
 * child container white and insets it 12dp at the sides and 6dp at the top and bottom.
 */
package com.drabevan.rm.ui.widgets.containers.settinglist;

import android.content.Context;
import android.graphics.Color;

import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.widgets.containers.list.ListWidget;

/**
 * 设置列表: setting rows one under the other on a white card.
 */
public class SettingListWidget extends ListWidget {

    public SettingListWidget(Context context) {
        super(context);
    }

    @Override
    public void initView(android.view.View rootView) {
        getChildContainer().setBackgroundColor(Color.WHITE);
        int margin = RMUIPixelUtil.dp2px(12);
        ((LayoutParams) getChildContainer().getLayoutParams()).setMargins(margin, margin / 2, margin, margin / 2);
    }
}

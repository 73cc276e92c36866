package com.drabevan.rm.ui.widgets.sliders.settingslider;

import android.content.Context;
import android.graphics.Color;

import com.drabevan.rm.ui.widgets.sliders.singleslider.SingleSliderWidget;

/**
 * Setting slider: the single slider as a row of a setting list, on white.
 */
public final class SettingSliderWidget extends SingleSliderWidget {

    public SettingSliderWidget(Context context) {
        super(context);
    }

    @Override
    public void initView(android.view.View rootView) {
        getChildRootView().setBackgroundColor(Color.WHITE);
    }
}

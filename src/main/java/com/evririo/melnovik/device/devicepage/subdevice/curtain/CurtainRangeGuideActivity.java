/*
 * Shows the curtain range setup guide from the activity_curtain_range_guide layout; start6 opens
 * it from any FragmentActivity.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.application.utils.PageSkipUtils;

public class CurtainRangeGuideActivity extends BaseActivity {

    /**
     * Builds an explicit intent with no extras and hands it to PageSkipUtils.startIntent, so the
     * guide receives no device data.
     */
    public static void start6(FragmentActivity activity) {
        Intent intent = new Intent(activity, CurtainRangeGuideActivity.class);
        PageSkipUtils.startIntent(activity, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_range_guide);
        initView();
    }

    private void initView() {

    }
}

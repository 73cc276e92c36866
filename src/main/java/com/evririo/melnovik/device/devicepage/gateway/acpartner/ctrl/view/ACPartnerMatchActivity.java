/*
 * Hosts the AC partner match screen: launch routes here with params, initType and an add mode, and
 * onCreate forwards params and initType into the fragment route and loads that fragment as the
 * root of R.id.container.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/device/ac_partner_match")
public class ACPartnerMatchActivity extends BaseActivity {

    public static final int TYPE_WATER_HEATER = 1;
    public static final int TYPE_AC = 0;
    public int matchState;
    public int initType;
    public int matchMode;

    /**
     * params is the device JSON that the fragment parses, and initType selects AC (0) or water
     * heater (1).
     */
    public static void launch(Context context, String params, int initType) {
        ARouter.getInstance().build("/device/ac_partner_match")
                .withString("params",params)
                .withInt("initType",initType)
                .withInt("router_fragment_add_mode", 2)
                .navigation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        String params = getIntent().getStringExtra("params");
        // A missing extra becomes -1, which the fragment treats as no type chosen.
        initType = getIntent().getIntExtra("initType",-1);
        loadRootFragment(R.id.container, (ISupportFragment) ARouter.getInstance().build("/device/ac_partner_match/fragment")
                .withString("params",params).withInt("initType",initType).navigation());
    }
}

/*
 * A route-registered activity that hosts the firmware-upgrade screen. onCreate sets a layout with
 * a container view. initData then resolves the fragment registered at
 * "/ota/firmware_upgrade/fragment", passes it every extra from the launching intent, and loads it
 * as the root fragment in that container.
 */
package com.drabevan.ota.firmware;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.ota.R;
import com.drabevan.ota.firmware.commonwidgets.base.LumiOTABaseActivity;

import me.yokeyword.fragmentation.ISupportFragment;

import org.jetbrains.annotations.Nullable;

/**
 * OTA固件升级路由接收主体
 */
@Route(path = "/ota/firmware_upgrade")
public class LumiUpgradeFirmwareActivity extends LumiOTABaseActivity {

    public static final String TAG = "LumiOTARouterMainActivity";

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ota_container_activity);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns 0 because the content view is set directly in onCreate.
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // navigation() returns a plain Object, so this cast only works if the route target
        // implements ISupportFragment.
        ISupportFragment deviceUpgradeFragment = (ISupportFragment) ARouter.getInstance().build
                ("/ota/firmware_upgrade/fragment")
                .with(getIntent().getExtras())
                .navigation();
        loadRootFragment(R.id.container, deviceUpgradeFragment);
    }
}

/*
 * Hosts the gateway replacement flow behind the route /lm_device_function/replace_gateway by
 * supplying a container layout and placing a GatewayReplaceMainFragment inside it.
 */
package com.drabevan.sdk.device.function.replace.gateway;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.sdk.device.function.R;
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseActivity;

import org.jetbrains.annotations.Nullable;

/**
 * 更换网关Activity
 */
@Route(path = "/lm_device_function/replace_gateway")
public final class GatewayReplaceActivity extends DeviceFunctionBaseActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.lm_device_function_layout_container;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 动态加载Fragment
        GatewayReplaceMainFragment fragment = new GatewayReplaceMainFragment();
        // The fragment receives the same extras the activity was started with; with no intent it
        // gets null arguments, and it is then loaded into the layout_container view.
        Intent intent = getIntent();
        fragment.setArguments(intent == null ? null : intent.getExtras());
        loadRootFragment(R.id.layout_container, fragment);
    }
}

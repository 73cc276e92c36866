/*
 * Activity for the device main screen built on RMExtraBaseActivity; its initView override returns
 * the layout resource id for this screen and builds no views itself.
 */
package com.drabevan.sdk.rm.extra.rewrite.page;

import android.os.Bundle;

import com.drabevan.sdk.rm.extra.rewrite.page.base.RMExtraBaseActivity;
import com.evririo.melnovik.R;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.Nullable;

public final class RMExtraDeviceMainActivity extends RMExtraBaseActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.lm_rm_extra_activity_device_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }
}

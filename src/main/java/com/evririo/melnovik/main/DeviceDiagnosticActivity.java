/*
 * Hosts the device diagnostic screen. startDiagnostic routes here through ARouter and carries the
 * entity as a parcelable extra. initData then resolves the diagnostic fragment route, passes it
 * those same extras and loads it as the root fragment into the container of the shared layout.
 */
package com.evririo.melnovik.main;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.external.base.ui.activity.BaseActivity;
import com.evririo.melnovik.R;
import com.evririo.melnovik.service.bean.BlockDetailEntity;

import me.yokeyword.fragmentation.ISupportFragment;

import org.jetbrains.annotations.Nullable;

/**
 * 设备诊断使用的ACTIVITY
 */
@Route(path = "/device/diagnostic")
public class DeviceDiagnosticActivity extends BaseActivity {


    public static void startDiagnostic(Context context, BlockDetailEntity entity){
        // The extra key "entity" is what the fragment later receives through the extras copied in
        // initData.
        ARouter.getInstance()
                .build("/device/diagnostic")
                .withParcelable("entity", entity)
                .navigation();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Copying every intent extra forwards the "entity" parcelable to the fragment without
        // naming any key here.
        Postcard deviceDiagnosticPostcard = ARouter.getInstance().build("/device/diagnostic/fragment")
                .with(getIntent().getExtras());
        // navigation() on a fragment route returns the fragment instance; the cast requires that
        // route to produce an ISupportFragment.
        ISupportFragment deviceDiagnosticFragment = (ISupportFragment) deviceDiagnosticPostcard.navigation();
        loadRootFragment(R.id.container, deviceDiagnosticFragment);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common;
    }
}

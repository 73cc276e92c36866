/*
 * Hosts the service settings screen. It inflates a layout with a FrameLayout container and adds a
 * ServiceSettingFragment built from the BlockDetailEntity passed in the "serviceInfo" intent
 * extra.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.service.bean.BlockDetailEntity;

/**
 * 服务设置通用页面
 */
public class SecondarySettingPageActivity extends BaseActivity {

    public FragmentManager fragmentManager;
    public FrameLayout     llContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_secondary_setting_page);
        initView();
    }

    private void initView() {
        fragmentManager = getSupportFragmentManager();
        llContainer = (FrameLayout) findViewById(R.id.ll_container);

        // If the extra is absent, getParcelableExtra returns null, and that null is passed on to
        // newInstance.
        BlockDetailEntity serviceInfo = getIntent().getParcelableExtra("serviceInfo");
        ServiceSettingFragment fragment = ServiceSettingFragment.newInstance(serviceInfo);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost that the transaction may be lost on restore.
        fragmentManager.beginTransaction()
                .add(R.id.ll_container, fragment)
                .commitAllowingStateLoss();
    }
}

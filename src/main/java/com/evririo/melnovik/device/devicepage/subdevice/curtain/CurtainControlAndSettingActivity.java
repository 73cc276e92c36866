/*
 * Hosts the curtain control and settings screen in the shared activity_common layout. It resolves
 * the fragment registered at the matching fragment route, passes this activity's intent extras to
 * it as arguments, and loads it as the root fragment of the container view.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.external.base.ui.activity.BaseActivity;
import com.evririo.melnovik.R;

import me.yokeyword.fragmentation.ISupportFragment;

import org.jetbrains.annotations.Nullable;

@Route(path = "/device/curtain_control_and_setting")
public class CurtainControlAndSettingActivity extends BaseActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The result is cast to ISupportFragment, so the route must resolve to a fragment that
        // implements it.
        ISupportFragment fragment = (ISupportFragment) ARouter.getInstance().build("/device/curtain_control_and_setting/fragment").with(getIntent().getExtras())
                .navigation();
        loadRootFragment(R.id.container, fragment);
    }
}

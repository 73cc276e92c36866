/*
 * Hosts a single routed root fragment in the common layout, taking the fragment route from the
 * intent and passing it every intent extra.
 */
package com.evririo.melnovik.device.devicepage.scenepanel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/device/common_no_titlebar")
public class CommonNoTitleBarActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common);
        String targetPath = getIntent().getStringExtra("router_fragment_target_path");
        // A missing or empty route extra falls back to the default no-title-bar fragment route.
        if (TextUtils.isEmpty(targetPath)) {
            targetPath = "/device/common_no_titlebar/fragment";
        }
        ISupportFragment fragment = (ISupportFragment) ARouter.getInstance().build(targetPath).with(getIntent().getExtras()).navigation();
        // The cast requires the routed target to implement ISupportFragment.
        loadRootFragment(R.id.container, fragment);
    }
}

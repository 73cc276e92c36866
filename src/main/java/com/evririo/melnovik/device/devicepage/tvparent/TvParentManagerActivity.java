/*
 * Hosts a routed fragment inside the shared container layout. The activity itself carries no logic
 * and passes its launch extras on to the fragment.
 */
package com.evririo.melnovik.device.devicepage.tvparent;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.external.base.ui.activity.BaseActivity;
import com.evririo.melnovik.R;

import me.yokeyword.fragmentation.ISupportFragment;

import org.jetbrains.annotations.Nullable;

@Route(path = "/device/tv_parent_manager")
public class TvParentManagerActivity extends BaseActivity {
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Resolves the fragment route, forwarding this intent's extras, and casts the result to
        // ISupportFragment so loadRootFragment can mount it into R.id.container.
        ISupportFragment fragment = (ISupportFragment) ARouter.getInstance().build("/device/tv_parent_manager/fragment")
                .with(getIntent().getExtras()).navigation();
        loadRootFragment(R.id.container, fragment);
    }
}

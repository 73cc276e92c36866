/*
 * Sets the shared device layout and loads the curtain fragment as its root. The params string
 * passes through unparsed, and the fragment reads it from its own arguments.
 */
package com.drabevan.rm.ui.prefabs.curtain;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

/**
 * 窗帘调节: hosts {@link CurtainAdjustmentPrefabFragment} with this page's params.
 */
@Route(path = "/lm_msg_rmui/prefab/curtain/adjust")
public final class CurtainAdjustmentPrefabActivity extends LumiRMPrefabBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_activity_device_main);
        loadRootFragment(R.id.lumi_rm_container, CurtainAdjustmentPrefabFragment.getInstance(getJsonParams()));
    }
}

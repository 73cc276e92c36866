/*
 * Screen that inflates a web view layout and shows the follow-light H5 fragment in its layout
 * container, built from this screen's JSON parameters.
 */
package com.drabevan.rm.ui.prefabs.h5.airer;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

/**
 * @description 追光
 */
@Route(path = "/lm_msg_rmui/prefab/h5/followLight")
public final class LumiRMAirerFollowLightH5PrefabActivity extends LumiRMPrefabBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lumi_rm_prefab_activity_webview);
        // The fragment receives the same JSON parameter string this activity was opened with,
        // unchanged.
        LumiRMAirerFollowLightH5PrefabFragment fragment = LumiRMAirerFollowLightH5PrefabFragment
                .getInstance(getJsonParams());
        loadRootFragment(R.id.layout_container, fragment);
    }
}

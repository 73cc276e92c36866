/*
 * Sets a layout containing a fragment container and fills it with the web view fragment, passing
 * along the JSON parameter string this activity was started with.
 */
package com.drabevan.rm.ui.prefabs.h5.common;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

@Route(path = "/lm_msg_rmui/prefab/h5/common")
public final class CommonWebVIewPrefabActivity extends LumiRMPrefabBaseActivity {

    private static final String TAG = CommonWebVIewPrefabActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_prefab_activity_webview);
        // The fragment parses this same string into its page parameters, so it should be the raw
        // JSON.
        loadRootFragment(R.id.layout_container, CommonWebVIewPrefabFragment.getInstance(getJsonParams()));
    }
}

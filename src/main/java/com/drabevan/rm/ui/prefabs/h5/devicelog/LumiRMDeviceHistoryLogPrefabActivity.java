/*
 * Hosts the device history log screen: it sets the WebView layout and places a history log
 * fragment, built from this screen's prefab JSON parameters, into the layout container.
 */
package com.drabevan.rm.ui.prefabs.h5.devicelog;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

@Route(path = "/lm_msg_rmui/prefab/h5/deviceHistory")
public final class LumiRMDeviceHistoryLogPrefabActivity extends LumiRMPrefabBaseActivity {

    private static final String TAG = "LumiRMDeviceHistoryLogPrefabActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_prefab_activity_webview);
        loadRootFragment(R.id.layout_container, LumiRMDeviceHistoryLogPrefabFragment.getInstance(getJsonParams()));
    }
}

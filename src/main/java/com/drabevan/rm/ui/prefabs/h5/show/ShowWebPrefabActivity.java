/*
 * Hosts the web page prefab: it sets the activity layout, then builds a ShowWebPrefabFragment from
 * this activity's own JSON params and loads it into the layout container as the root fragment.
 */
package com.drabevan.rm.ui.prefabs.h5.show;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

@Route(path = "/lm_msg_rmui/prefab/h5/showWeb")
public class ShowWebPrefabActivity extends LumiRMPrefabBaseActivity {

    private static final String TAG = "WebViewPrefabActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_prefab_activity_webview);
        ShowWebPrefabFragment prefabFragment = ShowWebPrefabFragment.getInstance(getJsonParams());
        loadRootFragment(R.id.layout_container, prefabFragment);
    }
}

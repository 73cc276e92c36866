/*
 * An activity reached through an ARouter path that hosts SelectWifiPrefabFragment in
 * fragment_container and passes the launching intent's extras to it unchanged as its arguments.
 */
package com.drabevan.rm.ui.prefabs.wifi;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

@Route(path = "/lm_msg_rmui/prefab/vrf/select_wifi")
public class SelectWifiPrefabActivity extends LumiRMPrefabBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_prefab_activity_select_wifi);

        SelectWifiPrefabFragment fragment = new SelectWifiPrefabFragment();
        // This is null when the intent carries no extras, and the fragment then gets null
        // arguments.
        Bundle bundle = getIntent().getExtras();
        fragment.setArguments(bundle);
        loadRootFragment(R.id.fragment_container, fragment);
    }

}

/*
 * Routed entry screen for the remote-control prefab. It sets its container layout, then places a
 * RemoteControlPrefabFragment as the root, passing the launching intent's extras on as the
 * fragment's arguments.
 */
package com.drabevan.rm.ui.prefabs.remotecontrol;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

@Route(path = "/lm_msg_rmui/prefab/other/remote_control_add")
public class RemoteControlPrefabActivity extends LumiRMPrefabBaseActivity {

    private void loadRootFragment() {
        RemoteControlPrefabFragment fragment = new RemoteControlPrefabFragment();
        fragment.setArguments(getIntent().getExtras());
        loadRootFragment(R.id.lm_rm_lay_container, fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that the container exists when the fragment is loaded into
        // it.
        setContentView(R.layout.lumi_rm_prefab_activity_curtain_scene);
        loadRootFragment();
    }
}

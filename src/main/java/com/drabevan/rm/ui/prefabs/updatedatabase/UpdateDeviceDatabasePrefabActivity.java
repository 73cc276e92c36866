/*
 * Hosts UpdateDeviceDatabaseFragment under its route. It passes the launching intent's extras to
 * the fragment as its arguments, so the fragment receives the "prefab_json_params" JSON unchanged,
 * and loads it into the fragment container.
 */
package com.drabevan.rm.ui.prefabs.updatedatabase;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

@Route(path = "/lm_msg_rmui/prefab/vrf/updateDatabase")
public class UpdateDeviceDatabasePrefabActivity extends LumiRMPrefabBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_prefab_activity_update_device_database);
        UpdateDeviceDatabaseFragment updateDeviceDatabaseFragment = new UpdateDeviceDatabaseFragment();
        updateDeviceDatabaseFragment.setArguments(getIntent().getExtras());
        loadRootFragment(R.id.fragment_container,updateDeviceDatabaseFragment);
    }
}

/*
 * Hosts the device replacement screen: a routed activity that inflates a container layout and
 * loads DeviceReplacePrefabFragment into it, passing along the JSON parameter string from the base
 * activity.
 */
package com.drabevan.rm.ui.prefabs.devicereplace;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

@Route(path = "/lm_msg_rmui/prefab/deviceReplace/main")
public class DeviceReplacePrefabActivity extends LumiRMPrefabBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lumi_rm_prefab_activity_device_replace);
        loadRootFragment(R.id.layout_container, DeviceReplacePrefabFragment.getInstance(getJsonParams()));
    }
}

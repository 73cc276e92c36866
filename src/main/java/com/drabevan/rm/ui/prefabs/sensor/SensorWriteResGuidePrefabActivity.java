/*
 * Routed screen that inflates a container layout and loads the sensor guide fragment into it,
 * handing over the JSON parameter string returned by getJsonParams.
 */
package com.drabevan.rm.ui.prefabs.sensor;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

@Route(path = "/lm_msg_rmui/prefab/sensor/writeResGuide")
public class SensorWriteResGuidePrefabActivity extends LumiRMPrefabBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_prefab_activity_sensor_write_res_guide);
        loadRootFragment(R.id.layout_container, SensorWriteResGuidePrefabFragment.getInstance(getJsonParams()));
    }
}

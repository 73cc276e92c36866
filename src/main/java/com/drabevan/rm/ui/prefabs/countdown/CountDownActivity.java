/*
 * Parses the prefab params and uses an empty object when they are missing. It then loads the
 * countdown fragment into the shared container with the three values taken out.
 */
package com.drabevan.rm.ui.prefabs.countdown;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

/**
 * 倒计时: hosts the countdown page of the device and property the params name
 * ({"did", "model", "prop"}).
 */
@Route(path = "/lm_msg_rmui/prefab/countDown/main")
public final class CountDownActivity extends LumiRMPrefabBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_activity_device_main);
        JSONObject params = getJsonParams() == null ? null : JSON.parseObject(getJsonParams());
        // Covers both absent params and a parse that yields null; missing keys then reach the
        // fragment as null.
        if (params == null) {
            params = new JSONObject();
        }
        loadRootFragment(R.id.lumi_rm_container, CountDownSetFragment.newInstance(
                params.getString("did"), params.getString("model"), params.getString("prop")));
    }
}

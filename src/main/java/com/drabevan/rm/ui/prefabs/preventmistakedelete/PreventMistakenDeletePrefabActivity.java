/*
 * Shows a single-fragment screen: it sets its layout, then loads
 * PreventMistakenDeletePrefabFragment into layout_container with the JSON params this activity
 * received.
 */
package com.drabevan.rm.ui.prefabs.preventmistakedelete;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

@Route(path = "/lm_msg_rmui/prefab/mistakenDelete/main")
public class PreventMistakenDeletePrefabActivity extends LumiRMPrefabBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_activity_prevent_mistaken_delete);
        // The layout must be set first so that layout_container exists when the fragment is
        // loaded.
        loadRootFragment(R.id.layout_container, PreventMistakenDeletePrefabFragment.getInstance(getJsonParams()));
    }

}

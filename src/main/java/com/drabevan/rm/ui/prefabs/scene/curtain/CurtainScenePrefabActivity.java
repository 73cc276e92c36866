/*
 * Registers a router path for a screen that shows a curtain scene editor fragment, handing it the
 * JSON parameters the base activity provides.
 */
package com.drabevan.rm.ui.prefabs.scene.curtain;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

@Route(path = "/lm_msg_rmui/prefab/curtain/scene")
public final class CurtainScenePrefabActivity extends LumiRMPrefabBaseActivity {

    public static final String TYPE_CURTAIN_SCENE_ADD = "progress_angle_scene_add";
    public static final String TYPE_CURTAIN_SCENE_EDIT = "progress_angle_scene_edit";

    private void loadRootFragment() {
        loadRootFragment(R.id.lm_rm_lay_container, CurtainSceneEditFragment.newInstance(getJsonParams()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so the container view exists when the fragment is loaded
        // into it.
        setContentView(R.layout.lumi_rm_prefab_activity_curtain_scene);
        loadRootFragment();
    }
}

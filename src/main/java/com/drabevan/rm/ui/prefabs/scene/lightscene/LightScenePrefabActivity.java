/*
 * Hosts the light brightness scene editor by setting the container layout and loading
 * LightSceneEditFragment with this activity's JSON params.
 */
package com.drabevan.rm.ui.prefabs.scene.lightscene;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

/**
 * 灯-亮度切换场景
 */
@Route(path = "/lm_msg_rmui/prefab/scene/light")
public final class LightScenePrefabActivity extends LumiRMPrefabBaseActivity {

    public static final String TYPE_BRIGHTNESS_SCENE_ADD = "brightness_static_scene_add";
    public static final String TYPE_BRIGHTNESS_SCENE_EDIT = "brightness_static_scene_edit";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_prefab_activity_light_scene);
        // All editing happens in the fragment, which receives these params unchanged.
        loadRootFragment(R.id.lm_rm_lay_container, LightSceneEditFragment.newInstance(getJsonParams()));
    }

}

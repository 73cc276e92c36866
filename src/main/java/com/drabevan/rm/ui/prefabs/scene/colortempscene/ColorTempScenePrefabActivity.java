/*
 * Routed screen that shows the colour-temperature scene editor. It reuses the colour-scene layout
 * and loads a ColorTempSceneEditFragment, built from getJsonParams(), as the root fragment of that
 * layout's container.
 */
package com.drabevan.rm.ui.prefabs.scene.colortempscene;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

@Route(path = "/lm_msg_rmui/prefab/scene/colorTemp")
public final class ColorTempScenePrefabActivity extends LumiRMPrefabBaseActivity {

    /**
     * Type values the fragment compares with the parsed type: add mode, or edit mode for an
     * existing item.
     */
    public static final String PAGE_TEMP_SCENE_ADD = "temperature_static_scene_add";
    public static final String PAGE_TEMP_SCENE_EDIT = "temperature_static_scene_edit";



    private void initData() {
        //色温场景编辑
        ColorTempSceneEditFragment colorTempSceneEditFragment = ColorTempSceneEditFragment.newInstance(getJsonParams());
        loadRootFragment(R.id.fragment_container, colorTempSceneEditFragment);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_prefab_activity_color_scene);//布局一样，用颜色场景布局即可
        // Runs after setContentView, so fragment_container exists when the fragment is loaded.
        initData();
    }


}

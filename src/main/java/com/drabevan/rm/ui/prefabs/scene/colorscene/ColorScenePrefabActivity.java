/*
 * Routed screen for a colour scene. It sets its layout, then loads a ColorSceneEditFragment, built
 * from getJsonParams(), as the root fragment of that layout's container.
 */
package com.drabevan.rm.ui.prefabs.scene.colorscene;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

@Route(path = "/lm_msg_rmui/prefab/scene/color")
public final class ColorScenePrefabActivity extends LumiRMPrefabBaseActivity {

    private static final String TAG = "ColorScenePrefab";

    /**
     * Page type values for adding a colour scene or editing an existing one.
     */
    public static final String PAGE_SCENE_ADD = "color_scene_add";
    public static final String PAGE_SCENE_EDIT = "color_scene_edit";

    private void initData() {
        //颜色场景编辑
        ColorSceneEditFragment colorSceneEditFragment = ColorSceneEditFragment.newInstance(getJsonParams());
        loadRootFragment(R.id.fragment_container, colorSceneEditFragment);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_prefab_activity_color_scene);
        // Runs after setContentView, so fragment_container already exists when the fragment is
        // loaded.
        initData();
    }


}

package com.drabevan.rm.ui.prefabs.base;

import com.drabevan.rm.ui.container.base.LumiRMBaseActivityV2;

/**
 * Base of the prefab activities: a prefab page gets its parameters as one JSON string, the
 * "prefab_json_params" extra.
 */
public abstract class LumiRMPrefabBaseActivity extends LumiRMBaseActivityV2 {

    public static final String KEY_PREFAB_JSON_PARAMS = "prefab_json_params";

    public String getJsonParams() {
        return getIntent() == null ? null : getIntent().getStringExtra(KEY_PREFAB_JSON_PARAMS);
    }
}

/*
 * Reads the prefab params from the fragment arguments under the same key the prefab activities
 * use, so an activity can pass its string straight through. It also owns one loading dialog,
 * created on first use and then reused by both helpers.
 */
package com.drabevan.rm.ui.prefabs.base;

import com.drabevan.rm.ui.common.views.RMLoadingDialog;
import com.drabevan.rm.ui.container.base.LumiRMBaseFragmentV2;

/**
 * Base of the prefab fragments: the parameters are the "prefab_json_params" argument.
 */
public abstract class LumiRMPrefabBaseFragment extends LumiRMBaseFragmentV2 {

    private RMLoadingDialog loadingDialog;

    public String getJsonParams() {
        return getArguments() == null ? null
                : getArguments().getString(LumiRMPrefabBaseActivity.KEY_PREFAB_JSON_PARAMS);
    }

    public void showLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        // Created once with the current activity; later calls reuse it.
        if (loadingDialog == null) {
            loadingDialog = RMLoadingDialog.create(getActivity());
        }
        loadingDialog.showLoading();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

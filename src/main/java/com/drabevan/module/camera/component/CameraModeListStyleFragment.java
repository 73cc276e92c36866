/*
 * A camera mode fragment variant that only overrides getResLayoutId, returning the
 * white-background camera mode layout.
 */
package com.drabevan.module.camera.component;

import com.drabevan.module.camera.R;

public final class CameraModeListStyleFragment extends CameraModeFragment {
    @Override
    public int getResLayoutId() {
        return R.layout.lm_camera_component_camera_mode_white_bg;
    }
}

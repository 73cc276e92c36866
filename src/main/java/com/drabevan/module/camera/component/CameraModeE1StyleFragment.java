/*
 * A camera mode fragment variant that only overrides getResLayoutId to return its E1
 * white-background layout.
 */
package com.drabevan.module.camera.component;

import com.drabevan.module.camera.R;

public final class CameraModeE1StyleFragment extends CameraModeFragment {
    @Override
    public int getResLayoutId() {
        return R.layout.lm_camera_component_camera_e1_mode_white_bg;
    }
}

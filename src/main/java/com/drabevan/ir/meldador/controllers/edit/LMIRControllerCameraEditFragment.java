/*
 * Builds the edit screen for a camera remote with a single bound key. initView stores the title
 * bar and calls bindKeys, which binds the camera key view to one LMIREditKeyConfig via bindKeyView
 * and routes the extend-menu key to showExtendDialog. updateKeyViews sets the learning status on
 * any LMIRKeyImageView that is mapped to a single config.
 */
package com.drabevan.ir.meldador.controllers.edit;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import java.util.Map;

public final class LMIRControllerCameraEditFragment extends LMIRControllerEditBaseFragment {

    public LumiIrTitleBar titleBar;

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_camera_edit;
    }

    @Override
    public void initView(View rootView) {
        // Until initView runs, titleBar is null, and so is the result of getTitleBar.
        titleBar = rootView.findViewById(R.id.lm_ir_titlebar);
        bindKeys(rootView);
    }

    @Override
    public String getControllerName() {
        return getString(R.string.device_ir_slr);
    }

    @Override
    public void updateKeyViews(Map<View, Object> keyViews) {
        for (View view : keyViews.keySet()) {
            Object o = keyViews.get(view);
            // A value that is null or is not a single LMIREditKeyConfig leaves the view untouched.
            if (view instanceof LMIRKeyImageView && o instanceof LMIREditKeyConfig) {
                ((LMIRKeyImageView) view).setLearningStatus(((LMIREditKeyConfig) o).isLearned());
            }
        }
    }

    @Override
    public LumiIrTitleBar getTitleBar() {
        return this.titleBar;
    }

    private void bindKeys(View rootView) {
        LMIRKeyImageView keyCamera = rootView.findViewById(R.id.lm_ir_key_camera);
        LMIRKeyImageView keyExtendMenu = rootView.findViewById(R.id.lm_ir_key_extend_menu);

        LMIREditKeyConfig cameraKeyConfig = new LMIREditKeyConfig("9637", true, R.drawable.lumi_ir_key_camera_big_default, R.drawable.lumi_ir_key_camera_big_untrained);
        bindKeyView(keyCamera, cameraKeyConfig);

        keyExtendMenu.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View view) {
        showExtendDialog();
    }
}

/*
 * Camera-type remote with one camera key bound to a fixed id. Any other keys the server lists go
 * to the extend menu. The camera button is enabled by its availability, and the extend button only
 * when unbound keys exist.
 */
package com.drabevan.ir.meldador.controllers.ctrl;

import android.view.View;

import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import irkey.IrKey;

import java.util.List;
import java.util.Map;

public class LMIRControllerCameraFragment extends LMIRControllerBaseFragment {

    public LumiIrTitleBar titleBar;
    public LMIRKeyImageView buttonExtendKeys;

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public int getResLayoutId() {
        return com.drabevan.ir.R.layout.lumi_ir_fragment_controller_camera;
    }

    @Override
    public void initView(View view) {
        titleBar = view.findViewById(com.drabevan.ir.R.id.lm_ir_titlebar);
        titleBar.setTextCenter(getString(com.drabevan.ir.R.string.device_ir_slr));
        bindViews(view);
    }

    @Override
    public void onKeysLoaded(List<IrKey> keys) {
        // Disabled when the server returned no keys or only the camera key.
        buttonExtendKeys.setEnabled(keys != null && !keys.isEmpty());
    }

    private void bindViews(View view) {
        LMIRKeyImageView buttonCamera = view.findViewById(com.drabevan.ir.R.id.lm_ir_key_camera);
        buttonExtendKeys = view.findViewById(com.drabevan.ir.R.id.lm_ir_key_extend_menu);

        // Enabled only if the server's key list contains this id.
        bindKey(buttonCamera, new IrKey("9637"));

        buttonExtendKeys.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View v) {
        showExtendKeyMenu();
    }

    /**
     * Only LMIRKeyImageView views holding a single IrKey are toggled, which here is just the
     * camera button.
     */
    @Override
    public void updateKeyStates(Map<View, Object> viewKeys) {
        for (View view : viewKeys.keySet()) {
            Object key = viewKeys.get(view);
            if (view instanceof LMIRKeyImageView) {
                if (key instanceof IrKey) {
                    view.setEnabled(((IrKey) key).isAvailable());
                }
            }
        }
    }
}

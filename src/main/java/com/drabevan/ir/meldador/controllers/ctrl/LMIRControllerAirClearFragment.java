/*
 * Fragment for an air-purifier remote. initView sets the title bar text to the air-cleaner string,
 * then binds four buttons to fixed IrKey ids through the base class's bindKey and wires an
 * extend-menu button. Once keys load, the extend-menu button is enabled only for a non-empty list.
 * updateKeyStates then enables each bound key view from its IrKey.
 */
package com.drabevan.ir.meldador.controllers.ctrl;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import irkey.IrKey;

import java.util.List;
import java.util.Map;

/**
 * 空气净化器遥控器
 */
public class LMIRControllerAirClearFragment extends LMIRControllerBaseFragment {

    public LumiIrTitleBar titleBar;
    public LMIRKeyImageView extendMenuKey;

    /**
     * This must run after the layout is inflated, because it assigns extendMenuKey, which
     * onKeysLoaded later reads.
     */
    private void bindKeys(View view) {
        LMIRKeyImageView lmIrKeyPower = view.findViewById(R.id.lm_ir_key_power);
        LMIRKeyImageView lmIrKeyAuto = view.findViewById(R.id.lm_ir_key_auto);
        LMIRKeyImageView lmIrKeySleep = view.findViewById(R.id.lm_ir_key_sleep);
        LMIRKeyImageView lmIrKeyWindSpeed = view.findViewById(R.id.lm_ir_key_wind_speed);
        extendMenuKey = view.findViewById(R.id.lm_ir_key_extend_menu);

        // Each key id is a fixed string handed to IrKey and used as is.
        bindKey(lmIrKeyPower, new IrKey("1"));
        bindKey(lmIrKeyAuto, new IrKey("699"));
        bindKey(lmIrKeySleep, new IrKey("22"));
        bindKey(lmIrKeyWindSpeed, new IrKey("9367"));

        // The extend-menu button is not bound to an IrKey; it opens the base class's extended key
        // menu.
        extendMenuKey.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View v) {
        showExtendKeyMenu();
    }

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_air_clear;
    }

    @Override
    public void initView(View view) {
        titleBar = view.findViewById(R.id.lm_ir_titlebar);
        // The title text comes from a string resource here, not from the layout.
        titleBar.setTextCenter(getString(R.string.device_ir_air_cleaner));
        bindKeys(view);
    }

    @Override
    public void onKeysLoaded(List<IrKey> keys) {
        // A null or empty key list leaves the extend-menu button disabled.
        boolean enabled = keys != null && !keys.isEmpty();
        extendMenuKey.setEnabled(enabled);
    }

    @Override
    public void updateKeyStates(Map<View, Object> key2IrCodeMap) {
        for (View view : key2IrCodeMap.keySet()) {
            Object key = key2IrCodeMap.get(view);

            // A pair is touched only when the view is an LMIRKeyImageView and its value is an
            // IrKey; any other pair keeps its enabled state.
            if (view instanceof LMIRKeyImageView && key instanceof IrKey) {
                view.setEnabled(((IrKey) key).isEnabled());
            }
        }
    }
}

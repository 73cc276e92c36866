/*
 * Fragment for an air-conditioner remote that keeps no state. initView inflates the title bar,
 * then bindKeys ties eight buttons to fixed IrKey ids through the base class's bindKey and wires
 * the extend-menu button. Once keys load, the extend-menu button is enabled only for a non-empty
 * list. updateKeyStates then enables or disables each bound key view from its IrKey.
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
 * AC遥控器（无状态）
 */
public class LMIRControllerACNoStatusFragment extends LMIRControllerBaseFragment {

    /**
     * Stays null until initView runs; getTitleBar returns whatever is set here.
     */
    public LumiIrTitleBar titleBar;
    public LMIRKeyImageView extendMenuKey;

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_ac_no_status;
    }

    @Override
    public void initView(View view) {
        titleBar = view.findViewById(R.id.lm_ir_titlebar);
        // bindKeys also assigns extendMenuKey, so onKeysLoaded depends on initView having run
        // first.
        bindKeys(view);
    }

    @Override
    public void onKeysLoaded(List<IrKey> keys) {
        // 空调无状态界面的一键扩展键为本地判断
        boolean enabled = keys != null && !keys.isEmpty();
        // A null or empty key list leaves the extend-menu button disabled.
        extendMenuKey.setEnabled(enabled);
    }

    @Override
    public void updateKeyStates(Map<View, Object> key2IrCodeMap) {
        // A pair is touched only when the view is an LMIRKeyImageView and its value is an IrKey;
        // any other pair keeps its current enabled state.
        for (View view : key2IrCodeMap.keySet()) {
            Object key = key2IrCodeMap.get(view);
            if (view instanceof LMIRKeyImageView && key instanceof IrKey) {
                view.setEnabled(((IrKey) key).isEnabled());
            }
        }
    }

    public final void bindKeys(View view) {
        LMIRKeyImageView lmIrKeyReduce = view.findViewById(R.id.lm_ir_key_ac_reduce);
        LMIRKeyImageView lmIrKeyAdd = view.findViewById(R.id.lm_ir_key_ac_add);
        LMIRKeyImageView lmIrKeyPower = view.findViewById(R.id.lm_ir_key_power);
        LMIRKeyImageView lmIrKeyMode = view.findViewById(R.id.lm_ir_key_mode);
        LMIRKeyImageView lmIrKeyCool = view.findViewById(R.id.lm_ir_key_cool);
        LMIRKeyImageView lmIrKeyWindSpeed = view.findViewById(R.id.lm_ir_key_wind_speed);
        LMIRKeyImageView lmIrKeyHeat = view.findViewById(R.id.lm_ir_key_heat);
        LMIRKeyImageView lmIrKeyDehumidification = view.findViewById(R.id.lm_ir_key_dehumidification);
        extendMenuKey = view.findViewById(R.id.lm_ir_key_extend_menu);

        // Each key id is a fixed string handed to IrKey and used as is; the base class's bindKey
        // ties the view to that key.
        bindKey(lmIrKeyReduce, new IrKey("4"));
        bindKey(lmIrKeyAdd, new IrKey("3"));
        bindKey(lmIrKeyPower, new IrKey("1"));
        bindKey(lmIrKeyMode, new IrKey("2"));
        bindKey(lmIrKeyCool, new IrKey("9402"));
        bindKey(lmIrKeyWindSpeed, new IrKey("5"));
        bindKey(lmIrKeyHeat, new IrKey("9407"));
        bindKey(lmIrKeyDehumidification, new IrKey("9422"));

        // The extend-menu button is not bound to an IrKey; it opens the base class's extended key
        // menu instead.
        extendMenuKey.setOnClickListener(this::onExtendMenuClick);
    }

    public final void onExtendMenuClick(View v) {
        showExtendKeyMenu();
    }
}

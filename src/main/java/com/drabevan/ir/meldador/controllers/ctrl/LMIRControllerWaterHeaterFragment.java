/*
 * A water-heater remote screen: initView sets the title, then bindViews pairs the power, mode and
 * two temperature key views with fixed IrKey ids through bindKey and wires the extend-menu button
 * to showExtendKeyMenu. onKeysLoaded enables that button when any keys are loaded, and
 * updateKeyStates copies each IrKey's enabled flag onto its key view. extendMenuButton is assigned
 * only in bindViews, so initView must run first.
 */
package com.drabevan.ir.meldador.controllers.ctrl;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import irkey.IrKey;

import java.util.List;
import java.util.Map;

public class LMIRControllerWaterHeaterFragment extends LMIRControllerBaseFragment {

    public LumiIrTitleBar titleBar;
    public LMIRKeyImageView extendMenuButton;

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_water_heater;
    }

    @Override
    public void initView(View view) {
        titleBar = view.findViewById(R.id.lm_ir_titlebar);
        titleBar.setTextCenter(getString(R.string.device_ir_water_heater));

        bindViews(view);

    }

    private void bindViews(View view) {
        LMIRKeyImageView power = view.findViewById(R.id.lm_ir_key_power);
        LMIRKeyImageView mode = view.findViewById(R.id.lm_ir_key_mode);
        LMIRKeyImageView tempPlus = view.findViewById(R.id.lm_ir_key_tem_add);
        LMIRKeyImageView tempMinus = view.findViewById(R.id.lm_ir_key_tem_reduce);
        extendMenuButton = view.findViewById(R.id.lm_ir_key_extend_menu);

        bindKey(power, new IrKey("1"));
        bindKey(mode, new IrKey("2"));
        bindKey(tempPlus, new IrKey("3"));
        bindKey(tempMinus, new IrKey("4"));

        extendMenuButton.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View view) {
        showExtendKeyMenu();
    }

    @Override
    public void onKeysLoaded(List<IrKey> keys) {
        // Example: null or an empty list disables the extend-menu button; a list of two keys
        // enables it.
        boolean hasKey = keys != null && !keys.isEmpty();
        extendMenuButton.setEnabled(hasKey);
    }

    @Override
    public void updateKeyStates(Map<View, Object> viewKeyMap) {
        // A null value fails both instanceof tests in checkKeyState and is skipped.
        for (View view : viewKeyMap.keySet()) {
            checkKeyState(view, viewKeyMap.get(view));
        }
    }

    private void checkKeyState(View v, Object keyObject) {
        // Views paired with anything other than a single IrKey keep their current state.
        if (v instanceof LMIRKeyImageView && keyObject instanceof IrKey) {
            IrKey key = (IrKey) keyObject;
            v.setEnabled(key.isEnabled());
        }
    }
}

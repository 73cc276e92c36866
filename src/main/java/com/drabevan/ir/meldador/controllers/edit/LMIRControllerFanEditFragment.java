/*
 * Builds the edit screen for a fan remote: initView stores the title bar, then bindKeys binds five
 * key image views to LMIREditKeyConfig objects through bindKeyView and sends extend-menu clicks to
 * showExtendDialog. updateKeyViews then mirrors each single config's learned flag onto its key
 * view. This screen has no circular panel, so array values in the map are ignored.
 */
package com.drabevan.ir.meldador.controllers.edit;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import java.util.Map;

public final class LMIRControllerFanEditFragment extends LMIRControllerEditBaseFragment {

    public LumiIrTitleBar titleBar;

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_fan_edit;
    }

    @Override
    public void initView(View rootView) {
        // titleBar is null, and getTitleBar returns null, until this assignment.
        titleBar = rootView.findViewById(R.id.lm_ir_titlebar);
        bindKeys(rootView);
    }

    @Override
    public String getControllerName() {
        return getString(R.string.device_ir_fan);
    }

    @Override
    public void updateKeyViews(Map<View, Object> keyViews) {
        for (View view : keyViews.keySet()) {
            Object o = keyViews.get(view);
            // Both type checks must pass; a null value or a view that is not a key view is skipped
            // without error.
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
        LMIRKeyImageView keyPower = rootView.findViewById(R.id.lm_ir_key_power);
        LMIRKeyImageView keyTiming = rootView.findViewById(R.id.lm_ir_key_timing);
        LMIRKeyImageView keySweepWind = rootView.findViewById(R.id.lm_ir_key_sweep_wind);
        LMIRKeyImageView keyWindSpeed = rootView.findViewById(R.id.lm_ir_key_wind_speed);
        LMIRKeyImageView keyWindType = rootView.findViewById(R.id.lm_ir_key_wind_type);
        LMIRKeyImageView keyExtendMenu = rootView.findViewById(R.id.lm_ir_key_extend_menu);

        // Only the power key uses the four-argument constructor with the boolean; its drawables,
        // and the speed key's id "9367", are shared with the air-cleaner screen.
        LMIREditKeyConfig powerKeyConfig = new LMIREditKeyConfig("1", true, R.drawable.lumi_ir_key_fan_switch_default, R.drawable.lumi_ir_key_fan_switch_untrained);
        bindKeyView(keyPower, powerKeyConfig);
        LMIREditKeyConfig timingKeyConfig = new LMIREditKeyConfig("23", R.drawable.lumi_ir_key_fan_timing_default, R.drawable.lumi_ir_key_fan_timing_untrained);
        bindKeyView(keyTiming, timingKeyConfig);
        LMIREditKeyConfig sweptKeyConfig = new LMIREditKeyConfig("9362", R.drawable.lumi_ir_key_fan_swept_default, R.drawable.lumi_ir_key_fan_swept_untrained);
        bindKeyView(keySweepWind, sweptKeyConfig);
        LMIREditKeyConfig speedKeyConfig = new LMIREditKeyConfig("9367", R.drawable.lumi_ir_key_fan_speed_default, R.drawable.lumi_ir_key_fan_speed_untrained);
        bindKeyView(keyWindSpeed, speedKeyConfig);
        LMIREditKeyConfig windKeyConfig = new LMIREditKeyConfig("9372", R.drawable.lumi_ir_key_fan_wind_default, R.drawable.lumi_ir_key_fan_wind_untrained);
        bindKeyView(keyWindType, windKeyConfig);

        // The extend-menu key is not passed to bindKeyView here; its only handler opens the extend
        // dialog.
        keyExtendMenu.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View view) {
        showExtendDialog();
    }
}

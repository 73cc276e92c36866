/*
 * Builds the edit screen for a water heater remote. getResLayoutId names the layout, and initView
 * looks up the title bar and then binds four keys. Each key gets an LMIREditKeyConfig holding its
 * id and the drawables for its learned and not-learned states, and is handed to the base class's
 * bindKeyView. The extend-menu key gets only a click listener that opens the extend dialog.
 * updateKeyViews later walks a view-to-config map and sets each key view's learning status from
 * its config.
 */
package com.drabevan.ir.meldador.controllers.edit;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import java.util.Map;
import java.util.Set;

public final class LMIRControllerWaterHeaterEditFragment extends LMIRControllerEditBaseFragment {
    /**
     * Assigned in initView and returned by getTitleBar, so it is null until initView has run.
     */
    public LumiIrTitleBar titleBar;

    public LMIRControllerWaterHeaterEditFragment() {
    }

    /**
     * Key ids are the strings "1" to "4" in the order power, mode, temperature up, temperature
     * down. Only the power key uses the four-argument constructor with isMustLearn true; the other
     * three keep the default false.
     */
    private void bindKeys(View view) {
        LMIRKeyImageView keyImageView1 = view.findViewById(R.id.lm_ir_key_power);
        LMIRKeyImageView keyImageView2 = view.findViewById(R.id.lm_ir_key_mode);
        LMIRKeyImageView keyImageView3 = view.findViewById(R.id.lm_ir_key_tem_add);
        LMIRKeyImageView keyImageView4 = view.findViewById(R.id.lm_ir_key_tem_reduce);
        LMIRKeyImageView extendMenuKey = view.findViewById(R.id.lm_ir_key_extend_menu);

        String key;
        LMIREditKeyConfig config;

        key = "1";
        config = new LMIREditKeyConfig(key, true,
                R.drawable.lumi_ir_key_calorifier_switch_default,
                R.drawable.lumi_ir_key_calorifier_switch_untrained
        );
        bindKeyView(
                keyImageView1,
                config
        );

        key = "2";
        config = new LMIREditKeyConfig(key,
                R.drawable.lumi_ir_key_calorifier_pattern_default,
                R.drawable.lumi_ir_key_calorifier_pattern_untrained
        );
        bindKeyView(
                keyImageView2,
                config
        );

        key = "3";
        config = new LMIREditKeyConfig(key,
                R.drawable.lumi_ir_key_calorifier_plus_default,
                R.drawable.lumi_ir_key_calorifier_plus_untrained
        );
        bindKeyView(
                keyImageView3,
                config
        );

        key = "4";
        config = new LMIREditKeyConfig(key,
                R.drawable.lumi_ir_key_calorifier_reduce_default,
                R.drawable.lumi_ir_key_calorifier_reduce_untrained
        );
        bindKeyView(
                keyImageView4,
                config
        );

        // This key gets no LMIREditKeyConfig, so bindKeyView is never called for it; a tap goes to
        // onExtendMenuClick.
        extendMenuKey.setOnClickListener((v) -> onExtendMenuClick(v));
    }

    private void onExtendMenuClick(View view) {
        showExtendDialog();
    }

    @Override
    public void updateKeyViews(Map<View, Object> keyViews) {
        Set<View> keys = keyViews.keySet();
        // Each entry is looked up again by its view to get its config.
        for (View keyView : keys) {
            Object config = keyViews.get(keyView);
            // Entries are skipped when the view is not an LMIRKeyImageView or the value is not an
            // LMIREditKeyConfig, which includes a null value.
            if (keyView instanceof LMIRKeyImageView && config instanceof LMIREditKeyConfig) {
                ((LMIRKeyImageView) keyView).setLearningStatus(((LMIREditKeyConfig) config).isLearned());
            }
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_water_heater_edit;
    }

    @Override
    public void initView(View view) {
        this.titleBar = view.findViewById(R.id.lm_ir_titlebar);
        // Runs after titleBar is set, so the title bar is already available while keys are bound.
        bindKeys(view);
    }

    @Override
    public String getControllerName() {
        return getString(R.string.device_ir_water_heater);
    }

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }
}

/*
 * Builds the edit-mode screen for the sound remote. Only power and the two volume keys are bound
 * through bindKeyView, and there is no circular panel. updateKeyViews therefore only sets the
 * learning status of single key views from the map it receives.
 */
package com.drabevan.ir.meldador.controllers.edit;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import java.util.Map;

/**
 * 音响遥控器-编辑模式
 */
public final class LMIRControllerSoundEditFragment extends LMIRControllerEditBaseFragment {

    /**
     * Assigned in initView and null before it; getTitleBar returns this field.
     */
    public LumiIrTitleBar titleBar;

    private void initControlViews(View rootView) {
        // control views
        final LMIRKeyImageView powerKey = (LMIRKeyImageView) rootView.findViewById(R.id.lm_ir_key_power);
        final LMIRKeyImageView volumeAddKey = (LMIRKeyImageView) rootView.findViewById(R.id.lm_ir_key_volume_add);
        final LMIRKeyImageView volumeReduceKey = (LMIRKeyImageView) rootView.findViewById(R.id.lm_ir_key_volume_reduce);
        // The extend menu view is not bound as a key, so it has no learning state; its only role
        // is to open the extend dialog.
        final LMIRKeyImageView extendMenuView = (LMIRKeyImageView) rootView.findViewById(R.id.lm_ir_key_extend_menu);
        // bind control views to this fragment
        bindKeyView(powerKey, new LMIREditKeyConfig("1",
                true, R.drawable.lumi_ir_key_switch_default, R.drawable.lumi_ir_key_switch_untrained));
        // The volume keys use the constructor that takes an id plus default and untrained
        // drawables, while the power key passes an extra true flag.
        bindKeyView(volumeAddKey, new LMIREditKeyConfig("50",
                R.drawable.lumi_ir_key_volume_increase_default, R.drawable.lumi_ir_key_volume_increase_untrained));
        bindKeyView(volumeReduceKey, new LMIREditKeyConfig("51",
                R.drawable.lumi_ir_key_volume_reduction_default, R.drawable.lumi_ir_key_volume_reduction_untrained));

        extendMenuView.setOnClickListener(v -> onExtendMenuClick(v));
    }

    private void onExtendMenuClick(View v) {
        showExtendDialog();
    }

    @Override
    public int getResLayoutId() {
        // Every id looked up in initView and initControlViews must exist in this layout.
        return R.layout.lumi_ir_fragment_controller_sound_edit;
    }

    @Override
    public void initView(View rootView) {
        titleBar = rootView.findViewById(R.id.lm_ir_titlebar);
        initControlViews(rootView);
    }

    @Override
    public String getControllerName() {
        // The name is read from resources on each call, which requires an attached fragment.
        return getString(R.string.device_ir_pa);
    }

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void updateKeyViews(Map<View, Object> data) {
        for (View key : data.keySet()) {
            final Object obj = data.get(key);
            // With no panel on this screen, only single key and config pairs are handled; array
            // values and other types are skipped.
            if (key instanceof LMIRKeyImageView && obj instanceof LMIREditKeyConfig) {
                final LMIRKeyImageView keyView = (LMIRKeyImageView) key;
                final LMIREditKeyConfig config = (LMIREditKeyConfig) obj;
                keyView.setLearningStatus(config.isLearned());
            }
        }
    }
}

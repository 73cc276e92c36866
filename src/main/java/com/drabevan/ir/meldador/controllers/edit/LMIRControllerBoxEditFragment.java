/*
 * Builds the edit screen for a set-top box remote. bindKeys, called from initView after the title
 * bar is found, binds six key image views to single LMIREditKeyConfig objects and a circular
 * control panel to an array of five configs, then installs click handlers. Panel clicks choose
 * between showKeyMenuPopup and startLearnKey from the clicked button's config. updateKeyViews
 * refreshes both kinds of view from a map in which the value's type, a single config or a config
 * array, decides how each view is updated.
 */
package com.drabevan.ir.meldador.controllers.edit;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRCircularCtrlPanelView;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import java.util.Map;

public final class LMIRControllerBoxEditFragment extends LMIRControllerEditBaseFragment {

    public LumiIrTitleBar titleBar;

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_box_edit;
    }

    @Override
    public void initView(View rootView) {
        // getTitleBar returns null until this assignment has run.
        titleBar = rootView.findViewById(R.id.lm_ir_titlebar);
        bindKeys(rootView);
    }

    @Override
    public String getControllerName() {
        return getString(R.string.device_ir_box);
    }

    @Override
    public void updateKeyViews(Map<View, Object> keyViews) {
        for (View view : keyViews.keySet()) {
            Object o = keyViews.get(view);
            // A view matches at most one of the two branches, because a value cannot be both a
            // single config and a config array.
            if (view instanceof LMIRKeyImageView && o instanceof LMIREditKeyConfig) {
                ((LMIRKeyImageView) view).setLearningStatus(((LMIREditKeyConfig) o).isLearned());
            }

            // This branch needs an array of at least five non-null configs, with element i driving
            // panel button i; a shorter array throws ArrayIndexOutOfBoundsException and a null
            // element throws NullPointerException.
            if (view instanceof LMIRCircularCtrlPanelView && o instanceof LMIREditKeyConfig[]) {
                LMIREditKeyConfig[] keyConfigs = (LMIREditKeyConfig[]) o;
                LMIRCircularCtrlPanelView panelView = (LMIRCircularCtrlPanelView) view;

                panelView.setButtonSelected(keyConfigs[0].isLearned(), 0);
                panelView.setButtonSelected(keyConfigs[1].isLearned(), 1);
                panelView.setButtonSelected(keyConfigs[2].isLearned(), 2);
                panelView.setButtonSelected(keyConfigs[3].isLearned(), 3);
                panelView.setButtonSelected(keyConfigs[4].isLearned(), 4);
            }
        }
    }

    @Override
    public LumiIrTitleBar getTitleBar() {
        return this.titleBar;
    }

    private void bindKeys(View rootView) {
        LMIRCircularCtrlPanelView panelView = rootView.findViewById(R.id.lm_ir_ctrl_panel);
        LMIRKeyImageView keyPower = rootView.findViewById(R.id.lm_ir_key_power);
        LMIRKeyImageView keyHome = rootView.findViewById(R.id.lm_ir_key_home);
        LMIRKeyImageView keyMenu = rootView.findViewById(R.id.lm_ir_key_menu);
        LMIRKeyImageView keyBack = rootView.findViewById(R.id.lm_ir_key_back);
        LMIRKeyImageView keyVolumeAdd = rootView.findViewById(R.id.lm_ir_key_volume_add);
        LMIRKeyImageView keyVolumeReduce = rootView.findViewById(R.id.lm_ir_key_volume_reduce);
        LMIRKeyImageView keyExtendMenu = rootView.findViewById(R.id.lm_ir_key_extend_menu);

        LMIREditKeyConfig powerKeyConfig = new LMIREditKeyConfig("1", true, R.drawable.lumi_ir_key_switch_default, R.drawable.lumi_ir_key_switch_untrained);
        bindKeyView(keyPower, powerKeyConfig);
        LMIREditKeyConfig homeKeyConfig = new LMIREditKeyConfig("136", R.drawable.lumi_ir_key_home_default, R.drawable.lumi_ir_key_home_untrained);
        bindKeyView(keyHome, homeKeyConfig);
        LMIREditKeyConfig menuKeyConfig = new LMIREditKeyConfig("45", R.drawable.lumi_ir_key_menu_default, R.drawable.lumi_ir_key_menu_untrained);
        bindKeyView(keyMenu, menuKeyConfig);
        LMIREditKeyConfig backKeyConfig = new LMIREditKeyConfig("116", R.drawable.lumi_ir_key_back_default, R.drawable.lumi_ir_key_back_untrained);
        bindKeyView(keyBack, backKeyConfig);
        LMIREditKeyConfig volAddKeyConfig = new LMIREditKeyConfig("50", R.drawable.lumi_ir_key_volume_increase_hori_default, R.drawable.lumi_ir_key_volume_increase_hori_untrained);
        bindKeyView(keyVolumeAdd, volAddKeyConfig);
        LMIREditKeyConfig volReduceKeyConfig = new LMIREditKeyConfig("51", R.drawable.lumi_ir_key_volume_reduction_hori_default, R.drawable.lumi_ir_key_volume_reduction_hori_untrained);
        bindKeyView(keyVolumeReduce, volReduceKeyConfig);

        // The index order fixes which panel button each key id belongs to, from index 0 for button
        // 0 through index 4 for button 4; updateKeyViews and onItemClick both rely on that
        // mapping.
        LMIREditKeyConfig[] panelKeyConfigs = new LMIREditKeyConfig[5];
        panelKeyConfigs[0] = new LMIREditKeyConfig("46");
        panelKeyConfigs[1] = new LMIREditKeyConfig("49");
        panelKeyConfigs[2] = new LMIREditKeyConfig("47");
        panelKeyConfigs[3] = new LMIREditKeyConfig("48");
        panelKeyConfigs[4] = new LMIREditKeyConfig("42");
        bindKeyView(panelView, panelKeyConfigs);

        // onItemPressed is left empty, so this listener reacts only to completed clicks, not to
        // presses.
        panelView.setOnCtrlPanelItemClick(new LMIRCircularCtrlPanelView.OnCtrlPanelItemClickListener() {
            @Override
            public void onItemPressed(int position) {

            }

            @Override
            public void onItemClick(int position) {
                // Learned keys open the key menu at the button; unlearned keys start learning
                if (panelKeyConfigs[position].isLearned()) {
                    // Only the first two elements of the returned array are used; they are passed
                    // to showKeyMenuPopup after the key id, along with the panel view.
                    int[] offset = panelView.getButtonOffset(position);
                    showKeyMenuPopup(panelView, panelKeyConfigs[position].getKeyId(), offset[0], offset[1]);
                } else {
                    startLearnKey(panelKeyConfigs[position].getKeyId());
                }
            }
        });

        keyExtendMenu.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View view) {
        showExtendDialog();
    }
}

/*
 * Builds the edit screen for a DVD player remote. initView stores the title bar and calls
 * bindKeys, which binds nine key image views to single LMIREditKeyConfig objects and a circular
 * control panel to a five-element config array, then attaches the panel click listener and the
 * extend-menu handler. The click listener captures that same panel config array, so its learned
 * flags drive the choice between showKeyMenuPopup and startLearnKey. updateKeyViews repaints key
 * views and panel buttons from a view-to-value map.
 */
package com.drabevan.ir.meldador.controllers.edit;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRCircularCtrlPanelView;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import java.util.Map;

public final class LMIRControllerDvDEditFragment extends LMIRControllerEditBaseFragment {

    public LumiIrTitleBar titleBar;

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_dvd_edit;
    }

    @Override
    public void initView(View rootView) {
        // getTitleBar returns null before this line has run.
        titleBar = rootView.findViewById(R.id.lm_ir_titlebar);
        bindKeys(rootView);
    }

    @Override
    public String getControllerName() {
        return getString(R.string.device_ir_dvd);
    }

    @Override
    public void updateKeyViews(Map<View, Object> keyViews) {
        // Each entry is handled by the runtime type of its value: a single config sets a key
        // view's learning status, a config array sets the panel's five button states, and anything
        // else, including null, is ignored.
        for (View view : keyViews.keySet()) {
            Object o = keyViews.get(view);
            if (view instanceof LMIRKeyImageView && o instanceof LMIREditKeyConfig) {
                ((LMIRKeyImageView) view).setLearningStatus(((LMIREditKeyConfig) o).isLearned());
            }

            if (view instanceof LMIRCircularCtrlPanelView && o instanceof LMIREditKeyConfig[]) {
                LMIREditKeyConfig[] keyConfigs = (LMIREditKeyConfig[]) o;
                LMIRCircularCtrlPanelView panelView = (LMIRCircularCtrlPanelView) view;

                // Indices 0 to 4 are fixed, so the array needs at least five non-null elements or
                // this throws; element i sets the state of panel button i.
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
        LMIRKeyImageView keyStop = rootView.findViewById(R.id.lm_ir_key_stop);
        LMIRKeyImageView keyPlay = rootView.findViewById(R.id.lm_ir_key_play);
        LMIRKeyImageView keyPreMusic = rootView.findViewById(R.id.lm_ir_key_pre_music);
        LMIRKeyImageView keyFastBack = rootView.findViewById(R.id.lm_ir_key_fast_back);
        LMIRKeyImageView keyFastForward = rootView.findViewById(R.id.lm_ir_key_fast_forward);
        LMIRKeyImageView keyNextMusic = rootView.findViewById(R.id.lm_ir_key_next_music);
        LMIRKeyImageView keyVolumeAdd = rootView.findViewById(R.id.lm_ir_key_volume_add);
        LMIRKeyImageView keyVolumeReduce = rootView.findViewById(R.id.lm_ir_key_volume_reduce);
        LMIRKeyImageView keyExtendMenu = rootView.findViewById(R.id.lm_ir_key_extend_menu);

        // Only the power key uses the constructor with the extra boolean; every other single key
        // here passes just the id and two drawables.
        LMIREditKeyConfig powerKeyConfig = new LMIREditKeyConfig("1", true, R.drawable.lumi_ir_key_switch_default, R.drawable.lumi_ir_key_switch_untrained);
        bindKeyView(keyPower, powerKeyConfig);
        LMIREditKeyConfig stopKeyConfig = new LMIREditKeyConfig("161", R.drawable.lumi_ir_key_pause_default, R.drawable.lumi_ir_key_pause_untrained);
        bindKeyView(keyStop, stopKeyConfig);
        LMIREditKeyConfig playKeyConfig = new LMIREditKeyConfig("146", R.drawable.lumi_ir_key_play_default, R.drawable.lumi_ir_key_play_untrained);
        bindKeyView(keyPlay, playKeyConfig);
        LMIREditKeyConfig preKeyConfig = new LMIREditKeyConfig("201", R.drawable.lumi_ir_key_pre_music_default, R.drawable.lumi_ir_key_pre_music_untrained);
        bindKeyView(keyPreMusic, preKeyConfig);
        LMIREditKeyConfig fastBackKeyConfig = new LMIREditKeyConfig("141", R.drawable.lumi_ir_key_fast_back_default, R.drawable.lumi_ir_key_fast_back_untrained);
        bindKeyView(keyFastBack, fastBackKeyConfig);
        LMIREditKeyConfig fastForwardKeyConfig = new LMIREditKeyConfig("151", R.drawable.lumi_ir_key_fast_forward_default, R.drawable.lumi_ir_key_fast_forward_untrained);
        bindKeyView(keyFastForward, fastForwardKeyConfig);
        LMIREditKeyConfig nextKeyConfig = new LMIREditKeyConfig("206", R.drawable.lumi_ir_key_next_music_default, R.drawable.lumi_ir_key_next_music_untrained);
        bindKeyView(keyNextMusic, nextKeyConfig);
        LMIREditKeyConfig volUpKeyConfig = new LMIREditKeyConfig("50", R.drawable.lumi_ir_key_volume_increase_hori_default, R.drawable.lumi_ir_key_volume_increase_hori_untrained);
        bindKeyView(keyVolumeAdd, volUpKeyConfig);
        LMIREditKeyConfig volDownKeyConfig = new LMIREditKeyConfig("51", R.drawable.lumi_ir_key_volume_reduction_hori_default, R.drawable.lumi_ir_key_volume_reduction_hori_untrained);
        bindKeyView(keyVolumeReduce, volDownKeyConfig);

        // Array index equals panel button index, so this order decides which key id a click on
        // each button passes to startLearnKey or showKeyMenuPopup; the ids and their order match
        // the panel in LMIRControllerBoxEditFragment.
        LMIREditKeyConfig[] panelKeyConfigs = new LMIREditKeyConfig[5];
        panelKeyConfigs[0] = new LMIREditKeyConfig("46");
        panelKeyConfigs[1] = new LMIREditKeyConfig("49");
        panelKeyConfigs[2] = new LMIREditKeyConfig("47");
        panelKeyConfigs[3] = new LMIREditKeyConfig("48");
        panelKeyConfigs[4] = new LMIREditKeyConfig("42");
        bindKeyView(panelView, panelKeyConfigs);

        // The anonymous listener captures the local panelKeyConfigs and panelView, which Java
        // allows because neither variable is reassigned.
        panelView.setOnCtrlPanelItemClick(new LMIRCircularCtrlPanelView.OnCtrlPanelItemClickListener() {
            // Presses are ignored; only onItemClick acts.
            @Override
            public void onItemPressed(int position) {

            }

            @Override
            public void onItemClick(int position) {
                // Learned keys open the key menu at the button; unlearned keys start learning
                if (panelKeyConfigs[position].isLearned()) {
                    // The first two elements of the returned offset are passed to showKeyMenuPopup
                    // after the key id, so getButtonOffset must return at least two values.
                    int[] offset = panelView.getButtonOffset(position);
                    showKeyMenuPopup(panelView, panelKeyConfigs[position].getKeyId(), offset[0], offset[1]);
                } else {
                    // An unlearned button hands only its key id to startLearnKey; the panel view
                    // is not passed.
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

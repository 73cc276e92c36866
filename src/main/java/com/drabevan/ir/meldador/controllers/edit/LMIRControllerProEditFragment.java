/*
 * Builds the edit-mode screen for the Pro remote. initView stores the title bar, then
 * initControlViews looks up each key view, pairs it with an LMIREditKeyConfig holding a key id and
 * its drawables, and hands the pair to the base class through bindKeyView. The five circular-panel
 * buttons share one config array. That array is bound to the panel and also captured by the
 * panel's click listener, so each click reads the button's learned state at that moment.
 * updateKeyViews redraws keys from a view-to-config map: it sets the learning status of single
 * keys and re-selects all five panel buttons.
 */
package com.drabevan.ir.meldador.controllers.edit;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRCircularCtrlPanelView;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import java.util.Map;

/**
 * Pro遥控器-编辑模式
 */
public final class LMIRControllerProEditFragment extends LMIRControllerEditBaseFragment {

    /**
     * Assigned only in initView, so getTitleBar returns null until initView has run.
     */
    public LumiIrTitleBar titleBar;

    /**
     * The root view must come from the layout returned by getResLayoutId, because every id below
     * is looked up and cast to a key or panel view and then used directly.
     */
    private void initControlViews(View rootView) {
        final LMIRCircularCtrlPanelView ctrlPanel = rootView.findViewById(R.id.lm_ir_ctrl_panel);
        // control views
        final LMIRKeyImageView powerKey = (LMIRKeyImageView) rootView.findViewById(R.id.lm_ir_key_power);
        final LMIRKeyImageView menuKey = (LMIRKeyImageView) rootView.findViewById(R.id.lm_ir_key_menu);
        final LMIRKeyImageView backKey = (LMIRKeyImageView) rootView.findViewById(R.id.lm_ir_key_back);
        final LMIRKeyImageView volumeAddKey = (LMIRKeyImageView) rootView.findViewById(R.id.lm_ir_key_volume_add);
        final LMIRKeyImageView volumeReduceKey = (LMIRKeyImageView) rootView.findViewById(R.id.lm_ir_key_volume_reduce);
        final LMIRKeyImageView dirAddKey = (LMIRKeyImageView) rootView.findViewById(R.id.lm_ir_key_dir_add);
        final LMIRKeyImageView dirReduceKey = (LMIRKeyImageView) rootView.findViewById(R.id.lm_ir_key_dir_reduce);
        // This view is looked up like the keys but is never passed to bindKeyView, so it carries
        // no learning state; it only gets the click listener that opens the extend dialog.
        final LMIRKeyImageView extendMenuView = (LMIRKeyImageView) rootView.findViewById(R.id.lm_ir_key_extend_menu);
        // bind control views to this fragment
        bindKeyView(powerKey, new LMIREditKeyConfig("1",
                true, R.drawable.lumi_ir_key_switch_default, R.drawable.lumi_ir_key_switch_untrained));
        // Unlike the power key above, which passes an extra true flag, the remaining keys use the
        // constructor that takes a key id followed by a default and an untrained drawable.
        bindKeyView(menuKey, new LMIREditKeyConfig("45",
                R.drawable.lumi_ir_key_menu_default, R.drawable.lumi_ir_key_menu_untrained));
        bindKeyView(backKey, new LMIREditKeyConfig("116",
                R.drawable.lumi_ir_key_back_default, R.drawable.lumi_ir_key_back_untrained));
        bindKeyView(volumeAddKey, new LMIREditKeyConfig("50",
                R.drawable.lumi_ir_key_volume_increase_default, R.drawable.lumi_ir_key_volume_increase_untrained));
        bindKeyView(volumeReduceKey, new LMIREditKeyConfig("51",
                R.drawable.lumi_ir_key_volume_reduction_default, R.drawable.lumi_ir_key_volume_reduction_untrained));
        bindKeyView(dirAddKey, new LMIREditKeyConfig("43",
                R.drawable.lumi_ir_key_channel_increase_default, R.drawable.lumi_ir_key_channel_increase_untrained));
        bindKeyView(dirReduceKey, new LMIREditKeyConfig("44",
                R.drawable.lumi_ir_key_channel_reduce_default, R.drawable.lumi_ir_key_channel_reduce_untrained));
        // control panel button configs
        final LMIREditKeyConfig[] keyConfigs = {
                new LMIREditKeyConfig("46"),
                new LMIREditKeyConfig("49"),
                new LMIREditKeyConfig("47"),
                new LMIREditKeyConfig("48"),
                new LMIREditKeyConfig("42"),
        };
        // Position i in keyConfigs stands for panel button i, and both the click listener and
        // updateKeyViews index by that position, so reordering the array changes which key id each
        // button learns or shows.
        bindKeyView(ctrlPanel, keyConfigs);
        // Only a completed click acts, because onItemPressed does nothing.
        ctrlPanel.setOnCtrlPanelItemClick(new LMIRCircularCtrlPanelView.OnCtrlPanelItemClickListener() {
            @Override
            public void onItemPressed(int index) {
                // nothing...
            }

            @Override
            public void onItemClick(int index) {
                // learned keys show the key menu, others start learning
                if (keyConfigs[index].isLearned()) {
                    // get relative offset
                    final int[] offsets = ctrlPanel.getButtonOffset(index);
                    // Example: if key "49" is learned, clicking button 1 opens the key menu for
                    // "49", using the first two entries of getButtonOffset(1) as the popup offsets
                    // from the panel.
                    showKeyMenuPopup(ctrlPanel, keyConfigs[index].getKeyId(), offsets[0], offsets[1]);
                } else {
                    // An unlearned button starts learning its own key id; for example, clicking
                    // index 4 calls startLearnKey("42").
                    startLearnKey(keyConfigs[index].getKeyId());
                }
            }
        });
        extendMenuView.setOnClickListener(v -> onExtendMenuClick(v));
    }

    /**
     * The clicked view is ignored, and every click opens the same extend dialog from the base
     * class.
     */
    private void onExtendMenuClick(View v) {
        showExtendDialog();
    }

    @Override
    public int getResLayoutId() {
        // Every id looked up in initControlViews must exist in this layout.
        return R.layout.lumi_ir_fragment_controller_pro_edit;
    }

    @Override
    public void initView(View rootView) {
        titleBar = rootView.findViewById(R.id.lm_ir_titlebar);
        initControlViews(rootView);
    }

    @Override
    public String getControllerName() {
        // The name is resolved from string resources on each call, so the fragment must be
        // attached to a context.
        return getString(R.string.device_ir_pro);
    }

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void updateKeyViews(Map<View, Object> data) {
        // Each view in the map is visited once. An entry whose view and value types match neither
        // branch is skipped, and so is a null value, because instanceof is false for null.
        for (View key : data.keySet()) {
            final Object obj = data.get(key);
            // for common button
            if (key instanceof LMIRKeyImageView && obj instanceof LMIREditKeyConfig) {
                final LMIRKeyImageView keyView = (LMIRKeyImageView) key;
                final LMIREditKeyConfig config = (LMIREditKeyConfig) obj;
                keyView.setLearningStatus(config.isLearned());
            }
            // for control_pan, as it need to reset all buttons
            if (key instanceof LMIRCircularCtrlPanelView && obj instanceof LMIREditKeyConfig[]) {
                final LMIREditKeyConfig[] keyConfigs = (LMIREditKeyConfig[]) obj;
                final LMIRCircularCtrlPanelView ctrlPanelView = (LMIRCircularCtrlPanelView) key;
                // The array must hold at least five configs. Entry i sets the selected state of
                // panel button i; for example, a learned keyConfigs[3] selects button 3 and an
                // unlearned one deselects it.
                ctrlPanelView.setButtonSelected(keyConfigs[0].isLearned(), 0);
                ctrlPanelView.setButtonSelected(keyConfigs[1].isLearned(), 1);
                ctrlPanelView.setButtonSelected(keyConfigs[2].isLearned(), 2);
                ctrlPanelView.setButtonSelected(keyConfigs[3].isLearned(), 3);
                ctrlPanelView.setButtonSelected(keyConfigs[4].isLearned(), 4);
            }
        }
    }
}

/*
 * Box-type remote. Six single keys and a five-button circular panel are bound to hard-coded key
 * ids, and any further server keys are reached through an extend menu. Each button is enabled
 * according to the availability set by updateKeys. The extend button is enabled only when some
 * server keys matched no bound view.
 */
package com.drabevan.ir.meldador.controllers.ctrl;

import android.view.View;

import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRCircularCtrlPanelView;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import irkey.IrKey;

import java.util.List;
import java.util.Map;

public final class LMIRControllerBoxFragment extends LMIRControllerBaseFragment {

    public LumiIrTitleBar titleBar;
    public LMIRKeyImageView buttonExtendKeys;

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public int getResLayoutId() {
        return com.drabevan.ir.R.layout.lumi_ir_fragment_controller_box;
    }

    @Override
    public void initView(View view) {
        titleBar = view.findViewById(com.drabevan.ir.R.id.lm_ir_titlebar);
        // This is a fixed title until the device detail replaces it with the device name.
        titleBar.setTextCenter(getString(com.drabevan.ir.R.string.device_ir_box));
        bindViews(view);
    }

    @Override
    public void onKeysLoaded(List<IrKey> keys) {
        // An empty list of unbound keys disables the extend-menu button.
        buttonExtendKeys.setEnabled(keys != null && !keys.isEmpty());
    }

    /**
     * Single keys enable their view by availability. The panel's array is read at indexes 0 to 4,
     * so it must hold at least five keys, as ctrlPanelKeys does.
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
            if (view instanceof LMIRCircularCtrlPanelView) {
                if (key instanceof IrKey[]) {
                    IrKey[] keys = (IrKey[]) key;
                    ((LMIRCircularCtrlPanelView) view).setButtonEnabled(keys[0].isAvailable(), 0);
                    ((LMIRCircularCtrlPanelView) view).setButtonEnabled(keys[1].isAvailable(), 1);
                    ((LMIRCircularCtrlPanelView) view).setButtonEnabled(keys[2].isAvailable(), 2);
                    ((LMIRCircularCtrlPanelView) view).setButtonEnabled(keys[3].isAvailable(), 3);
                    ((LMIRCircularCtrlPanelView) view).setButtonEnabled(keys[4].isAvailable(), 4);
                }
            }
        }
    }

    private void bindViews(View view) {
        LMIRCircularCtrlPanelView buttonCtrlPanel = view.findViewById(com.drabevan.ir.R.id.lm_ir_ctrl_panel);
        LMIRKeyImageView buttonPower = view.findViewById(com.drabevan.ir.R.id.lm_ir_key_power);
        LMIRKeyImageView buttonHome = view.findViewById(com.drabevan.ir.R.id.lm_ir_key_home);
        LMIRKeyImageView buttonMenu = view.findViewById(com.drabevan.ir.R.id.lm_ir_key_menu);
        LMIRKeyImageView buttonBack = view.findViewById(com.drabevan.ir.R.id.lm_ir_key_back);
        LMIRKeyImageView buttonVolumeAdd = view.findViewById(com.drabevan.ir.R.id.lm_ir_key_volume_add);
        LMIRKeyImageView buttonVolumeReduce = view.findViewById(com.drabevan.ir.R.id.lm_ir_key_volume_reduce);

        buttonExtendKeys = view.findViewById(com.drabevan.ir.R.id.lm_ir_key_extend_menu);

        // These ids are matched as text against the server's key list, and a button stays disabled
        // unless its id comes back.
        bindKey(buttonPower, new IrKey("1"));
        bindKey(buttonHome, new IrKey("136"));
        bindKey(buttonMenu, new IrKey("45"));
        bindKey(buttonBack, new IrKey("116"));
        bindKey(buttonVolumeAdd, new IrKey("50"));
        bindKey(buttonVolumeReduce, new IrKey("51"));
        // Panel buttons by index: up, left, down, right, ok
        IrKey[] ctrlPanelKeys = new IrKey[]{
                new IrKey("46"),
                new IrKey("49"),
                new IrKey("47"),
                new IrKey("48"),
                new IrKey("42"),
        };
        // Bound as an array, so bindKey adds no touch listener; the panel listener below sends the
        // keys.
        bindKey(buttonCtrlPanel, ctrlPanelKeys);

        buttonCtrlPanel.setOnCtrlPanelItemClick(new LMIRCircularCtrlPanelView.OnCtrlPanelItemClickListener() {
            @Override
            public void onItemPressed(int buttonIndex) {
                // buttonIndex indexes ctrlPanelKeys, so the panel must report values from 0 to 4.
                // The key is sent on press, and onItemClick does nothing.
                sendKey(ctrlPanelKeys[buttonIndex].getKeyId());
            }


            @Override
            public void onItemClick(int buttonIndex) {
            }
        });

        buttonExtendKeys.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View v) {
        showExtendKeyMenu();
    }


}

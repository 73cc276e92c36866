/*
 * Builds a DVD remote screen from its layout. initView sets the title text, then bindViews looks
 * up each key view and pairs it with an IrKey built from a fixed id string. The five-button
 * circular panel is bound to an array of keys instead, and a press on one of its buttons sends the
 * key at that button's index. The extend-menu button opens the extra key menu, and onKeysLoaded
 * enables it only when keys were loaded. updateKeyStates enables or disables each bound view from
 * its keys' availability.
 */
package com.drabevan.ir.meldador.controllers.ctrl;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRCircularCtrlPanelView;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import irkey.IrKey;

import java.util.List;
import java.util.Map;

public class LMIRControllerDvDFragment extends LMIRControllerBaseFragment {

    /**
     * Set only in initView, so getTitleBar returns null until that has run.
     */
    public LumiIrTitleBar titleBar;
    /**
     * Assigned in bindViews and read by onKeysLoaded, which would throw a NullPointerException if
     * keys arrived before initView.
     */
    public LMIRKeyImageView extendMenuKey;

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_dvd;
    }

    @Override
    public void initView(View view) {
        titleBar = view.findViewById(R.id.lm_ir_titlebar);
        titleBar.setTextCenter(getString(R.string.device_ir_dvd));
        bindViews(view);
    }

    private void bindViews(View view) {
        final LMIRCircularCtrlPanelView ctrlPanelView = view.findViewById(R.id.lm_ir_ctrl_panel);
        final LMIRKeyImageView powerKey = view.findViewById(R.id.lm_ir_key_power);
        final LMIRKeyImageView stopKey = view.findViewById(R.id.lm_ir_key_stop);
        final LMIRKeyImageView playKey = view.findViewById(R.id.lm_ir_key_play);
        final LMIRKeyImageView preKey = view.findViewById(R.id.lm_ir_key_pre_music);
        final LMIRKeyImageView fastBackKey = view.findViewById(R.id.lm_ir_key_fast_back);
        final LMIRKeyImageView fastForwardKey = view.findViewById(R.id.lm_ir_key_fast_forward);
        final LMIRKeyImageView nextKey = view.findViewById(R.id.lm_ir_key_next_music);
        final LMIRKeyImageView volumeAddKey = view.findViewById(R.id.lm_ir_key_volume_add);
        final LMIRKeyImageView volumeReduceKey = view.findViewById(R.id.lm_ir_key_volume_reduce);
        // Kept in a field, unlike the other keys, because onKeysLoaded changes its enabled state
        // after binding.
        extendMenuKey = view.findViewById(R.id.lm_ir_key_extend_menu);
        // Each single key view gets one IrKey, the view-to-IrKey form that updateKeyStates later
        // matches.
        bindKey(powerKey, new IrKey("1"));
        bindKey(stopKey, new IrKey("161"));
        bindKey(playKey, new IrKey("146"));
        bindKey(preKey, new IrKey("201"));
        bindKey(fastBackKey, new IrKey("141"));
        bindKey(fastForwardKey, new IrKey("151"));
        bindKey(nextKey, new IrKey("206"));
        bindKey(volumeAddKey, new IrKey("50"));
        bindKey(volumeReduceKey, new IrKey("51"));
        // Keys of the circular panel, indexed by panel position
        final IrKey[] ctrlPanelKeys = new IrKey[] {
                new IrKey("46"), new IrKey("49"), new IrKey("47"), new IrKey("48"), new IrKey("42")
        };
        // The panel is bound to the whole array, the form that updateKeyStates matches as an
        // LMIRCircularCtrlPanelView with an IrKey[] value.
        bindKey(ctrlPanelView, ctrlPanelKeys);
        ctrlPanelView.setOnCtrlPanelItemClick(new LMIRCircularCtrlPanelView.OnCtrlPanelItemClickListener() {
            @Override
            public void onItemClick(int viewId) {
            }

            @Override
            public void onItemPressed(int viewId) {
                // viewId is used directly as the array index, so the panel must report positions 0
                // to 4; a press reported as 2 sends the id of ctrlPanelKeys[2], the key built from
                // "47".
                sendKey(ctrlPanelKeys[viewId].getKeyId());
            }
        });
        // The method reference routes clicks to onExtendMenuClick, which ignores the clicked view.
        extendMenuKey.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View view) {
        showExtendKeyMenu();
    }

    @Override
    public void onKeysLoaded(List<IrKey> keys) {
        // A null or empty list disables the extend menu, and any non-empty list enables it.
        extendMenuKey.setEnabled(keys != null && !keys.isEmpty());
    }

    @Override
    public void updateKeyStates(Map<View, Object> irKeyViewMap) {
        // Each entry is tested on the types of both its view and its value, so an entry that
        // matches neither form is left unchanged.
        for (View view : irKeyViewMap.keySet()) {
            final Object key = irKeyViewMap.get(view);
            if (view instanceof LMIRKeyImageView && key instanceof IrKey) {
                view.setEnabled(((IrKey) key).isAvailable());
            }
            if (view instanceof LMIRCircularCtrlPanelView && key instanceof IrKey[]) {
                final IrKey[] irKeys = (IrKey[]) key;
                final LMIRCircularCtrlPanelView ctrlPanelView = ((LMIRCircularCtrlPanelView) view);
                // Button positions 0 to 4 follow the array order, so the array must hold at least
                // five keys, as the one bound in bindViews does.
                ctrlPanelView.setButtonEnabled(irKeys[0].isAvailable(), 0);
                ctrlPanelView.setButtonEnabled(irKeys[1].isAvailable(), 1);
                ctrlPanelView.setButtonEnabled(irKeys[2].isAvailable(), 2);
                ctrlPanelView.setButtonEnabled(irKeys[3].isAvailable(), 3);
                ctrlPanelView.setButtonEnabled(irKeys[4].isAvailable(), 4);
            }
        }
    }
}

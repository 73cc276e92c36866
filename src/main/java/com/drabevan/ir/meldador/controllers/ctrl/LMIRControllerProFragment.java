/*
 * Builds the remote screen for the "pro" device type. initView sets the title text and binds seven
 * key views, each to an IrKey built from a fixed id string. It also binds a five-button circular
 * panel to an array of keys and sends the key at a button's index when that button is pressed. The
 * extend-menu button opens the extra key menu; onKeysLoaded enables it only for a non-empty key
 * list. updateKeyStates applies key availability to both single views and panel buttons.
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

public class LMIRControllerProFragment extends LMIRControllerBaseFragment {

    /**
     * Null until initView assigns it, which is what getTitleBar returns before then.
     */
    public LumiIrTitleBar titleBar;
    /**
     * Only bindViews assigns this, so onKeysLoaded depends on initView having run first.
     */
    public LMIRKeyImageView extendMenuKey;

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_pro;
    }

    @Override
    public void initView(View view) {
        titleBar = view.findViewById(R.id.lm_ir_titlebar);
        titleBar.setTextCenter(getString(R.string.device_ir_pro));
        bindViews(view);
    }

    private void bindViews(View view) {
        final LMIRCircularCtrlPanelView ctrlPanelView = view.findViewById(R.id.lm_ir_ctrl_panel);
        final LMIRKeyImageView powerKey = view.findViewById(R.id.lm_ir_key_power);
        final LMIRKeyImageView menuKey = view.findViewById(R.id.lm_ir_key_menu);
        final LMIRKeyImageView backKey = view.findViewById(R.id.lm_ir_key_back);
        final LMIRKeyImageView volumeAddKey = view.findViewById(R.id.lm_ir_key_volume_add);
        final LMIRKeyImageView volumeReduceKey = view.findViewById(R.id.lm_ir_key_volume_reduce);
        final LMIRKeyImageView channelAddKey = view.findViewById(R.id.lm_ir_key_dir_add);
        final LMIRKeyImageView channelReduceKey = view.findViewById(R.id.lm_ir_key_dir_reduce);
        extendMenuKey = view.findViewById(R.id.lm_ir_key_extend_menu);
        // Single views are paired with one IrKey each; updateKeyStates recognises these as an
        // LMIRKeyImageView with an IrKey value.
        bindKey(powerKey, new IrKey("1"));
        bindKey(menuKey, new IrKey("45"));
        bindKey(backKey, new IrKey("116"));
        bindKey(volumeAddKey, new IrKey("50"));
        bindKey(volumeReduceKey, new IrKey("51"));
        bindKey(channelAddKey, new IrKey("43"));
        bindKey(channelReduceKey, new IrKey("44"));
        // Keys of the circular panel, indexed by panel position
        final IrKey[] ctrlPanelKeys = new IrKey[] {
                new IrKey("46"), new IrKey("49"), new IrKey("47"), new IrKey("48"), new IrKey("42")
        };
        // Binding the array as one value is what lets updateKeyStates find the panel as an
        // LMIRCircularCtrlPanelView mapped to an IrKey[].
        bindKey(ctrlPanelView, ctrlPanelKeys);
        ctrlPanelView.setOnCtrlPanelItemClick(new LMIRCircularCtrlPanelView.OnCtrlPanelItemClickListener() {
            @Override
            public void onItemClick(int viewId) {
            }

            @Override
            public void onItemPressed(int viewId) {
                // The pressed position indexes the array directly and must lie in 0 to 4; position
                // 0, for example, sends the key built from "46".
                sendKey(ctrlPanelKeys[viewId].getKeyId());
            }
        });
        // Clicks are routed to onExtendMenuClick, which does not use the view it receives.
        extendMenuKey.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View view) {
        showExtendKeyMenu();
    }

    @Override
    public void onKeysLoaded(List<IrKey> keys) {
        // The extend menu is usable only when at least one key was loaded; null or empty input
        // disables it.
        extendMenuKey.setEnabled(keys != null && !keys.isEmpty());
    }

    @Override
    public void updateKeyStates(Map<View, Object> irKeyViewMap) {
        for (View view : irKeyViewMap.keySet()) {
            final Object key = irKeyViewMap.get(view);
            // An entry is updated only when both its view type and its value type match one of the
            // two bound forms.
            if (view instanceof LMIRKeyImageView && key instanceof IrKey) {
                view.setEnabled(((IrKey) key).isAvailable());
            }
            if (view instanceof LMIRCircularCtrlPanelView && key instanceof IrKey[]) {
                final IrKey[] irKeys = (IrKey[]) key;
                final LMIRCircularCtrlPanelView ctrlPanelView = ((LMIRCircularCtrlPanelView) view);
                // Each panel position takes the availability of the key at the same array index,
                // so the array needs at least five entries, as the bound one has.
                ctrlPanelView.setButtonEnabled(irKeys[0].isAvailable(), 0);
                ctrlPanelView.setButtonEnabled(irKeys[1].isAvailable(), 1);
                ctrlPanelView.setButtonEnabled(irKeys[2].isAvailable(), 2);
                ctrlPanelView.setButtonEnabled(irKeys[3].isAvailable(), 3);
                ctrlPanelView.setButtonEnabled(irKeys[4].isAvailable(), 4);
            }
        }
    }
}

/*
 * A TV remote screen that binds ten single key views plus a circular control panel whose five
 * buttons share one IrKey array. bindViews hands each single key and the array to bindKey, and the
 * panel sends the key at the pressed position through sendKey. updateKeyStates walks the
 * view-to-key map and copies each IrKey's enabled flag onto its key view, or onto the matching
 * panel button for the array. extendMenuButton is assigned only in bindViews, so initView must run
 * before onKeysLoaded.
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

public final class LMIRControllerTvFragment extends LMIRControllerBaseFragment {

    public static final String TAG = "LMIRControllerTvFragment";

    public LumiIrTitleBar titleBar;
    public LMIRKeyImageView extendMenuButton;

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_tv;
    }

    @Override
    public void initView(View view) {
        titleBar = view.findViewById(R.id.lm_ir_titlebar);
        titleBar.setTextCenter(getString(R.string.device_ir_tv));

        bindViews(view);
    }

    private void bindViews(View view) {
        LMIRCircularCtrlPanelView ctrlPanel = view.findViewById(R.id.lm_ir_ctrl_panel);
        LMIRKeyImageView power = view.findViewById(R.id.lm_ir_key_power);
        LMIRKeyImageView hdmi = view.findViewById(R.id.lm_ir_key_hdmi);
        LMIRKeyImageView home = view.findViewById(R.id.lm_ir_key_home);
        LMIRKeyImageView menu = view.findViewById(R.id.lm_ir_key_menu);
        LMIRKeyImageView number = view.findViewById(R.id.lm_ir_key_123);
        LMIRKeyImageView back = view.findViewById(R.id.lm_ir_key_back);
        LMIRKeyImageView volumePlus = view.findViewById(R.id.lm_ir_key_volume_add);
        LMIRKeyImageView volumeMinus = view.findViewById(R.id.lm_ir_key_volume_reduce);
        extendMenuButton = view.findViewById(R.id.lm_ir_key_extend_menu);
        LMIRKeyImageView channelPlus = view.findViewById(R.id.lm_ir_key_dir_add);
        LMIRKeyImageView channelMinus = view.findViewById(R.id.lm_ir_key_dir_reduce);

        bindKey(power, new IrKey("1"));
        bindKey(hdmi, new IrKey("747"));
        bindKey(home, new IrKey("136"));
        bindKey(menu, new IrKey("45"));
        bindKey(number, new IrKey("9592"));
        bindKey(back, new IrKey("116"));
        bindKey(volumePlus, new IrKey("50"));
        bindKey(volumeMinus, new IrKey("51"));
        bindKey(channelPlus, new IrKey("43"));
        bindKey(channelMinus, new IrKey("44"));

        // Panel position pos maps to keys[pos] both when sending and when enabling buttons, so
        // reordering entries changes which key each panel button sends and which button each key's
        // state controls.
        IrKey[] keys = new IrKey[] {
                new IrKey("46"),
                new IrKey("49"),
                new IrKey("47"),
                new IrKey("48"),
                new IrKey("42")
        };
        bindKey(ctrlPanel, keys);

        ctrlPanel.setOnCtrlPanelItemClick(new LMIRCircularCtrlPanelView.OnCtrlPanelItemClickListener() {
            @Override
            public void onItemClick(int pos) {
            }

            @Override
            public void onItemPressed(int pos) {
                // Sending happens on press; onItemClick does nothing. pos indexes the captured
                // array directly, so a position outside 0–4 throws ArrayIndexOutOfBoundsException.
                sendKey(keys[pos].getKeyId());
            }

        });

        extendMenuButton.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View view) {
        showExtendKeyMenu();
    }

    @Override
    public void onKeysLoaded(List<IrKey> keys) {
        // Null or an empty list disables the extend-menu button; one or more keys enables it.
        boolean hasKey = keys != null && !keys.isEmpty();
        extendMenuButton.setEnabled(hasKey);
    }

    @Override
    public void updateKeyStates(Map<View, Object> viewKeyMap) {
        // Values are handled as an IrKey for a single key view or an IrKey array for the panel;
        // any other value, null included, is skipped in checkKeyState.
        for (View view : viewKeyMap.keySet()) {
            checkKeyState(view, viewKeyMap.get(view));
        }
    }

    private void checkKeyState(View v, Object keyObject) {

        if (v instanceof LMIRKeyImageView && keyObject instanceof IrKey) {
            IrKey key = (IrKey) keyObject;
            v.setEnabled(key.isEnabled());
        }

        if (v instanceof LMIRCircularCtrlPanelView && keyObject instanceof IrKey[]) {
            IrKey[] keys = (IrKey[]) keyObject;
            LMIRCircularCtrlPanelView ctrlPanel = (LMIRCircularCtrlPanelView) v;

            // Reads entries 0–4 with no length check, so an array shorter than five throws;
            // entries past index 4 are ignored.
            ctrlPanel.setButtonEnabled(keys[0].isEnabled(), 0);
            ctrlPanel.setButtonEnabled(keys[1].isEnabled(), 1);
            ctrlPanel.setButtonEnabled(keys[2].isEnabled(), 2);
            ctrlPanel.setButtonEnabled(keys[3].isEnabled(), 3);
            ctrlPanel.setButtonEnabled(keys[4].isEnabled(), 4);
        }
    }

}

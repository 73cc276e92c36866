/*
 * A sound-system remote screen: initView sets the title bar text, then bindViews pairs the power
 * and two volume key views with fixed IrKey ids through bindKey and wires the extend-menu button
 * to showExtendKeyMenu. onKeysLoaded and updateKeyStates later set which buttons are enabled.
 * extendMenuButton is assigned only in bindViews, so initView must run before onKeysLoaded or that
 * call fails with a NullPointerException.
 */
package com.drabevan.ir.meldador.controllers.ctrl;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import irkey.IrKey;

import java.util.List;
import java.util.Map;

public class LMIRControllerSoundFragment extends LMIRControllerBaseFragment {

    public LumiIrTitleBar titleBar;
    public LMIRKeyImageView extendMenuButton;

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_sound;
    }

    @Override
    public void initView(View rootView) {
        titleBar = rootView.findViewById(R.id.lm_ir_titlebar);
        titleBar.setTextCenter(getString(R.string.device_ir_pa));

        bindViews(rootView);
    }

    private void bindViews(View view) {
        LMIRKeyImageView power = view.findViewById(R.id.lm_ir_key_power);
        LMIRKeyImageView volumePlus = view.findViewById(R.id.lm_ir_key_volume_add);
        LMIRKeyImageView volumeMinus = view.findViewById(R.id.lm_ir_key_volume_reduce);
        extendMenuButton = view.findViewById(R.id.lm_ir_key_extend_menu);

        bindKey(power, new IrKey("1"));
        bindKey(volumePlus, new IrKey("50"));
        bindKey(volumeMinus, new IrKey("51"));

        extendMenuButton.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View view) {
        showExtendKeyMenu();
    }

    @Override
    public void onKeysLoaded(List<IrKey> keys) {
        // A null or empty list disables the extend-menu button; a list with even one key enables
        // it.
        boolean hasKey = keys != null && !keys.isEmpty();
        extendMenuButton.setEnabled(hasKey);
    }

    @Override
    public void updateKeyStates(Map<View, Object> viewKeyMap) {
        // Each value is looked up by its view; a null value fails both instanceof tests in
        // checkKeyState and is skipped.
        for (View view : viewKeyMap.keySet()) {
            checkKeyState(view, viewKeyMap.get(view));
        }
    }

    private void checkKeyState(View v, Object keyObject) {
        // Only a key image view paired with a single IrKey changes; any other pairing keeps its
        // current state.
        if (v instanceof LMIRKeyImageView && keyObject instanceof IrKey) {
            IrKey key = (IrKey) keyObject;
            v.setEnabled(key.isEnabled());
        }
    }
}

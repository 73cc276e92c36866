/*
 * Builds a fan remote screen. initView sets the title text, binds five key views to IrKeys built
 * from fixed id strings, and hooks the extend-menu button to the extra key menu. onKeysLoaded
 * enables that button only for a non-empty key list. updateKeyStates sets each key view's enabled
 * state from its key's availability. extendMenuKey is assigned only during initView, so initView
 * must come before onKeysLoaded.
 */
package com.drabevan.ir.meldador.controllers.ctrl;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import irkey.IrKey;

import java.util.List;
import java.util.Map;

public class LMIRControllerFanFragment extends LMIRControllerBaseFragment {

    public LumiIrTitleBar titleBar;
    public LMIRKeyImageView extendMenuKey;

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_fan;
    }

    @Override
    public void initView(View view) {
        titleBar = view.findViewById(R.id.lm_ir_titlebar);
        titleBar.setTextCenter(getString(R.string.device_ir_fan));
        bindViews(view);
    }

    private void bindViews(View view) {
        final LMIRKeyImageView powerKey = view.findViewById(R.id.lm_ir_key_power);
        final LMIRKeyImageView timingKey = view.findViewById(R.id.lm_ir_key_timing);
        final LMIRKeyImageView swingWindKey = view.findViewById(R.id.lm_ir_key_sweep_wind);
        final LMIRKeyImageView add = view.findViewById(R.id.lm_ir_key_wind_speed);
        final LMIRKeyImageView reduce = view.findViewById(R.id.lm_ir_key_wind_type);
        // Stored as a field because onKeysLoaded toggles it after binding.
        extendMenuKey = view.findViewById(R.id.lm_ir_key_extend_menu);
        bindKey(powerKey, new IrKey("1"));
        bindKey(timingKey, new IrKey("23"));
        bindKey(swingWindKey, new IrKey("9362"));
        bindKey(add, new IrKey("9367"));
        bindKey(reduce, new IrKey("9372"));
        extendMenuKey.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View view) {
        showExtendKeyMenu();
    }

    @Override
    public void onKeysLoaded(List<IrKey> keys) {
        // Null and empty lists both disable the extend menu.
        extendMenuKey.setEnabled(keys != null && !keys.isEmpty());
    }

    @Override
    public void updateKeyStates(Map<View, Object> irKeyViewMap) {
        for (View view : irKeyViewMap.keySet()) {
            final Object key = irKeyViewMap.get(view);
            // Only pairs of a key view and a single IrKey are handled; any other entry, such as
            // one holding an array, is skipped.
            if (view instanceof LMIRKeyImageView && key instanceof IrKey) {
                view.setEnabled(((IrKey) key).isAvailable());
            }
        }
    }
}

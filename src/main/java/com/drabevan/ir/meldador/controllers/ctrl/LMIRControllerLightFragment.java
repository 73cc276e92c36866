/*
 * Builds a light remote screen with a single bound key and an extend-menu button that opens the
 * extra key menu. initView sets the title text and binds the views. onKeysLoaded then enables the
 * extend menu only when keys were loaded, and updateKeyStates enables or disables key views from
 * each key's availability.
 */
package com.drabevan.ir.meldador.controllers.ctrl;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import irkey.IrKey;

import java.util.List;
import java.util.Map;

public class LMIRControllerLightFragment extends LMIRControllerBaseFragment {

    public LumiIrTitleBar titleBar;
    public LMIRKeyImageView extendMenuKey;

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_light;
    }

    @Override
    public void initView(View view) {
        titleBar = view.findViewById(R.id.lm_ir_titlebar);
        titleBar.setTextCenter(getString(R.string.device_ir_light));
        bindViews(view);
    }

    private void bindViews(View view) {
        final LMIRKeyImageView powerKey = view.findViewById(R.id.lm_ir_key_power);
        extendMenuKey = view.findViewById(R.id.lm_ir_key_extend_menu);
        // This is the only key view bound to a fixed id on this screen.
        bindKey(powerKey, new IrKey("1"));
        extendMenuKey.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View view) {
        showExtendKeyMenu();
    }

    @Override
    public void onKeysLoaded(List<IrKey> keys) {
        // A null or empty list disables the extend menu; the field must already have been set by
        // initView.
        extendMenuKey.setEnabled(keys != null && !keys.isEmpty());
    }

    @Override
    public void updateKeyStates(Map<View, Object> irKeyViewMap) {
        for (View view : irKeyViewMap.keySet()) {
            final Object key = irKeyViewMap.get(view);
            // Entries whose view is not an LMIRKeyImageView, or whose value is not a single IrKey,
            // are skipped.
            if (view instanceof LMIRKeyImageView && key instanceof IrKey) {
                view.setEnabled(((IrKey) key).isAvailable());
            }
        }
    }
}

/*
 * Builds the edit screen for a light remote whose only bound key is power. initView stores the
 * title bar and calls bindKeys, which binds the power key view to one LMIREditKeyConfig and routes
 * extend-menu clicks to showExtendDialog. updateKeyViews copies a single config's learned flag
 * onto each mapped LMIRKeyImageView.
 */
package com.drabevan.ir.meldador.controllers.edit;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import java.util.Map;

public final class LMIRControllerLightEditFragment extends LMIRControllerEditBaseFragment {

    public LumiIrTitleBar titleBar;

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_light_edit;
    }

    @Override
    public void initView(View rootView) {
        // getTitleBar returns null before initView has run.
        titleBar = rootView.findViewById(R.id.lm_ir_titlebar);
        bindKeys(rootView);
    }

    @Override
    public String getControllerName() {
        return getString(R.string.device_ir_light);
    }

    @Override
    public void updateKeyViews(Map<View, Object> keyViews) {
        for (View view : keyViews.keySet()) {
            Object o = keyViews.get(view);
            if (view instanceof LMIRKeyImageView && o instanceof LMIREditKeyConfig) {
                ((LMIRKeyImageView) view).setLearningStatus(((LMIREditKeyConfig) o).isLearned());
            }
        }
    }

    @Override
    public LumiIrTitleBar getTitleBar() {
        return this.titleBar;
    }

    private void bindKeys(View rootView) {
        LMIRKeyImageView keyPower = rootView.findViewById(R.id.lm_ir_key_power);
        LMIRKeyImageView keyExtendMenu = rootView.findViewById(R.id.lm_ir_key_extend_menu);

        // Uses the same key id, boolean flag and switch drawables as the power keys on the box and
        // DVD screens.
        LMIREditKeyConfig powerKeyConfig = new LMIREditKeyConfig("1", true, R.drawable.lumi_ir_key_switch_default, R.drawable.lumi_ir_key_switch_untrained);
        bindKeyView(keyPower, powerKeyConfig);

        keyExtendMenu.setOnClickListener(this::onExtendMenuClick);
    }

    private void onExtendMenuClick(View view) {
        showExtendDialog();
    }
}

/*
 * Builds the edit screen for an air-cleaner remote: initView looks up the title bar and then calls
 * bindKeys, which pairs four key image views with LMIREditKeyConfig objects through the inherited
 * bindKeyView and wires the extend-menu key to showExtendDialog. updateKeyViews later walks a
 * view-to-value map and sets each key view's learning status from its config, so a key view's
 * shown state changes only through an entry in that map.
 */
package com.drabevan.ir.meldador.controllers.edit;

import android.view.View;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;

import java.util.Map;

public final class LMIRControllerAirClearEditFragment extends LMIRControllerEditBaseFragment {

    public LumiIrTitleBar titleBar;

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_air_clear_edit;
    }

    @Override
    public void initView(View rootView) {
        // titleBar stays null until initView runs, so getTitleBar returns null if it is called
        // before the view is created.
        titleBar = rootView.findViewById(R.id.lm_ir_titlebar);
        bindKeys(rootView);
    }

    @Override
    public String getControllerName() {
        return getString(R.string.device_ir_air_cleaner);
    }

    @Override
    public void updateKeyViews(Map<View, Object> keyViews) {
        // Entries whose view is not an LMIRKeyImageView, or whose value is not a single
        // LMIREditKeyConfig, are skipped; null values are skipped too, since instanceof is false
        // for null.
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

    public final void bindKeys(View rootView) {
        LMIRKeyImageView keyPower = rootView.findViewById(R.id.lm_ir_key_power);
        LMIRKeyImageView keyAuto = rootView.findViewById(R.id.lm_ir_key_auto);
        LMIRKeyImageView keySleep = rootView.findViewById(R.id.lm_ir_key_sleep);
        LMIRKeyImageView keyWindSpeed = rootView.findViewById(R.id.lm_ir_key_wind_speed);
        LMIRKeyImageView keyExtendMenu = rootView.findViewById(R.id.lm_ir_key_extend_menu);

        // Only the power key passes the extra boolean argument; the other three keys use the
        // constructor that takes just the id and two drawables.
        LMIREditKeyConfig powerKeyConfig = new LMIREditKeyConfig("1", true, R.drawable.lumi_ir_key_fan_switch_default, R.drawable.lumi_ir_key_fan_switch_untrained);
        bindKeyView(keyPower, powerKeyConfig);
        LMIREditKeyConfig autoKeyConfig = new LMIREditKeyConfig("699", R.drawable.lumi_ir_key_aircleaner_automation_default, R.drawable.lumi_ir_key_aircleaner_automation_untrained);
        bindKeyView(keyAuto, autoKeyConfig);
        LMIREditKeyConfig sleepKeyConfig = new LMIREditKeyConfig("22", R.drawable.lumi_ir_key_aircleaner_sleep_default, R.drawable.lumi_ir_key_aircleaner_sleep_untrained);
        bindKeyView(keySleep, sleepKeyConfig);
        LMIREditKeyConfig speedKeyConfig = new LMIREditKeyConfig("9367", R.drawable.lumi_ir_key_fan_speed_default, R.drawable.lumi_ir_key_fan_speed_untrained);
        bindKeyView(keyWindSpeed, speedKeyConfig);

        // The extend-menu key is not passed to bindKeyView; its click only forwards to
        // showExtendDialog.
        keyExtendMenu.setOnClickListener(this::onExtendMenuClick);
    }

    public final void onExtendMenuClick(View view) {
        showExtendDialog();
    }
}

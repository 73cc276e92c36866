/*
 * Picks and loads the remote screen for a device. After its view is created, it reads "did" and
 * "model" from its arguments and gives up through popOrFinish when either is missing or empty.
 * Otherwise it maps the model string to one controller fragment. That fragment gets the same
 * arguments and becomes the root fragment in this layout's container. Unknown models also end in
 * popOrFinish.
 */
package com.drabevan.ir.meldador.controllers.ctrl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;

@Route(path = "/lm_msg_ir/controller/ctrl/fragment")
public final class LMIRControllerMainFragment extends LumiIrBaseFragmentV2 {

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_common_container_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFromArguments();
    }

    private void initFromArguments() {
        // With no arguments there is no device to show, so the screen is closed before any lookup.
        if (getArguments() == null) {
            popOrFinish();
            return;
        }
        final String did = getArguments().getString("did");
        final String model = getArguments().getString("model");
        // did is required even though only model is used below; it still reaches the chosen
        // fragment through the forwarded arguments.
        if (TextUtils.isEmpty(did) || TextUtils.isEmpty(model)) {
            popOrFinish();
            return;
        }
        // The check above also guarantees a non-null model, which the switch needs because
        // switching on a null String throws.
        loadFragmentForModel(model);
    }

    /**
     * Callers must pass a non-null model; a string with no matching case closes the screen instead
     * of loading one.
     */
    public final void loadFragmentForModel(String model) {
        LMIRControllerBaseFragment targetFragment;
        // Each device type is listed in two spellings, one with "virtual.ir." and one with
        // "virtual.ir_local.", and both lead to the same fragment class.
        switch (model) {
            case "virtual.ir_local.ac":
            case "virtual.ir.ac":
                // Bundle.getInt returns 0 when the key is absent, so only an explicit 2 selects
                // the status screen. For example, "virtual.ir.ac" with KEY_IR_STATUS_TYPE 2 gives
                // LMIRControllerACStatusFragment, and with 1 or no value it gives
                // LMIRControllerACNoStatusFragment.
                if (getArguments() != null && getArguments().getInt("KEY_IR_STATUS_TYPE") == 2) {
                    targetFragment = new LMIRControllerACStatusFragment();
                } else {
                    targetFragment = new LMIRControllerACNoStatusFragment();
                }
                break;
            case "virtual.ir.default":
            case "virtual.ir_local.default":
                targetFragment = new LMIRControllerCustomFragment();
                break;
            case "virtual.ir.dvd":
            case "virtual.ir_local.dvd":
                targetFragment = new LMIRControllerDvDFragment();
                break;
            case "virtual.ir.fan":
            case "virtual.ir_local.fan":
                targetFragment = new LMIRControllerFanFragment();
                break;
            case "virtual.ir.light":
            case "virtual.ir_local.light":
                targetFragment = new LMIRControllerLightFragment();
                break;
            case "virtual.ir.pro":
            case "virtual.ir_local.pro":
                targetFragment = new LMIRControllerProFragment();
                break;
            case "virtual.ir.slr":
            case "virtual.ir_local.slr":
                targetFragment = new LMIRControllerCameraFragment();
                break;
            case "virtual.ir.stb":
            case "virtual.ir_local.stb":
                targetFragment = new LMIRControllerSTBoxFragment();
                break;
            case "virtual.ir_local.aircleaner":
            case "virtual.ir.aircleaner":
                targetFragment = new LMIRControllerAirClearFragment();
                break;
            case "virtual.ir_local.tv":
            case "virtual.ir.tv":
                targetFragment = new LMIRControllerTvFragment();
                break;
            case "virtual.ir.box":
            case "virtual.ir_local.box":
                targetFragment = new LMIRControllerBoxFragment();
                break;
            case "virtual.ir_local.pa":
            case "virtual.ir.pa":
                targetFragment = new LMIRControllerSoundFragment();
                break;
            case "virtual.ir.waterheater":
            case "virtual.ir_local.waterheater":
                targetFragment = new LMIRControllerWaterHeaterFragment();
                break;
            // Any other string has no screen, including a listed type written in different case,
            // since String switches compare exactly.
            default:
                targetFragment = null;
                break;
        }
        if (targetFragment != null) {
            // The whole argument bundle is forwarded, so the chosen fragment sees the same values
            // that were checked here.
            targetFragment.setArguments(getArguments());
            loadRootFragment(R.id.layout_container, targetFragment);
        } else {
            popOrFinish();
        }
    }
}

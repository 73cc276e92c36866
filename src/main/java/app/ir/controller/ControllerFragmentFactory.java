/*
 * Maps a controller model string to a new edit fragment and hands that fragment the device and
 * controller identifiers as arguments. Each model comes in two forms, virtual.ir.X and
 * virtual.ir_local.X. Callers get null both for an empty model and for any model without a case,
 * so the result must be checked before use.
 */
package app.ir.controller;

import android.os.Bundle;
import android.text.TextUtils;

import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.meldador.controllers.edit.LMIRControllerAirClearEditFragment;
import com.drabevan.ir.meldador.controllers.edit.LMIRControllerBoxEditFragment;
import com.drabevan.ir.meldador.controllers.edit.LMIRControllerCameraEditFragment;
import com.drabevan.ir.meldador.controllers.edit.LMIRControllerDvDEditFragment;
import com.drabevan.ir.meldador.controllers.edit.LMIRControllerFanEditFragment;
import com.drabevan.ir.meldador.controllers.edit.LMIRControllerLightEditFragment;
import com.drabevan.ir.meldador.controllers.edit.LMIRControllerProEditFragment;
import com.drabevan.ir.meldador.controllers.edit.LMIRControllerSTBoxEditFragment;
import com.drabevan.ir.meldador.controllers.edit.LMIRControllerSoundEditFragment;
import com.drabevan.ir.meldador.controllers.edit.LMIRControllerTvEditFragment;
import com.drabevan.ir.meldador.controllers.edit.LMIRControllerWaterHeaterEditFragment;
import com.drabevan.ir.meldador.controllers.edit.custom.LMIRCustomControllerEditFragment;

import me.yokeyword.fragmentation.ISupportFragment;

public final class ControllerFragmentFactory {

    /**
     * A new fragment instance is created on every call, so no two callers share one.
     */
    public static ISupportFragment createControllerFragment(String did, String model, String position, String controllerId, String controllerModel, int controllerCategoryId) {
        // Returns early for a null or empty model; this also keeps a null out of the string
        // switch, which would throw NullPointerException.
        if (TextUtils.isEmpty(controllerModel)) {
            return null;
        }
        LumiIrBaseFragmentV2 fragment = null;
        // Cloud and local controller models share the same edit fragment; unknown models yield null.
        switch (controllerModel) {
            case "virtual.ir.tv":
            case "virtual.ir_local.tv":
                fragment = new LMIRControllerTvEditFragment();
                break;
            case "virtual.ir.aircleaner":
            case "virtual.ir_local.aircleaner":
                fragment = new LMIRControllerAirClearEditFragment();
                break;
            case "virtual.ir.waterheater":
            case "virtual.ir_local.waterheater":
                fragment = new LMIRControllerWaterHeaterEditFragment();
                break;
            case "virtual.ir.fan":
            case "virtual.ir_local.fan":
                fragment = new LMIRControllerFanEditFragment();
                break;
            case "virtual.ir.pro":
            case "virtual.ir_local.pro":
                fragment = new LMIRControllerProEditFragment();
                break;
            case "virtual.ir.slr":
            case "virtual.ir_local.slr":
                fragment = new LMIRControllerCameraEditFragment();
                break;
            case "virtual.ir.box":
            case "virtual.ir_local.box":
                fragment = new LMIRControllerBoxEditFragment();
                break;
            case "virtual.ir.dvd":
            case "virtual.ir_local.dvd":
                fragment = new LMIRControllerDvDEditFragment();
                break;
            case "virtual.ir.stb":
            case "virtual.ir_local.stb":
                fragment = new LMIRControllerSTBoxEditFragment();
                break;
            case "virtual.ir.pa":
            case "virtual.ir_local.pa":
                fragment = new LMIRControllerSoundEditFragment();
                break;
            case "virtual.ir.light":
            case "virtual.ir_local.light":
                fragment = new LMIRControllerLightEditFragment();
                break;
            // The default models get the custom controller edit fragment rather than one tied to a
            // device type.
            case "virtual.ir.default":
            case "virtual.ir_local.default":
                fragment = new LMIRCustomControllerEditFragment();
                break;
            // Unrecognized models leave fragment null, so no arguments are built and null is
            // returned.
            default:
                break;
        }
        if (fragment != null) {
            // Packs all six inputs under fixed keys, the category id as an int and the rest as
            // strings. For example, virtual.ir_local.fan yields an LMIRControllerFanEditFragment
            // whose KEY_IR_CONTROLLER_MODEL argument is virtual.ir_local.fan.
            Bundle bundle = new Bundle();
            bundle.putString("did", did);
            bundle.putString("model", model);
            bundle.putString("KEY_IR_CONTROLLER_ID", controllerId);
            bundle.putString("KEY_IR_CONTROLLER_MODEL", controllerModel);
            bundle.putString("position", position);
            bundle.putInt("KEY_IR_CONTROLLER_CATEGORY_ID", controllerCategoryId);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}

/*
 * Names virtual IR device types and classifies model strings as air conditioners or as IR-capable
 * gateways and cameras. Each device category has a "virtual.ir." type and a "virtual.ir_local."
 * counterpart.
 */
package app.ir;

import android.text.TextUtils;

public class VirtualDeviceTypes {
    public static final String AC_IR = "virtual.ir.ac";

    public static final String AC_IR_LOCAL = "virtual.ir_local.ac";

    public static final String AIR_CLEANER_IR = "virtual.ir.aircleaner";

    public static final String AIR_CLEANER_IR_LOCAL = "virtual.ir_local.aircleaner";

    public static final String BOX_IR = "virtual.ir.box";

    public static final String BOX_IR_LOCAL = "virtual.ir_local.box";

    public static final String DEFAULT_IR = "virtual.ir.default";

    public static final String DEFAULT_IR_LOCAL = "virtual.ir_local.default";

    public static final String DVD_IR = "virtual.ir.dvd";

    public static final String DVD_IR_LOCAL = "virtual.ir_local.dvd";

    public static final String FAN_IR = "virtual.ir.fan";

    public static final String FAN_IR_LOCAL = "virtual.ir_local.fan";

    public static final String LIGHT_IR = "virtual.ir.light";

    public static final String LIGHT_IR_LOCAL = "virtual.ir_local.light";

    public static final String PA_IR = "virtual.ir.pa";

    public static final String PA_IR_LOCAL = "virtual.ir_local.pa";

    public static final String PRO_IR = "virtual.ir.pro";

    public static final String PRO_IR_LOCAL = "virtual.ir_local.pro";

    public static final String SLR_IR = "virtual.ir.slr";

    public static final String SLR_IR_LOCAL = "virtual.ir_local.slr";

    public static final String STB_IR = "virtual.ir.stb";

    public static final String STB_IR_LOCAL = "virtual.ir_local.stb";

    public static final String TV_IR = "virtual.ir.tv";

    public static final String TV_IR_LOCAL = "virtual.ir_local.tv";

    public static final String WATER_HEATER_IR = "virtual.ir.waterheater";

    public static final String WATER_HEATER_IR_LOCAL = "virtual.ir_local.waterheater";

    /**
     * 空调判断
     */
    public static boolean isAirConditionerModel(final String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }

        // This is a substring match, so any model containing lumi.acpartner or lumi.aircondition
        // counts, such as lumi.acpartner.v3; null or empty gives false.
        return model.contains("lumi.acpartner") || model.contains("lumi.aircondition");
    }

    /**
     * 红外设备
     */
    public static boolean isIrGatewayModel(final String model) {
        // The emptiness check also keeps a null model out of the string switch, which would throw
        // NullPointerException.
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        // Every air conditioner model counts as an IR gateway before the exact list is consulted.
        if (isAirConditionerModel(model)) {
            return true;
        }
        // Other models must equal one of these ten names exactly, case included; a suffixed
        // variant falls to default and returns false.
        switch (model) {
            case "lumi.gateway.iragl8":
            case "lumi.gateway.iragl7":
            case "lumi.gateway.iragl5":
            case "lumi.gateway.agl004":
            case "lumi.gateway.agl001":
            case "lumi.gateway.irabr01":
            case "lumi.gateway.acn012":
            case "lumi.camera.akr001":
            case "lumi.camera.gwpgl1":
            case "lumi.camera.gwpagl01":
                return true;
            default:
                return false;
        }
    }
}

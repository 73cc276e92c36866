/*
 * Maps infrared virtual device type strings such as "virtual.ir.tv" to resource ids: one method
 * returns device icons and the other returns controller template images. Both switch on the exact,
 * case-sensitive string and fall back to a default when nothing matches. The icon fallback is a
 * mipmap resource, while every matched icon is a drawable.
 */
package app.quavetor;

import android.text.TextUtils;

import com.drabevan.ir.R;

public final class MeldaDorIcons {

    public static int getDeviceIcon(String deviceId) {
        // Null and empty ids return the placeholder before the switch, since switching on a null
        // String throws NullPointerException.
        if (TextUtils.isEmpty(deviceId)) return R.mipmap.lumi_ir_device_nothing;
        // Unknown types also keep this placeholder; for example, "virtual.ir.TV" differs only in
        // case and still gets it.
        int icon = R.mipmap.lumi_ir_device_nothing;
        // Thirteen types have icons, including "virtual.ir.default" and "virtual.ir.ac", which
        // have no template image.
        switch (deviceId) {
            case "virtual.ir.light": {
                icon = R.drawable.lumi_ir_device_ir_lamp;
            }
            break;
            case "virtual.ir.waterheater": {
                icon = R.drawable.lumi_ir_device_ir_calorifier;
            }
            break;
            case "virtual.ir.default": {
                icon = R.drawable.lumi_ir_device_ir_custom;
            }
            break;
            case "virtual.ir.stb": {
                icon = R.drawable.lumi_ir_device_ir_stb;
            }
            break;
            case "virtual.ir.tv": {
                icon = R.drawable.lumi_ir_device_ir_tv;
            }
            break;
            case "virtual.ir.ac": {
                icon = R.drawable.lumi_ir_device_ir_airconditioner;
            }
            break;
            case "virtual.ir.pro": {
                icon = R.drawable.lumi_ir_device_ir_projector;
            }
            break;
            case "virtual.ir.dvd": {
                icon = R.drawable.lumi_ir_device_ir_dvd;
            }
            break;
            case "virtual.ir.pa": {
                icon = R.drawable.lumi_ir_device_ir_speaker;
            }
            break;
            case "virtual.ir.fan": {
                icon = R.drawable.lumi_ir_device_ir_fan;
            }
            break;
            case "virtual.ir.aircleaner": {
                icon = R.drawable.lumi_ir_device_ir_aircleaner;
            }
            break;
            case "virtual.ir.box": {
                icon = R.drawable.lumi_ir_device_ir_box;
            }
            break;
            case "virtual.ir.slr": {
                icon = R.drawable.lumi_ir_device_ir_camera;
            }
            break;
        }

        return icon;
    }


    /**
     * Returns -1 rather than a resource id for null, empty or unmatched types, so callers must
     * check the result before using it as a drawable.
     */
    public static int getTemplateImage(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) {
            return -1;
        }
        int ret = -1;
        // Eleven types have templates. "virtual.ir.ac" and "virtual.ir.default" match no case and
        // give -1.
        switch (deviceType) {
            case "virtual.ir.light":
                ret = R.drawable.lumi_ir_match_controller_cust_template_lamp;
                break;
            case "virtual.ir.tv":
                ret = R.drawable.lumi_ir_match_controller_cust_template_tv;
                break;
            case "virtual.ir.fan":
                ret = R.drawable.lumi_ir_match_controller_cust_template_fan;
                break;
            case "virtual.ir.aircleaner":
                ret = R.drawable.lumi_ir_match_controller_cust_template_air_purifier;
                break;
            case "virtual.ir.dvd":
                ret = R.drawable.lumi_ir_match_controller_cust_template_dvd;
                break;
            case "virtual.ir.pa":
                ret = R.drawable.lumi_ir_match_controller_cust_template_audio;
                break;
            case "virtual.ir.box":
                ret = R.drawable.lumi_ir_match_controller_cust_template_box;
                break;
            case "virtual.ir.slr":
                ret = R.drawable.lumi_ir_match_controller_cust_template_camera;
                break;
            case "virtual.ir.pro":
                ret = R.drawable.lumi_ir_match_controller_cust_template_projector;
                break;
            case "virtual.ir.stb":
                ret = R.drawable.lumi_ir_match_controller_cust_template_top_box;
                break;
            case "virtual.ir.waterheater":
                ret = R.drawable.lumi_ir_match_controller_cust_template_water_heater;
                break;
        }
        return ret;
    }
}

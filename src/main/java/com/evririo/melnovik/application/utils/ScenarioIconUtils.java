/*
 * Maps icon name strings to drawable or mipmap resource ids for scenario and driver icons, and
 * lists the selectable scenario names. getScenarioNames returns the ten names scenario_a to
 * scenario_j for SCENARIO_TYPE, and getScenarioIconRes maps each of them to the mipmap of the same
 * name. Names that are not listed fall back to fixed defaults, so neither mapping method returns
 * 0.
 */
package com.evririo.melnovik.application.utils;

import android.text.TextUtils;

import com.evririo.melnovik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 场景图标相关工具
 */
public class ScenarioIconUtils {

    /**
     * The only type value for which getScenarioNames returns a non-empty list.
     */
    public static final int SCENARIO_TYPE = 1;
    /**
     * The one name that getDriverIconRes maps to R.drawable.constant_current_driver_gif; it is
     * private, so callers must pass the string literally.
     */
    private static final String CONSTANT_CURRENT_DYNAMIC_ICON_NAME = "constant_current_driver_gif";

    //新增
    public static final String FULL_SCREEN_PLUS_ICON_NAME = "full_screen_plus_icon";
    public static final String SCENARIO_A_NAME = "scenario_a";
    public static final String HEATER_ICON_BUTTON_NAME = "heater_icon_button";
    //空调
    public static final String AC_ICON_ADD_NAME = "ac_icon_add";



    public static int getDriverIconRes(String iconName) {
        // A null or empty name and any other unmatched name all give the same off mipmap.
        if (TextUtils.isEmpty(iconName)) {
            return R.mipmap.constant_current_driver_dynamic_off;
        }
        switch (iconName) {
            case CONSTANT_CURRENT_DYNAMIC_ICON_NAME:
                return R.drawable.constant_current_driver_gif;
            default:
                return R.mipmap.constant_current_driver_dynamic_off;
        }
    }

    public static int getScenarioIconRes( String icon) {
        // Null gives scenario_b, while an unknown name reaches the default case and gives
        // scenario_a, so the two cases show different icons.
        if (icon == null) {
            return R.mipmap.scenario_b;
        }
        int res = 0;
        switch (icon) {
            case "scenario_a":
                res = R.mipmap.scenario_a;
                break;
            case "scenario_b":
                res = R.mipmap.scenario_b;
                break;
            case "scenario_c":
                res = R.mipmap.scenario_c;
                break;
            case "scenario_d":
                res = R.mipmap.scenario_d;
                break;
            case "scenario_e":
                res = R.mipmap.scenario_e;
                break;
            case "scenario_f":
                res = R.mipmap.scenario_f;
                break;
            case "scenario_g":
                res = R.mipmap.scenario_g;
                break;
            case "scenario_h":
                res = R.mipmap.scenario_h;
                break;
            case "scenario_i":
                res = R.mipmap.scenario_i;
                break;
            case "scenario_j":
                res = R.mipmap.scenario_j;
                break;
            //新增
            case "full_screen_plus_icon":
                res=R.drawable.full_screen_plus_icon;
                break;
            //空调
            case "ac_icon_add":
                res=R.drawable.ac_icon_add;
                break;
            // This name maps to R.drawable.ac_icon_mode rather than to a resource with its own
            // name.
            case "heater_icon_button":
                res=R.drawable.ac_icon_mode;
                break;
            default:
                res = R.mipmap.scenario_a;
                break;
        }
        return res;
    }

    public static List<String> getScenarioNames(int type) {
        List<String> names = new ArrayList<>();
            // Any other type returns an empty list; the list is built new on each call, so callers
            // may change it.
            if (type == SCENARIO_TYPE) {
                names.add("scenario_a");
                names.add("scenario_b");
                names.add("scenario_c");
                names.add("scenario_d");
                names.add("scenario_e");
                names.add("scenario_f");
                names.add("scenario_g");
                names.add("scenario_h");
                names.add("scenario_i");
                names.add("scenario_j");
            }
        return names;
    }
}

/*
 * Builds a curtain switch row that sends "0" for off and "100" for on, but reads the state as a
 * number: any value above 5 counts as on.
 */
package com.evririo.melnovik.device.settingpage.bean;

import android.text.TextUtils;

public class CurtainSettingPageBean extends SettingPageBean {
    public static CurtainSettingPageBean getSwitchBean(String mainInfo, String subInfo, String
            currentValue,
                                                    boolean needSubscribe) {
        CurtainSettingPageBean bean = new CurtainSettingPageBean();
        return new Builder()
                .withItemViewType(TYPE_SWITCH)
                .withMainInfo(mainInfo)
                .withClickPerformInfo(subInfo)
                .withRightString(currentValue)
                .withNeedSubscribe(needSubscribe)
                .withOffValue("0")
                .withOnValue("100")
                .populate(bean);
    }

    @Override
    public boolean isOn() {
        if(TextUtils.isEmpty(rightString)) return false;
        try {
            long value = Long.parseLong(rightString);
            // Example: "3" is off, while "6" or "100" is on. Non-numeric text prints the exception
            // and counts as off.
            return value > 5;
        }catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }
}

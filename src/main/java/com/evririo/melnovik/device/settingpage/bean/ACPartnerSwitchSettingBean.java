/*
 * Keeps a switch row whose stored value is a decimal status number, not a fixed on/off string.
 * getBean fills an instance of this class through Builder.populate, so the overrides here run
 * while the row is built. A "true" or "false" toggle passed to setRightString is first merged into
 * the current status with encodeIsOn. After any numeric value is stored, offValue and onValue are
 * recomputed from it.
 */
package com.evririo.melnovik.device.settingpage.bean;

import android.text.TextUtils;

import app.aircondition.AcStatusCodec;

/**
 * A switch row whose state is one numeric air-conditioner status rather than a fixed on/off pair.
 * The power state is read from that status and written into it through AcStatusCodec.
 */
public class ACPartnerSwitchSettingBean extends SettingPageBean {
        public static SettingPageBean getBean(String mainInfo, String subInfo, String
                currentValue,
                                              boolean needSubscribe) {
            ACPartnerSwitchSettingBean bean = new ACPartnerSwitchSettingBean();
            // subInfo serves as both the click action and the update key. No on/off values are
            // passed, so the Builder's defaults are applied.
            return new Builder()
                    .withItemViewType(TYPE_SWITCH)
                    .withMainInfo(mainInfo)
                    .withRightString(currentValue)
                    .withNeedSubscribe(needSubscribe)
                    .withClickPerformInfo(subInfo)
                    .withUpdateKey(subInfo)
                    .populate(bean);
        }

    @Override
    public boolean isOn() {
        if(TextUtils.isEmpty(rightString)) return false;
        // Only all-digit text can read as on, so "-1", "on" or "" all give false before any
        // decoding happens.
        return rightString.matches("\\d+") && AcStatusCodec.isPowerOn(Long.parseLong(rightString));
    }

    @Override
    public void setRightString(String rightString) {
        if(itemViewType == TYPE_SWITCH){
            if(rightString.equals("true") || rightString.equals("false")){
                // The previous stored value is parsed here, so it must already be all digits when
                // a toggle string arrives.
                rightString = AcStatusCodec.encodeIsOn(rightString.equals("true"), Long.parseLong(this.rightString));
            }
        }
        super.setRightString(rightString);
        // Empty or non-digit values leave offValue and onValue as they were.
        if (TextUtils.isEmpty(this.rightString)) return;
        if (!this.rightString.matches("\\d+")) return;
        offValue = AcStatusCodec.encodeIsOn(false, Long.parseLong(this.rightString));
        onValue = AcStatusCodec.encodeIsOn(true, Long.parseLong(this.rightString));

    }
}

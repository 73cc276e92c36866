/*
 * Holds the display state of one channel: its names, its power readings as text, its icon keys and
 * its loading and on flags. SingleControlBeanViewBinder reads it to draw one carousel card.
 */
package com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice;

import android.text.TextUtils;

public class SingleControlBean {

    /**
     * Shown as the card's title; the channel name is shown as the hint line below it.
     */
    private String channelServiceName = "";

    /**当前功率*/
    private String currentPowerValue = "0.0";

    /**单路电量*/
    private String powerConsumptionOfMonth = "0.0";

    /**单路日电量*/
    private String powerConsumptionOfDay = "0.0";

    /**通道名称*/
    private String channelName = "";

    /** 是否在加载中*/
    private boolean isLoading;

    /** 是否在打开*/
    private boolean isPowerOn;

    /** 自定义图标Key */
    private String rawIconName = "";

    /** 主题图标Key */
    private String iconName = "";

    public String getRawIconName() {
        return rawIconName;
    }

    public void setRawIconName(String rawIconName) {
        this.rawIconName = rawIconName;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getChannelServiceName() {
        return channelServiceName;
    }

    public void setChannelServiceName(String channelServiceName) {
        this.channelServiceName = channelServiceName;
    }

    public String getCurrentPowerValue() {
        return currentPowerValue;
    }

    public void setCurrentPowerValue(String currentPowerValue) {
        this.currentPowerValue = currentPowerValue;
        // Normalises the value to one decimal place. For example, "12.345" becomes "12.3", "abc"
        // becomes "0.0", and null or empty becomes "0.0". String.format uses the default locale,
        // so the decimal separator can be a comma.
        if (!TextUtils.isEmpty(currentPowerValue)) {
            try {
                this.currentPowerValue = String.format("%.1f", Float.parseFloat(currentPowerValue));
            } catch (NumberFormatException e) {
                this.currentPowerValue = "0.0";
            }
        } else {
            this.currentPowerValue = "0.0";
        }
    }

    public String getPowerConsumptionOfMonth() {
        return powerConsumptionOfMonth;
    }

    public void setPowerConsumptionOfMonth(String powerConsumptionOfMonth) {
        // Unlike the current power, this value is stored unformatted.
        this.powerConsumptionOfMonth = powerConsumptionOfMonth;
    }

    public String getPowerConsumptionOfDay() {
        return powerConsumptionOfDay;
    }

    public void setPowerConsumptionOfDay(String powerConsumptionOfDay) {
        this.powerConsumptionOfDay = powerConsumptionOfDay;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isPowerOn() {
        return isPowerOn;
    }

    public void setPowerOn(boolean powerOn) {
        isPowerOn = powerOn;
    }
}

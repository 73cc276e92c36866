/*
 * Holds the strings TemperatureInfoWidget shows: a temperature value, its unit, a bottom line, a
 * background image URL and a text color.
 */
package com.drabevan.rm.ui.widgets.infomations.temperatureinfo;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

@Keep
public class TemperatureInfoWidgetBean extends RMWidgetBean {

    /**
     * Kept as a string, so the widget shows it exactly as supplied.
     */
    private String temperatureValue;
    private String unitStr;
    private String bottomStr;
    private String bgIconUrl;
    /**
     * Must be in a form Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB"; otherwise the
     * widget keeps its current text colors.
     */
    private String textColor;

    public String getBgIconUrl() {
        return bgIconUrl;
    }

    public String getBottomStr() {
        return bottomStr;
    }

    public String getTemperatureValue() {
        return temperatureValue;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getUnitStr() {
        return unitStr;
    }

    public void setBgIconUrl(String bgIconUrl) {
        this.bgIconUrl = bgIconUrl;
    }

    public void setBottomStr(String bottomStr) {
        this.bottomStr = bottomStr;
    }

    public void setTemperatureValue(String temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setUnitStr(String unitStr) {
        this.unitStr = unitStr;
    }

    @Override
    public String toString() {
        // Lists all five fields, so the output shows every value the widget uses.
        return "TemperatureInfoWidgetBean{" +
                "temperatureValue='" + temperatureValue + '\'' +
                ", unitStr='" + unitStr + '\'' +
                ", bottomStr='" + bottomStr + '\'' +
                ", bgIconUrl='" + bgIconUrl + '\'' +
                ", textColor='" + textColor + '\'' +
                '}';
    }
}

/*
 * Text field model read from JSON with a "default" entry and a "value" entry. Both parse methods
 * prefer value and fall back to default when value is empty, then pass the chosen text to
 * WidgetTemplateUtils.
 */
package com.evririo.melnovik.device.devicewidgets;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.melnovik.application.utils.WidgetTemplateUtils;

import java.util.List;

@Keep
public class MainText {
    @JSONField(name = "default")
    private String defaultX = "";
    private String value = "";
    /**
     * Becomes true once setDefaultX has been called, and nothing in this class resets it.
     */
    public boolean isContainDefaultValue = false;

    public String parseValue(){
        if(TextUtils.isEmpty(value)){
            return WidgetTemplateUtils.normalizeExpression(defaultX);
        }else {
            return WidgetTemplateUtils.normalizeExpression(value);
        }
    }

    /**
     * With no value, only the default is unwrapped. Otherwise resolveTemplate receives desType,
     * the value, the unwrapped default and the widget data; UIElement passes desType 1, 2 or 3 for
     * title, desc or hint.
     */
    public String parseValue(int desType, List<WidgetData> widgetDataList) {
        if (TextUtils.isEmpty(value)) {
            return WidgetTemplateUtils.unwrapExpression(defaultX);
        }
        return WidgetTemplateUtils.resolveTemplate(desType, value,
                WidgetTemplateUtils.unwrapExpression(defaultX), widgetDataList);
    }

    public String getDefaultX() {
        return defaultX;
    }

    public String getValue() {
        return value;
    }

    public void setDefaultX(String defaultX) {
        isContainDefaultValue = true;
        this.defaultX = defaultX;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "MainText{" +
                "defaultX='" + defaultX + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}

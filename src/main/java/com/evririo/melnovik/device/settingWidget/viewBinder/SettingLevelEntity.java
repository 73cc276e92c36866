package com.evririo.melnovik.device.settingWidget.viewBinder;

import com.alibaba.fastjson.JSONArray;
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean;

/**
 * A setting row that picks one level out of valueList (entries with "name" and "value"); value
 * is the value of the chosen entry.
 */
public class SettingLevelEntity extends RecycleActionBean {
    private final JSONArray valueList;
    private String value = "";

    public SettingLevelEntity(JSONArray valueList) {
        this.valueList = valueList;
    }

    public JSONArray getValueList() {
        return valueList;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

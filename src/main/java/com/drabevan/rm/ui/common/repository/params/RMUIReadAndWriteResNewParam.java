/*
 * Names one data key together with a process method, and optionally a value, for reading or
 * writing a resource. The three METHOD_ constants are the process method names defined here. Only
 * the one-argument constructor supplies a default method.
 */
package com.drabevan.rm.ui.common.repository.params;

import androidx.annotation.Keep;

@Keep
public final class RMUIReadAndWriteResNewParam {

    /**
     * 直接获取资源当前值
     */
    public final static String METHOD_VALUE = "presentValueMethod";

    /**
     * 获取设备详情
     */
    public final static String METHOD_DEVICE_INFO = "deviceInfoMethod";

    /**
     * 获取用户自定义参数
     */
    public final static String METHOD_CUSTOM = "userCustomConfigMethod";

    private String dataKey;
    /**
     * Stays null unless the three-argument constructor or setValue supplies it.
     */
    private String value;
    private String processMethod;

    public RMUIReadAndWriteResNewParam(String dataKey, String value, String processMethod) {
        this.dataKey = dataKey;
        this.value = value;
        this.processMethod = processMethod;
    }

    /**
     * No default is applied here: a null processMethod stays null instead of becoming
     * METHOD_VALUE, and value stays null.
     */
    public RMUIReadAndWriteResNewParam(String dataKey, String processMethod) {
        this.dataKey = dataKey;
        this.processMethod = processMethod;
    }

    /**
     * Falls back to METHOD_VALUE and leaves value null.
     */
    public RMUIReadAndWriteResNewParam(String dataKey) {
        this.dataKey = dataKey;
        processMethod = METHOD_VALUE;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public String getValue() {
        return value;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Two string fields behind plain getters and setters, with no defaults or checks; each reads null
 * until its setter runs.
 */
package com.evririo.melnovik.device.settingpage.view.bean;

/**
 * @className: MaterialBean
 * @packageName: com.evririo.melnovik.device.settingpage.view.bean
 * @description: 设备耗材信息（名称与型号）
 */
public class MaterialBean {
    /**
     * Any string, including null or empty, is stored as given.
     */
    private String materialName;
    private String materialModel;

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialModel() {
        return materialModel;
    }

    public void setMaterialModel(String materialModel) {
        this.materialModel = materialModel;
    }
}

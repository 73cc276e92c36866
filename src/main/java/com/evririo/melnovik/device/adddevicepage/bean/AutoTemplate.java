package com.evririo.melnovik.device.adddevicepage.bean;

/**
 * An automation template offered after a device is added: its name and linkage template id.
 */
public class AutoTemplate {
    private String name;
    private String linkageTemplateId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkageTemplateId() {
        return linkageTemplateId;
    }

    public void setLinkageTemplateId(String linkageTemplateId) {
        this.linkageTemplateId = linkageTemplateId;
    }
}

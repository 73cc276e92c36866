/*
 * Plain bean of one scene row: each field has a getter and setter pair named after it, which
 * bean-style JSON binding reads and writes, and @Keep stops shrinking from removing or renaming
 * these members. No value is checked or converted here.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel;

import androidx.annotation.Keep;

/**
 * One scene as the scene list query returns it. SceneListResource turns each one into a
 * SceneEntity; the times come as text and enable as a flag.
 */
@Keep
public class SceneEntity2 {
    private String sceneId;
    private String name;
    private String iconId;
    /**
     * A primitive, so a row without it reads as 0.
     */
    private int channel;
    /**
     * Also primitive, so an absent flag reads as false.
     */
    private boolean enable;
    /**
     * Dates and times are four separate strings and are never parsed here; any joining or parsing
     * happens in whatever reads them.
     */
    private String createDate;
    private String createTime;
    private String updateDate;
    private String updateTime;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * The "is" prefix still names the property "enable" for bean binders.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

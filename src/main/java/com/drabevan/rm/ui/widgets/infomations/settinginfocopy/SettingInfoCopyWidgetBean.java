/*
 * Holds a copyable setting row with the same five strings as SettingInfoWidgetBean: title,
 * subtitle, desc, icon and titleIcon. Each is a plain get/set field that @Keep keeps through code
 * shrinking.
 */
package com.drabevan.rm.ui.widgets.infomations.settinginfocopy;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

/**
 * A setting row whose value can be copied.
 */
@Keep
public final class SettingInfoCopyWidgetBean extends RMWidgetBean {

    private String title;
    private String subTitle;
    private String desc;
    private String icon;
    /**
     * titleIcon is separate from icon, so a row can carry both; each stays null until its setter
     * is called.
     */
    private String titleIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }
}

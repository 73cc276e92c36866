/*
 * Represents one service of a device inside a group selection, with its own rid, name, icon, attr
 * and choice. It also holds a reference to its owning DeviceInGroupBean. The device-level getters
 * for name, did, model, position and status read from that parent.
 * DeviceInGroupBean.getServiceList sets the parent reference, so these getters need that call, or
 * setGroupBean, to have run first; otherwise groupBean is null and they throw
 * NullPointerException.
 */
package com.evririo.melnovik.group.bean;

import androidx.annotation.Keep;

import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;

@Keep
public class DeviceGroupServiceBean {

    private String rid;

    private String name;

    private String icon;

    private String attr;

    /**
     * Kept as an int selection marker separate from the parent's own choice, so a service and its
     * device can be marked independently.
     */
    private int choice;

    private RecycleItemBean viewBean;

    //****************上一层********************
    private DeviceInGroupBean groupBean;


    public String getAttr() {
        return attr;
    }

    public int getChoice() {
        return choice;
    }

    public String getDeviceName(){
        return groupBean.getDeviceName();
    }

    public String getDid(){
        return groupBean.getDid();
    }

    public DeviceInGroupBean getGroupBean(){
        return groupBean;
    }

    public String getIcon() {
        return icon;
    }

    public String getModel(){
        return groupBean.getModel();
    }

    public String getName() {
        return name;
    }

    public String getPositionId(){
        return groupBean.getPositionId();
    }

    public String getPositionName(){
        return groupBean.getPositionName();
    }

    public String getRid() {
        return rid;
    }

    /**
     * Status comes from the parent device, so every service of one device reports the same status.
     */
    public int getStatus(){
        return groupBean.getStatus();
    }

    public RecycleItemBean getViewBean() {
        return viewBean;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public void setGroupBean(DeviceInGroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setViewBean(RecycleItemBean viewBean) {
        this.viewBean = viewBean;
    }
}

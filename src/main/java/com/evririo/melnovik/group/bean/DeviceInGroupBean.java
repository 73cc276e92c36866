/*
 * Represents a device that can take part in a group: its name, did, model, status, position,
 * choice and occupied values, and its list of DeviceGroupServiceBean services. The service list
 * starts as an empty ArrayList. Each read through getServiceList points every service back at this
 * device, which is what lets the service beans answer device-level queries. The view bean attaches
 * a recycler item for display.
 */
package com.evririo.melnovik.group.bean;

import androidx.annotation.Keep;

import com.evririo.melnovik.application.utils.CollectionUtils;
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DeviceInGroupBean {

    private String deviceName;

    private String did;

    private String model;

    private int status;

    private String positionName;

    private String positionId;

    private int choice;

    /**
     * An int flag with its own getter and setter, kept separate from choice and status.
     */
    private int occupied;

    /**
     * Starts empty rather than null, so a device with no services can still be iterated.
     */
    private List<DeviceGroupServiceBean> serviceList = new ArrayList();

    private RecycleItemBean viewBean;


    public int getChoice(){
        return choice;
    }

    public String getDeviceName(){
        return deviceName;
    }

    public String getDid(){
        return did;
    }

    public String getModel(){
        return model;
    }

    public int getOccupied(){
        return  occupied;
    }

    public String getPositionId(){
        return positionId;
    }

    public String getPositionName(){
        return  positionName;
    }

    /**
     * Sets this bean as the parent of every service on each call, so services added or swapped in
     * since the last call are linked before the caller sees them. When the list is empty the loop
     * is skipped and the same list is returned. The returned list is the live field, so edits to
     * it change this bean.
     */
    public List<DeviceGroupServiceBean> getServiceList() {
        if (CollectionUtils.isNotEmpty(serviceList)){
            for (DeviceGroupServiceBean bean : serviceList) {
                bean.setGroupBean(this);
            }
        }
        return serviceList;
    }

    public int getStatus() {
        return status;
    }

    public RecycleItemBean getViewBean() {
        return viewBean;
    }


    public void setChoice(int choice) {
        this.choice = choice;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOccupied(int occupied) {
        this.occupied = occupied;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    /**
     * Replaces the list without linking parents; the services are linked only when getServiceList
     * is next called.
     */
    public void setServiceList(List<DeviceGroupServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

    public void setStatus(int status){
        this.status  = status;
    }

    public void setViewBean(RecycleItemBean viewBean) {
        this.viewBean = viewBean;
    }
}

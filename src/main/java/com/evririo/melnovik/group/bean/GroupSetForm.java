/*
 * Describes a group to create or modify: gateway id, group device id, model, group model, icon,
 * name, position, and the member devices. Each member, a GroupDevice, lists its did, model, the
 * rids of its chosen services and an extra parameter string. Both lists start as empty ArrayLists,
 * so callers can add entries at once. A setter can still replace a list with null.
 */
package com.evririo.melnovik.group.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class GroupSetForm {

    private String gatewayId;

    private String groupDeviceId;

    private String groupModel;

    private String icon;

    private String model;

    private String name;

    private String positionId;

    /**
     * getData returns this live list, so adding members through it changes the form directly.
     */
    private List<GroupSetForm.GroupDevice> data = new ArrayList<>();

    public List<GroupSetForm.GroupDevice> getData() {
        return data;
    }

    public String getModel() {
        return model;
    }

    public String getGroupDeviceId() {
        return groupDeviceId;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getIcon() {
        return icon;
    }

    public String getGroupModel() {
        return groupModel;
    }

    public String getName() {
        return name;
    }

    /**
     * Swaps in the caller's list object itself, so later changes the caller makes to that list
     * show up in the form.
     */
    public void setData(List<GroupSetForm.GroupDevice> s) {
        data = s;
    }

    public void setGroupDeviceId(String s){
        groupDeviceId = s;
    }

    public void setModel(String s){
        model = s;
    }

    public void setGatewayId(String s){
        gatewayId = s;
    }

    public void setPositionId(String s){
        positionId = s;
    }

    public void setIcon(String s){
        icon = s;
    }

    public void setGroupModel(String s){
        groupModel = s;
    }

    public void setName(String s){
        name = s;
    }


    /**
     * One member device of the group, with the service rids chosen for it.
     */
    @Keep
    public static class GroupDevice {

        private String did;

        private String model;

        /**
         * Starts empty so rids can be appended through getRidList without first creating a list.
         */
        private List<String> ridList = new ArrayList<>();

        private String extDeviceParam;

        public String getDid() {
            return did;
        }

        public String getExtDeviceParam() {
            return extDeviceParam;
        }

        public String getModel() {
            return model;
        }

        public List<String> getRidList() {
            return ridList;
        }

        public void setDid(String s) {
            did = s;
        }

        public void setExtDeviceParam(String s) {
            extDeviceParam = s;
        }

        public void setModel(String s) {
            model = s;
        }

        public void setRidList(List<String> ridList) {
            this.ridList = ridList;
        }
    }
}

/*
 * Data bean for a database-update page: a device (did and model) plus params made of single items,
 * item lists and a raw wifi JSON object. @Keep stops code shrinking from renaming or removing
 * these classes and members, so JSON mapping by name keeps working.
 */
package com.drabevan.rm.ui.prefabs.updatedatabase;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

@Keep
public class UpdateDatabaseVersionBean {

    private DeviceInfo device;
    private Params params;

    public DeviceInfo getDevice() {
        return device;
    }

    public Params getParams() {
        return params;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    @Keep
    public static class DeviceInfo {
        private String did;
        private String model;

        public String getDid() {
            return did;
        }

        public String getModel() {
            return model;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }

    @Keep
    public static class Params {
        private Item positionInfo;
        private List<Item> showInfoItems;
        private Item updateBtnInfo;
        private List<Item> updateItems;
        private JSONObject wifiParams;

        public Item getPositionInfo() {
            return positionInfo;
        }

        public List<Item> getShowInfoItems() {
            return showInfoItems;
        }

        public Item getUpdateBtnInfo() {
            return updateBtnInfo;
        }

        public List<Item> getUpdateItems() {
            return updateItems;
        }

        public JSONObject getWifiParams() {
            return wifiParams;
        }

        /**
         * Reads wifiParams.params.wifiStatus as a string. It returns null when wifiParams is null,
         * and also when that path is missing or malformed, since any exception is caught and
         * printed instead of thrown.
         */
        public String getWifiStatusDataKey() {
            String wifiStateKey = null;
            if (wifiParams != null) {
                try {
                    JSONObject params = wifiParams.getJSONObject("params");
                    wifiStateKey = params.getString("wifiStatus");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return wifiStateKey;
        }

        public void setPositionInfo(Item positionInfo) {
            this.positionInfo = positionInfo;
        }

        public void setShowInfoItems(List<Item> showInfoItems) {
            this.showInfoItems = showInfoItems;
        }

        public void setUpdateBtnInfo(Item updateBtnInfo) {
            this.updateBtnInfo = updateBtnInfo;
        }

        public void setUpdateItems(List<Item> updateItems) {
            this.updateItems = updateItems;
        }

        public void setWifiParams(JSONObject wifiParams) {
            this.wifiParams = wifiParams;
        }
    }

    /**
     * Public fields, mapped by name like the getter/setter pairs above; every value is kept as a
     * string except brandList.
     */
    @Keep
    public static class Item {
        public String dataKey;
        public String desc;
        public String title;
        public String value;
        public String processMethod;
        /**
         * Kept as a raw JSON object rather than a typed map.
         */
        public JSONObject brandList;
    }

}

/*
 * Holds one vertical group on a settings page, a group name plus the list of SettingPageBean cells
 * in that group, and makes it Parcelable so it can travel in a Bundle or Intent. writeToParcel
 * writes the name and then the typed list, and the Parcel constructor reads them back in that same
 * order through SettingPageBean.CREATOR.
 */
package com.evririo.melnovik.device.settingpage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SettingPageGroupBean implements Parcelable {

    /**
     * 纵向分组名称 比如Connectivity
     */
    private String groupName = "";
    /**
     * 纵项cell列表 用来保存纵向分组具体cell 比如 wifi名称和地址
     */
    private List<SettingPageBean> cellList = new ArrayList<>();

    public List<SettingPageBean> getCellList() {
        return cellList;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setCellList(List<SettingPageBean> cellList) {
        this.cellList = cellList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public SettingPageGroupBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them (name, then list), so changing
     * either side's order alone would misread the parcel.
     */
    public SettingPageGroupBean(Parcel in) {
        groupName = in.readString();
        cellList = in.createTypedArrayList(SettingPageBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero means the contents carry no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        // Each cell is flattened by its own writeToParcel, which is why the reader must rebuild
        // them with SettingPageBean.CREATOR.
        dest.writeTypedList(cellList);
    }

    public static final Creator<SettingPageGroupBean> CREATOR = new Creator<SettingPageGroupBean>() {
        @Override
        public SettingPageGroupBean createFromParcel(Parcel in) {
            return new SettingPageGroupBean(in);
        }

        @Override
        public SettingPageGroupBean[] newArray(int size) {
            return new SettingPageGroupBean[size];
        }
    };
}

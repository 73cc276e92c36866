/*
 * Carries one service block's details between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the sequence writeToParcel writes them, and CREATOR is how
 * the framework reaches that constructor. The nested attributes travel as a typed list through
 * BlockDetailAttrsEntity.CREATOR, so that class must stay Parcelable too. The getters and setters
 * store and return fields with no checks.
 */
package com.evririo.melnovik.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块（服务）详情：所属设备（subject）、服务类型、名称、图标、通道号与属性
 */
public class BlockDetailEntity implements Parcelable {
    private String serviceId;
    private String serviceType;
    private String name;
    private String subjectId;
    private String subjectModel;
    private String iconId;
    private String category;
    private String dataKey;
    private String positionId;
    /**
     * 通道号，从 0 开始
     */
    private int iid;
    /**
     * 在设备通道中的序号
     */
    public int index;
    private int order;
    private int showLevel;
    private boolean showOnHomepage;
    private boolean lowPower;
    /**
     * Starts as an empty list only for objects built with the no-arg constructor; setAttrs and the
     * Parcel constructor replace it, and neither guards against null.
     */
    private List<BlockDetailAttrsEntity> attrs = new ArrayList<>();

    public BlockDetailEntity() {
    }

    /**
     * Reads must mirror writeToParcel one for one: nine strings, four ints, two booleans, then the
     * list. Moving or adding a field on only one side shifts every later value and corrupts the
     * object.
     */
    protected BlockDetailEntity(Parcel in) {
        serviceId = in.readString();
        serviceType = in.readString();
        name = in.readString();
        subjectId = in.readString();
        subjectModel = in.readString();
        iconId = in.readString();
        category = in.readString();
        dataKey = in.readString();
        positionId = in.readString();
        iid = in.readInt();
        index = in.readInt();
        order = in.readInt();
        showLevel = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        showOnHomepage = in.readByte() != 0;
        lowPower = in.readByte() != 0;
        // writeTypedList writes a null list as length -1 and createTypedArrayList then returns
        // null, so a null attrs stays null across a round trip, while an empty list comes back as
        // a new empty ArrayList.
        attrs = in.createTypedArrayList(BlockDetailAttrsEntity.CREATOR);
    }

    /**
     * The framework finds this field by the name CREATOR when unparcelling, so it has to stay
     * public static final.
     */
    public static final Creator<BlockDetailEntity> CREATOR = new Creator<BlockDetailEntity>() {
        @Override
        public BlockDetailEntity createFromParcel(Parcel in) {
            return new BlockDetailEntity(in);
        }

        @Override
        public BlockDetailEntity[] newArray(int size) {
            return new BlockDetailEntity[size];
        }
    };

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectModel() {
        return subjectModel;
    }

    public void setSubjectModel(String subjectModel) {
        this.subjectModel = subjectModel;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public int getIid() {
        return iid;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getShowLevel() {
        return showLevel;
    }

    public void setShowLevel(int showLevel) {
        this.showLevel = showLevel;
    }

    public boolean isShowOnHomepage() {
        return showOnHomepage;
    }

    public void setShowOnHomepage(boolean showOnHomepage) {
        this.showOnHomepage = showOnHomepage;
    }

    public boolean isLowPower() {
        return lowPower;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }

    public List<BlockDetailAttrsEntity> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<BlockDetailAttrsEntity> attrs) {
        this.attrs = attrs;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceId);
        dest.writeString(serviceType);
        dest.writeString(name);
        dest.writeString(subjectId);
        dest.writeString(subjectModel);
        dest.writeString(iconId);
        dest.writeString(category);
        dest.writeString(dataKey);
        dest.writeString(positionId);
        dest.writeInt(iid);
        // index is public and has no accessor, yet it is still sent, in the slot right after iid.
        dest.writeInt(index);
        dest.writeInt(order);
        dest.writeInt(showLevel);
        dest.writeByte((byte) (showOnHomepage ? 1 : 0));
        dest.writeByte((byte) (lowPower ? 1 : 0));
        dest.writeTypedList(attrs);
    }
}

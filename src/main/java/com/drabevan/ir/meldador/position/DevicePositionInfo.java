/*
 * Carries a device id and its list of Position entries between Android components as a Parcelable.
 * The Parcel constructor, reached through CREATOR, reads the fields in the order writeToParcel
 * writes them: the id string first, then the list. getPositionId returns the id of the first
 * position, or null when the list is empty.
 */
package com.drabevan.ir.meldador.position;

import android.os.Parcel;
import android.os.Parcelable;

import com.evririo.melnovik.device.bean.Position;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DevicePositionInfo implements Parcelable {

    private String did;
    /**
     * Starts empty, so getPositionId on an instance built with no arguments returns null instead
     * of looping over a missing list.
     */
    private List<Position> position = new ArrayList<>();

    /**
     * Reads did before the list; changing this order without also changing writeToParcel would
     * misread the parcel.
     */
    public DevicePositionInfo(Parcel in) {
        this.position = new ArrayList<>();
        did = in.readString();
        // readList appends into the list it is given, so elements go into the empty list created
        // just above; the Position class loader lets it rebuild Position objects.
        in.readList(position, Position.class.getClassLoader());
    }

    public DevicePositionInfo() {
    }

    public DevicePositionInfo(String did, List<Position> position) {
        this.did = did;
        this.position = position;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public List<Position> getPositionList() {
        return position;
    }

    public void setPosition(List<Position> position) {
        this.position = position;
    }

    public static final Creator<DevicePositionInfo> CREATOR = new Creator<DevicePositionInfo>() {
        @Override
        public DevicePositionInfo createFromParcel(Parcel in) {
            return new DevicePositionInfo(in);
        }

        @Override
        public DevicePositionInfo[] newArray(int size) {
            return new DevicePositionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(did);
        parcel.writeList(position);
    }

    public String getPositionId() {
        String positonId = null;
        for (Position position : position) {
            positonId = position.getPositionId();
            break;
        }
        return positonId;
    }
}

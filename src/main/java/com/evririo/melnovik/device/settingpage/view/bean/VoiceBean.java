/*
 * Describes one voice file tied to a device, with its name, body text, file id and two integer
 * state values. It is Parcelable so it can be passed between Android components, and @Keep stops
 * code shrinking from renaming or removing it.
 */
package com.evririo.melnovik.device.settingpage.view.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class VoiceBean implements Parcelable {
    private String fileName;
    private String body;
    private String deviceId;
    /**
     * Both states start at 0 when the bean is built with the no-argument constructor.
     */
    private int sendState = 0;
    private int dataState = 0;
    private String fileId;

    public VoiceBean() {

    }

    /**
     * Reads three strings, then two ints, then one string, mirroring writeToParcel; any mismatch
     * would shift every later value into the wrong field or read an int where a string was
     * written.
     */
    public VoiceBean(Parcel in) {
        fileName = in.readString();
        body = in.readString();
        deviceId = in.readString();
        sendState = in.readInt();
        dataState = in.readInt();
        fileId = in.readString();
    }

    public static final Creator<VoiceBean> CREATOR = new Creator<VoiceBean>() {
        @Override
        public VoiceBean createFromParcel(Parcel in) {
            return new VoiceBean(in);
        }

        @Override
        public VoiceBean[] newArray(int size) {
            return new VoiceBean[size];
        }
    };

    public String getBody() {
        return body;
    }

    public int getDataState() {
        return dataState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getSendState() {
        return sendState;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, so a new field must be
     * added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(body);
        dest.writeString(deviceId);
        dest.writeInt(sendState);
        dest.writeInt(dataState);
        dest.writeString(fileId);
    }
}

package com.drabevan.module.camera.model.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One endpoint of a device card: where it is (positionName), what it is called (endpointName, on
 * device deviceName), whether it is linked with the camera (isRelated 1) and the trait paths its
 * card reads.
 */
@Keep
public class Subject {

    @SerializedName("deviceId")
    public String deviceId = "";

    @SerializedName("deviceName")
    public String deviceName = "";

    @SerializedName("endpointId")
    public int endpointId;

    @SerializedName("endpointName")
    public String endpointName = "";

    @SerializedName("positionName")
    public String positionName = "";

    @SerializedName("isRelated")
    public int isRelated;

    @SerializedName("paths")
    public List<String> paths;

    public int isRelated() {
        return isRelated;
    }
}

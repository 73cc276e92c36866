/*
 * Carries one page of cloud album results across Android parcels: five credential strings plus the
 * endpoint, the page's GalleryData files and the query's total count. The parcel holds exactly
 * what writeToParcel writes, in that order, and CREATOR reads it back in the same order. fileList
 * is reached under two names, getFileList and getCameraFileList, which read and replace the same
 * field. faceInfoList and carInfoList are not written to the parcel, so a parcelled copy has them
 * empty.
 */
package com.drabevan.module.camera.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabevan.module.camera.melnovik.album.entity.CarInfo;
import com.drabevan.module.facemanager.model.bean.FaceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the cloud album as the server answers it: the files (fileList, also read as
 * cameraFileList) and the storage credentials of the page, which a file without its own
 * credentials uses.
 */
public class GallerySetData implements Parcelable {
    private String awsAccessKey;
    private String awsSecretKey;
    private String sessionToken;
    private String bucketName;
    private String region;
    private String endpoint;
    /**
     * Starts empty, but setFileList and setCameraFileList accept null, which size() then reports
     * as 0.
     */
    private List<GalleryData> fileList = new ArrayList<>();
    /** The faces and cars that the page's files show. */
    private List<FaceInfo> faceInfoList = new ArrayList<>();
    /**
     * Neither list has a setter or goes into the parcel; callers fill or read them through the
     * list object the getter returns.
     */
    private List<CarInfo> carInfoList = new ArrayList<>();
    /** The number of files the whole query holds (the pages loaded so far may hold fewer). */
    private int totalNum;

    public static final Creator<GallerySetData> CREATOR = new Creator<GallerySetData>() {
        @Override
        public GallerySetData createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so these five reads take the strings in
            // the order writeToParcel wrote them: access key, secret key, token, bucket, region.
            GallerySetData data = new GallerySetData(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
            data.endpoint = in.readString();
            // A null list written by writeTypedList comes back null here, not empty.
            data.fileList = in.createTypedArrayList(GalleryData.CREATOR);
            data.totalNum = in.readInt();
            return data;
        }

        @Override
        public GallerySetData[] newArray(int size) {
            return new GallerySetData[size];
        }
    };

    public GallerySetData() {
    }

    public GallerySetData(String awsAccessKey, String awsSecretKey, String sessionToken, String bucketName, String region) {
        this.awsAccessKey = awsAccessKey;
        this.awsSecretKey = awsSecretKey;
        this.sessionToken = sessionToken;
        this.bucketName = bucketName;
        this.region = region;
    }

    public String getAwsAccessKey() { return awsAccessKey; }
    public void setAwsAccessKey(String awsAccessKey) { this.awsAccessKey = awsAccessKey; }
    public String getAwsSecretKey() { return awsSecretKey; }
    public void setAwsSecretKey(String awsSecretKey) { this.awsSecretKey = awsSecretKey; }
    public String getSessionToken() { return sessionToken; }
    public void setSessionToken(String sessionToken) { this.sessionToken = sessionToken; }
    public String getBucketName() { return bucketName; }
    public void setBucketName(String bucketName) { this.bucketName = bucketName; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getEndpoint() { return endpoint; }
    public void setEndpoint(String endpoint) { this.endpoint = endpoint; }

    public List<GalleryData> getFileList() {
        return fileList;
    }

    public void setFileList(List<GalleryData> fileList) {
        this.fileList = fileList;
    }

    public List<FaceInfo> getFaceInfoList() {
        return faceInfoList;
    }

    public List<CarInfo> getCarInfoList() {
        return carInfoList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /** The number of files on the page. */
    public int size() {
        return fileList == null ? 0 : fileList.size();
    }

    public List<GalleryData> getCameraFileList() {
        return fileList;
    }

    public void setCameraFileList(List<GalleryData> cameraFileList) {
        this.fileList = cameraFileList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format and must match createFromParcel field for field;
        // moving endpoint before region, for example, would swap those two values on the reading
        // side.
        dest.writeString(awsAccessKey);
        dest.writeString(awsSecretKey);
        dest.writeString(sessionToken);
        dest.writeString(bucketName);
        dest.writeString(region);
        dest.writeString(endpoint);
        dest.writeTypedList(fileList);
        dest.writeInt(totalNum);
    }
}

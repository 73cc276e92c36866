/*
 * Holds six strings with plain getters and setters and makes them Parcelable, so the credentials
 * can be put in an Intent or Bundle and rebuilt on the other side. Any field may be null: the
 * empty constructor leaves all six null, and writeString and readString carry null through
 * unchanged.
 */
package com.drabevan.module.camera.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The temporary storage credentials that a cloud album answer carries (per file or for the whole
 * page): keys, session token, region, bucket and the storage endpoint the downloads go to.
 */
public class AwsSpec implements Parcelable {
    private String awsAccessKey;
    private String awsSecretKey;
    private String sessionToken;
    private String region;
    private String bucketName;
    private String endpoint;

    public static final Creator<AwsSpec> CREATOR = new Creator<AwsSpec>() {
        @Override
        public AwsSpec createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the six reads land in the constructor's
            // order, which matches the write order: access key, secret key, token, region, bucket,
            // endpoint.
            return new AwsSpec(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public AwsSpec[] newArray(int size) {
            // Every element of the new array starts null.
            return new AwsSpec[size];
        }
    };

    public AwsSpec() {
    }

    public AwsSpec(String awsAccessKey, String awsSecretKey, String sessionToken, String region, String bucketName, String endpoint) {
        this.awsAccessKey = awsAccessKey;
        this.awsSecretKey = awsSecretKey;
        this.sessionToken = sessionToken;
        this.region = region;
        this.bucketName = bucketName;
        this.endpoint = endpoint;
    }

    public String getAwsAccessKey() { return awsAccessKey; }
    public void setAwsAccessKey(String awsAccessKey) { this.awsAccessKey = awsAccessKey; }
    public String getAwsSecretKey() { return awsSecretKey; }
    public void setAwsSecretKey(String awsSecretKey) { this.awsSecretKey = awsSecretKey; }
    public String getSessionToken() { return sessionToken; }
    public void setSessionToken(String sessionToken) { this.sessionToken = sessionToken; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getBucketName() { return bucketName; }
    public void setBucketName(String bucketName) { this.bucketName = bucketName; }
    public String getEndpoint() { return endpoint; }
    public void setEndpoint(String endpoint) { this.endpoint = endpoint; }

    @Override
    public int describeContents() {
        // Zero, as the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(awsAccessKey);
        dest.writeString(awsSecretKey);
        dest.writeString(sessionToken);
        dest.writeString(region);
        dest.writeString(bucketName);
        dest.writeString(endpoint);
    }
}

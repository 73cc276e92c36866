/*
 * Carries the parsed result of an offline inference: the offline device's position, an infer
 * string, a details string and the gateway's position, id, model and name. All three classes
 * implement Parcelable by hand, so each can travel in an Intent or Bundle. Each Parcel constructor
 * reads its fields in exactly the order its writeToParcel writes them. The nested beans are marked
 * @Keep so code shrinking keeps their names and members.
 */
package com.evririo.melnovik.service.mainpage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 离线推断 的返回值解析
 *
 */
public class OfflineInferEntity implements Parcelable {

    private OfflineDeviceBean offlineDevice;
    private String infer;
    private String details;
    private GatewayBean gateway;

    public OfflineInferEntity() {
    }

    /**
     * Read order must mirror writeToParcel: offlineDevice, infer, details, gateway. Swapping two
     * reads, such as infer and details, would give each field the other's value after a round
     * trip.
     */
    public OfflineInferEntity(Parcel in) {
        // Nested parcelables are rebuilt with their own class loader; a null written by
        // writeParcelable reads back as null.
        offlineDevice = in.readParcelable(OfflineDeviceBean.class.getClassLoader());
        infer = in.readString();
        details = in.readString();
        gateway = in.readParcelable(GatewayBean.class.getClassLoader());
    }

    /**
     * Parcel rebuilds instances through this public static final CREATOR, which must keep that
     * exact name.
     */
    public static final Creator<OfflineInferEntity> CREATOR = new Creator<OfflineInferEntity>() {
        @Override
        public OfflineInferEntity createFromParcel(Parcel in) {
            return new OfflineInferEntity(in);
        }

        @Override
        public OfflineInferEntity[] newArray(int size) {
            return new OfflineInferEntity[size];
        }
    };

    public String getDetails() {
        return details;
    }

    public GatewayBean getGateway() {
        return gateway;
    }

    public String getInfer() {
        return infer;
    }

    public OfflineDeviceBean getOfflineDevice() {
        return offlineDevice;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGateway(GatewayBean gateway) {
        this.gateway = gateway;
    }

    public void setInfer(String infer) {
        this.infer = infer;
    }

    public void setOfflineDevice(OfflineDeviceBean offlineDevice) {
        this.offlineDevice = offlineDevice;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags pass through to the nested objects. Any new field must be appended here and
        // read at the same position in the Parcel constructor.
        dest.writeParcelable(this.offlineDevice, flags);
        dest.writeString(this.infer);
        dest.writeString(this.details);
        dest.writeParcelable(this.gateway, flags);
    }

    @Keep
    public static class OfflineDeviceBean implements Parcelable {

        private String position;

        public OfflineDeviceBean() {
        }

        public OfflineDeviceBean(Parcel in) {
            // position is the only field, so this single read mirrors writeToParcel.
            position = in.readString();
        }

        public static final Creator<OfflineDeviceBean> CREATOR = new Creator<OfflineDeviceBean>() {
            @Override
            public OfflineDeviceBean createFromParcel(Parcel in) {
                return new OfflineDeviceBean(in);
            }

            @Override
            public OfflineDeviceBean[] newArray(int size) {
                return new OfflineDeviceBean[size];
            }
        };

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.position);
        }


    }

    @Keep
    public static class GatewayBean implements Parcelable {

        private String position;
        private String deviceId;
        private String deviceModel;
        private String deviceName;

        public GatewayBean() {
        }

        public GatewayBean(Parcel in) {
            // Reads position, deviceId, deviceModel and deviceName in the order writeToParcel
            // writes them; the two must change together.
            position = in.readString();
            deviceId = in.readString();
            deviceModel = in.readString();
            deviceName = in.readString();
        }

        public static final Creator<GatewayBean> CREATOR = new Creator<GatewayBean>() {
            @Override
            public GatewayBean createFromParcel(Parcel in) {
                return new GatewayBean(in);
            }

            @Override
            public GatewayBean[] newArray(int size) {
                return new GatewayBean[size];
            }
        };

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getPosition() {
            return position;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must stay in step with the GatewayBean Parcel constructor above.
            dest.writeString(this.position);
            dest.writeString(this.deviceId);
            dest.writeString(this.deviceModel);
            dest.writeString(this.deviceName);
        }


    }
}

/*
 * Carries one gateway_language string and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the single string and the Parcel constructor reads it back, so both must
 * change together if fields are added.
 */
package com.evririo.melnovik.device.settingpage.view.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * bean for GatewayLang
 */
public class GatewayLangEntity implements Parcelable {
    public String gateway_language;

    public GatewayLangEntity() {

    }

    public GatewayLangEntity(String gateway_language) {
        this.gateway_language = gateway_language;
    }

    public GatewayLangEntity(Parcel in) {
        this.gateway_language = in.readString();
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<GatewayLangEntity> CREATOR = new Creator<GatewayLangEntity>() {
        @Override
        public GatewayLangEntity createFromParcel(Parcel in) {
            return new GatewayLangEntity(in);
        }

        @Override
        public GatewayLangEntity[] newArray(int size) {
            return new GatewayLangEntity[size];
        }
    };

    public String getGateway_language() {
        return gateway_language;
    }

    public void setGateway_language(String gateway_language) {
        this.gateway_language = gateway_language;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gateway_language);
    }
}

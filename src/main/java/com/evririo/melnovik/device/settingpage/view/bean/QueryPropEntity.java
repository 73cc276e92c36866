/*
 * Bundles three language-related property strings for a gateway so they can travel between Android
 * components as a Parcelable. The values come in through the constructors or setters, and
 * writeToParcel and the Parcel constructor carry them across the boundary. The Parcel format is
 * positional and holds no field names, so the read order in the Parcel constructor has to match
 * the write order in writeToParcel exactly.
 */
package com.evririo.melnovik.device.settingpage.view.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryPropEntity implements Parcelable {
    public String gateway_language;
    public String switching_language;
    public String switching_language_status;

    public QueryPropEntity() {

    }

    public QueryPropEntity(String gateway_language, String switching_language, String switching_language_status) {
        this.gateway_language = gateway_language;
        this.switching_language = switching_language;
        this.switching_language_status = switching_language_status;
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; swapping two lines would
     * silently put each value into the wrong field.
     */
    public QueryPropEntity(Parcel in) {
        gateway_language = in.readString();
        switching_language = in.readString();
        switching_language_status = in.readString();
    }

    public static final Creator<QueryPropEntity> CREATOR = new Creator<QueryPropEntity>() {
        @Override
        public QueryPropEntity createFromParcel(Parcel in) {
            return new QueryPropEntity(in);
        }

        @Override
        public QueryPropEntity[] newArray(int size) {
            return new QueryPropEntity[size];
        }
    };

    public String getGateway_language() {
        return gateway_language;
    }

    public String getSwitching_language() {
        return switching_language;
    }

    public String getSwitching_language_status() {
        return switching_language_status;
    }

    public void setGateway_language(String gateway_language) {
        this.gateway_language = gateway_language;
    }

    public void setSwitching_language(String switching_language) {
        this.switching_language = switching_language;
    }

    public void setSwitching_language_status(String switching_language_status) {
        this.switching_language_status = switching_language_status;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gateway_language);
        dest.writeString(switching_language);
        dest.writeString(switching_language_status);
    }
}

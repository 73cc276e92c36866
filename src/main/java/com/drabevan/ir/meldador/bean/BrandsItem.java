/*
 * Holds one brand with a numeric id, a name and a pinyin string, and moves it by Parcel.
 * getRealName returns the stored name as-is for search use, with no locale handling. The Parcel
 * constructor reads fields in the same order writeToParcel writes them, and CREATOR wires both for
 * the platform.
 */
package com.drabevan.ir.meldador.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabevan.ir.meldador.data.base.SearchableInfo;

public class BrandsItem implements Parcelable, SearchableInfo {


    @Override
    public String getRealName() {
        return name;
    }

    int brandId;
    String name;
    /**
     * Starts as an empty string so a freshly built item never returns null pinyin; reading from a
     * Parcel can still replace it with null.
     */
    String pinyin = "";

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public BrandsItem() {
    }

    /**
     * The order here, id then name then pinyin, must match writeToParcel exactly.
     */
    public BrandsItem(Parcel in) {
        this.brandId = in.readInt();
        this.name = in.readString();
        this.pinyin = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.brandId);
        dest.writeString(this.name);
        dest.writeString(this.pinyin);
    }

    public static final Creator<BrandsItem> CREATOR = new Creator<BrandsItem>() {
        @Override
        public BrandsItem createFromParcel(Parcel source) {
            return new BrandsItem(source);
        }

        @Override
        public BrandsItem[] newArray(int size) {
            return new BrandsItem[size];
        }
    };
}

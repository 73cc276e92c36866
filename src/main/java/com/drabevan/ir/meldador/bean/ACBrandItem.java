/*
 * Holds one air-conditioner brand record with its local name, English name, id and a selection
 * flag, and moves it between Android components by Parcel. getRealName picks the display name from
 * the device language, and getRealBrandId reads the stored id digits as hexadecimal. The Parcel
 * constructor and writeToParcel must keep the same field order, and CREATOR joins them for the
 * platform.
 */
package com.drabevan.ir.meldador.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.drabevan.ir.meldador.data.base.SearchableInfo;

import java.util.Locale;

@Keep
public class ACBrandItem implements Parcelable, SearchableInfo {

    /**
     * Chinese locales get the local name, with the English name as the fallback when the local
     * name is null or empty; every other locale gets the English name.
     */
    @Override
    public String getRealName() {
        if (Locale.getDefault().getLanguage().equals("zh")) {
            if (TextUtils.isEmpty(name)) {
                return eng_name;
            } else {
                return name;
            }
        } else {
            return eng_name;
        }
    }

    /**
     * Takes the decimal text of brand_id and parses it as base 16, so a brand_id of 10 gives "10",
     * which becomes 16; a brand_id of 255 becomes 0x255, which is 597.
     */
    public long getRealBrandId() {
        return Long.parseLong("" + brand_id, 16);
    }

    int number;
    String name;
    String eng_name;
    long brand_id;
    /**
     * Selection state is kept with the brand and is also written into the Parcel.
     */
    boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEng_name() {
        return eng_name;
    }

    public void setEng_name(String eng_name) {
        this.eng_name = eng_name;
    }

    public long getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(long brand_id) {
        this.brand_id = brand_id;
    }

    public ACBrandItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    public ACBrandItem(Parcel in) {
        this.number = in.readInt();
        this.name = in.readString();
        this.eng_name = in.readString();
        this.brand_id = in.readLong();
        this.isCheck = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.number);
        dest.writeString(this.name);
        dest.writeString(this.eng_name);
        dest.writeLong(this.brand_id);
        // Parcel has no boolean writer here, so the flag travels as one byte, and the reader
        // treats any non-zero byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    public static final Creator<ACBrandItem> CREATOR = new Creator<ACBrandItem>() {
        @Override
        public ACBrandItem createFromParcel(Parcel source) {
            return new ACBrandItem(source);
        }

        @Override
        public ACBrandItem[] newArray(int size) {
            return new ACBrandItem[size];
        }
    };
}

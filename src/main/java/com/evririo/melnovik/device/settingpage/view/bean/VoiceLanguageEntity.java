/*
 * Pairs a language code lang with its display name langName and makes the pair Parcelable, so it
 * can be passed between Android components.
 */
package com.evririo.melnovik.device.settingpage.view.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceLanguageEntity implements Parcelable {
    public String lang;
    public String langName;

    public VoiceLanguageEntity() {

    }

    public VoiceLanguageEntity(String lang, String langName) {
        this.lang = lang;
        this.langName = langName;
    }

    /**
     * Reads lang before langName, the same order writeToParcel uses; a null field survives the
     * round trip because Parcel string reads and writes accept null.
     */
    public VoiceLanguageEntity(Parcel in) {
        lang = in.readString();
        langName = in.readString();
    }

    /**
     * Lets the framework rebuild instances from a Parcel and create arrays of them.
     */
    public static final Creator<VoiceLanguageEntity> CREATOR = new Creator<VoiceLanguageEntity>() {
        @Override
        public VoiceLanguageEntity createFromParcel(Parcel in) {
            return new VoiceLanguageEntity(in);
        }

        @Override
        public VoiceLanguageEntity[] newArray(int size) {
            return new VoiceLanguageEntity[size];
        }
    };

    public String getLang() {
        return lang;
    }

    public String getLangName() {
        return langName;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lang);
        dest.writeString(langName);
    }
}

/*
 * Holds one region entry: a local name, an English name, an id and a time zone string. It picks
 * its display name from the default locale, which is how it serves SearchableInfo through
 * getRealName. A clickable flag defaults to true unless the full constructor or the setter changes
 * it.
 */
package com.evririo.melnovik.position.positionsetting;

import android.text.TextUtils;

import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.drabevan.ir.meldador.data.base.SearchableInfo;

import java.util.Locale;

public class RegionTimeZoneEntity implements SearchableInfo {
    String region;
    String en_region;
    String id;
    String timeZone;
    boolean clickable = true;


    /**
     * The empty names keep getRealName from returning null. id and timeZone stay null, so getId
     * returns region, which is "".
     */
    public RegionTimeZoneEntity() {
        region = "";
        en_region = "";
    }

    public RegionTimeZoneEntity(String id, String region, String en_region, String timeZone,boolean clickable) {
        this.region = region;
        this.en_region = en_region;
        this.id = id;
        this.timeZone = timeZone;
        this.clickable=clickable;
    }

    public String getEn_region() {
        return en_region;
    }

    /**
     * Falls back to region when no id was set, so an entry built without an id still yields a key.
     */
    public String getId() {
        return id != null ? id : region;
    }

    public String getRegion() {
        return region;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneShort() {
        // Passes the raw timeZone, which may still be null, to
        // DateTimeUtils.normalizeTimeZoneOffset.
        return DateTimeUtils.normalizeTimeZoneOffset(timeZone);
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public String getRealName() {
        // Only language "zh" uses region, and only if it is non-empty. For example, a zh locale
        // with region "" returns en_region, and any other language returns en_region even when
        // region is set.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            if (TextUtils.isEmpty(region)) {
                return en_region;
            } else {
                return region;
            }
        } else {
            return en_region;
        }
    }

    public void setEn_region(String en_region) {
        this.en_region = en_region;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}

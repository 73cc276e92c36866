/*
 * Carries five nullable strings: data key, subject id, value, version and view id. Each has a
 * getter and setter with no checks or defaults, so any field not set reads as null.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class WriteValueBean {
    /**
     * The fields are independent: no setter reads or changes another field, and nothing here
     * requires them to be filled together.
     */
    @Nullable
    private String dataKey;
    @Nullable
    private String subjectId;
    @Nullable
    private String value;
    @Nullable
    private String version;
    @Nullable
    private String viewId;

    @Nullable
    public final String getDataKey() {
        return this.dataKey;
    }

    @Nullable
    public final String getSubjectId() {
        return this.subjectId;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    @Nullable
    public final String getVersion() {
        return this.version;
    }

    @Nullable
    public final String getViewId() {
        return this.viewId;
    }

    public final void setDataKey(@Nullable String value) {
        this.dataKey = value;
    }

    public final void setSubjectId(@Nullable String value) {
        this.subjectId = value;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }

    public final void setVersion(@Nullable String value) {
        this.version = value;
    }

    public final void setViewId(@Nullable String value) {
        this.viewId = value;
    }
}

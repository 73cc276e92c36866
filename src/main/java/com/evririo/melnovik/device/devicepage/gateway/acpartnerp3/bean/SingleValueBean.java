/*
 * Holds an icon, name and value as nullable strings, each with a plain getter and setter and no
 * default, so an unset field reads as null; @Keep stops code shrinking from removing or renaming
 * the class.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class SingleValueBean {
    @Nullable
    private String icon;
    @Nullable
    private String name;
    @Nullable
    private String value;

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    public final void setIcon(@Nullable String value) {
        this.icon = value;
    }

    public final void setName(@Nullable String value) {
        this.name = value;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }
}

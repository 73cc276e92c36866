/*
 * Holds a data key, command value and adjust value as nullable strings. The constructor sets all
 * three together, and each can be replaced later through its setter.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.bean.aiot;

import org.jetbrains.annotations.Nullable;

public final class ControlResultBean {
    @Nullable
    private String dataKey;
    @Nullable
    private String cmdValue;
    @Nullable
    private String adjustValue;

    /**
     * Stores the three arguments exactly as given, nulls included. There is no no-argument
     * constructor, so every instance starts from explicitly passed values.
     */
    public ControlResultBean(@Nullable String dataKey, @Nullable String cmdValue, @Nullable String adjustValue) {
        this.dataKey = dataKey;
        this.cmdValue = cmdValue;
        this.adjustValue = adjustValue;
    }


    @Nullable
    public final String getAdjustValue() {
        return this.adjustValue;
    }

    @Nullable
    public final String getCmdValue() {
        return this.cmdValue;
    }

    @Nullable
    public final String getDataKey() {
        return this.dataKey;
    }

    public final void setAdjustValue(@Nullable String value) {
        this.adjustValue = value;
    }

    public final void setCmdValue(@Nullable String value) {
        this.cmdValue = value;
    }

    public final void setDataKey(@Nullable String value) {
        this.dataKey = value;
    }
}

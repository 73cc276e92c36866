/*
 * Lists the endpoint states, each paired with an integer code: OFFLINE is 0, NORMAL is 1 and
 * DELETE is 2.
 */
package com.evririo.melnovik.devicegroup.model;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum EndpointStatus {

    OFFLINE(0),
    NORMAL(1),
    DELETE(2);

    /**
     * Built once from values(), so getEntries returns the constants in declaration order.
     */
    private static final EnumEntries<EndpointStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private int status;

    EndpointStatus(int status) {
        this.status = status;
    }

    @NotNull
    public static EnumEntries<EndpointStatus> getEntries() {
        return $ENTRIES;
    }

    public final int getStatus() {
        return status;
    }

    /**
     * Enum constants are single shared instances, so changing a code here changes it for every
     * user of that constant.
     */
    public final void setStatus(int status) {
        this.status = status;
    }

}

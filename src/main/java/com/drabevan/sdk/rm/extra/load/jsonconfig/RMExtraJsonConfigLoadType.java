/*
 * Lists two configuration load types, each paired with a fixed string key.
 */
package com.drabevan.sdk.rm.extra.load.jsonconfig;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RMExtraJsonConfigLoadType {
    PREFAB_ASSETS("0"),
    REMOTE("1");

    /**
     * Built once from values(), so getEntries returns one shared list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;

    RMExtraJsonConfigLoadType(String key){
        this.key = key;
    }

    @NotNull
    public static EnumEntries<RMExtraJsonConfigLoadType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns "0" for PREFAB_ASSETS and "1" for REMOTE.
     */
    @NotNull
    public final String getKey() {
        return key;
    }
}

/*
 * Tells playback where to seek and which recording types to show. An empty filter list means no
 * filtering, so every type plays.
 */
package com.drabevan.module.p2p.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Where to start playing a recording (seconds) and which record types to play (empty: all).
 */
public class SeekParameter {

    public long timestamp;
    public List<Integer> typeFilterList;

    public SeekParameter(long timestamp) {
        // Gives each instance its own new mutable list, so an unfiltered seek can still have types
        // added to it later.
        this(timestamp, new ArrayList<>());
    }

    public SeekParameter(long timestamp, List<Integer> typeFilterList) {
        this.timestamp = timestamp;
        // Keeps the caller's list itself, so later changes the caller makes to it show up here.
        this.typeFilterList = typeFilterList;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<Integer> getTypeFilterList() {
        return typeFilterList;
    }

    @Override
    public String toString() {
        return "SeekParameter{timestamp=" + timestamp + ", typeFilterList=" + typeFilterList + '}';
    }
}

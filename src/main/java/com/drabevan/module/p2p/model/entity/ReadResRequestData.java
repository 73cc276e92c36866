/*
 * Gson body part that names the attrs (options) to read from one device. It can be built empty and
 * filled through setters, or built in one step with the constructor.
 */
package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The attrs (options) to read from one device (subjectId).
 */
public class ReadResRequestData {

    @SerializedName("options")
    public List<String> options;

    @SerializedName("subjectId")
    public String subjectId;

    /**
     * Lets the object be built empty and filled through the setters.
     */
    public ReadResRequestData() {
    }

    public ReadResRequestData(List<String> options, String subjectId) {
        // Keeps the caller's list itself, so later changes the caller makes to it show up here.
        this.options = options;
        this.subjectId = subjectId;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}

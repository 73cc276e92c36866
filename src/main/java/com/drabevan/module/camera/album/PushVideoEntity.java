package com.drabevan.module.camera.album;

import androidx.annotation.Keep;

/**
 * The camera and event type of a pushed video, read from the push's video JSON.
 */
@Keep
public class PushVideoEntity {

    private String did;
    private String model;
    private Integer videoType;

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    public Integer getVideoType() {
        return videoType;
    }
}

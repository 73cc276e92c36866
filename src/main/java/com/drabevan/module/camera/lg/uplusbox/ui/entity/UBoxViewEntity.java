package com.drabevan.module.camera.lg.uplusbox.ui.entity;

import com.drabevan.module.camera.lg.uplusbox.model.entity.Video;

/**
 * One U+ Box video row: the video and the access token its snapshot is loaded with.
 */
public class UBoxViewEntity {

    private final Video video;
    private final String auth;

    public UBoxViewEntity(Video video, String auth) {
        this.video = video;
        this.auth = auth;
    }

    public Video getVideo() {
        return video;
    }

    public String getAuth() {
        return auth;
    }
}

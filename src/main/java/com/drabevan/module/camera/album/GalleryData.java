package com.drabevan.module.camera.album;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of the camera album: a recorded video with the tags and description its AI analysis
 * gave it (no tags and no description when it had none).
 */
public class GalleryData {
    private List<String> videoAITags = new ArrayList<>();
    private String videoAIDesc;

    public List<String> getVideoAITags() {
        return videoAITags;
    }

    public void setVideoAITags(List<String> videoAITags) {
        this.videoAITags = videoAITags;
    }

    public String getVideoAIDesc() {
        return videoAIDesc;
    }

    public void setVideoAIDesc(String videoAIDesc) {
        this.videoAIDesc = videoAIDesc;
    }
}

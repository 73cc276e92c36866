/*
 * Holds a Video together with a success flag so one operation can return both, and the video can
 * be swapped later through setVideo.
 */
package app.camera.result;

import com.drabevan.module.camera.lg.uplusbox.model.entity.Video;

public class VideoResult {

    public Video video;
    public boolean success;

    public VideoResult(Video video, boolean success) {
        this.video = video;
        this.success = success;
    }

    public Video getVideo() {
        return video;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

}

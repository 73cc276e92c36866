/*
 * Mutable holder pairing an integer download progress with a file path. The constructor sets both
 * fields, which are public and also reachable through getters and setters.
 */
package com.drabevan.module.camera.lg.uplusbox.utils;

public class DownloadProgress {
    public int progress;
    public String filePath;

    public DownloadProgress(int progress, String filePath) {
        this.progress = progress;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

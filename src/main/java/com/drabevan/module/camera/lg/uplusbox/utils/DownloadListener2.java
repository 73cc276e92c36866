/*
 * Callbacks for one download: start, int progress, then either a file path or a failure message.
 */
package com.drabevan.module.camera.lg.uplusbox.utils;

public interface DownloadListener2 {
    void onStart();

    void onProgress(int currentProgress);

    void onFinish(String filePath);

    void onFailure(String msg);
}

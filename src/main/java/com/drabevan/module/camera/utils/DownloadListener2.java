/*
 * Adapts an RxJava ObservableEmitter to OperationCallback so that a callback-driven download can
 * report through an Observable. A disposed subscriber reads as an abort request, and success or
 * failure each emit one code and complete the stream.
 */
package com.drabevan.module.camera.utils;

import io.reactivex.ObservableEmitter;

public class DownloadListener2 implements OperationCallback {

    private final ObservableEmitter<Integer> emitter;
    private final GalleryDownloader galleryDownloader;

    public DownloadListener2(GalleryDownloader galleryDownloader, ObservableEmitter<Integer> emitter) {
        this.galleryDownloader = galleryDownloader;
        this.emitter = emitter;
    }

    @Override
    public boolean abort() {
        return emitter.isDisposed();
    }

    @Override
    public void onError(int taskId, Exception e) {
        // Callers such as notifyAwsDownloadResult pass an error constant in taskId, so the value
        // emitted here is that error code.
        emitter.onNext(taskId);
        emitter.onComplete();
    }

    @Override
    public void onSuccess(int taskId) {
        emitter.onNext(GalleryDownloader.RESULT_CACHED);
        emitter.onComplete();
    }
}

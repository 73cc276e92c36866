/*
 * An RxJava Function that holds the fixed arguments of one gallery download in final fields;
 * source is the downloader that receives the call.
 */
package com.drabevan.module.camera.utils;

import com.drabevan.external.utils.Callback;
import com.drabevan.module.camera.album.GallerySetData;

import io.reactivex.functions.Function;

import java.io.File;

// Forwards the emitted value together with the captured arguments to GalleryDownloader.downloadSetToFile
public final  class GalleryTaskFunction implements Function {
    public final  GalleryDownloader source;
    public final  int type;
    public final  GallerySetData gallerySetData;
    public final  String deviceId;
    public final  String fileName;
    public final  String savePath;
    public final  File targetFile;
    public final  Callback callback;

    /**
     * The arguments follow the order in which downloadSetToFile receives them, without the
     * trailing Integer.
     */
    public GalleryTaskFunction(GalleryDownloader source, int type, GallerySetData gallerySetData, String deviceId, String fileName, String savePath, File targetFile, Callback callback) {
        this.source = source;
        this.type = type;
        this.gallerySetData = gallerySetData;
        this.deviceId = deviceId;
        this.fileName = fileName;
        this.savePath = savePath;
        this.targetFile = targetFile;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.source.downloadSetToFile(this.type, this.gallerySetData, this.deviceId, this.fileName, this.savePath, this.targetFile, this.callback, (Integer) obj);
    }
}

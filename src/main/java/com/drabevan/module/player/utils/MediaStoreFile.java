package com.drabevan.module.player.utils;

import android.net.Uri;

/**
 * A file of the phone's media store: its row id, path on disk, display name, relative folder and
 * content URI.
 */
public class MediaStoreFile {
    private final long id;
    private final String data;
    private final String name;
    private final String path;
    private final Uri contentUri;

    public MediaStoreFile(long id, String data, String name, String path, Uri contentUri) {
        this.id = id;
        this.data = data;
        this.name = name;
        this.path = path;
        this.contentUri = contentUri;
    }

    public String getData() {
        return data;
    }

    public Uri getContentUri() {
        return contentUri;
    }
}

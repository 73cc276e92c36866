/*
 * Glide cache key and request descriptor for a video snapshot: it holds the download URL along
 * with the file id, token and service fields the fetcher sends. Equality, hashing and the disk
 * cache key depend only on the URL, so models that differ only in token or other fields share
 * cache entries.
 */
package app.photo;

import androidx.annotation.NonNull;

import com.drabevan.module.camera.lg.uplusbox.model.entity.Video;

import com.bumptech.glide.load.Key;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;

public class VideoSnapshotModel implements Key {
    public String authToken;
    /**
     * Lazily filled copy of the URL bytes, reused on each disk cache key update.
     */
    public byte[] cachedKeyBytes;
    /**
     * Zero means not yet computed; hashCode fills it on first use.
     */
    public int cachedHash;
    public String did;
    public String fileId;
    public String key;
    public String requestId;
    public String storageService;
    public String url;

    public VideoSnapshotModel(Video item, String accessToken) {
        this(item.getSnapshotSearchDownloadUrl(),item.getSnapshotFileId(),accessToken,item.getKey(),item.getRequestId(),item.getDid(),item.getStorageService());
    }

    public VideoSnapshotModel(String url,String fileId,String accessToken,String key,String requestId,String did,String storageService) {
        this.url = url;
        this.fileId = fileId;
        this.authToken = accessToken;
        this.key = key;
        this.requestId = requestId;
        this.did = did;
        this.storageService = storageService;
    }

    private byte[] getKeyBytes() {
        if (this.cachedKeyBytes == null) {
            // CHARSET is the charset constant inherited from Glide's Key interface. Because the
            // bytes are cached, a URL change after first use would not change the disk key.
            this.cachedKeyBytes = getUrl().getBytes(CHARSET);
        }
        return this.cachedKeyBytes;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public String getUrl() {
        return this.url;
    }

    public String getDid() {
        return this.did;
    }

    public String getFileId() {
        return this.fileId;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VideoSnapshotModel) {
            VideoSnapshotModel photo = (VideoSnapshotModel) obj;
            // Only the URL is compared, in line with hashCode and updateDiskCacheKey, as Glide
            // needs for keys that are equal.
            return getUrl().equals(photo.getUrl());
        }
        return false;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public String getKey() {
        return this.key;
    }

    public String getRequestId() {
        return this.requestId;
    }

    @Override
    public int hashCode() {
        if (this.cachedHash == 0) {
            // The hash is the URL's hash times 31. If that product is 0, the value is recomputed
            // on every call.
            this.cachedHash = getUrl().hashCode();
            this.cachedHash = 31 * this.cachedHash;
        }
        return this.cachedHash;
    }

    public String getStorageService() {
        return this.storageService;
    }

    public String getFetchUrl() {
        // Returns the same URL as getUrl; the fetcher uses this one to build the request.
        return this.url;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStorageService(String storageService) {
        this.storageService = storageService;
    }

    public URL getUrlObject() throws MalformedURLException {
        return new URL(this.url);
    }

    @Override
    public String toString() {
        return getUrl();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds only the URL bytes into the digest, so the disk cache entry depends on the URL and
        // nothing else.
        messageDigest.update(getKeyBytes());
    }
}

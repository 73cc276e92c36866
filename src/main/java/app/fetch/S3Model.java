/*
 * Glide cache key for an S3 image, carrying the source URL, the hex decryption key and the AWS
 * spec that EncryptedS3Fetcher needs. equals, hashCode and the disk-cache key all derive from the
 * URL alone. Two models with the same URL but different keys therefore share cache entries.
 */
package app.fetch;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.utils.AwsSpec;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;

public class S3Model implements Key {

    public String url;
    public String key;
    public AwsSpec awsSpec;
    public GalleryData gallery;
    /**
     * This caches the hash, with 0 meaning "not computed yet", so a URL whose hash times 31 is 0
     * is recomputed on every call.
     */
    public int hash;
    /**
     * These bytes are computed once from the URL with Glide's Key CHARSET. Changing url afterwards
     * does not change the disk-cache key.
     */
    public byte[] keyBytes;

    public S3Model(String url, String key, AwsSpec awsSpec) {
        this.url = url;
        this.key = key;
        this.awsSpec = awsSpec;
    }

    private byte[] cacheKeyBytes() {
        if (keyBytes == null) {
            keyBytes = getUrl().getBytes(CHARSET);
        }
        return keyBytes;
    }

    public AwsSpec getAwsSpec() {
        return awsSpec;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof S3Model) {
            S3Model other = (S3Model) o;
            // Only the URL is compared. A null url makes this throw a NullPointerException.
            return getUrl().equals(other.getUrl());
        } else {
            return false;
        }
    }

    public String getSourceUrl() {
        return url;
    }

    public URL toUrl() throws MalformedURLException {
        return new URL(url);
    }

    @Override
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            h = getUrl().hashCode();
            h *= 31;
            hash = h;
        }
        return h;
    }

    @Override
    public String toString() {
        return getUrl();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes());
    }
}

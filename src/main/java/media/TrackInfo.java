/*
 * Holds a mime type with a width and height; the one-argument constructor leaves both sizes at
 * zero. Equality and hashing use all three fields and allow a null mime type, so two instances are
 * equal only when the type and both sizes match.
 */
package media;

import java.util.Objects;

public class TrackInfo {
    public int height;
    public String mimeType;
    public int width;

    public TrackInfo(String str) {
        this.width = 0;
        this.height = 0;
        this.mimeType = str;
    }

    public TrackInfo(String str, int i, int i2) {
        this.mimeType = str;
        this.width = i;
        this.height = i2;
    }

    public int getHeight() {
        return this.height;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackInfo trackInfo = (TrackInfo) obj;
        if (this.width != trackInfo.width || this.height != trackInfo.height) {
            return false;
        }
        return Objects.equals(this.mimeType, trackInfo.mimeType);
    }

    @Override
    public int hashCode() {
        String str = this.mimeType;
        // Combines the fields with multiplier 31; a null mime type contributes 0, consistent with
        // the null-tolerant Objects.equals in equals.
        return (((str != null ? str.hashCode() : 0) * 31) + this.width) * 31 + this.height;
    }
}

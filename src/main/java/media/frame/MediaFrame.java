/*
 * Contract for one encoded media sample: its mime type, type, flags, sample bytes, presentation
 * time in microseconds and frame number, plus recycle and duplicate.
 */
package media.frame;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

public interface MediaFrame {

    int FLAG_NONE = 0;

    int FLAG_KEY_FRAME = 1;

    /**
     * Flags are bits: key frame is 1 and codec config is 2, so a flag of 3 marks both.
     */
    int FLAG_CODEC_CONFIG = 1 << 1;

    @IntDef(flag = true, value = {
            FLAG_KEY_FRAME,
            FLAG_CODEC_CONFIG
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface FrameFlag {

    }

    String getMimeType();

    int getType();

    @FrameFlag
    int getFlag();

    ByteBuffer getSampleData();

    long getPresentationTimeUs();

    int getFrameNo();

    void recycle();

    MediaFrame duplicate();
}

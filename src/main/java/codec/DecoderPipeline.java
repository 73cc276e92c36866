/*
 * Holds the decoders of one playback session in insertion order and drives them together.
 * addDecoder files each one under a role by its type (SwitchingCodec as video, SurfaceVideoDecoder
 * as surface, ImageDecoder as image), and removeDecoder clears that role. pollFrame is the
 * per-tick step: each non-image decoder is drained and fed, and only the video decoder's output
 * comes back to the caller for timed rendering. flushAll, releaseAll and hasPendingWork apply one
 * call to every decoder.
 */
package codec;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import player.core.BuildInfo;

/**
 * Aggregates multiple {@link DecoderStage} instances, providing accessors for the
 * video, surface and image decoders and keeping their lifecycle in sync.
 */
public class DecoderPipeline {

    public static final String TAG = "b";

    public List<DecoderStage> decoders = new LinkedList<>();

    public long minTime = Long.MAX_VALUE;
    /**
     * Timestamp of the latest frame rendered from a non-video decoder inside pollFrame.
     */
    public long lastPts = 0;

    public DecoderStage videoCodec;

    public DecoderStage imageCodec;

    public DecoderStage surfaceCodec;

    /**
     * A second decoder of the same role replaces the role field, but both stay in the list; a type
     * matching none of the three only joins the list.
     */
    public void addDecoder(DecoderStage decoder) {
        decoders.add(decoder);
        if (decoder instanceof SwitchingCodec) {
            videoCodec = decoder;
        } else if (decoder instanceof SurfaceVideoDecoder) {
            surfaceCodec = decoder;
        } else if (decoder instanceof ImageDecoder) {
            imageCodec = decoder;
        }
    }

    /**
     * 处理所有的codec，输入输出， 并且选择一帧可渲染的输出
     * @param skipVideo 是否跳过视频
     */
    public DecodedFrame pollFrame(boolean skipVideo) {
        // Only the video codec sets this, so the result is its frame or null.
        DecodedFrame videoFrame = null;

        for (DecoderStage decoder : decoders) {
            // The image codec is never driven here; with skipVideo the video codec is neither read
            // nor fed.
            if (imageCodec == decoder) {
                continue;
            }

            if (skipVideo && decoder == videoCodec) {
                continue;
            }

            // Non-video decoders loop until readOutput returns null, rendering each frame at once
            // with nowUs 0; the video codec gives up one frame per call, since a frame sets
            // videoFrame and falls through to feeding and break.
            while (true) {
                DecodedFrame frame = decoder.readOutput();
                if (frame != null) {
                    if (decoder != videoCodec) {
                        // Non-video codecs can be drained immediately
                        lastPts = frame.getTimestamp();
                        decoder.render(frame, 0);
                        continue;
                    }
                    videoFrame = frame;
                }

                // feedInput returns true once per queued sample, so this fills every free input
                // slot before moving on to the next decoder.
                while (decoder.feedInput()) {
                    // feed until the decoder accepts no more input
                }

                break;
            }
        }

        if (videoFrame != null) {
            return videoFrame;
        }

        return null;
    }

    /**
     * 调试信息
     */
    public String describe() {
        // Outside debug builds this is an empty string; otherwise one describe() block per
        // decoder, joined with newlines and no trailing one.
        if (BuildInfo.DEBUG) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.decoders.size(); ++i) {
                sb.append(decoders.get(i).describe());
                if (i != this.decoders.size() - 1) {
                    sb.append("\n");
                }
            }
            return sb.toString();
        }

        return "";
    }

    public void flushAll() {
        for (DecoderStage decoder : this.decoders) {
            decoder.flush();
        }
    }

    public DecoderStage getSurfaceCodec() {
        return this.surfaceCodec;
    }

    public List<DecoderStage> getDecoders() {
        return decoders;
    }

    public DecoderStage getImageCodec() {
        return imageCodec;
    }

    public DecoderStage getVideoCodec() {
        return videoCodec;
    }

    public boolean hasPendingWork() {
        // Every decoder's prepare runs, with no short-circuit, so each can create its codec in the
        // same pass; the result is true if any of them did.
        boolean availabled = false;
        for (DecoderStage decoder : decoders) {
            if (decoder.prepare()) {
                availabled = true;
            }
        }
        return availabled;
    }

    public void releaseAll() {
        for (DecoderStage decoder : this.decoders) {
            // A failing release is logged and the loop goes on, so later decoders are still
            // released.
            try {
                decoder.release();
            } catch (Exception e) {
                Log.e(TAG, "release failed", e);
            }
        }

        // 重置所有的解码器
        surfaceCodec = null;
        videoCodec = null;
        imageCodec = null;
        decoders.clear();
    }

    public void removeDecoder(DecoderStage decoder) {
        decoders.remove(decoder);
        // The role field is cleared by type, even if it held a different instance of that type.
        if (decoder instanceof SwitchingCodec) {
            videoCodec = null;
        } else if (decoder instanceof SurfaceVideoDecoder) {
            surfaceCodec = null;
        } else if (decoder instanceof ImageDecoder) {
            imageCodec = null;
        }
    }

    /**
     * The target timestamp isn't used; seeking just flushes every decoder.
     */
    public void onSeek(long timestampUs) {
        flushAll();
    }
}

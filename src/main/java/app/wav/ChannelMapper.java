package app.wav;

import android.media.AudioFormat;

/**
 * WAVE file Audio Channel configuration
 */
public class ChannelMapper {
    /**
     * Returns CHANNEL_OUT_* masks when isEncode is true and CHANNEL_IN_* masks otherwise. Any
     * count other than 1 or 2 gives CHANNEL_CONFIGURATION_DEFAULT.
     */
    public static int toChannelConfig(int channelCount, boolean isEncode) {
        if (isEncode) {
            switch (channelCount) {
                case 1:
                    return AudioFormat.CHANNEL_OUT_MONO;
                case 2:
                    return AudioFormat.CHANNEL_OUT_STEREO;
                default:
                    return AudioFormat.CHANNEL_CONFIGURATION_DEFAULT;
            }
        } else {
            switch (channelCount) {
                case 1:
                    return AudioFormat.CHANNEL_IN_MONO;
                case 2:
                    return AudioFormat.CHANNEL_IN_STEREO;
                default:
                    return AudioFormat.CHANNEL_CONFIGURATION_DEFAULT;
            }
        }
    }

    /**
     * @param channelConfig AudioFormat.CHANNEL_OUT_* or AudioFormat.CHANNEL_IN_*
     * @return channel count, or 0 if the configuration is not supported
     */
    public static int toChannelCount(int channelConfig) {
        // Both mono masks need their own label. Adding CHANNEL_OUT_STEREO as a label would repeat
        // a constant, which Java rejects at compile time.
        switch (channelConfig) {
            case AudioFormat.CHANNEL_IN_MONO:
            case AudioFormat.CHANNEL_OUT_MONO:
                return 1;
            // CHANNEL_OUT_STEREO has the same value as CHANNEL_IN_STEREO
            case AudioFormat.CHANNEL_IN_STEREO:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * @param pcmEncoding AudioFormat.ENCODING_PCM_*
     * @return bits per sample, or 0 if the encoding is not supported
     */
    public static int toChannelMask(int pcmEncoding) {
        // Returns bits per sample, not a channel mask. WavFileWriter passes this value to
        // writeHeader as the sample depth. Codes 4 and 22 both give 32.
        switch (pcmEncoding) {
            case 2:
                return 16;
            case 3:
                return 8;
            case 4:
                return 32;
            case 21:
                return 24;
            case 22:
                return 32;
        }
        return 0;
    }

    /**
     * @param samplingBit bits per sample
     * @return AudioFormat.ENCODING_PCM_16BIT for 16 bit samples, else AudioFormat.ENCODING_PCM_8BIT
     */
    public static int toPcmEncoding(int samplingBit) {
        // Every depth except 16 maps to 3, the 8-bit code, including 24 and 32.
        switch (samplingBit) {
            case 16:
                return 2;
            default:
                return 3;
        }
    }
}

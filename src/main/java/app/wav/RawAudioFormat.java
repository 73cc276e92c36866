/*
 * Holds a PCM stream's sample rate, channel count and bits per sample, as built by
 * WavHeaders.parse, and maps them to Android AudioFormat constants. Static helpers convert between
 * channel counts, channel masks and encodings. Instance methods derive a channel mask and an
 * encoding from the stored fields. equals and hashCode use all three fields, so equal values act
 * as the same key.
 */
package app.wav;

import android.media.AudioFormat;

import java.util.Objects;

public class RawAudioFormat {

    public int sampleRate;

    public int channelCount;

    public int samplingBit;

    /**
     * The fields are public and mutable; this constructor leaves all three at 0.
     */
    public RawAudioFormat() {
    }

    public RawAudioFormat(int sampleRate, int channelCount, int samplingBit) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.samplingBit = samplingBit;
    }

    /**
     * A true flag picks the CHANNEL_OUT masks and false picks the CHANNEL_IN masks. Any count
     * other than 1 or 2, including 0, falls back to CHANNEL_CONFIGURATION_DEFAULT.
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
     *
     * AudioFormat.CHANNEL_OUT_* or AudioFormat.CHANNEL_IN_*
     *
     */
    public static int toChannelCount(int channelConfig) {
        // The mono input and output masks both give 1. Any unmatched value, including
        // CHANNEL_CONFIGURATION_DEFAULT, gives 0.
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
     * @param pcmEncoding AudioFormat.ENCODING_PCM_16BIT or AudioFormat.ENCODING_PCM_8BIT
     * @return bits per sample, or 0 for any other encoding
     */
    public static int toChannelMaskBasic(int pcmEncoding) {
        // Only raw codes 2 and 3 are recognised, giving 16 and 8 bits. Every other code, such as 4
        // or 21, falls through to 0.
        switch (pcmEncoding) {
            case 2:
                return 16;
            case 3:
                return 8;
        }
        return 0;
    }

    /**
     * Applies the same mapping as toChannelConfig to the stored channelCount. Note that true
     * selects the output masks, so a stereo format with true yields CHANNEL_OUT_STEREO.
     */
    public int channelConfig(boolean isCaptured){
        if(isCaptured){
            switch (channelCount) {
                case 1:
                    return AudioFormat.CHANNEL_OUT_MONO;
                case 2:
                    return AudioFormat.CHANNEL_OUT_STEREO;
                default:
                    return AudioFormat.CHANNEL_CONFIGURATION_DEFAULT;
            }
        }else{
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
     * @return AudioFormat.ENCODING_PCM_8BIT or AudioFormat.ENCODING_PCM_16BIT
     */
    public int pcmEncoding() {
        // Only exactly 16 maps to code 2. Every other value, for example 24 or 32, maps to code 3.
        switch (samplingBit) {
            case 16:
                return /*AudioFormat.ENCODING_PCM_16BIT*/2;
            default:
                return /*AudioFormat.ENCODING_PCM_8BIT*/3;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain RawAudioFormat.
        if (o == null || getClass() != o.getClass()) return false;
        RawAudioFormat that = (RawAudioFormat) o;
        return sampleRate == that.sampleRate &&
                channelCount == that.channelCount &&
                samplingBit == that.samplingBit;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two methods consistent.
        return Objects.hash(sampleRate, channelCount, samplingBit);
    }

    @Override
    public String toString() {
        return "RawAudioFormat{" +
                "sampleRate=" + sampleRate +
                ", channelCount=" + channelCount +
                ", samplingBit=" + samplingBit +
                '}';
    }
}

/*
 * Captures 16 kHz mono 16-bit PCM from an AudioRecord, or pulls it from a ByteReader when one is
 * given, optionally pitch-shifts it through a SoundTouchProcessor, encodes it to AAC-LC with a
 * MediaCodec and hands each encoded frame, prefixed with an ADTS header, to the PlaybackCallback.
 * The constructor creates and starts the encoder and opens the recorder. run() then alternates
 * encodeInput and drainOutput until requestStop() is called or a read fails. Its finally block
 * releases the codec, effects and recorder. The static audioSessionId is read by PcmPlayer to pick
 * its playback session.
 */
package audio;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

import media.stream.BufferPool;
import player.core.ByteReader;
import player.core.PlaybackCallback;
import app.soundtouch.demo.SoundTouchProcessor;
import app.wav.ChannelMapper;

public class AacRecorderThread extends Thread {

    public static final int CHANNEL_COUNT = 1;

    public static final int SAMPLE_RATE = 16000;

    public static final int BIT_RATE = 32000;

    public static final int BITS_PER_BYTE = 8;

    public static final String TAG;
    /**
     * Value written back into audioSessionId when the recorder fails to open and when the
     * recording thread finishes.
     */
    public static int defaultAudioSessionId = -1;
    /**
     * Shared with PcmPlayer, which compares it before each non-paused write and rebuilds its
     * AudioTrack when it differs.
     */
    public static int audioSessionId = -1;

    public AudioRecord audioRecord;

    /**
     * Minimum AudioRecord buffer for 16 kHz, CHANNEL_IN_MONO (16) and ENCODING_PCM_16BIT (2); it
     * is the size of every read and of the sample array, and half the encoder's max-input-size.
     */
    public final int bufferSize;

    public final MediaCodec encoder;

    public ByteReader byteReader;
    public RecorderListener listener;
    public BufferPool bufferPool = new BufferPool();
    public PlaybackCallback callback;
    public boolean stopRequested = false;
    /**
     * Volatile so a mute set from another thread is seen by the recording loop on its next buffer.
     */
    public volatile boolean silenced = false;
    public AutomaticGainControl automaticGainControl;
    public AcousticEchoCanceler acousticEchoCanceler;
    public NoiseSuppressor noiseSuppressor;
    /**
     * Voice type last configured into soundTouch; it starts at 0 while voiceType starts at 1, so
     * the first buffer builds a processor.
     */
    public int appliedVoiceType = 0;
    public int voiceType = 1;
    public SoundTouchProcessor soundTouch;
    /**
     * Staging area of up to 4096 bytes that collects input before it is passed to soundTouch;
     * pendingLength counts the valid bytes at its start.
     */
    public byte[] pendingSamples = new byte[4096];
    public int pendingLength = 0;

    /**
     * Both callbacks are invoked on the recording thread, from run() and encodeInput.
     */
    public interface RecorderListener {
        void onRecordFailed();

        void onRecorderStarted();
    }

    static {
        TAG = "b";
    }

    public void setSilenced(boolean silenced) {
        this.silenced = silenced;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public void requestStop() {
        this.stopRequested = true;
    }

    /** Builds the 7-byte ADTS header for an AAC-LC, 16 kHz, mono frame. */
    public final byte[] createAdtsHeader(int length) {
        byte[] header = new byte[7];
        header[0] = -1;
        header[1] = -15;
        header[2] = 64;
        header[2] = (byte) (header[2] | 32);
        header[2] = (byte) (header[2] | 0);
        // The 13-bit frame length includes the 7 header bytes and is split over bytes 3 to 5:
        // length 200 gives 207, so byte 3 gets 0 from bits 11-12, byte 4 gets 25 from bits 3-10,
        // and byte 5 gets 7 << 5 = 224, or-ed with 31 to 255.
        header[3] = (byte) (((length + 7) >> 11) & 3);
        header[3] = (byte) (header[3] | 64);
        header[4] = (byte) (((length + 7) >> 3) & 255);
        header[5] = (byte) (((length + 7) & 7) << 5);
        header[5] = (byte) (header[5] | 31);
        header[6] = -4;
        return header;
    }

    /**
     * Configures an AAC encoder (aac-profile 2, flag 1 = CONFIGURE_FLAG_ENCODE) for 16 kHz mono at
     * 32 kbit/s, with max-input-size set to twice the read size; on a configure failure the codec
     * is released before the IOException is thrown.
     */
    public final MediaCodec createEncoder(int maxInputSize) throws IOException {
        MediaCodec mediaCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString("mime", "audio/mp4a-latm");
        mediaFormat.setInteger("sample-rate", SAMPLE_RATE);
        mediaFormat.setInteger("channel-count", 1);
        mediaFormat.setInteger("max-input-size", maxInputSize * 2);
        mediaFormat.setInteger("bitrate", BIT_RATE);
        mediaFormat.setInteger("aac-profile", 2);
        try {
            mediaCodec.configure(mediaFormat, null, null, 1);
            return mediaCodec;
        } catch (Exception e) {
            Log.w(TAG, e);
            mediaCodec.release();
            throw new IOException(e);
        }
    }

    /**
     * The encoder is started before the AudioRecord is opened, so a recorder failure must release
     * it. With a ByteReader no AudioRecord is made and audioRecord stays null, and later methods
     * branch on that.
     */
    public AacRecorderThread(int audioSource, PlaybackCallback playbackCallback, RecorderListener recorderListener, ByteReader byteReader) throws IOException {
        this.callback = playbackCallback;
        this.byteReader = byteReader;
        this.bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, 16, 2);
        this.encoder = createEncoder(this.bufferSize);
        this.listener = recorderListener;
        this.encoder.start();
        if (byteReader == null) {
            try {
                this.audioRecord = createAudioRecord(this.bufferSize, audioSource);
            } catch (Exception e) {
                Log.w(TAG, e);
                audioSessionId = defaultAudioSessionId;
                this.encoder.release();
                throw new IOException(e);
            }
        }
    }

    /**
     * Reads one buffer, mutes or pitch-shifts it and queues it to the encoder; false ends the loop
     * in run(), and true keeps it going even when nothing was queued.
     */
    public final boolean encodeInput(MediaCodec mediaCodec, ByteBuffer[] inputBuffers, boolean keepStreaming) {
        int length;
        byte[] samples = new byte[this.bufferSize];
        ByteReader byteReader = this.byteReader;
        if (byteReader != null) {
            length = byteReader.read(samples, 0, this.bufferSize);
        } else {
            int read = this.audioRecord.read(samples, 0, this.bufferSize);
            // A short read from AudioRecord, including a negative error code, counts as a failure
            // and ends recording.
            if (read != this.bufferSize) {
                if (this.listener != null) {
                    Log.d(TAG, "length != BufferSize calling onRecordFailed");
                    this.listener.onRecordFailed();
                }
                return false;
            }
            length = read;
        }
        // A negative count from the ByteReader ends recording.
        if (length < 0) {
            return false;
        }
        // When muted, the samples are still encoded but replaced by silence
        if (this.silenced && length > 0) {
            Arrays.fill(samples, 0, Math.min(length, this.bufferSize), (byte) 0);
        }
        // Voice types 1 to 3 route audio through soundTouch; other values skip it and leave any
        // existing processor as it is.
        if (this.voiceType > 0 && this.voiceType < 4) {
            updateSoundTouch();
            if (this.soundTouch != null) {
                int pending = this.pendingLength;
                byte[] pendingSamples = this.pendingSamples;
                // On overflow the staging array is filled to 4096 bytes and passed on whole, then
                // the leftover moves to the front: pending 3000 plus length 1280 passes 4096 bytes
                // and keeps 184.
                if (pending + length > pendingSamples.length) {
                    int space = pendingSamples.length - pending;
                    System.arraycopy(samples, 0, pendingSamples, pending, space);
                    SoundTouchProcessor soundTouchProcessor = this.soundTouch;
                    soundTouchProcessor.putSamples(this.pendingSamples, this.pendingSamples.length);
                    this.pendingLength = 0;
                    if (length > space) {
                        int rest = length - space;
                        System.arraycopy(samples, space, this.pendingSamples, 0, rest);
                        this.pendingLength = rest;
                    }
                } else {
                    System.arraycopy(samples, 0, pendingSamples, pending, length);
                    this.pendingLength += length;
                }
                // At 2048 or more staged bytes they are passed on; pending 2049 passes 2048 and
                // shifts the last byte to index 0.
                if (this.pendingLength >= 2048) {
                    // Only whole 16-bit samples are handed over
                    int evenLength = (this.pendingLength / 2) * 2;
                    if (evenLength > 0) {
                        this.soundTouch.putSamples(this.pendingSamples, evenLength);
                        int currentLength = this.pendingLength;
                        if (currentLength > evenLength) {
                            byte[] remaining = this.pendingSamples;
                            System.arraycopy(remaining, evenLength, remaining, 0, currentLength - evenLength);
                            this.pendingLength -= evenLength;
                        } else {
                            this.pendingLength = 0;
                        }
                    }
                }
                // Processed output overwrites samples; a zero result means soundTouch has nothing
                // ready yet, so nothing is queued this round but recording continues.
                int receiveSamples = this.soundTouch.receiveSamples(samples, this.bufferSize);
                if (receiveSamples < 0) {
                    Log.e(TAG, "receiveSample returned error: " + receiveSamples);
                    return false;
                } else if (receiveSamples <= 0) {
                    return true;
                } else {
                    length = receiveSamples;
                }
            }
        }
        // Waits up to 10 ms for an input buffer; if none is free, this buffer's samples are
        // dropped.
        int dequeueInputBuffer = mediaCodec.dequeueInputBuffer(10000);
        if (dequeueInputBuffer >= 0) {
            ByteBuffer byteBuffer = inputBuffers[dequeueInputBuffer];
            ((Buffer) byteBuffer).clear();
            // The whole array is copied, but queueInputBuffer marks only length bytes as valid.
            byteBuffer.put(samples);
            // Flag 4 is BUFFER_FLAG_END_OF_STREAM; run() passes the running thread's isAlive(),
            // which is true there, so buffers go in with flag 0 and presentation time 0.
            mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, length, 0, keepStreaming ? 0 : 4);
        }
        return true;
    }

    /**
     * Pulls every ready output buffer without waiting (timeout 0) until the codec returns
     * INFO_TRY_AGAIN_LATER (-1).
     */
    public final void drainOutput(MediaCodec mediaCodec, ByteBuffer[] outputBuffers, MediaCodec.BufferInfo bufferInfo) throws IOException {
        ByteBuffer[] buffers = outputBuffers;
        for (int dequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(bufferInfo, 0); dequeueOutputBuffer != -1; dequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(bufferInfo, 0)) {
            if (dequeueOutputBuffer >= 0) {
                ByteBuffer byteBuffer = buffers[dequeueOutputBuffer];
                ((Buffer) byteBuffer).position(bufferInfo.offset);
                ((Buffer) byteBuffer).limit(bufferInfo.offset + bufferInfo.size);
                // Codec config buffers are not forwarded
                if ((bufferInfo.flags & 2) != 2) {
                    // Each frame goes out in a pooled buffer sized for header plus payload,
                    // flipped so the callback reads it from position 0.
                    byte[] header = createAdtsHeader(bufferInfo.size - bufferInfo.offset);
                    BufferPool.PooledBuffer pooledBuffer = this.bufferPool.obtain(byteBuffer.remaining() + header.length);
                    pooledBuffer.getBuffer().put(header);
                    pooledBuffer.getBuffer().put(byteBuffer);
                    ((Buffer) pooledBuffer.getBuffer()).flip();
                    this.callback.onSourceReady(pooledBuffer);
                }
                ((Buffer) byteBuffer).clear();
                // The codec buffer is released only after its bytes were copied, since the codec
                // may reuse it afterwards.
                mediaCodec.releaseOutputBuffer(dequeueOutputBuffer, false);
            } else if (dequeueOutputBuffer == -3) {
                // INFO_OUTPUT_BUFFERS_CHANGED (-3) needs the array refetched so indices map to the
                // new buffers; INFO_OUTPUT_FORMAT_CHANGED (-2) is only logged.
                buffers = mediaCodec.getOutputBuffers();
            } else if (dequeueOutputBuffer == -2) {
                Log.d(TAG, "AudioRecord output format = " + mediaCodec.getOutputFormat().toString());
            }
        }
    }

    public final AudioRecord createAudioRecord(int minBufferSize, int audioSource) {
        // Buffer is twice the per-read size; a record that does not initialize is rejected with a
        // RuntimeException, which the constructor turns into an IOException.
        AudioRecord audioRecord = new AudioRecord(audioSource, SAMPLE_RATE, 16, 2, minBufferSize * 2);
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            return audioRecord;
        }
        Log.d(TAG, "Unable to initialize AudioRecord");
        throw new RuntimeException("Unable to initialize AudioRecord");
    }

    /**
     * Acts only when voiceType differs from the applied one: it clears the old processor or makes
     * one, and configures it from the AudioRecord's format or 16 kHz mono 2-byte defaults. Pitch
     * is -10, 7 or 10 for types 1, 2 and 3, and 0 otherwise, with tempo and rate at 1. Staged
     * bytes are discarded.
     */
    public final void updateSoundTouch() {
        if (this.voiceType != this.appliedVoiceType) {
            String tag = TAG;
            Log.d(tag, "Updating SoundTouch stream, voiceType: " + this.voiceType);
            SoundTouchProcessor soundTouchProcessor = this.soundTouch;
            this.soundTouch = null;
            if (soundTouchProcessor == null) {
                soundTouchProcessor = new SoundTouchProcessor();
                Log.d(tag, "Creating new SoundTouchStream");
            } else {
                soundTouchProcessor.clear();
                Log.d(tag, "Clearing existing SoundTouchStream");
            }
            int channelCount;
            int sampleRate;
            int bytesPerSample;
            AudioRecord audioRecord = this.audioRecord;
            if (audioRecord != null) {
                channelCount = audioRecord.getChannelCount();
                sampleRate = this.audioRecord.getSampleRate();
                bytesPerSample = ChannelMapper.toChannelMask(this.audioRecord.getAudioFormat()) / 8;
            } else {
                sampleRate = SAMPLE_RATE;
                bytesPerSample = 2;
                channelCount = 1;
            }
            Log.d(tag, "Setting up PCM format: channels=" + channelCount + ", sampleRate=" + sampleRate + ", bytePerSample=" + bytesPerSample);
            soundTouchProcessor.configure(channelCount, sampleRate, bytesPerSample);
            float pitch;
            int type = this.voiceType;
            if (type == 1) {
                pitch = -10.0f;
            } else if (type == 2) {
                pitch = 7.0f;
            } else if (type == 3) {
                pitch = 10.0f;
            } else {
                pitch = 0.0f;
            }
            Log.d(tag, "Setting up sound change: tempo=" + 1.0f + ", pitch=" + pitch + ", rate=" + 1.0f);
            soundTouchProcessor.setTempoPitchRate(1.0f, pitch, 1.0f);
            this.pendingLength = 0;
            this.soundTouch = soundTouchProcessor;
            this.appliedVoiceType = this.voiceType;
            Log.d(tag, "SoundTouch stream updated successfully");
        }
    }

    @Override
    public void run() {
        // With a ByteReader only isEndOfStream() is called and its result ignored; otherwise
        // capture starts before the listener is told.
        ByteReader byteReader = this.byteReader;
        if (byteReader != null) {
            byteReader.isEndOfStream();
        } else {
            this.audioRecord.startRecording();
        }
        if (this.listener != null) {
            Log.d(TAG, "onRecorderStarted");
            this.listener.onRecorderStarted();
        }
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // Buffer arrays are fetched once; drainOutput refreshes its own copy when the codec
        // reports a change.
        ByteBuffer[] inputBuffers = this.encoder.getInputBuffers();
        ByteBuffer[] outputBuffers = this.encoder.getOutputBuffers();
        try {
            // The loop ends on requestStop(), on a false from encodeInput, or on an IOException
            // from drainOutput, which is logged.
            while (!this.stopRequested) {
                if (!encodeInput(this.encoder, inputBuffers, Thread.currentThread().isAlive())) {
                    break;
                }
                drainOutput(this.encoder, outputBuffers, bufferInfo);
            }
        } catch (IOException e) {
            Log.w(TAG, e);
        } finally {
            // Cleanup runs on every exit path, so AudioRecorder.stop(), which joins this thread,
            // returns only after the encoder and recorder are released.
            this.encoder.stop();
            this.encoder.release();
            AudioEffect audioEffect = this.noiseSuppressor;
            if (audioEffect != null) {
                audioEffect.release();
            }
            audioEffect = this.automaticGainControl;
            if (audioEffect != null) {
                audioEffect.release();
            }
            ByteReader reader = this.byteReader;
            if (reader != null) {
                reader.isOpen();
            } else {
                audioSessionId = defaultAudioSessionId;
                this.audioRecord.stop();
                this.audioRecord.release();
                this.audioRecord = null;
                if (this.soundTouch != null) {
                    this.soundTouch.release();
                    this.soundTouch = null;
                }
                this.pendingLength = 0;
            }
        }
    }
}

/*
 * A Thread that muxes incoming AAC audio and H.264 or H.265 video frames into an MP4 through
 * Mp4v2Format. The producer calls attachRenderer, which sorts frames into an audio queue and a
 * video queue and fixes startTimeUs once a key frame has arrived, plus an audio frame when
 * waitForAudio is set. run waits for that time, creates the file from the first video frame's
 * codec and size, and then writes at most one audio and one video frame per pass into a temporary
 * file. stopRecord clears running and interrupts the thread. On exit the file is closed, then
 * either deleted with onFailRecord if it is shorter than minDuration, or copied to filePath and
 * reported through the callback.
 */
package com.drabevan.module.player;

import android.media.MediaFormat;
import android.os.Environment;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.mp4muxer.Mp4v2Format;

import player.core.PlaybackSource;
import media.frame.MediaFrame;
import media.frame.VideoFrame;
import app.p2p.frame.P2PFrame;
import timing.SyncClock;
import utils.FileUtils;
import app.media2.MediaStoreUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Mp4Recorder extends Thread implements PlaybackSource {
    /**
     * Static, so it affects every recorder; when set, run also writes each P2PFrame's raw bytes to
     * a side file whose path has _raw.mp4 in place of .mp4.
     */
    public static boolean rawRecordEnabled;
    /**
     * Stays 0 until attachRenderer has seen the needed first frames; while it is 0, run's loop
     * only sleeps for 10 ms at a time.
     */
    public long startTimeUs = 0;
    /**
     * Zero means no key frame has been seen yet; until one arrives, incoming video frames are
     * dropped rather than queued.
     */
    public long firstKeyFrameTimeUs = 0;
    public long firstAudioTimeUs = 0;
    public final String name;
    public long durationUs = 0;
    public int videoWidth = 0;
    public int videoHeight = 0;
    public String currentMimeType = null;
    public boolean timingReady;
    public boolean waitForAudio = true; // whether waiting audio data before start timing (default enabled for Mp4Recorder)

    public interface FilePathSupplier { String getPath(); }
    public FilePathSupplier pathSupplier;
    public String tempFilePath;

    public BlockingQueue<MediaFrame> pendingQueue = new LinkedBlockingQueue<>();
    public BlockingQueue<MediaFrame> audioQueue = new LinkedBlockingQueue<>();
    public BlockingQueue<MediaFrame> videoQueue = new LinkedBlockingQueue<>();
    /**
     * volatile because stopRecord clears it from another thread while run polls it.
     */
    public volatile boolean running = false;
    public long lastSampleTimeUs = 0;
    public long lastPresentationTimeUs = 0;
    public String filePath;
    public BasePlayer.RecordCallback recordListener;
    public int minDuration;
    public boolean useFixedFps = false;
    public SyncClock lock;

    public static final int MODE_DEFAULT = 1;

    public Mp4Recorder(String name, int minDuration, FilePathSupplier pathSupplier) {
        // Passes false for wait, so useFixedFps stays off; waitForAudio is not set by either
        // constructor and stays true.
        this(name, false, minDuration, pathSupplier);
    }

    /**
     * The wait argument is stored in useFixedFps, not in waitForAudio.
     */
    public Mp4Recorder(String name, boolean wait, int minDuration, FilePathSupplier pathSupplier) {
        super("Mp4Recorder_" + name);
        this.name = name;
        this.useFixedFps = wait;
        this.minDuration = minDuration;
        this.pathSupplier = pathSupplier;
        lock = new SyncClock();
    }

    @Override
    public void startRecord() {
        // Thread.start may be called only once per instance; a second call throws
        // IllegalThreadStateException.
        start();
    }

    @Override
    public void stopRecord() {
        running = false;
        // The interrupt wakes run from Thread.sleep with an InterruptedException, so the finally
        // block runs even while run is still waiting for timing.
        this.interrupt();
    }

    @Override
    public int attachRenderer(MediaFrame mediaFrame) {
        // Runs on the caller's thread; the LinkedBlockingQueue instances are unbounded, so put
        // returns at once in practice.
        try {
            switch (mediaFrame.getMimeType()) {
                case MediaFormat.MIMETYPE_AUDIO_AAC:
                    if (firstAudioTimeUs == 0) {
                        firstAudioTimeUs = mediaFrame.getPresentationTimeUs();
                    }
                    audioQueue.put(mediaFrame);
                    break;
                case MediaFormat.MIMETYPE_VIDEO_AVC:
                case MediaFormat.MIMETYPE_VIDEO_HEVC:
                    if (!(mediaFrame instanceof VideoFrame)) break;
                    // Before the first I-frame, other video frames are discarded, so the queued
                    // video always begins with an I-frame.
                    if (firstKeyFrameTimeUs == 0) {
                        if (((VideoFrame) mediaFrame).isIFrame()) {
                            firstKeyFrameTimeUs = mediaFrame.getPresentationTimeUs();
                            videoQueue.put(mediaFrame);
                        }
                    } else {
                        videoQueue.put(mediaFrame);
                    }
                    break;
            }

            // Example: a key frame at 5,000,000 µs and audio at 5,020,000 µs give startTimeUs
            // 5,020,000; with waitForAudio false and no audio yet, max(0, 5,000,000) gives
            // 5,000,000. The value is fixed only once.
            if (firstKeyFrameTimeUs != 0 && ((!waitForAudio) || firstAudioTimeUs != 0) && !timingReady) {
                this.startTimeUs = Math.max(firstAudioTimeUs, firstKeyFrameTimeUs);
                timingReady = true;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Returns the sample's remaining byte count, even for frames that were dropped.
        return mediaFrame.getSampleData().remaining();
    }

    @Override
    public void setFilePath(String sourceName) {
        this.filePath = sourceName;
    }

    public int getMinDuration() {
        return this.minDuration;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * set flag whether waiting audio data before start timing.
     */
    public void setWaitForAudio(boolean waitForAudio) {
        this.waitForAudio = waitForAudio;
    }

    @Override
    public long getDuration() {
        // run stores mp4v2Format.getCurrentFileDurationMs() in durationUs, so a 7500 ms file
        // yields 7 here, and minDuration is compared on that scale.
        return durationUs / 1000;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    public void setRecordListener(BasePlayer.RecordCallback listener) {
        this.recordListener = listener;
    }

    public final void writeSample(FileOutputStream outputStream, MediaFrame mediaFrame) {
        // Works on a duplicate and recycles only that copy, leaving the queued frame for the MP4
        // write that follows; frames that are not P2PFrame write nothing.
        mediaFrame = mediaFrame.duplicate();
        if (mediaFrame instanceof P2PFrame) {
            try {
                outputStream.write(((P2PFrame) mediaFrame).getFrame().toBytesArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mediaFrame.recycle();
    }

    public final void writeVideoFrame(Mp4v2Format mp4v2Format, VideoFrame videoFrame) {
        // ByteBuffer.get advances the buffer's position, so the sample bytes can be copied out
        // this way only once.
        byte[] buffer = new byte[videoFrame.getSampleData().remaining()];
        videoFrame.getSampleData().get(buffer);
        int fps = videoFrame.getFps();
        Logs.dTag("Mp4Recorder", "fps = " + fps + " isIFrame = " + videoFrame.isIFrame() + " frameNo = " + videoFrame.getFrameNo() + " presentationTimeUs = " + videoFrame.getPresentationTimeUs() + " diff = " +(videoFrame.getPresentationTimeUs() - lastPresentationTimeUs));
        lastPresentationTimeUs = videoFrame.getPresentationTimeUs();
        // The rate argument is 25 when useFixedFps is set, otherwise 20 for I-frames and the
        // frame's own fps for other frames; the timestamp goes in as milliseconds, so 5,020,000 µs
        // becomes 5020.
        mp4v2Format.writeVideo(buffer, useFixedFps ? 25 : (videoFrame.isIFrame() ? 20 : fps), videoFrame.getFrameNo(), videoFrame.getPresentationTimeUs() / 1000, videoFrame.getVideoWidth(), videoFrame.getVideoHeight());
    }

    @Override
    public void run() {
        super.run();
        running = true;
        Mp4v2Format mp4v2Format = new Mp4v2Format();
        FileOutputStream outputStream = null;
        File temp = null, rawTemp = null;
        String outPath = pathSupplier.getPath();
        // replace swaps every occurrence of .mp4, so /x/clip.mp4 becomes /x/clip_raw.mp4.
        String rawOutPath = outPath.replace(".mp4", "_raw.mp4");
        filePath = outPath;
        // The MP4 is built in a fixed recording.tmp file under the app's external DCIM files
        // directory and copied to filePath only at the end; any leftover temp file is deleted
        // first.
        tempFilePath = new File(AppManagerKt.getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM), "recording.tmp").getAbsolutePath();
        temp = new File(tempFilePath);
        FileUtils.ensureParentDir(temp);
        if (rawRecordEnabled) {
            rawTemp = new File(rawOutPath);
            FileUtils.ensureParentDir(rawTemp);
        }
        if (temp.exists()) {
            temp.delete();
        }
        try {
            if (rawRecordEnabled) {
                rawTemp.createNewFile();
                outputStream = new FileOutputStream(rawTemp);
            }
            // onStartRecord fires before any frame is written, even if timing never becomes ready.
            if (recordListener != null) recordListener.onStartRecord();
            while (running) {
                if (startTimeUs == 0) {
                    Thread.sleep(10);
                    continue;
                }
                // Both queues are only peeked here; a frame is polled after it has been written,
                // so a pass that exits early leaves it queued.
                MediaFrame videoFrame = videoQueue.peek(), audioFrame = audioQueue.peek();
                if (videoFrame != null) {
                    // config mp4v2format
                    if (currentMimeType == null) {
                        if (!videoFrame.getMimeType().equals(MediaFormat.MIMETYPE_VIDEO_AVC) && !videoFrame.getMimeType().equals(MediaFormat.MIMETYPE_VIDEO_HEVC)) continue;
                        Mp4v2Format.VideoCodec videoCodec = Mp4v2Format.VideoCodec.H264;
                        switch (videoFrame.getMimeType()) {
                            case MediaFormat.MIMETYPE_VIDEO_AVC: videoCodec = Mp4v2Format.VideoCodec.H264; break;
                            case MediaFormat.MIMETYPE_VIDEO_HEVC: videoCodec = Mp4v2Format.VideoCodec.H265; break;
                        }
                        // The file is created from the first queued video frame, which is the
                        // first I-frame, and that frame fixes the codec and dimensions for the
                        // whole recording.
                        mp4v2Format.createFile(tempFilePath, videoCodec);
                        if (videoFrame instanceof VideoFrame) {
                            videoWidth = ((VideoFrame) videoFrame).getVideoWidth();
                            videoHeight = ((VideoFrame) videoFrame).getVideoHeight();
                        }

                        currentMimeType = videoFrame.getMimeType();
                    } else if (videoFrame instanceof VideoFrame) {
                        // A later frame with a different mime type or size leaves the loop via
                        // break, which ends the recording through the finally block.
                        if (!currentMimeType.equals(videoFrame.getMimeType()) || videoWidth != ((VideoFrame) videoFrame).getVideoWidth() || videoHeight != ((VideoFrame) videoFrame).getVideoHeight()) break;
                    }
                }
                // Until a video frame has configured the file, audio waits in its queue.
                if (currentMimeType == null) {
                    Thread.sleep(10);
                    continue;
                }

                // audio
                if (audioFrame != null) {
                    // Audio queued before startTimeUs is still written; startTimeUs gates only
                    // when draining begins, and audio is written before video in each pass.
                    if (rawRecordEnabled) writeSample(outputStream, audioFrame);
                        byte[] buffer = new byte[audioFrame.getSampleData().remaining()];
                        audioFrame.getSampleData().get(buffer);
                        Logs.dTag("Mp4Recorder", "audioFrameEntity.getPresentationTimeUs() = " + audioFrame.getPresentationTimeUs() + " FrameNo = " + audioFrame.getFrameNo());
                        mp4v2Format.writeAudio(buffer, ((Mp4v2Format.AudioCodec) null).AAC, 16, audioFrame.getPresentationTimeUs() / 1000);
                        audioQueue.poll();
                }

                // video
                if (videoFrame != null) {
                    if (rawRecordEnabled) writeSample(outputStream, videoFrame);
                    writeVideoFrame(mp4v2Format, (VideoFrame) videoFrame);
                    videoQueue.poll();
                }

                // Updated on every pass; getDuration and the minDuration check in the finally
                // block read it.
                durationUs = mp4v2Format.getCurrentFileDurationMs();
            }
        } catch (InterruptedException | IOException e) {
            // The InterruptedException caused by stopRecord normally ends the loop here.
            e.printStackTrace();
        } finally {
            running = false;
            // The muxer is closed and released before the temp file is deleted or copied.
            mp4v2Format.closeFile();
            mp4v2Format.release();
            final BasePlayer.RecordCallback callback = this.recordListener;
            if (rawRecordEnabled) try { outputStream.close(); } catch (IOException e) { e.printStackTrace(); }
            // Example: minDuration 3 and a 2500 ms file give getDuration 2, so the temp file is
            // deleted and onFailRecord(1, ...) reports it as too short.
            if(getDuration() < minDuration){

                temp.delete();
                if (callback!=null){
                    callback.onFailRecord(1, AppManagerKt.getApp().getString(R.string.device_record_mp4_duration_too_short));
                }
            } else {

                // filePath was set from pathSupplier at the start of run unless setFilePath
                // changed it later; a failed copy is reported as code 2.
                boolean ret = MediaStoreUtils.copyFile(AppManagerKt.getApp(), temp, filePath);

                if (callback != null) {
                    if (ret) callback.onSuccessRecord(filePath);
                    else callback.onFailRecord(2, "failed to save video file to: " + filePath);
                }
            }
        }
    }
}

/*
 * Buffers media frames between a producer calling addFrame and a consumer calling getFrame and
 * releaseFrame. Frames are sorted by MIME type into bounded audio, video and snapshot queues,
 * indexed 0, 1 and 2 by the constructor's add order, and that index is the type argument of
 * getFrame and releaseFrame. Video is admitted only from a key frame on and only while frame
 * numbers in a GOP stay consecutive; frames that cannot be queued are recycled. Audio presence,
 * the playing-to-buffering switch and a backlog-based speed ratio are tracked alongside.
 */
package media.stream;

import android.util.Log;

import app.util6.FrameRateCounter;
import media.frame.MediaFrame;
import media.frame.VideoFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 *   帧缓存控制器
 */
public class FrameCacheController extends AbstractStreamController {
    public static final String TAG = "e";
    public static final int DEFAULT_AUDIO_CAPACITY = 5;
    public static final int DEFAULT_VIDEO_CAPACITY = 10;
    public static int MAX_FRAME_SLOTS = 3;
    public static int FRAME_SLOT_LIMIT = MAX_FRAME_SLOTS - 1;
    //视频帧格式：P帧[p,p,p,...,p]->I帧+P帧[i,p,p,p,...,p].定义一个“I帧+P帧”为gop
    public static final int MAX_GOP_FRAMES = 20;
    /**
     * Queue bounds are fixed here; setCapacity later changes only the audioCapacity and
     * videoCapacity fields, not these queues.
     */
    public final BlockingQueue<MediaFrame> audioQueue = new LinkedBlockingQueue<>(DEFAULT_AUDIO_CAPACITY);
    public final BlockingQueue<MediaFrame> snapshotQueue = new LinkedBlockingQueue<>(1);
    public final BlockingQueue<MediaFrame> videoQueue = new LinkedBlockingQueue<>(DEFAULT_VIDEO_CAPACITY);
    public final List<BlockingQueue<MediaFrame>> queues = new ArrayList<>();
    //当前处理的多媒体帧
    public MediaFrame[] frameSlots = new MediaFrame[MAX_FRAME_SLOTS];
    public int audioCapacity = DEFAULT_AUDIO_CAPACITY;
    public int videoCapacity = DEFAULT_VIDEO_CAPACITY;
    //统计视频帧率
    public final FrameRateCounter timestampTracker = new FrameRateCounter();
    public float speedRatio = 1.0f;
    //用于记录每轮统计（20帧）内的音频帧数
    public int audioFrameCount = 0;
    //用于记录本轮已统计的帧数
    public int frameCounter = 0;
    public boolean waitingForKeyFrame = true;
    public VideoFrame lastVideoFrame = null;

    @Override
    public int getDecodedCount() {
        return timestampTracker.getFps();
    }

    @Override
    public synchronized void clearData() {
        // Forces the next accepted video frame to be a key frame, since P frames depend on earlier
        // frames that were just cleared.
        waitingForKeyFrame = true;
        for (BlockingQueue<MediaFrame> queue : queues) {
            queue.clear();
        }
        lastVideoFrame = null;
        frameSlots = new MediaFrame[MAX_FRAME_SLOTS];
    }

    public float getSpeedRatio(){
        updateSpeedRatio(videoQueue.size());
        return speedRatio;
    }
    public final void updateSpeedRatio(int videoFrameCount){
        if(videoCapacity >= videoFrameCount){
            speedRatio = 1;
        }else{
            // Grows with backlog beyond videoCapacity: with videoCapacity 5 and 8 queued frames, 8
            // / 20 / 5 + 1 gives 1.08.
            speedRatio =(float)videoFrameCount/MAX_GOP_FRAMES/videoCapacity + 1;
        }
    }

    public FrameCacheController() {
        this.queues.add(audioQueue);
        this.queues.add(videoQueue);
        this.queues.add(snapshotQueue);
    }

    @Override
    public int getTrackCount() {
        return queues.size();
    }

    @Override
    public synchronized void addFrame(MediaFrame data) {
        if ("image/jpeg".equals(data.getMimeType())) {
            // Polling first makes room in the one-slot queue, so the newest snapshot replaces the
            // previous one.
            snapshotQueue.poll();
            snapshotQueue.offer(data);
            if (getState() == STATE_PLAYING && !snapshotQueue.isEmpty()) {
                setState(STATE_BUFFERING);
            }
            return;
        }

        // Counts 20 non-snapshot frames, then on the 21st call checks the tally without counting
        // that frame; if none of the 20 was AAC, audio is marked disabled, and any later AAC frame
        // re-enables it.
        if (this.frameCounter < 20) {
            this.frameCounter++;
            if (MimeTypes.MIME_AAC.equals(data.getMimeType())) {
                this.audioFrameCount++;
            }
        } else {
            if (this.audioFrameCount == 0) {
                setEnabled(false);
            }
            this.audioFrameCount = 0;
            this.frameCounter = 0;
        }
        switch (data.getMimeType()) {
            case MimeTypes.MIME_AAC:
                setEnabled(true);
                if (!audioQueue.offer(data)) {
                    data.recycle();
                }
                break;
            case MimeTypes.MIME_AVC:
            case MimeTypes.MIME_HEVC:
                VideoFrame videoFrame = (VideoFrame) data;
                timestampTracker.update(data.getPresentationTimeUs());
                if (waitingForKeyFrame) {
                    // gop结构判断
                    if (videoFrame.isIFrame()) {
                        if (videoQueue.offer(data)) {
                            waitingForKeyFrame = false;
                            lastVideoFrame = videoFrame;
                        } else {
                            data.recycle();
                        }
                    } else {
                        data.recycle();
                    }
                } else {
                    if (lastVideoFrame != null && !videoFrame.isIFrame()) {
                        int count = videoQueue.size();
                        if (!videoFrame.isSameGop(lastVideoFrame) || videoFrame.getFrameNo() != lastVideoFrame.getFrameNo() + 1) {
                            Log.d(TAG,"frameNo not match! lastVideoFrame = "+lastVideoFrame+ " videoFrame = "+videoFrame);
                            data.recycle();
                            break;
                        }
                    }
                    if (videoQueue.offer(data)) {
                        //current frame enqueue successfully
                        lastVideoFrame = videoFrame;
                    } else {
                        //current frame enqueue failed
                        Log.d(TAG,"offer false. queue remainingCapacity = "+videoQueue.remainingCapacity()+" frame = "+data);
                        data.recycle();
                    }
                }
                break;
        }
        // Queued video moves PLAYING to BUFFERING; this class never sets STATE_PLAYING itself.
        if (getState() == STATE_PLAYING && !videoQueue.isEmpty()) {
            setState(STATE_BUFFERING);
        }
    }

    @Override
    public MediaFrame getFrame(int type) {
        // The slot keeps returning the same frame until releaseFrame clears it; only a newly
        // polled frame is reported, and the listener gets a duplicate rather than the queued
        // frame.
        MediaFrame frame = frameSlots[type];
        if (frame == null) {
            frame = queues.get(type).poll();
            if (frame != null) {
                frameSlots[type] = frame;
                FrameReadyListener listener = dataListener;
                if (listener != null) {
                    listener.onFrameReady(frame.duplicate());
                }
            }
        }
        return frame;
    }

    @Override
    public void releaseFrame(int type) {
        // Recycles the held frame and empties the slot so the next getFrame polls a new one; with
        // an empty slot nothing happens.
        MediaFrame dataFrame = frameSlots[type];
        if (dataFrame == null) return;
        //释放视频帧，并回收到帧缓冲池中
        dataFrame.recycle();
        //临时表清空
        frameSlots[type] = null;
    }

    @Override
    public void release() {

    }

    @Override
    public synchronized void setCapacity(int videoCapacity, int audioCapacity) {
        // Values above the defaults are capped at 10 for video and 5 for audio.
        if(this.videoCapacity == videoCapacity && this.audioCapacity == audioCapacity)return;
        Log.d(TAG,"change capacity. required videoSize = "+videoCapacity+" audioSize = "+audioCapacity+
                ", origin videoSize = "+this.videoCapacity+" audioSize = "+this.audioCapacity);
        this.videoCapacity = videoCapacity;
        if(this.videoCapacity > DEFAULT_VIDEO_CAPACITY){
            this.videoCapacity = DEFAULT_VIDEO_CAPACITY;
        }
        this.audioCapacity = audioCapacity;
        if(this.audioCapacity > DEFAULT_AUDIO_CAPACITY){
            this.audioCapacity = DEFAULT_AUDIO_CAPACITY;
        }


    }
}

/*
 * Sorts incoming FrameEntity objects into unbounded video and audio queues by codec id and lets a
 * consumer hold one current frame per type. The type index is 0 for video and 1 for audio,
 * following the constructor's add order. A consumer fetches with peek2 or take2, which keep
 * returning the same frame until clearCurrent empties its slot.
 */
package media.stream;

import com.drabevan.module.p2p.entity.FrameEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class FrameQueue {
    public static String TAG = "f";
    /**
     * 视频帧存储队列
     */
    public BlockingQueue<FrameEntity> videoQueue = new LinkedBlockingQueue<>();
    /**
     * 音频帧存储队列
     */
    public BlockingQueue<FrameEntity> audioQueue = new LinkedBlockingQueue<>();
    /**
     * 所有数据队列
     */
    public List<BlockingQueue<FrameEntity>> queues = new ArrayList<>();

    //当前从队列中取出的帧
    public FrameEntity[] currentFrames = new FrameEntity[2];

    //记录第一帧的时间戳，解码的时候，根据该值获取相对时间戳
    public long firstTimestamp;

    public FrameListener listener;

    public FrameQueue() {
        this.queues.add(videoQueue);
        this.queues.add(audioQueue);
    }

    /**
     * 数据入列
     * @param frame 帧数据对象
     */
    public void enqueue(FrameEntity frame) {
        // A first timestamp of 0 counts as unset, so the next frame's timestamp is taken instead.
        if(0L == firstTimestamp){
            firstTimestamp = frame.getFrameHeader().getPresentationTimeUs();
        }
        // Frames with any other codec id are not queued.
        switch (frame.getFrameHeader().getCodec_id()){
            case 136:
                videoQueue.add(frame);
                break;
            case 78:
            case 80:
                audioQueue.add(frame);
        }
    }

    public synchronized void clear(){
        for (BlockingQueue<FrameEntity> queue : queues) {
            queue.clear();
        }
        currentFrames = new FrameEntity[2];
    }

    /**
     * 从队列中取出数据，队列为空时返回null
     * @param type
     * @return
     */
    public FrameEntity peek2(int type) {
        FrameEntity dataFrame = currentFrames[type];
        // Takes the head off the queue, not only reads it; on an empty queue peek gives null,
        // remove throws NoSuchElementException, which is ignored, and null is returned with the
        // slot left empty.
        if (dataFrame == null) {
            dataFrame = queues.get(type).peek();
            try {
                queues.get(type).remove();
            } catch (NoSuchElementException e){
            }

            currentFrames[type] = dataFrame;
        }
        return dataFrame;
    }

    /**
     * 从队列中取出数据，队列为空时阻塞等待
     * @param type
     * @return
     * @throws InterruptedException
     */
    public FrameEntity take2(int type) throws InterruptedException {
        FrameEntity dataFrame = currentFrames[type];
        if (dataFrame == null) {
            // Blocks until a frame arrives; interrupting the waiting thread ends the wait with
            // InterruptedException.
            dataFrame = queues.get(type).take();
            currentFrames[type] = dataFrame;
        }
        return dataFrame;
    }

    public FrameQueue.FrameListener getListener() {
        return listener;
    }
    public long getFirstTimestamp() {
        return firstTimestamp;
    }


    /**
     * 获取帧缓存列表
     * @return
     */
    public List<BlockingQueue<FrameEntity>> getQueues() {
        return queues;
    }

    /**
     * 清除当前帧数据
     * @param type
     */
    public void clearCurrent(int type) {
        // Only forgets the slot; the frame itself is not recycled or put back into any queue.
        currentFrames[type] = null;
    }

    public void setListener(FrameQueue.FrameListener listener) {
        this.listener = listener;
    }


    public interface FrameListener{
        public void onFrame(FrameEntity frame);
    }

}

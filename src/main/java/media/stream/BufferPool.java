/*
 * Recycles heap ByteBuffers of one shared size so stream data does not allocate a new buffer for
 * each chunk. obtain hands out a pooled buffer or creates one bound to this pool,
 * PooledBuffer.recycle returns it, and copy takes another buffer from the same pool to duplicate
 * contents. obtain only ever increases bufferSize.
 */
package media.stream;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

public class BufferPool {
    public static final String TAG = "b";
    /**
     * 默认池容量
     */
    public static int DEFAULT_POOL_SIZE = 50;
    /**
     * 每个Item的缓冲大小
     */
    public int bufferSize;
    /**
     * 记录最大容量
     */
    public int maxPoolSize;
    /**
     * 池
     */
    public List<PooledBuffer> pool;

    public BufferPool(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
        this.pool = new LinkedList<>();
    }

    public BufferPool() {
        this(DEFAULT_POOL_SIZE);
    }


    /**
     * 清空池内容
     */
    public synchronized void clear2() {
        pool.clear();
    }

    /**
     * 从池中获取一个Item
     */
    public synchronized PooledBuffer obtain(int size) {
        // Growth discards every pooled buffer and adds 50% headroom: with bufferSize 0,
        // obtain(1000) sets 1500, and later requests up to 1500 reuse buffers without growing.
        if (bufferSize <  size) {
            pool.clear();//扩容
            bufferSize = (int) (size * 1.5f);
        }
        PooledBuffer item;
        if (!pool.isEmpty()) {
            // Buffers leave from the front and come back at the end, so reuse is first-in
            // first-out.
            item = pool.remove(0);
        } else {
            Log.d(TAG, "create BufferPools.Item");
            item = new PooledBuffer(bufferSize);
            PooledBuffer.bindPool(item, this);
        }
        return item;
    }

    /**
     * 回收Item
     */
    public synchronized void recycle(PooledBuffer item) {
        // Buffers smaller than the current size, left from before a growth, are dropped, as is any
        // buffer once the pool holds maxPoolSize; dropped buffers are left to the garbage
        // collector.
        if (item.getBuffer().capacity() < bufferSize || pool.size() >= maxPoolSize) {
            return;
        }
        ((Buffer) item.getBuffer()).clear();
        pool.add(item);
    }


    /**
     * 缓冲池中的项目
     */
    public static class PooledBuffer {
        /**
         * 数据缓冲
         */
        public ByteBuffer buffer;
        /**
         * 池引用
         */
        public BufferPool pool;

        public PooledBuffer(int size) {
            setBuffer(ByteBuffer.allocate(size));
        }

        public PooledBuffer(ByteBuffer buffer) {
            setBuffer(buffer);
        }

        /**
         * 绑定池
         *
         * @param pool 池
         */
        public static void bindPool(PooledBuffer item, BufferPool pool) {
            item.pool = pool;
        }

        /**
         * 从池中取出一个Item并复制当前数据
         */
        public PooledBuffer copy() {
            PooledBuffer item = pool.obtain(this.buffer.capacity());
            // copy copies the whole backing array, not just the remaining bytes, then gives the
            // copy the source's position, mark and limit; it needs a bound pool, and it also moves
            // the source's mark to its current position.
            int position = ((Buffer) this.buffer).mark().position();
            ((Buffer) item.buffer).clear();
            item.buffer.put(this.buffer.array());
            ((Buffer) item.buffer).position(position);
            ((Buffer) item.buffer).mark();
            ((Buffer) item.buffer).limit(this.buffer.limit());
            return item;
        }

        /**
         * 设置数据缓冲
         *
         * @param buffer
         */
        public final void setBuffer(ByteBuffer buffer) {
            this.buffer = buffer;
        }

        /**
         * 获取数据缓冲
         */
        public ByteBuffer getBuffer() {
            return buffer;
        }

        /**
         * 移除数据，并回收到池中
         */
        public void recycle() {
            if (pool != null) {
                pool.recycle(this);
            }
        }

    }
}

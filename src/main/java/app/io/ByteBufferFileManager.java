/*
 * Static helpers for writing byte arrays or ByteBuffers to files and checking a file's length,
 * with ByteBufferWriter wrapping a RandomAccessFile channel. writeBatch opens a writer, writes
 * each buffer from its start, forces the data to disk and closes the writer in finally, turning
 * any exception into false. createPatternBuffer makes test data where byte i holds i mod 256.
 */
package app.io;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public class ByteBufferFileManager {
    public static final String TAG = "ByteBufferFileManager";

    /**
     * 创建并初始化直接内存缓冲区
     *
     * @param size size
     * @return ByteBuffer
     */
    public static ByteBuffer createPatternBuffer(int size) {
        // Direct memory lives outside the Java heap; a negative size throws
        // IllegalArgumentException and zero gives an empty buffer.
        ByteBuffer buffer = ByteBuffer.allocateDirect(size);
        for (int i = 0; i < size; i++) {
            // For size 300 the bytes run 0 to 255 and then 0 to 43; values from 128 up are stored
            // as negative signed bytes.
            buffer.put((byte) (i % 256));
        }
        // Rewinding sets position back to 0 so a reader sees the whole pattern.
        buffer.rewind();
        return buffer;
    }

    /**
     * 文件大小校验方法
     *
     * @param filePath      filePath
     * @param expectedSize: 预期的字节大小
     * @return 如果文件大小校验通过返回true，否则返回false
     */
    public static boolean verifyFileSize(String filePath, int expectedSize) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                Log.e(TAG, "File does not exist: " + filePath);
                return false;
            }

            long actualSize = file.length();
            // expectedSize is an int, so a file longer than Integer.MAX_VALUE bytes can never
            // match.
            boolean sizeMatch = (actualSize == expectedSize);

            Log.i(TAG, "File verification - Expected: " + expectedSize + " bytes, " +
                    "Actual: " + actualSize + " bytes, Match: " + sizeMatch);

            return sizeMatch;
        } catch (Exception e) {
            Log.e(TAG, "File verification failed", e);
            return false;
        }
    }

    /**
     * 批量写入多个ByteBuffer
     *
     * @param buffers  buffers
     * @param filePath filePath
     * @return boolean
     */
    public static boolean writeBatch(List<ByteBuffer> buffers, String filePath) {
        ByteBufferWriter writer = null;
        try {
            writer = new ByteBufferWriter(filePath);
            long totalBytes = writer.writeAll(buffers);
            // force(true) flushes data and metadata before success is reported.
            writer.force();

            Log.i(TAG, "Batch write completed. Total bytes: " + totalBytes);
            return true;

        } catch (Exception e) {
            Log.e(TAG, "Batch write failed", e);
            return false;
        } finally {
            // writer is null when its constructor threw, so there is nothing to close.
            if (writer != null) {
                writer.close();
            }
        }
    }

    /**
     * 使用标准API方案写入
     *
     * @param bytes bytes
     * @param path  path
     * @return boolean
     */
    public static boolean writeBytes(byte[] bytes, String path) {
        // FileOutputStream truncates an existing file, and try-with-resources closes it on every
        // path.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            fos.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 使用 FileChannel 方案写入
     *
     * @param bytes bytes
     * @param path  path
     */
    public static void writeBytesViaChannel(byte[] bytes, String path) {
        FileChannel fileChannel = null;
        try {
            fileChannel = new FileOutputStream(path).getChannel();
            // Errors are printed and swallowed; with no return value the caller cannot tell
            // failure from success.
            fileChannel.write(ByteBuffer.wrap(bytes));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * ByteBuffer文件写入器
     */
    public static class ByteBufferWriter {
        public final String filePath;
        public FileChannel channel;
        public RandomAccessFile randomFile;
        /**
         * Running count across every write on this writer, logged on close.
         */
        public long totalBytes = 0;

        public ByteBufferWriter(String filePath) throws IOException {
            this.filePath = filePath;
            open();
        }

        /**
         * 关闭写入器
         */
        public void close() {
            // Close errors are logged, not thrown, so close can run in a finally block without
            // masking an earlier exception.
            try {
                if (channel != null) {
                    channel.close();
                }
                if (randomFile != null) {
                    randomFile.close();
                }
                Log.i(TAG, "ByteBufferWriter closed. Total bytes written: " + totalBytes);
            } catch (IOException e) {
                Log.e(TAG, "Error closing ByteBufferWriter", e);
            }
        }

        /**
         * 强制刷新到磁盘
         *
         * @throws IOException IOException
         */
        public void force() throws IOException {
            if (channel != null) {
                channel.force(true);
            }
        }

        /**
         * 获取文件通道大小
         *
         * @throws IOException IOException
         */
        public long getChannelSize() throws IOException {
            return channel != null ? channel.size() : 0;
        }

        /**
         * 获取总共写入的字节数
         */
        public long getTotalBytes() {
            return totalBytes;
        }

        /**
         * 写入ByteBuffer到文件
         *
         * @param buffer buffer
         * @return 本次写入的字节数
         * @throws IOException IOException
         */
        public long write(ByteBuffer buffer) throws IOException {
            if (buffer == null) {
                throw new IllegalArgumentException("ByteBuffer cannot be null");
            }

            // Each call writes the buffer from position 0 to its limit whatever its current
            // position. A buffer with limit 100 at position 60 writes 100 bytes, and the same
            // buffer given twice is written twice.
            buffer.rewind();
            long bytesWritten = channel.write(buffer);
            totalBytes += bytesWritten;

            Log.v(TAG, "Written " + bytesWritten + " bytes, total: " + totalBytes);
            return bytesWritten;
        }

        /**
         * 批量写入多个ByteBuffer
         *
         * @param buffers buffers
         * @return long
         * @throws IOException IOException
         */
        public long writeAll(List<ByteBuffer> buffers) throws IOException {
            long total = 0;
            for (ByteBuffer buffer : buffers) {
                // A null element throws IllegalArgumentException midway, after the earlier buffers
                // are already written.
                total += write(buffer);
            }
            return total;
        }

        /**
         * 初始化通道
         *
         * @throws IOException IOException
         */
        public final void open() throws IOException {
            // 确保文件所在目录存在
            File file = new File(filePath);
            File parentDir = file.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                boolean created = parentDir.mkdirs();
                // A failed mkdirs aborts with IOException before any file is opened.
                if (!created) {
                    throw new IOException("Failed to create directory: " +
                            parentDir.getAbsolutePath());
                }
            }

            // 打开随机访问文件
            randomFile = new RandomAccessFile(file, "rw");
            // The channel shares the file's position, starting at 0, and rw mode does not
            // truncate, so bytes of an existing longer file beyond the written length remain.
            channel = randomFile.getChannel();

            Log.i(TAG, "Initialized ByteBufferWriter for: " + filePath);
        }
    }
}

/*
 * Wraps an OkHttp request body so that uploading it reports progress. Content type and length are
 * delegated to the wrapped body. writeTo routes the bytes through a forwarding sink that counts
 * each written chunk and calls the listener with the percentage written so far.
 */
package net.galletro;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody2 extends RequestBody {
    public final RequestBody body;

    public BufferedSink sink;
    public final ProgressListener listener;

    public ProgressRequestBody2(RequestBody responseBody, ProgressListener progressListener) {
        this.body = responseBody;
        this.listener = progressListener;
    }


    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The wrapping sink is created on the first call only and reused on later calls, so its
        // byte count keeps running across calls.
        if (this.sink == null) {
            this.sink = Okio.buffer(wrapSink(sink));
        }
        //写入
        body.writeTo(this.sink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        this.sink.flush();
    }

    /**
     * 包装sink，写入时回调上传进度
     */
    public final Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            public long bytesWritten = 0L;//当前写入字节数
            public long totalBytes = 0L;//总字节长度

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The bytes are forwarded before counting, so an IOException from the real sink
                // propagates. Only failures in the progress code are caught below.
                super.write(source, byteCount);
                try {
                    // The total is fetched once, on the first chunk, by a lazy load.
                    if (totalBytes == 0) {
                        //获得contentLength的值
                        totalBytes = contentLength();
                    }
            //增加当前写入的字节数
            bytesWritten += byteCount;
            //回调
            if (listener != null) {
                // The percentage uses body.contentLength() fresh on each call and truncates to an
                // int. For example, 512 of 2048 bytes gives 0.25 × 100, which is 25.
                listener.onProgress((int) (bytesWritten * 1f / body.contentLength() * 100));
            }
        }catch (Exception e) {
            // A failure in the listener or the length lookup is printed and swallowed, so the
            // write itself still completes.
            e.printStackTrace();
        }
    }
};
}

}

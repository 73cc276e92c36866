/*
 * Result contract that every request helper here reports through: either data, or an error code
 * with a description.
 */
package app.remote;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface ResultCallback<T> {
    void onSuccess(T data);    // 这个方法运行在子线程
    void onFailed(int errCode, String desc);
}

/*
 * Reports download progress, then the saved file's path and MD5, or an error code.
 */
package app.net;

public interface DownloadCallback {
    void onProgress(float progress);

    void onComplete(String downloadFilePath, String md5);

    void onFail(int errorCode);
}

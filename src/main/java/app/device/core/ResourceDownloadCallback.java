package app.device.core;

import com.drabevan.rm.data.http.results.CheckResFileVersionResult;

import app.net.DownloadCallback;

/**
 * Carries one package download on: progress to the task's listener, then the check of the file's
 * MD5 against the one the server named and the unpacking. A failed download still ends well when
 * an unpacked package of an earlier version is there.
 */
public final class ResourceDownloadCallback implements DownloadCallback {

    private final ResourceManager.DownloadTask2 task;
    private final CheckResFileVersionResult checkResult;

    public ResourceDownloadCallback(ResourceManager.DownloadTask2 task, CheckResFileVersionResult checkResult) {
        this.task = task;
        this.checkResult = checkResult;
    }

    @Override
    public void onProgress(float progress) {
        DownloadListener2 listener = ResourceManager.DownloadTask2.getListener(task);
        if (listener != null) {
            listener.onDownloading(progress);
        }
    }

    @Override
    public void onComplete(String downloadFilePath, String md5) {
        ResourceManager.DownloadTask2.unzipResource(task, downloadFilePath, md5, checkResult.getResult().getMd5());
    }

    @Override
    public void onFail(int errorCode) {
        DownloadListener2 listener = ResourceManager.DownloadTask2.getListener(task);
        if (listener == null) {
            return;
        }
        if (ResourceManager.DownloadTask2.hasLocalPackage(task)) {
            listener.onFinish(true);
        } else {
            listener.onInterrupt(errorCode, "Download the resource package fail!");
        }
    }
}

/*
 * Contract for a task that starts a resource download reporting progress to a listener.
 */
package app.device.core;

import com.drabevan.rm.api.IRMRelease;

public interface ResourceDownloader extends IRMRelease {

    void startDownload(DownloadListener2 listener);
}

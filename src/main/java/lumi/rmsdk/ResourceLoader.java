/*
 * Loads resources for a language and model, reporting through a download listener; also
 * releasable.
 */
package lumi.rmsdk;

import app.device.core.DownloadListener2;

import com.drabevan.rm.api.IRMRelease;

public interface ResourceLoader extends IRMRelease {
    void loadResource(String language, String model, DownloadListener2 listener);
}

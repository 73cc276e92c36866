/*
 * Reports the progress and result of a device replacement, naming the two device ids ndid and
 * rdid, with package-private fields read and written through accessors.
 */
package com.evririo.melnovik.device.event;

import androidx.annotation.Keep;

@Keep
public class ReplaceDeviceEvent {

    /**
     * A new event starts at progress 0 and replaceResult -1, and keeps -1 until setReplaceResult
     * is called.
     */
    int progress = 0;
    int replaceResult = -1;
    String ndid;
    String rdid;

    public String getNdid() {
        return ndid;
    }

    public int getProgress() {
        return progress;
    }

    public String getRdid() {
        return rdid;
    }

    public int getReplaceResult() {
        return replaceResult;
    }

    public void setNdid(String ndid) {
        this.ndid = ndid;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRdid(String rdid) {
        this.rdid = rdid;
    }

    public void setReplaceResult(int replaceResult) {
        this.replaceResult = replaceResult;
    }
}

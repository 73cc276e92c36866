/*
 * Tracks one peer-to-peer session: its handle, its key, and the listeners told of each response.
 */
package com.evririo.melnovik.device.devicepage.subdevice.p2p.entity;

import app.camera.P2pKeyInfo;

import java.util.ArrayList;
import java.util.List;

public class P2pSession {
    public static interface RespondListener {
        void onRespond(RequestResult result);
    }

    /**
     * Sentinel meaning no open handle; new sessions start with this value.
     */
    public static int INVALID_HANDLE = -1;

    public int handleSession = INVALID_HANDLE;
    public P2pKeyInfo key ;
    public List<RespondListener> listeners;

    public P2pSession(){
        listeners = new ArrayList<>();
    }

    public int getHandleSession() {
        return handleSession;
    }

    public P2pKeyInfo getKey() {
        return key;
    }

    /**
     * Calls each registered listener in list order on the caller's thread, holding this session's
     * lock for the whole loop.
     */
    public synchronized void notifyListeners(RequestResult result){
        for (RespondListener listener:listeners){
            listener.onRespond(result);
        }
    }

    public void setHandleSession(int handleSession) {
        this.handleSession = handleSession;
    }

    public void setKey(P2pKeyInfo key) {
        this.key = key;
    }

}

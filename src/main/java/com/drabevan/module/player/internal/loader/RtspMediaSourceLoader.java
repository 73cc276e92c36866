/*
 * Pulls a live RTSP stream for one device and forwards its frames to a StreamController, reporting
 * connector callbacks as EventHandler events. It uses the same event codes and error handling as
 * the P2P loader. The device id, password, LAN address and three stream URLs come from a Uri, and
 * they pick a connector from RtspCameraApi. startLoading registers listeners, marks loading and
 * starts pulling. The first delivered frame clears loading. stopLoading removes only the frame
 * listener and stops pulling. Seeking is not supported and buffer capacity is set straight from
 * the reported stream type.
 */
package com.drabevan.module.player.internal.loader;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.arms.repository.utils.RepositoryUtils;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.P2pConnectorException;
import com.drabevan.module.p2p.entity.BaseRespond;
import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.p2p.entity.HttpRespond;
import com.drabevan.module.p2p.entity.P2pConnectorRespond;
import com.drabevan.module.p2p.entity.P2pRespond;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.p2p.model.api.P2pApi;
import com.drabevan.module.p2p.model.entity.P2pErrorCodeRequestBody;
import com.drabevan.module.p2p.model.entity.P2pErrorLog;
import com.drabevan.module.player.DelegatingPlayer.EventHandler;
import media.stream.StreamController;
import net.valroza.RtspCameraApi;
import net.valroza.RtspConnector;
import app.p2p.frame.AudioFrame;
import app.p2p.frame.VideoFrame;
import schedulers.AppSchedulers;
import background.BackgroundSchedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class RtspMediaSourceLoader implements PlayerLoader {
    public static final String TAG = "i";
    public RtspConnector rtspConnector;
    public P2pApi p2pApi;
    public StreamController mediaSource;
    public EventHandler eventHandler;
    public int playState = 1;
    public int loaderState = 2;
    public int streamType = -1;
    public boolean loading = false;

    public String did;
    public String password;
    public String lanIp;
    public String rtspSdUrl;
    public String rtspHdUrl;
    public String rtspFhdUrl;

    /**
     * Only the private addSeekTimestamp adds to this queue.
     */
    public Queue<Long> seekQueue = new LinkedList<>();

    public RtspConnector.FrameListener frameListener = new RtspConnector.FrameListener() {
        @Override
        public void addFrame(FrameEntity frameEntity) {
            // After a seek, skip pending timestamps until the key frame matching one of them arrives
            if (frameEntity.isVideoFrame() && frameEntity.getFrameHeader().getFrmNo() == 0) {
                Long tempSeekTimestamp;
                while (!seekQueue.isEmpty()) {
                    tempSeekTimestamp = seekQueue.poll();
                    if (tempSeekTimestamp != null) {
                        long timestampOffset = Math.abs(frameEntity.getFrameHeader().getTimestamp() - tempSeekTimestamp);
                        if (timestampOffset == 0L) {
                            break;
                        }
                    }
                }
            }
            // With an empty queue every frame goes to the source, and any frame that is not video
            // is wrapped as audio. Frames arriving while a timestamp is pending are dropped
            // without being passed on.
            if (seekQueue.isEmpty()) {
                setLoading(false);
                StreamController tempMediaSource = mediaSource;
                if (tempMediaSource != null) {
                    tempMediaSource.addFrame((frameEntity.isVideoFrame() ? new VideoFrame(frameEntity) : new AudioFrame(frameEntity)));
                }
            }
        }

        @Override
        public void clearData() {
            // The connector asks for buffered frames to be discarded.
            clearMediaSourceData();
        }
    };
    public RtspConnector.StreamTypeListener streamTypeListener = new RtspConnector.StreamTypeListener() {
        @Override
        public void onStreamType(int streamType) {
            EventHandler localEventHandler = eventHandler;
            if (localEventHandler != null) {
                StreamTypeInfo variantInfo = new StreamTypeInfo(StreamTypeInfo.TYPE_DEFAULT);
                // Connector 1 maps to TYPE_SECOND and connector 2 to TYPE_FIRST, with anything
                // else treated as TYPE_DEFAULT. As in the P2P loader, nothing is applied while the
                // event handler is null.
                switch (streamType) {
                    case 0:
                        variantInfo = new StreamTypeInfo(StreamTypeInfo.TYPE_DEFAULT);
                        break;
                    case 1:
                        variantInfo = new StreamTypeInfo(StreamTypeInfo.TYPE_SECOND);
                        break;
                    case 2:
                        variantInfo = new StreamTypeInfo(StreamTypeInfo.TYPE_FIRST);
                        break;
                }
                applyStreamType(variantInfo.getType());
                localEventHandler.onEvent(200, 702, variantInfo.getType(), null);
            }
        }
    };
    public RtspConnector.ConnectionListener connectionListener = new RtspConnector.ConnectionListener() {
        @Override
        public void onConnectionStateChange(int state) {
            EventHandler localEventHandler = eventHandler;
            if (localEventHandler != null) {
                int event = 0;
                // States 0 to 3 pass through, and any other state becomes 0.
                switch (state) {
                    case 0:
                        event = 0;
                        break;
                    case 1:
                        event = 1;
                        break;
                    case 2:
                        event = 2;
                        break;
                    case 3:
                        event = 3;
                        break;
                }
                localEventHandler.onEvent(200, 701, event, null);
            }
        }

        @Override
        public void onSuccess(P2pConnectorRespond respond) {
            // Only a successful live-start request resets the play state to 1.
            if ("p2p_start_live".equals(respond.getRequest().getUrl())) {
                updatePlayState(1);
            }
        }

        @Override
        public void onError(Exception exception) {
            EventHandler localEventHandler = eventHandler;
            if (localEventHandler != null) {
                if (exception instanceof P2pConnectorException) {
                    P2pConnectorRespond respond = ((P2pConnectorException) exception).getRespond();
                    localEventHandler.onEvent(100, -1004, respond.getCode(), respond.getOtherErrorCode());
                    BaseRespond baseRespond = respond.getBaseRespond();
                    if (baseRespond instanceof P2pRespond) {
                        P2pErrorLog p2pErrorLog = new P2pErrorLog();
                        // The log code is the absolute P2P result plus 60000000, for example -7
                        // gives "60000007". It is uploaded on a background scheduler and observed
                        // on the main thread.
                        p2pErrorLog.setCode(String.valueOf(Math.abs(((P2pRespond) baseRespond).getP2pResultCode()) + 60000000));
                        p2pErrorLog.setTime(System.currentTimeMillis());
                        p2pErrorLog.setDesc(((P2pRespond) baseRespond).getP2pErrorMessage());
                        p2pErrorLog.setSubjectId(rtspConnector.getDid());
                        p2pErrorLog.setType(6);
                        P2pErrorCodeRequestBody p2pErrorCodeRequestBody = new P2pErrorCodeRequestBody();
                        List<P2pErrorLog> errorLogs = new ArrayList<>();
                        errorLogs.add(p2pErrorLog);
                        p2pErrorCodeRequestBody.setP2pErrorLogs(errorLogs);
                        p2pApi.uploadErrorCode(p2pErrorCodeRequestBody).subscribeOn(BackgroundSchedulers.background()).observeOn(AppSchedulers.mainThread()).subscribe(java -> handleUploadResult(java));
                    } else if (baseRespond instanceof HttpRespond) {
                        if (baseRespond.getResultCode() != 2) {
                            // A short toast appears only for HTTP result 6 with a secondary code
                            // other than 917 and a non-empty string entity.
                            if (baseRespond.getResultCode() == 6 && baseRespond.getOtherErrorCode() != 917) {
                                String tipMessage = (String) ((HttpRespond) baseRespond).getEntity();
                                if (!TextUtils.isEmpty(tipMessage)) {
                                    Toast.makeText(AppManagerKt.getApp(), tipMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {
                    // Any exception that is not a connector exception is reported as (100, 1, 6).
                    localEventHandler.onEvent(100, 1, 6, null);
                }
            }
        }

        private void handleUploadResult(ApiResponseWithJava apiResponse)
                throws Exception {
            if (apiResponse.status == ApiResponseWithJava.Status.SUCCESS) {
                return;
            }
        }
    };

    /**
     * Removing before offering keeps each timestamp once and moves a repeat to the tail. Loading
     * is then shown and the buffer cleared.
     */
    private void addSeekTimestamp(long timestamp) {
        seekQueue.remove(Long.valueOf(timestamp));
        seekQueue.offer(timestamp);
        setLoading(true);
        clearMediaSourceData();
    }

    private void setSourceState(int state) {
        StreamController tempMediaSource = mediaSource;
        if (tempMediaSource != null) {
            tempMediaSource.setState(state);
        }
    }

    /**
     * Shares the instance lock with setLoading.
     */
    private synchronized void clearMediaSourceData() {
        StreamController tempMediaSource = mediaSource;
        if (tempMediaSource != null) {
            tempMediaSource.clearData();
        }
    }

    private void updatePlayState(int playState) {
        this.playState = playState;
        EventHandler localEventHandler = eventHandler;
        if (localEventHandler != null) {
            localEventHandler.onEvent(200, 709, playState, null);
        }
    }

    /**
     * Reports a status under event code 5.
     */
    private void notifyStreamEvent(int status) {
        EventHandler localEventHandler = eventHandler;
        if (localEventHandler != null) {
            localEventHandler.onEvent(200, 5, status, null);
        }
    }

    /**
     * Requires mediaSource to be set. TYPE_FIRST gets capacity (20, 20) and every other type gets
     * (5, 5), whether or not the source is enabled.
     */
    private void applyStreamType(int streamType) {
        this.streamType = streamType;
        if (this.streamType == StreamTypeInfo.TYPE_FIRST) {
            mediaSource.setCapacity(20, 20);
        } else {
            mediaSource.setCapacity(5, 5);
        }
    }

    /**
     * Missing query parameters leave the matching fields null. The authority is used as the device
     * id, and with the three URLs and LAN address it is passed to getOrCreateConnector.
     */
    public RtspMediaSourceLoader(Uri uri) {
        did = uri.getAuthority();
        password = uri.getQueryParameter("pwd");
        lanIp = uri.getQueryParameter("lan-ip");
        rtspSdUrl = uri.getQueryParameter("rtsp-url-sd");
        rtspHdUrl = uri.getQueryParameter("rtsp-url-hd");
        rtspFhdUrl = uri.getQueryParameter("rtsp-url-fhd");
        Log.i(TAG, "RtspMediaSourceLoader(), did: " + did + ", lanIp: " + lanIp
                + ", sdUrl: " + rtspSdUrl + ", hdUrl: " + rtspHdUrl + ", fhdUrl: " + rtspFhdUrl);
        this.p2pApi = RepositoryUtils.repositoryManager(AppManager.getInstance().getApplicationContext())
                .obtainRetrofitService(P2pApi.class);
        rtspConnector = RtspCameraApi.getInstance().getOrCreateConnector(did, rtspSdUrl, rtspHdUrl, rtspFhdUrl, lanIp);
    }

    @Override
    public IP2pConnector getConnector() {
        return this.rtspConnector;
    }

    @Override
    public int getLoaderState() {
        return this.loaderState;
    }

    @Override
    public StreamController getMediaSource() {
        return this.mediaSource;
    }

    @Override
    public int getStreamType() {
        return this.streamType;
    }

    /**
     * Always false. Loading changes are only visible through events 707 and 708.
     */
    @Override
    public boolean isLoading() {
        return false;
    }

    public void sendCommand(Object commandParam) {
        rtspConnector.sendControlMessage(commandParam);
    }

    public int getPlayState() {
        return this.playState;
    }

    /**
     * Emits 707 when loading starts and 708 when it ends, and only on an actual change.
     */
    public synchronized void setLoading(boolean isLoading) {
        if (isLoading != loading) {
            if (isLoading) {
                EventHandler localEventHandler = eventHandler;
                if (localEventHandler != null) {
                    localEventHandler.onEvent(200, 707, 0, null);
                }
            } else {
                EventHandler localEventHandler = eventHandler;
                if (localEventHandler != null) {
                    localEventHandler.onEvent(200, 708, 0, null);
                }
            }
            this.loading = isLoading;
        }
    }

    /**
     * Reports the value as the play state and sends the same value to the connector's
     * changePlaybackSpeed2.
     */
    public void setPlayState(int playState) {
        updatePlayState(playState);
        rtspConnector.changePlaybackSpeed2(playState);
    }

    @Override
    public void release() {
        Log.i(TAG, "release()");
        rtspConnector.removeConnectionListener(connectionListener);
        rtspConnector.removeStreamTypeListener(streamTypeListener);
        rtspConnector.removeFrameListener(frameListener);
    }

    /**
     * Forwards the value to the connector's switchResolution.
     */
    public void changePlaybackSpeed(int playState) {
        rtspConnector.switchResolution(playState);
    }

    @Override
    public void setEventHandler(EventHandler handler) {
        this.eventHandler = handler;
    }

    @Override
    public void setMediaSource(StreamController mediaSource) {
        this.mediaSource = mediaSource;
    }

    @Override
    public void setPosition(SeekParameter seekParameter) {
        Log.i(TAG, "do not support setPosition(), seekParameter: " + seekParameter);
    }

    @Override
    public void startLoading() {
        // Loading is set before pulling starts, so event 707 comes before any frame. The frame
        // listener clears it when the first frame is delivered.
        updatePlayState(1);
        rtspConnector.addConnectionListener(connectionListener);
        rtspConnector.addStreamTypeListener(streamTypeListener);
        rtspConnector.addFrameListener(frameListener);
        setLoading(true);
        rtspConnector.startPullStream2(password);
        setSourceState(2);
    }

    @Override
    public void stopLoading() {
        stopLoading(Long.valueOf(2000L));
    }

    /**
     * The delay is set on the connector before pulling stops. Connection and stream-type listeners
     * stay registered until release.
     */
    @Override
    public void stopLoading(Long disconnectDelay) {
        updatePlayState(1);
        rtspConnector.setDisconnectDelay(disconnectDelay);
        rtspConnector.removeFrameListener(frameListener);
        rtspConnector.stopPullStream2();
        setSourceState(2);
    }

}

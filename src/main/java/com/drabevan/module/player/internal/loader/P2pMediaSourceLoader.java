/*
 * Feeds audio, video and image frames from a P2P connector into a StreamController and turns the
 * connector's callbacks into EventHandler events. startLoading registers the listeners once and
 * then calls connectByLoadMode, which resets the source and starts connecting in the current load
 * mode. setPosition and setLoadMode reconnect the same way. The loader state shared across
 * callbacks is the seek queue, the loading flag and the stream type. The frame listener uses the
 * seek queue to drop frames that predate a seek, and the buffer capacity follows the stream type
 * and whether the source is enabled.
 */
package com.drabevan.module.player.internal.loader;

import android.text.TextUtils;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.arms.repository.utils.RepositoryUtils;
import com.drabevan.arms.utils.AppUtils;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.P2pConnectorException;
import com.drabevan.module.p2p.entity.BaseRespond;
import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.p2p.entity.HttpRespond;
import com.drabevan.module.p2p.entity.P2pConnectorRespond;
import com.drabevan.module.p2p.entity.P2pConnectorV2;
import com.drabevan.module.p2p.entity.P2pRespond;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.p2p.model.api.P2pApi;
import com.drabevan.module.p2p.model.entity.P2pErrorCodeRequestBody;
import com.drabevan.module.p2p.model.entity.P2pErrorLog;
import com.drabevan.module.player.DelegatingPlayer.EventHandler;
import media.stream.StreamController;
import app.p2p.frame.AudioFrame;
import app.p2p.frame.ImageFrame;
import app.p2p.frame.VideoFrame;
import schedulers.AppSchedulers;
import background.BackgroundSchedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class P2pMediaSourceLoader implements PlayerLoader
{
    public static final String TAG = "g";
    public P2pConnectorV2 connector;
    public P2pApi p2pApi;
    public StreamController mediaSource;
    public EventHandler eventHandler;
    public int playState = 1;
    public int loaderState = 2;
    public int streamType = -1;
    public boolean started = false;
    public boolean loading = false;
    public String deviceId;
    /**
     * Timestamps of seeks whose first frame has not arrived yet. A timestamp equal to one already
     * queued moves to the tail instead of being added twice.
     */
    public Queue<Long> seekQueue = new LinkedList<>();

    public int loadMode = 0;

    public P2pConnectorV2.FrameEntityEventListener frameListener = new P2pConnectorV2.FrameEntityEventListener()
    {
        @Override
        public void addFrame(FrameEntity frameEntity)
        {
            // Image frames and other frame kinds are handled in the branches below. Only audio and
            // video go through seek filtering.
            if (frameEntity.isVideoFrame() || frameEntity.isAudioFrame())
            {
                // After a seek, skip pending timestamps until the key frame matching one of them arrives
                if (frameEntity.isVideoFrame() && frameEntity.getFrameHeader().getFrmNo() == 0)
                {
                    Long tempSeekTimestamp;
                    // Polls until a timestamp equals the frame's, so entries queued after the
                    // match stay. With queue [100, 200], a frame at 100 removes only 100 and is
                    // dropped because 200 remains, while a frame at 200 removes both and is
                    // delivered. A frame matching nothing drains the queue and is delivered.
                    while (!seekQueue.isEmpty())
                    {
                        tempSeekTimestamp = seekQueue.poll();
                        if (tempSeekTimestamp != null)
                        {
                            long timestampOffset = Math.abs(frameEntity.getFrameHeader().getTimestamp() - tempSeekTimestamp);
                            if (timestampOffset == 0L)
                                break;
                        }
                    }
                }
                // A non-empty queue here means a later seek is still pending, so the frame is
                // released instead of shown.
                if (seekQueue.isEmpty())
                {
                    // The first frame delivered after a seek or connect ends loading, which emits
                    // event 708 once.
                    setLoading(false);
                    StreamController tempMediaSource = mediaSource;
                    if (tempMediaSource != null)
                    {
                        tempMediaSource.addFrame((frameEntity.isVideoFrame() ? new VideoFrame(frameEntity) : new AudioFrame(frameEntity)));
                    }
                }
                else
                {
                    frameEntity.getFrame().recycle();
                }
            }
            else if (frameEntity.isImageFrame())
            {
                // Image frames skip the seek queue and end loading.
                setLoading(false);
                mediaSource.addFrame(new ImageFrame(frameEntity));
            }
            else
            {
                // Frames that are neither audio, video nor image are only released.
                frameEntity.getFrame().recycle();
            }
        }

        @Override
        public void clearData()
        {
            // The connector asks for buffered frames to be discarded.
            clearMediaSourceData();
        }
    };
    public P2pConnectorV2.TimelineDataListener timelineListener = timelineData -> onTimelineData(timelineData);
    public P2pConnectorV2.RespondListener respondListener = respond -> onRespond(respond);
    /**
     * Does nothing, not even record the type, while no event handler is set.
     */
    public P2pConnectorV2.StreamTypeListener streamTypeListener = new P2pConnectorV2.StreamTypeListener()
    {
        @Override
        public void onStreamType(int streamType)
        {
            EventHandler localEventHandler = eventHandler;
            if (localEventHandler != null)
            {
                StreamTypeInfo variantInfo = new StreamTypeInfo(StreamTypeInfo.TYPE_DEFAULT);
                // Connector values 1 and 2 map to TYPE_SECOND (2) and TYPE_FIRST (1). Any other
                // value falls back to TYPE_DEFAULT. For example, a reported 2 becomes type 1, so
                // an enabled source gets capacity (50, 5) and event 702 carries 1.
                switch (streamType)
                {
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
                setStreamTypeAndRefresh(variantInfo.getType());
                localEventHandler.onEvent(200, 702, variantInfo.getType(), null);
            }
        }
    };
    public P2pConnectorV2.ConnectionStateListener connectionListener = new P2pConnectorV2.ConnectionStateListener()
    {
        @Override
        public void onConnectionStateChange(int state)
        {
            EventHandler localEventHandler = eventHandler;
            if (localEventHandler != null)
            {
                int event = 0;
                // States 0 to 3 pass through unchanged, and any other state is reported as 0.
                switch (state)
                {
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
        public void onSuccess(P2pConnectorRespond respond)
        {
            // Only a successful live-start request resets the play state.
            if ("p2p_start_live".equals(respond.getRequest().getUrl()))
            {
                setPlayState(1);
            }
        }

        @Override
        public void onError(Exception exception)
        {
            EventHandler localEventHandler = eventHandler;
            if (localEventHandler != null)
            {
                if (exception instanceof P2pConnectorException)
                {
                    P2pConnectorRespond respond = ((P2pConnectorException) exception).getRespond();
                    // Every connector exception is reported as -1004 with its code and secondary
                    // code, before the response kind decides whether to upload a log or show a
                    // tip.
                    localEventHandler.onEvent(100, -1004, respond.getCode(), respond.getOtherErrorCode());
                    BaseRespond baseRespond = respond.getBaseRespond();
                    if (baseRespond instanceof P2pRespond)
                    {
                        P2pErrorLog p2pErrorLog = new P2pErrorLog();
                        // The log code is the absolute P2P result plus 60000000, so a result of
                        // -12 becomes "60000012".
                        p2pErrorLog.setCode(String.valueOf(Math.abs(((P2pRespond) baseRespond).getP2pResultCode()) + 60000000));
                        p2pErrorLog.setTime(System.currentTimeMillis());
                        p2pErrorLog.setDesc(((P2pRespond) baseRespond).getP2pErrorMessage());
                        p2pErrorLog.setSubjectId(connector.getDid());
                        p2pErrorLog.setType(6);
                        P2pErrorCodeRequestBody p2pErrorCodeRequestBody = new P2pErrorCodeRequestBody();
                        List<P2pErrorLog> errorLogs = new ArrayList<>();
                        errorLogs.add(p2pErrorLog);
                        p2pErrorCodeRequestBody.setP2pErrorLogs(errorLogs);
                        // The upload runs on a background scheduler and its result arrives on the
                        // main thread.
                        p2pApi.uploadErrorCode(p2pErrorCodeRequestBody).subscribeOn(BackgroundSchedulers.background()).observeOn(AppSchedulers.mainThread()).subscribe(java -> handleUploadResult(java));
                    }
                    else if (baseRespond instanceof HttpRespond)
                    {
                        if (baseRespond.getResultCode() != 2)
                        {
                            // A tip is shown only for HTTP result 6 whose secondary code is not
                            // 917, and only if the response entity is a non-empty string.
                            if (baseRespond.getResultCode() == 6 && baseRespond.getOtherErrorCode() != 917)
                            {
                                String tipMessage = (String) ((HttpRespond) baseRespond).getEntity();
                                if (!TextUtils.isEmpty(tipMessage))
                                {
                                    AppUtils.INSTANCE.makeText(AppManagerKt.getApp(), tipMessage);
                                }
                            }
                        }
                    }

                }
                else
                {
                    // Exceptions that are not connector exceptions are reported as a generic error
                    // (100, 1, 6).
                    localEventHandler.onEvent(100, 1, 6, null);
                }
            }
        }

        private void handleUploadResult(ApiResponseWithJava apiResponse)
                throws Exception
        {
            if (apiResponse.status == ApiResponseWithJava.Status.SUCCESS)
            {
                return;
            }
        }
    };
    public StreamController.EnabledListener sourceStateCallback = state -> onSourceStateChanged(state);

    /**
     * The device id is kept apart from the connector, which is built from the product id alone.
     * connectByLoadMode passes the id on each connect.
     */
    public P2pMediaSourceLoader(String productId, String did)
    {
        this.p2pApi = RepositoryUtils.repositoryManager(AppManager.getInstance().getApplicationContext())
                .obtainRetrofitService(P2pApi.class);
        this.started = false;
        this.loadMode = 0;
        this.deviceId = did;
        this.connector = new P2pConnectorV2(productId);
    }

    /**
     * Reports the source's enabled flag as 1 or 0 under event 710. It then resizes the buffer,
     * because capacity depends on that flag.
     */
    public final void onSourceStateChanged(boolean active)
    {
        EventHandler localEventHandler = eventHandler;
        if (localEventHandler != null)
            localEventHandler.onEvent(200, 710, active ? 1 : 0, null);
        updateBufferSize();
    }

    private void onPlaybackEvent(int playbackEvent)
    {
    }

    public final void onTimelineData(List<RecordBeanDateWrapper> timelineData)
    {
        EventHandler localEventHandler = eventHandler;
        if (localEventHandler != null)
        {
            localEventHandler.onEvent(200, 711, 0, timelineData);
        }
    }

    public final void onRespond(P2pConnectorRespond respond)
    {
    }

    /**
     * Stores the state and reports it under event 709.
     */
    private void setPlayState(int playState)
    {
        this.playState = playState;
        EventHandler localEventHandler = eventHandler;
        if (localEventHandler != null)
            localEventHandler.onEvent(200, 709, playState, null);
    }

    private void setSourceState(int state)
    {
        StreamController tempMediaSource = mediaSource;
        if (tempMediaSource != null)
            tempMediaSource.setState(state);
    }

    /**
     * Shares the instance lock with setLoading.
     */
    private synchronized void clearMediaSourceData()
    {
        StreamController tempMediaSource = mediaSource;
        if (tempMediaSource != null)
            tempMediaSource.clearData();
    }

    /**
     * Removing first keeps each timestamp once and moves a repeat to the tail. Adding 100 to [100,
     * 200] gives [200, 100]. Loading is then set and buffered frames are cleared, so nothing from
     * before the seek plays.
     */
    public final void addSeekTimestamp(long timestamp)
    {
        seekQueue.remove(Long.valueOf(timestamp));
        seekQueue.offer(timestamp);
        setLoading(true);
        clearMediaSourceData();
    }

    /**
     * Emits 707 on entering loading and 708 on leaving it. Repeated calls with the same value emit
     * nothing.
     */
    public synchronized void setLoading(boolean loading)
    {
        if (loading != this.loading)
        {
            EventHandler localEventHandler = eventHandler;
            if (localEventHandler != null)
            {
                if (loading)
                    localEventHandler.onEvent(200, 707, 0, null);
                else
                    localEventHandler.onEvent(200, 708, 0, null);
            }
            this.loading = loading;
        }
    }

    private void setStreamTypeAndRefresh(int streamType)
    {
        this.streamType = streamType;
        updateBufferSize();
    }

    /**
     * Reconnects only when loading has started and the mode actually changed. Before startLoading
     * the new mode just waits for the first connect.
     */
    public void setLoadMode(int loadMode)
    {
        Logs.i(new Object[]{"GROUP_CAMERA_PLAYER_P2pCameraTAG", "|P2PMediaSourceLoader()|setLoadMode() =" + loadMode});
        int tempLoadMode = this.loadMode;
        this.loadMode = loadMode;
        if (started && tempLoadMode != loadMode)
        {
            connectByLoadMode();
        }
    }

    public int getLoadMode()
    {
        return this.loadMode;
    }

    public final void connectByLoadMode()
    {
        // Modes 0 to 2 show loading and modes 3 and 4 clear it. All of them clear buffered data
        // and set source state 2. Any other mode skips this reset but still connects.
        switch (this.loadMode)
        {
            case 0:
            case 1:
                setLoading(true);
                clearMediaSourceData();
                setSourceState(2);
                break;
            case 2:
                setLoading(true);
                clearMediaSourceData();
                setSourceState(2);
                break;
            case 3:
                setLoading(false);
                clearMediaSourceData();
                setSourceState(2);
                break;
            case 4:
                setLoading(false);
                clearMediaSourceData();
                setSourceState(2);
                break;
        }
        connector.startConnect(deviceId, this.loadMode);
    }

    @Override
    public IP2pConnector getConnector()
    {
        return this.connector;
    }

    @Override
    public int getLoaderState()
    {
        return this.loaderState;
    }

    @Override
    public StreamController getMediaSource()
    {
        return this.mediaSource;
    }

    @Override
    public int getStreamType()
    {
        return this.streamType;
    }

    /**
     * Returns false whatever the loading field holds. Loading changes reach callers only through
     * events 707 and 708.
     */
    @Override
    public boolean isLoading()
    {
        return false;
    }

    @Override
    public void setEventHandler(EventHandler handler)
    {
        this.eventHandler = handler;
    }

    @Override
    public void setMediaSource(StreamController mediaSource)
    {
        this.mediaSource = mediaSource;
    }

    @Override
    public void setPosition(SeekParameter seekParameter)
    {
        setSourceState(2);
        // A timestamp of -1 reconnects without a seek parameter. Only TYPE_FIRST also queues -1
        // for the frame filter, while other types just show loading and clear the buffer.
        if (seekParameter.getTimestamp() == -1L)
        {
            setPlayState(1);
            if (streamType == StreamTypeInfo.TYPE_FIRST)
            {
                addSeekTimestamp(seekParameter.getTimestamp());
            }
            else
            {
                setLoading(true);
                clearMediaSourceData();
            }
            connector.startConnect(deviceId, loadMode);
        }
        else
        {
            // Queuing before connecting makes the filter drop frames until one matches this
            // timestamp or the queue drains.
            addSeekTimestamp(seekParameter.getTimestamp());
            connector.startConnect(deviceId, loadMode, seekParameter);
        }
    }

    @Override
    public void startLoading()
    {
        // The started flag keeps repeated calls from registering listeners twice. Each call still
        // reconnects. mediaSource must be set first because it is dereferenced here.
        if (!started)
        {
            started = true;
            setPlayState(1);
            connector.addConnectionStateListener(connectionListener);
            connector.addStreamTypeListener(streamTypeListener);
            connector.addFrameEntityEventListener(frameListener);
            connector.addTimelineDataListener(timelineListener);
            connector.addRespondListener(respondListener);
            mediaSource.addEnabledListener(sourceStateCallback);
        }
        connectByLoadMode();
    }

    @Override
    public void stopLoading()
    {
        // Disconnects after a default delay of 2000, in the connector's units.
        stopLoading(Long.valueOf(2000L));
    }

    @Override
    public void stopLoading(Long disconnectDelay)
    {
        setPlayState(1);
        // Connection and stream-type listeners stay registered, so state and type changes are
        // still reported after stopping until release removes them.
        connector.removeFrameEntityEventListener(frameListener);
        connector.removeTimelineListener(timelineListener);
        connector.removeRespondListener(respondListener);
        mediaSource.removeEnabledListener(sourceStateCallback);
        setLoading(false);
        this.clearMediaSourceData();
        setSourceState(2);
        connector.stopConnect(disconnectDelay);
        // Cleared last, so the next startLoading registers the listeners again.
        started = false;
    }

    @Override
    public void release()
    {
        // Timeline and respond listeners are removed only by stopLoading.
        connector.removeConnectionStateListener(connectionListener);
        connector.removeStreamTypeListener(streamTypeListener);
        connector.removeFrameEntityEventListener(frameListener);
    }

    /**
     * Requires mediaSource to be non-null. An enabled source gets (50, 5) for TYPE_FIRST and (20,
     * 5) otherwise, and a disabled one gets (5, 5).
     */
    public void updateBufferSize()
    {
        if(mediaSource.isEnabled())
        {
            if(getStreamType() == StreamTypeInfo.TYPE_FIRST)
            {
                mediaSource.setCapacity(50, 5);
            }
            else
            {
                mediaSource.setCapacity(20, 5);
            }
        }
        else
        {
            mediaSource.setCapacity(5, 5);
        }
    }

    public void changeDefinition(int definition){
        connector.changeVideoDefinition(definition);
    }

    public void sendCommand(int cmd, Object commandParam)
    {
        connector.changeCommonCmd(cmd, commandParam);
    }

    public String getDeviceId()
    {
        // Reads the id from the connector, not the deviceId field.
        return this.connector != null ? this.connector.getDid() : null;
    }

    public int getPlayState()
    {
        return this.playState;
    }

    /**
     * The same number is stored as the play state (event 709) and sent as the playback speed.
     */
    public void setPlaybackSpeed(int playState)
    {
        setPlayState(playState);
        connector.changePlaybackSpeed(playState);
    }
}

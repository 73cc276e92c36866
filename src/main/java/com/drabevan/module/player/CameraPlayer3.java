/*
 * Base for a camera video player that owns a CameraVideoView, a BasePlayer controller that
 * subclasses supply through initPlayer, and a set of BaseController plugins keyed by class. The
 * constructor connects the render view's surface callbacks to the controller. It also subscribes
 * to the paused LiveData: true starts a once-per-second traffic-rate timer and keeps the screen
 * on, and false stops both. Player state is an ErrorInfo2 held in currentState and posted to
 * stateLiveData, and setStateAndNotify can also forward it to each plugin's onEvent. One owner
 * object at a time can lock the video view, and release tears down plugins, the observer, the
 * controller and the view, in that order.
 */
package com.drabevan.module.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.camera.log.AppLog;
import com.drabevan.module.player.surface.CameraVideoView;
import com.drabevan.module.player.surface.RenderView;

import app.error.ErrorInfo2;
import app.media2.NetSpeedMonitor;
import app.playback.BaseController;
import schedulers.AppSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import lumi.module.core.PlayerType;
import player.core.PlayerFactory;
import player.core.PlayerStateListener;
import player.core.PlayerViewModel;

public abstract class CameraPlayer3 {
    /**
     * Idle state: resetState restores it, and applyStateIfIdle acts only while currentState equals
     * it.
     */
    public final static ErrorInfo2 DEFAULT_STATE = new ErrorInfo2(700000, "");
    /**
     * Static, so every instance shares it; only the TYPE_CUSTOM branch of the two factory methods
     * reads it, and that branch returns null while it is unset.
     */
    public static PlayerFactory playerContextFactory;
    public final Context appContext;
    public final String tag;
    public final int type;
    /**
     * Subclasses assign this in initPlayer; the surface callbacks and the speed timer call it
     * without a null check, so it must be set before a surface arrives or the paused LiveData
     * turns true.
     */
    public BasePlayer controller;
    @Nullable
    public Disposable timerDisposable;
    public final MutableLiveData<ErrorInfo2> stateLiveData = new MutableLiveData<>(DEFAULT_STATE);
    public CameraVideoView videoView;
    public ErrorInfo2 currentState = DEFAULT_STATE;
    /**
     * LinkedHashMap keeps registration order, which fixes the order in which plugins get onEvent,
     * onIntercept and onDestroy; registering the same class again replaces the plugin but keeps
     * its original position.
     */
    public Map<Class<? extends BaseController>, BaseController> pluginMap = new LinkedHashMap<>();
    public PlayerViewModel stateHolder = new PlayerViewModel();
    public final ArrayList<PlayerStateListener> observers = new ArrayList<>();
    /**
     * Kept as a field so release can remove the exact observer instance that was passed to
     * observeForever.
     */
    public final Observer<Boolean> surfaceObserver = this::updateKeepScreenOn;
    /**
     * 唯一持有该视频对象的owner
     */
    public Object owner = null;
    /**
     * unlockVideoView2 notifies these in reverse order of addition when its callback flag is true.
     */
    public final List<OwnerReleaseListener> unlockListeners = new ArrayList<>();


    public interface OwnerReleaseListener {
        void onOwnerReleased(Object owner);
    }
    public void reset() {
        resetState();
    }
    public final void resetState() {
        setState(DEFAULT_STATE);
    }
    /**
     * initPlayer runs last, from inside this base constructor, so a subclass's own field
     * initializers have not run yet when it is called.
     */
    public CameraPlayer3(Context context, String tag, int type) {
        appContext = context.getApplicationContext();
        this.tag = tag;
        this.type = type;
        videoView = new CameraVideoView(AppManagerKt.getApp(), this);
        videoView.getZoomLayout().setScale(1.0f, 0);
        videoView.getRenderView().setOnSurfaceListener(new RenderView.SurfaceListener() {
            @Override
            public void onSurfaceCreate(Surface surface) {
            }

            @Override
            public void onSurfaceAvailable(SurfaceTexture surfaceTexture) {
                // The controller gets the live texture, and the mirror LiveData reads true while a
                // texture exists and false after it is destroyed.
                controller.setSurfaceTexture(surfaceTexture);
                stateHolder.getMirrorLive().postValue(true);
            }

            @Override
            public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                controller.setSurfaceTexture(null);
                stateHolder.getMirrorLive().postValue(false);
            }
        });
        // observeForever has no lifecycle owner, so this subscription lasts until release removes
        // it; until then the LiveData keeps a reference to this player.
        stateHolder.getPausedLive().observeForever(surfaceObserver);
        initPlayer();
    }

    /**
     * Set the global factory for creating YsPlayerContext instances.
     * Should be called from Application.onCreate() in your app module.
     *
     * @param factory The factory to use for TYPE_CUSTOM
     */
    public static void setPlayerContextFactory(@Nullable PlayerFactory factory) {
        playerContextFactory = factory;
    }

    abstract public void initPlayer();

    @Nullable
    public static CameraPlayer3 createPlayer(Context context, String tag, int playerType) {
        // TYPE_STANDARD, TYPE_HD and TYPE_LOW_LATENCY all build a PlayerController with
        // PlayerType.PLAYER_DEFAULT and differ only in the stored type; any other value, for
        // example 0, falls through to return null.
        switch (playerType) {
            case TYPE_STANDARD:
            case TYPE_HD:
            case TYPE_LOW_LATENCY:
                return new PlayerController(context, tag, playerType, PlayerType.PLAYER_DEFAULT);
            case TYPE_CUSTOM:
                // Use injected factory for custom type
                if (playerContextFactory != null) {
                    return playerContextFactory.createPlayer(context, tag, playerType);
                } else {
                    AppLog.INSTANCE.e(CameraPlayer3.class, "GROUP_CAMERA_PLAYER",
                        "YsPlayerContextFactory is not set! Please call PlayerContext.setYsPlayerContextFactory() in Application.onCreate()");
                    return null;
                }
        }
        return null;
    }

    /**
     * 可以自定义PLAYER TYPE
     */
    @Nullable
    public static CameraPlayer3 createPlayerWithMode(Context context, String tag, int playerType, PlayerType type) {
        // Same routing as createPlayer, except that the standard types use the given PlayerType;
        // TYPE_CUSTOM ignores it and delegates to the factory.
        switch (playerType) {
            case TYPE_STANDARD:
            case TYPE_HD:
            case TYPE_LOW_LATENCY:
                return new PlayerController(context, tag, playerType, type);
            case TYPE_CUSTOM:
                // Use injected factory for custom type
                if (playerContextFactory != null) {
                    return playerContextFactory.createPlayer(context, tag, playerType);
                } else {
                    AppLog.INSTANCE.e(CameraPlayer3.class, "GROUP_CAMERA_PLAYER",
                        "YsPlayerContextFactory is not set! Please call PlayerContext.setYsPlayerContextFactory() in Application.onCreate()");
                    return null;
                }
        }
        return null;
    }

    /**
     * Get the global player context factory.
     *
     * @return The current factory, or null if not set
     */
    @Nullable
    public static PlayerFactory getPlayerContextFactory() {
        return playerContextFactory;
    }

    public void removeUnlockListener(OwnerReleaseListener listener) {
        unlockListeners.remove(listener);
    }

    public static void handleError(Throwable throwable) throws Exception {
    }


    /**
     * postValue hands the value to the main thread, so stateLiveData observers may see it after
     * this returns, while getState reflects it at once.
     */
    public void setState(ErrorInfo2 state) {
        boolean isEqual = Objects.equals(currentState, state);
        currentState = state;
        if (!isEqual) {
            getStateLiveData().postValue(state);
        }
        currentState = state;
        getStateLiveData().postValue(state);
    }



    public void startSpeedMonitor() {
        // Returns while a live timer exists, so repeated true values from the paused observer do
        // not start a second timer.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            return;
        }

        // interval runs on RxJava's computation scheduler by default; lastTime and lastBytes
        // belong to this Function instance, so each new timer starts from scratch and reports 0 on
        // its first tick.
        timerDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS).flatMap(new Function<Long, ObservableSource<String>>() {
            private long lastTime = 0;
            private long lastBytes = 0;

            @Override
            public ObservableSource<String> apply(Long aLong) throws Exception {
                String text = "";
                long tempTraffic;
                if (lastTime == 0) {
                    lastTime = System.currentTimeMillis();
                    lastBytes = controller.getTrafficBytes();
                    tempTraffic = 0;
                    text = NetSpeedMonitor.padLeft(String.valueOf(tempTraffic), 3) + "KB/s";
                } else {
                    long currentTime = System.currentTimeMillis();
                    long currentBytes = controller.getTrafficBytes();
                    // If the byte counter drops below the baseline, the baseline moves down to it,
                    // so this tick reports 0 instead of a negative rate.
                    if (currentBytes < lastBytes) {
                        lastBytes = currentBytes;
                    }
                    // Converts bytes per millisecond into KB/s: 51200 new bytes over 1000 ms gives
                    // 51200 / 1024.0 = 50.0, then / 1000 * 1000 = 50, which padLeft then pads to a
                    // width of 3.
                    tempTraffic = (long) (((currentBytes - lastBytes) / 1024.0) / (currentTime - lastTime)*1000);
                    lastBytes = currentBytes;
                    lastTime = currentTime;
                    text = NetSpeedMonitor.padLeft(String.valueOf(tempTraffic), 3) + "KB/s";
                }

                return Observable.just(text);
            }
        }).observeOn(AppSchedulers.mainThread()).subscribe(this::postSpeedText, CameraPlayer3::handleError);
    }

    public final void postSpeedText(String text) throws Exception {
        getStateHolder().getSpeedTextLive().postValue(text);
    }

    public void stopSpeedMonitor() {
        if (timerDisposable != null) {
            // Posts a zero reading before disposing, so the shown speed does not stay at its last
            // value.
            getStateHolder().getSpeedTextLive().postValue(NetSpeedMonitor.padLeft(String.valueOf(0), 3) + "KB/s");
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public final void updateKeepScreenOn(Boolean pause) {

        if (pause) {
            startSpeedMonitor();
            if (videoView != null) {
                videoView.setKeepScreenOn(true);
            }
        } else {
            stopSpeedMonitor();
            if (videoView != null) {
                videoView.setKeepScreenOn(false);
            }
        }
    }

    public ErrorInfo2 getState() {
        return currentState;
    }

    public void updateState(ErrorInfo2 state) {
        setStateAndNotify(state, false);
    }

    /**
     * Plugins get onEvent only when callOnEvent is true; updateState passes false, so it only
     * updates currentState and the LiveData.
     */
    public final void setStateAndNotify(ErrorInfo2 state, boolean callOnEvent) {
        setState(state);
        if (callOnEvent) {
            for (BaseController plugin : pluginMap.values()) {
                plugin.onEvent(state);
            }
        }
    }
    public void applyStateIfIdle(ErrorInfo2 state) {
        // Acts only while currentState equals DEFAULT_STATE, and then also notifies plugins; in
        // any other state the call does nothing.
        if (DEFAULT_STATE.equals(currentState)) {
            setStateAndNotify(state, true);
        }
    }


    /**
     * Offers currentState to plugins in registration order and stops at the first whose
     * onIntercept returns true, so later plugins never see it.
     */
    public void dispatchState() {
        for (BaseController plugin : pluginMap.values()) {
            if (plugin.onIntercept(currentState)) {
                break;
            }
        }
    }

    public String getTag() {
        return tag;
    }

    @Nullable
    public <T extends BaseController> T getPlugin(Class<T> clazz) {
        // Unchecked cast; it holds only while registerPlugin stores each plugin under its own
        // class, because the map's types do not tie a key to its value type.
        return (T) pluginMap.get(clazz);
    }

    public void addUnlockListener(OwnerReleaseListener listener) {
        unlockListeners.add(listener);
    }

    public MutableLiveData<ErrorInfo2> getStateLiveData() {
        return stateLiveData;
    }

    public Object getOwner() {
        return owner;
    }

    public BasePlayer getController() {
        return controller;
    }

    public PlayerViewModel getStateHolder() {
        return stateHolder;
    }

    public CameraVideoView getVideoView() {
        return videoView;
    }

    public boolean hasOwner2() {
        AppLog.INSTANCE.i(CameraPlayer3.class, "GROUP_CAMERA_PLAYER", "hasOwner()|current VideoView owner=" + String.valueOf(owner));
        return owner != null;
    }

    /**
     * @param owner 调用这个VideoView的owner
     */
    @Nullable
    public CameraVideoView lockVideoView(@NonNull final Object owner) {
        AppLog.INSTANCE.i(CameraPlayer3.class, "GROUP_CAMERA_PLAYER", "lockVideoView  owner=" + owner.getClass().getSimpleName());
        // Succeeds when no owner is set or when the same owner asks again (compared by equals), so
        // locking is re-entrant; a different owner gets null and the lock stays where it is.
        if (this.owner == null || this.owner.equals(owner)) {
            this.owner = owner;
            return getVideoView();
        }
        return null;
    }

    /**
     * lockVideoView 成功后必须调用unlockVideoView
     */
    public void unlockVideoView2(@NonNull final Object owner, boolean callback) {
        AppLog.INSTANCE.i(CameraPlayer3.class, "GROUP_CAMERA_PLAYER", "unlockVideoView  owner=" + owner.getClass().getSimpleName());
        // A call from a non-owner does nothing, but a call made while no owner is set still runs
        // the listeners when callback is true.
        if (this.owner == null || this.owner.equals(owner)) {
            this.owner = null;
            if (callback) {
                // Walks backwards by index, so a listener that removes itself inside
                // onOwnerReleased does not shift the entries still to be visited.
                for (int i = unlockListeners.size() - 1; i >= 0; i--) {
                    unlockListeners.get(i).onOwnerReleased(owner);
                }
            }
        }
    }

    /**
     * 无论owner是不是这个对象，直接释放
     */
    public void releaseOwner() {
        // Clears owner whoever holds it and, unlike unlockVideoView2, notifies no unlockListeners.
        AppLog.INSTANCE.i(CameraPlayer3.class, "GROUP_CAMERA_PLAYER", "unlockVideoView()  owner=" + (owner == null ? null : owner.getClass().getSimpleName()));
        if(owner!=null){
            owner = null;
        }
    }

    public void registerPlugin(Class<? extends BaseController> clz, BaseController plugin) {
        pluginMap.put(clz, plugin);
    }

    public void addListener(@NonNull PlayerStateListener observer) {
        // The observers list is guarded by its own monitor for adds and removes; no method here
        // reads it.
        synchronized (observers) {
            observers.add(observer);
        }
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnlyMarker {}
    public void removeListener(@NonNull final PlayerStateListener observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /**
     * Does not dispose timerDisposable, so a running speed timer has to be ended with
     * stopSpeedMonitor.
     */
    public void release() {
        for (BaseController plugin : pluginMap.values()) {
            plugin.onDestroy();
        }
        pluginMap.clear();
        stateHolder.getPausedLive().removeObserver(surfaceObserver);
        if (controller != null)
            controller.release();
        videoView.releaseVideo();
    }

    /**
     * Codes accepted by createPlayer and createPlayerWithMode; TYPE_CUSTOM is the only one routed
     * to playerContextFactory.
     */
    public static final int TYPE_STANDARD = 1;
    public static final int TYPE_HD = 2;
    public static final int TYPE_LOW_LATENCY = 3;
    public static final int TYPE_CUSTOM = 4;
}

/*
 * Keeps one floating camera window for the app. It takes a shared player from PlayerManager, moves
 * that player's video view into a P2pFloatView shown in the window, and stores an intent that
 * reopens the camera detail page. startFloat2 first asks for the floating-window permission. If it
 * is granted, startFloatPlayback swaps the float view's player; if it is denied, the callback gets
 * onError. The floating flag, the float view, the detail intent and the listener list all live on
 * the single instance from getInstance, and stopFloat tears down the window and the use count.
 */
package app.camera.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.CameraConfig;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.ICamera;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.camera.log.AppLog;
import com.drabevan.module.camera.floatui.P2pFloatView;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.player.BasePlayer;
import com.drabevan.module.player.CameraPlayer3;
import com.drabevan.module.player.PlayerController;
import com.drabevan.module.player.surface.CameraVideoView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * manage the floating camera view
 */
public class CameraFloatManager {


    /**
     * Double-checked locking in getInstance relies on volatile, so another thread never sees a
     * half-built instance.
     */
    public static volatile CameraFloatManager instance;

    /**
     * Plain ArrayList with no locking, notified in insertion order; add allows duplicates, so a
     * listener added twice is told twice.
     */
    public List<FloatStatusListener> listeners = new ArrayList<>();


    /**
     * Written in this class only through setFloating, so listeners hear of each change; set true
     * once startFloatPlayback has attached a player.
     */
    public boolean floating = false;

    /**
     * Created lazily by startFloatPlayback and set back to null by stopFloat, so each float after
     * a stop starts with a fresh view.
     */
    public P2pFloatView floatView = null;
    /**
     * Rebuilt on each successful float and not cleared by stopFloat, so launchDetailPage still
     * opens the last camera after the window is gone.
     */
    public Intent cameraIntent;

    /**
     * Fallback router path for prepareDetailIntent when the entity carries no main page path.
     */
    public String mainPagePath = "/lm_camera/MELNOVIK_CAMERA_ACTIVITY";

    public static CameraFloatManager getInstance() {
        if (instance == null) {
            synchronized (CameraFloatManager.class) {
                if (instance == null) {
                    instance = new CameraFloatManager();
                }
            }
        }
        return instance;
    }

    public void addStatusListener(FloatStatusListener listener) {
        listeners.add(listener);
    }

    public void removeStatusListener(FloatStatusListener listener) {
        listeners.remove(listener);
    }

    public void setMainPagePath(String mainPagePath1) {
        this.mainPagePath = mainPagePath1;
    }

    public P2pFloatView getFloatView() {
        return floatView;
    }

    /**
     * Does nothing until a float has stored an intent; it starts from the application context,
     * which is why setDetailIntent adds FLAG_ACTIVITY_NEW_TASK.
     */
    public void launchDetailPage() {
        if (cameraIntent != null) {
            AppManagerKt.getApp().startActivity(cameraIntent);
        }
    }

    /**
     * Looks up an existing player without creating one, using the same did-and-id key as
     * startFloatPlayback, and compares by identity with the float view's player.
     */
    public boolean isPlayingEntity(CameraEntity newCamera) {
        final PlayerKey playerKey = new PlayerKey(newCamera.getDid(), newCamera.getId());
        CameraPlayer3 newPlayer = PlayerManager.getPlayer(playerKey);
        return floatView != null && floatView.getCameraPlayer() == newPlayer;
    }

    /**
     * The copy constructor keeps later changes to the caller's intent out of the stored one.
     */
    public final void setDetailIntent(Intent intent) {
        cameraIntent = new Intent(intent);
        cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public boolean isFloating() {
        return floating;
    }

    /**
     * Listeners fire only on a real change: calling setFloating(true) twice notifies once.
     */
    public void setFloating(boolean floating1) {
        boolean preState = this.floating;
        this.floating = floating1;
        if (preState != floating1) {
            notifyStatusListeners();
        }
    }

    public void startFloat3(Context context, CameraEntity entity) {
        startFloat2(context, entity, null);
    }

    /**
     * Set as the prepare listener in startFloatPlayback; once the player is prepared it clears the
     * pause set while the player was parked and starts newPlayer's own controller.
     */
    public static void releasePlayerController(CameraPlayer3 newPlayer, BasePlayer controller) {
        newPlayer.getController().setPaused(false);
        newPlayer.getController().start();
    }

    /**
     * The permission result picks the path: the grant lambda runs startFloatPlayback, and the
     * denial lambda runs notifyFloatFailed.
     */
    public void startFloat2(Context context, CameraEntity entity, FloatCallback callback) {
        AppLog.INSTANCE.i(CameraFloatManager.class, "GROUP_CAMERA_PLAYER", "startFloat() ");
        PermissionsManagerKt.requestFloatingWindowsPermission(context, list -> startFloatPlayback(entity, context, callback, list),
                list -> notifyFloatFailed(callback, list));
    }

    /**
     * Returns null to meet the Unit return type of the permission lambdas.
     */
    public static Unit notifyFloatFailed(FloatCallback callback, List list) {
        if (callback != null) {
            callback.onError();
        }
        return null;
    }

    public final Unit startFloatPlayback(CameraEntity entity, Context context, FloatCallback callback, List data) {
        final PlayerKey playerKey = new PlayerKey(entity.getDid(), entity.getId());

        // Reuses the player registered under this key or creates one, so the window plays the same
        // player object other screens share.
        CameraPlayer3 newPlayer = PlayerManager.getOrCreatePlayer(context, entity.getProtocolType(), playerKey);
        if (floatView == null) {
            // Built on the application context, so the window view does not hold the context
            // passed in.
            floatView = new P2pFloatView(context.getApplicationContext());
        }

        CameraPlayer3 lastPlayer = floatView.getCameraPlayer();
        // Already floating this exact player: returns before any callback, so neither onStart nor
        // onShown is called.
        if (lastPlayer == newPlayer) {
            return null;
        }

        if (lastPlayer != null) {
            // Gives the old player's video view back, pauses it and drops its prepare listener, so
            // it won't restart when prepared.
            lastPlayer.unlockVideoView2(CameraFloatManager.class, true);
            lastPlayer.getController().setPaused(true);
            lastPlayer.getController().setPrepareListener(null);
        }


        if (callback != null) {
            callback.onStart();
        }

        // The view is taken with this class as owner. A null result ends the call with onError
        // after onStart has fired, and the float view keeps its previous player reference.
        final CameraVideoView videoView = newPlayer.lockVideoView(CameraFloatManager.class);

        if (videoView == null) {
            if (callback != null) {
                callback.onError();
            }
            return null;
        }
        // The window is added only on the first float, so switching cameras reuses the window
        // already shown.
        if (!floating) {
            floatView.showInWindow();
        }

        if (lastPlayer != null) {
            // Reads the old key before setPlayerKey overwrites it below, and only after the new
            // view was obtained; reversing this order would decrement the new key.
            PlayerManager.decrementUse(floatView.getPlayerKey());
        }
        if (newPlayer instanceof PlayerController) {
            // For models the config reports as G4, G4 Pro or G400, events are turned off on
            // PlayerController players.
            if (CameraConfig.Companion.isG4Camera(entity.getModel()) || CameraConfig.Companion.isG4ProCamera(entity.getModel())
                    || CameraConfig.Companion.isG400Camera(entity.getModel())) {
                ((PlayerController) newPlayer).setEventsEnabled(false);
            }
        }
        floatView.setCameraPlayer(newPlayer);
        floatView.setPlayerKey(playerKey);
        PlayerManager.getUseCount(playerKey);

        videoView.setLoadingType(true, 1);
        videoView.getZoomLayout().setTouchEnable(false);
        // Notifies listeners only on the first float; switching cameras while already floating
        // notifies no one.
        setFloating(true);

        // Rebuilds the detail intent for the camera now shown, so launchDetailPage opens that
        // camera.
        prepareDetailIntent(entity);

        floatView.setVideoView(videoView);
        // When the new player is prepared, releasePlayerController unpauses and starts it.
        newPlayer.getController().setPrepareListener(controller -> releasePlayerController(newPlayer, controller));
        newPlayer.getController().getPlayerContextFactory();
        if (callback != null) {
            callback.onShown();
        }

        return null;
    }

    public void stopFloat() {
        stopFloat(true);
    }

    /**
     * Passing false leaves the player playing but still removes the window and drops the use
     * count.
     */
    public void stopFloat(boolean shouldStopPlay) {
        if (floatView != null) {
            if (shouldStopPlay) {
                CameraPlayer3 player = floatView.getCameraPlayer();
                if (player != null) {
                    BasePlayer playerController = player.getController();
                    if (playerController != null) {
                        playerController.setPaused(true);
                        playerController.stop();
                        playerController.setPrepareListener(null);


                    }
                }
            }

            // Decrements only when a player was attached; a float view that never got a player
            // holds no count.
            if (floatView.getCameraPlayer() != null) {
                PlayerManager.decrementUse(floatView.getPlayerKey());
            }
            floatView.removeVideoView();
            floatView.removeFromWindow();
            floatView = null;
        }
        // Runs even with no float view, but listeners hear of it only if the flag was true.
        setFloating(false);
    }

    /**
     * Takes the argument bundle of the camera fragment returned by the routed provider, then
     * resolves the activity class for the page path. It builds an explicit intent carrying those
     * arguments plus the fragment target route.
     */
    public final void prepareDetailIntent(CameraEntity entity) {
        ICamera provider = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
        CameraEntity newEntity = new CameraEntity(entity);
        Fragment fragment = (Fragment) provider.getMelnovikCameraFragment(newEntity);

        // The entity's own path wins; TextUtils.isEmpty treats null and "" alike, and both fall
        // back to mainPagePath.
        Postcard postcard = ARouter.getInstance().build(TextUtils.isEmpty(entity.getCameraMainPagePath())
                ? mainPagePath : entity.getCameraMainPagePath());
        // completion fills in the postcard's destination class from the route table, and the
        // explicit intent below needs that class.
        LogisticsCenter.completion(postcard);

        Intent intent = new Intent(AppManagerKt.getApp(), postcard.getDestination());
        Bundle argument = fragment.getArguments();
        intent.putExtras(argument);
        intent.putExtra("router_fragment_target_path", "/lm_camera/MELNOVIK_CAMERA_FRAGMENT");
        setDetailIntent(intent);
    }

    /**
     * Passes the flag as read at call time. Adding or removing a listener inside onStatusChanged
     * would make the for-each throw ConcurrentModificationException.
     */
    public final void notifyStatusListeners() {
        for (FloatStatusListener listener : listeners) {
            listener.onStatusChanged(this.floating);
        }
    }


    public interface FloatStatusListener {
        void onStatusChanged(boolean isFloating);
    }

    /**
     * startFloatPlayback calls onStart before taking the video view, then either onShown or
     * onError. A denied permission gives onError alone, and repeating the current player gives no
     * callback.
     */
    public interface FloatCallback {
        void onStart();

        void onShown();

        void onError();
    }


}

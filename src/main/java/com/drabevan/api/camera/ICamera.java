/*
 * Two kinds of methods are declared here. The jumpTo methods open a page and return nothing,
 * except jumpToMelnovikCamera. The get*Fragment methods return an ISupportFragment for the caller
 * to host. Results that come later arrive through Kotlin Function1 callbacks or a MutableLiveData
 * rather than return values, so Java callers implement Function1 and return Unit.INSTANCE.
 */
package com.drabevan.api.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The camera module's service ("/lm_camera/module/camera"): opens its pages and hands out its
 * fragments to other modules.
 */
public interface ICamera extends IProvider {

    void jumpToUboxVideoPlayer(String video, String uboxAuth, String did);

    /**
     * Unlike the other jumpTo methods, this one takes a Context and returns an Intent instead of
     * returning nothing.
     */
    Intent jumpToMelnovikCamera(Context context, CameraEntity cameraEntity);

    /**
     * The only jump that takes the device's fields one by one instead of a CameraEntity. It also
     * takes a LAN address and a map of RTSP URLs keyed by Integer.
     */
    void jumpToLocalCameraActivity(Context context, String did, String model, String uid, long timestamp,
                                   boolean lockOrientation, boolean showLandscape, HashMap<Integer, String> rtspUrl,
                                   String lanIp);

    void jumpToMelnovikCameraActivity(CameraEntity cameraEntity);

    void jumpToMelnovikCameraListActivity(String positionId, boolean isLockOrientation, boolean showLandscape);

    void jumpToAlbumActivity(CameraEntity cameraEntity, int specialTab, boolean showLandscape);

    void jumpToPushVideoPlayer(String videoJson, String padContainer, boolean showLandscape);

    void jumpToIntelligentVideoLogPage(Context context, String params, boolean showLandscape);

    void jumpToLockCameraActivity(LockCameraEntity lockCameraEntity);

    void jumpToLockAlbumActivity(LockAlbumEntity lockAlbumEntity);

    Bitmap getLastVideoFrame();

    ISupportFragment getFaceAlbumFragment(long[] faceIdList, CameraEntity cameraEntity, boolean isRoot);

    ISupportFragment getCarAlbumFragment(long[] carIdList, CameraEntity cameraEntity, boolean isRoot);

    /**
     * The outcome comes back as a String passed to the callback, not as a return value.
     */
    void changeCameraModeAttr(String did, String changeAttr, String changeValue, Function1<String, Unit> receiveRespondJson);

    String getNeedChangeAttrList(String changeAttr, String changeValue);

    ISupportFragment getPushVideoPlayerFragment(String videoJson, boolean isLockOrientation);

    void refreshName(String did, String deviceName);

    ISupportFragment getMelnovikCameraFragment(CameraEntity cameraEntity);

    ISupportFragment getGalleryManagerFragment(CameraEntity cameraEntity);

    ISupportFragment getAssociateCardListFragment(String did);

    boolean isDoorbellIncomingActive(String did);

    void showUBoxStorageDialog(Context context, String title);

    /**
     * The service is handed to the callback as a String instead of being returned.
     */
    void getStorageService(Function1<String, Unit> service);

    MutableLiveData<Map<Boolean, String>> getPlayerFloatStatus();

    ISupportFragment getCameraListFragment(String positionId, boolean isOrientation, boolean showLandscape);

    ISupportFragment getConnectEventRecordFragment(String did, String model);

    /**
     * The declared type is Object, so callers must cast to whatever the implementation produces.
     */
    Object loadPhoto(String video, String token);
}

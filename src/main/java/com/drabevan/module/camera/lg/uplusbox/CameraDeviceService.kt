/*
 * Implements the ICamera service so other modules can open camera, album, lock and video pages, or
 * get their fragments, without depending on this module's classes. Most methods build an ARouter
 * Postcard with extras and either call navigation() or return the resulting fragment. On tablets,
 * several paths go through a pad dialog container and pass the fragment route, instead of opening
 * a phone activity. Requests to open a camera page are dropped while DoorbellIncomingRegistry
 * reports an incoming doorbell for that did. jumpToAlbumActivity may first look up a recorded clip
 * through the album repository, keeping one live subscription in a field, before choosing the
 * video log page or camera control.
 */
package com.drabevan.module.camera.lg.uplusbox

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.google.gson.JsonObject
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.api.camera.LockAlbumEntity
import com.drabevan.api.camera.LockCameraEntity
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.utils.isTablet
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.MelnovikCameraContainerFragment
import com.drabevan.module.camera.CameraListFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.PushVideoEntity
import com.drabevan.module.camera.melnovik.album.AlbumFragment
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.melnovik.settingpage.GalleryManageFragment
import com.drabevan.module.camera.component.AssociateCardListFragment
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.doorbell.DoorbellIncomingRegistry
import com.drabevan.module.camera.event.CameraNameChangedEvent
import com.drabevan.module.camera.floatui.FloatStatusLiveData
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.lg.uplusbox.viewmodel.UPlusBoxListViewModel
import com.drabevan.module.camera.utils.AwsSpec
import com.drabevan.module.camera.utils.PageSkipUtils
import com.drabevan.module.camera.viewmodel.ModeViewModel
import com.drabevan.module.p2p.P2pCameraManager
import app.photo.VideoSnapshotModel
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Registered with ARouter under this path, which is how the router resolves this service for
 * callers.
 */
@Route(path = "/lm_camera/module/camera")
class CameraDeviceService : ICamera {
    /**
     * Created on the first getStorageService call and reused for the service's lifetime.
     */
    private val uplusBoxVM by lazy { UPlusBoxListViewModel() }
    /**
     * Created with the service; only the playback lookup in jumpToAlbumActivity uses it.
     */
    private val cameraAlbumRepository = CameraAlbumRepository()
    /**
     * One instance serves every device; changeCameraModeAttr re-initialises it with the given did
     * before each write.
     */
    private val modeViewModel by lazy {
        ModeViewModel()
    }

    /**
     * Nothing to set up; all state is created lazily or at construction.
     */
    override fun init(context: Context?) {}

    /**
     * uboxAuth may be null and is forwarded unchanged as an extra.
     */
    override fun jumpToUboxVideoPlayer(video: String, uboxAuth: String?, did: String) {
        ARouter.getInstance().build("/lm_camera/UPlusActivity")
            .withString("video", video)
            .withString("uboxAuth", uboxAuth)
            .withString("did", did)
            .navigation()
    }

    override fun jumpToMelnovikCamera(
        context: Context?,
        cameraEntity: CameraEntity
    ): Intent? {
        // While a doorbell call for this did is incoming, returns null without building an Intent;
        // the check needs a non-null context and a non-empty did.
        val did = cameraEntity.did
        if (context != null && !did.isNullOrEmpty() && DoorbellIncomingRegistry.isActive(did)) {
            return null
        }
        var intent: Intent? = null

        // Only builds the Intent; the caller must start it, as realLaunchCameraControl does.
        context?.let {
            val postCard = getMelnovikCameraPostCard(cameraEntity)
            // completion resolves the route table so postCard.destination holds the target class;
            // the Intent then carries the Postcard's extras, including "config".
            LogisticsCenter.completion(postCard)
            val destination = postCard.destination
            intent = Intent(it, destination).putExtras(postCard.extras)
        } ?: Logs.e("context is null")

        return intent
    }

    override fun jumpToLocalCameraActivity(
        context: Context?,
        did: String?,
        model: String?,
        uid: String?,
        timestamp: Long,
        lockOrientation: Boolean,
        showLandscape: Boolean,
        rtspUrl: HashMap<Int, String>,
        lanIp: String
    ) {
        // The destination gets the config, the RTSP URL map and the LAN IP.
        val cameraPageConfigEntity = CameraPageConfigEntity(did, model, uid, false)
        ARouter.getInstance().build("/lm_camera/MELNOVIK_LOCAL_CAMERA_ACTIVITY")
            .withParcelable("config", cameraPageConfigEntity)
            .withSerializable("rtsp-url-map", rtspUrl)
            .withString("lan-ip", lanIp)
            .navigation()
    }

    /**
     * 打进入摄像头进入页面
     */
    override fun jumpToMelnovikCameraActivity(cameraEntity: CameraEntity) {
        val did = cameraEntity.did
        // Navigation is dropped while a doorbell call for this did is incoming, matching
        // jumpToMelnovikCamera.
        if (!did.isNullOrEmpty() && DoorbellIncomingRegistry.isActive(did)) {
            return
        }
        getMelnovikCameraPostCard(cameraEntity).navigation()
    }

    /**
     * 打进入多摄像头进入页面
     */
    override fun jumpToMelnovikCameraListActivity(
        positionId: String,
        isLockOrientation: Boolean,
        showLandscape: Boolean
    ) {
        // The extra keys are case-sensitive and must match those read by the list activity.
        ARouter.getInstance()
            .build("/lm_camera/MELNOVIK_CAMERA_LIST_ACTIVITY")
            .withString("PositionId", positionId)
            .withBoolean("ShowLandscape", showLandscape)
            .withBoolean("IsLockOrientation", isLockOrientation)
            .navigation()
    }

    override fun jumpToAlbumActivity(
        cameraEntity: CameraEntity,
        specialTab: Int,
        showLandscape: Boolean
    ) {
        // New-style detail pages open the camera page directly, via the pad container with
        // orientation locked on tablets; otherwise the clip lookup or camera control path below is
        // used.
        if (CameraPageConfigEntity(cameraEntity).isNewDetailPage) {
            if (isTablet()) {
                cameraEntity.isLockOrientation = true
                ARouter.getInstance().build("/app/PadBaseDialogContainer")
                    .withString("router_fragment_target_path", "/lm_camera/MELNOVIK_CAMERA_FRAGMENT")
                    .withParcelable("config", cameraEntity)
                    .navigation()
            } else {
                getMelnovikCameraPostCard(cameraEntity).navigation()
            }
        } else {
            val did = cameraEntity.did
            val startTimeMillis = cameraEntity.playbackTimestamp
            // Example: a playbackTimestamp of 1000, a non-null did and a jumpSpecialTab of 2 start
            // the lookup; a timestamp of 0 or any other tab goes straight to camera control.
            if (startTimeMillis > 0L && did != null && cameraEntity.jumpSpecialTab == 2) {
                // Disposing the earlier lookup stops its late result from opening a second page.
                jumpToAlbumSubscribe?.dispose()
                jumpToAlbumSubscribe =
                    cameraAlbumRepository.getVideoPath(did, startTimeMillis, specialTab)
                        .subscribe {
                            // Loading emissions are skipped; only the final success or failure
                            // decides the page.
                            if (it.isLoading()) {
                                return@subscribe
                            }
                            if (it.isSuccess()) {
                                // The response data is parsed as a Gson JsonObject so its nested
                                // object can be flattened.
                                val jsonObject =
                                    it.data.toBean(JsonObject::class.java) as JsonObject
                                val cameraVideoInfo =
                                    jsonObject.getAsJsonObject("cameraVideoInfo")
                                if (cameraVideoInfo != null) {
                                    // Copies each nested field to the top level, replacing keys
                                    // with the same name. For example,
                                    // {"a":1,"cameraVideoInfo":{"did":"x"}} gains a top-level
                                    // "did":"x", which jumpToPushVideoPlayer can read from one
                                    // flat object.
                                    cameraVideoInfo.entrySet().forEach { entry ->
                                        jsonObject.add(entry.key, entry.value)
                                    }
                                    val json = jsonObject.toString()
                                    realLaunchVideoActivity(json, showLandscape)
                                    return@subscribe
                                }
                            }
                            // A failed lookup, or a success without cameraVideoInfo, falls back to
                            // the camera control page.
                            realLaunchCameraControl(app, cameraEntity)
                        }
            } else {
                // Uses the application context, since this service holds no Activity.
                realLaunchCameraControl(app, cameraEntity)
            }
        }
    }

    /**
     * Holds the single pending clip lookup, so a newer jumpToAlbumActivity call can cancel an
     * older one.
     */
    private var jumpToAlbumSubscribe: Disposable? = null

    /**
     *
     * 真实进入
     */
    private fun realLaunchCameraControl(context: Context, cameraEntity: CameraEntity) {
        // On tablets, a fragment is created only to borrow its arguments bundle, which is copied
        // into the container Postcard.
        if (isTablet()) {
            val logisticsFragment = getMelnovikCameraFragment(cameraEntity)
            cameraEntity.isLockOrientation = true
            ARouter.getInstance().build("/app/PadBaseDialogContainer")
                .with((logisticsFragment as Fragment).arguments)
                .withString("router_fragment_target_path", "/lm_camera/MELNOVIK_CAMERA_FRAGMENT")
                .navigation()
        } else {
            // A null Intent, for example while a doorbell call is active, means no page is
            // started.
            jumpToMelnovikCamera(context, cameraEntity)?.let {
                PageSkipUtils.startActivity(context, it)
            }
        }
    }

    /**
     *
     * 真实进入视频页面
     */
    private fun realLaunchVideoActivity(json: String, showLandscape: Boolean) {
        // Always passes the pad container as the tablet target.
        jumpToPushVideoPlayer(
            json,
            "/app/PadBaseDialogContainer",
            showLandscape
        )
    }

    override fun jumpToPushVideoPlayer(
        videoJson: String,
        padContainer: String,
        showLandscape: Boolean
    ) {
        // Parses the JSON as GalleryData. If deviceId is empty, it reads "did" from the raw JSON.
        // A failure there is only logged, and navigation still proceeds.
        val galleryData = JSON.parseObject(videoJson, GalleryData::class.java)
        if (galleryData.deviceId.isNullOrEmpty()) {
            try {
                val deviceId = JSON.parseObject(videoJson).getString("did")
                if (!deviceId.isNullOrEmpty()) {
                    galleryData.deviceId = deviceId
                }
            } catch (e: Exception) {
                Logs.e("jumpToPushVideoPlayer${e.message}")
            }
        }
        // Tablets use padContainer and phones use the album activity, both pointing at the same
        // video log fragment. ShowLandscape is forced to false on tablets.
        ARouter.getInstance().build(if (isTablet()) padContainer else "/lm_camera/MELNOVIK_CAMERA_ALBUM_ACTIVITY")
            .withString(
                "router_fragment_target_path",
                "/lm_camera/CAMERA_MELNOVIK_ALBUM_VIDEO_LOG_FRAGMENT"
            )
            .withBoolean("ShowLandscape", !isTablet() && showLandscape)
            .withParcelable("galleryData", galleryData)
            .navigation()
    }

    override fun jumpToIntelligentVideoLogPage(
        context: Context?,
        params: String,
        showLandscape: Boolean
    ) {
        // params is forwarded as the raw "data" string, and there is no tablet branch here.
        ARouter.getInstance().build("/lm_camera/MELNOVIK_CAMERA_ALBUM_ACTIVITY")
            .withString("router_fragment_target_path", "/lm_camera/CAMERA_MELNOVIK_ALBUM_VIDEO_LOG_FRAGMENT")
            .withBoolean("ShowLandscape", showLandscape)
            .withString("data", params)
            .navigation()
    }

    /**
     * 打开锁摄像头界面
     * @param lockCameraEntity   锁摄像头参数
     */
    override fun jumpToLockCameraActivity(lockCameraEntity: LockCameraEntity) {
        ARouter.getInstance()
            .build("/lm_camera/LOCK_CAMERA_ACTIVITY")
            //跳转前先清除栈中其他界面
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .withParcelable("lock_camera_entity", lockCameraEntity)
            .navigation()
    }

    /**
     * 打开锁相册界面
     * @param lockAlbumEntity   锁相册参数
     */
    override fun jumpToLockAlbumActivity(lockAlbumEntity: LockAlbumEntity) {
        ARouter.getInstance()
            .build("/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY")
            //跳转前先清除栈中其他界面
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .withParcelable("lock_album_entity", lockAlbumEntity)
            .navigation()
    }

    override fun getLastVideoFrame(): Bitmap? {
        // Returns whatever frame the P2P manager last kept; this may be null.
        return P2pCameraManager.getInstance().lastBitmap
    }

    override fun getFaceAlbumFragment(
        faceIdList: LongArray,
        cameraEntity: CameraEntity,
        isRoot: Boolean
    ): ISupportFragment? {
        // The face and car album methods differ only in the id list key and the title string.
        val postcard = ARouter.getInstance().build("/lm_camera/MelnovikCameraMoreSettingActivity")
            .withString("extra_path", "/lm_camera/MelnovikCameraAlbumFilter")
            .withString("did", cameraEntity.did)
            .withString("model", cameraEntity.model)
            .withBoolean("isShared", cameraEntity.isShared)
            .withBoolean("isOrientation", cameraEntity.isLockOrientation)
            .withBoolean("isRoot", isRoot)
        // These extras go straight into the Postcard's bundle, which navigation() below reads.
        postcard.extras.putLongArray("faceIdList", faceIdList)
        postcard.extras.putBoolean("isShowEdit", false)
        postcard.extras.putString(
            "title",
            app.getString(R.string.device_face_details)
        )
        // A null navigation result is returned as null.
        return postcard.navigation() as ISupportFragment?
    }

    /**
     * Same route and extras as getFaceAlbumFragment, with carIdList and the vehicle title.
     */
    override fun getCarAlbumFragment(
        carIdList: LongArray,
        cameraEntity: CameraEntity,
        isRoot: Boolean
    ): ISupportFragment? {
        val postcard = ARouter.getInstance().build("/lm_camera/MelnovikCameraMoreSettingActivity")
            .withString("extra_path", "/lm_camera/MelnovikCameraAlbumFilter")
            .withString("did", cameraEntity.did)
            .withString("model", cameraEntity.model)
            .withBoolean("isShared", cameraEntity.isShared)
            .withBoolean("isOrientation", cameraEntity.isLockOrientation)
            .withBoolean("isRoot", isRoot)
        postcard.extras.putLongArray("carIdList", carIdList)
        postcard.extras.putBoolean("isShowEdit", false)
        postcard.extras.putString(
            "title",
            app.getString(R.string.app_camera_vehicle_detail_title)
        )
        return postcard.navigation() as ISupportFragment?
    }

    override fun changeCameraModeAttr(
        did: String,
        changeAttr: String,
        changeValue: String,
        receiveRespondJson: (String?) -> Unit
    ) {
        // The empty string is passed as the second init argument; the write's reply is converted
        // to JSON before the caller's callback runs.
        modeViewModel.initViewModel(did, "")
        modeViewModel.writeNewMode(changeAttr, changeValue) { receiveRespondJson(it.toJson()) }
    }

    override fun getNeedChangeAttrList(changeAttr: String, changeValue: String): String {
        // Does not initialise the view model, so it works on whatever device the last
        // changeCameraModeAttr call set, if any.
        return modeViewModel.getResultMap(changeAttr, changeValue).toJson()
    }

    /**
     * [PushVideoEntity] 的 json
     */
    override fun getPushVideoPlayerFragment(videoJson: String, isLockOrientation: Boolean): ISupportFragment {
        // The same JSON is read three ways: PushVideoEntity supplies did, model and video type,
        // GalleryData becomes the album entity, and AwsSpec is attached to it.
        val old = videoJson.toBean(PushVideoEntity::class.java)
        val entity = JSON.parseObject(videoJson, GalleryData::class.java)
        entity.awsSpec = JSON.parseObject(videoJson, AwsSpec::class.java)
        val config =
            AlbumConfigEntity(old.did, old.model, setOf(old.videoType ?: 0), entity)
        config.isLockOrientation = isLockOrientation
        return AlbumFragment().apply {
            arguments = AlbumFragment.getLaunchBundle(config)
        }
    }

    override fun refreshName(did: String, deviceName: String) {
        // Only the new name is posted; did is not part of the event.
        EventBus.getDefault().post(CameraNameChangedEvent(deviceName))
    }

    override fun getMelnovikCameraFragment(cameraEntity: CameraEntity): ISupportFragment {
        return MelnovikCameraContainerFragment.newInstance(cameraEntity)
    }

    override fun getGalleryManagerFragment(cameraEntity: CameraEntity): ISupportFragment {
        return GalleryManageFragment.newInstance(
            cameraEntity.did,
            cameraEntity.model,
            cameraEntity.isShared,
            cameraEntity.isLockOrientation
        )
    }

    override fun getAssociateCardListFragment(did: String): ISupportFragment {
        return AssociateCardListFragment.newInstance(did)
    }

    override fun isDoorbellIncomingActive(did: String): Boolean {
        // Same registry check that the camera jump methods use to drop navigation.
        return DoorbellIncomingRegistry.isActive(did)
    }

    /**
     * Shared by the camera jumps; it only builds the Postcard, and callers decide whether to
     * navigate or turn it into an Intent.
     */
    private fun getMelnovikCameraPostCard(cameraEntity: CameraEntity): Postcard {
        return ARouter.getInstance()
            .build("/lm_camera/MELNOVIK_CAMERA_ACTIVITY")
            .withParcelable("config", cameraEntity)
    }

    override fun showUBoxStorageDialog(context: Context, title: String) {
        // Bottom-aligned dialog with only an OK button; the user can also dismiss it with back or
        // an outside tap.
        val builder: CustomAlertDialog.Builder = CustomAlertDialog.Builder(context).title(title)
        builder.dialogOk(context.getString(R.string.common_confirm_ok))
        builder.gravity = Gravity.BOTTOM
        builder.resId = R.layout.lm_camera_public_dialog_custom_bottom
        builder.setCancelable(true)
        builder.build().show()
    }

    override fun getStorageService(service: (String?) -> Unit) {
        // The storage result is passed to the caller unchanged, including null.
        uplusBoxVM.getStorageService { service(it) }
    }

    override fun getPlayerFloatStatus(): MutableLiveData<Map<Boolean, String>> {
        // Returns the shared instance, so every caller observes the same float-player state.
        return FloatStatusLiveData.instance()
    }

    override fun getCameraListFragment(
        positionId: String,
        isOrientation: Boolean,
        showLandscape: Boolean
    ): ISupportFragment {
        return CameraListFragment.newInstance(
            positionId,
            isOrientation,
            showLandscape,
            -1
        )
    }

    override fun getConnectEventRecordFragment(did: String, model: String): ISupportFragment {
        // Device id and model go under the Constants keys that the record fragment reads.
        return ARouter.getInstance().build("/lm_camera/CAMERA_MELNOVIK_CONNECT_EVENT_RECORD_FRAGMENT")
            .withString(Constants.INTENT_KEY_DEVICE_ID, did)
            .withString(Constants.INTENT_KEY_DEVICE_MODEL, model).navigation() as ISupportFragment
    }

    override fun loadPhoto(video: String, token: String): Any? {
        // If the JSON does not map to a Video, this returns null; otherwise it wraps the video
        // with the token for snapshot loading.
        val videoBean = video.toBean(Video::class.java)
        return videoBean?.let { VideoSnapshotModel(videoBean, token) }
    }
}

/*
 * Builds the per-device settings for a camera page from a model string and carries a small
 * identity through an Android Parcel. Every constructor leads into the four-argument one. That
 * constructor sets baseline flags and empty lists, then runs initCameraConf, which derives
 * resolutions, playback speeds, tabs and feature flags from model, did and the channel check, with
 * later steps overwriting earlier ones. The companion holds static model tests, many of them
 * delegating to CameraConfig, along with constants and the CREATOR. Only did, model, deviceName
 * and isShared go into a Parcel, so an unparcelled copy re-derives everything else from the model.
 */
package com.drabevan.module.camera.config

import android.os.Parcel
import android.os.Parcelable
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.camera.CameraPlaybackFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.CameraG5ModeFragment
import com.drabevan.module.camera.component.CameraModeFragment
import com.drabevan.module.camera.component.ControllerFragment
import com.drabevan.module.camera.component.LGPlaybackFragment
import com.drabevan.module.camera.component.PlaybackFragment
import com.drabevan.module.camera.component.PlaybackG4Fragment
import com.drabevan.module.camera.component.VisitorRecordFragment
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.router.LumiRouterManager

class CameraPageConfigEntity : Parcelable {
    /**
     * The companion tests that compare literals return false for null or for any model not listed,
     * and they read no instance state.
     */
    companion object {
        /**
         * Matches the same two models as isLHG3. The instance isG3() does not call this; it asks
         * CameraConfig.isG3Camera instead.
         */
        fun isG3(model: String?): Boolean {
            return model == "lumi.camera.gwpagl01" || model == "lumi.camera.gwpgl1"
        }

        /**
         * JvmStatic lets Java callers write CameraPageConfigEntity.isG4 without going through
         * Companion. The instance isG4() does not use this literal pair; it calls
         * CameraConfig.isG4Camera.
         */
        @JvmStatic
        fun isG4(model: String?): Boolean {
            return model == "lumi.camera.acn005" || model == "lumi.camera.agl002"
        }

        @JvmStatic
        fun isG4Pro(model: String?): Boolean {
            return model == "lumi.camera.agl006" || model == "lumi.camera.acn017"
        }

        fun isG100(model: String?): Boolean {
            return model == "lumi.camera.agl005" || model == "lumi.camera.acn016"
        }

        fun isG350(model: String?): Boolean {
            return CameraConfig.Companion.isG350Camera(model)
        }

        fun isG5(model: String?): Boolean {
            return CameraConfig.Companion.isG5Camera(model)
        }

        fun isG2H(model: String?): Boolean {
            return model == "lumi.camera.gwagl02" || model == "lumi.camera.gwag03"
        }

        /**
         * 判断E1摄像头
         */
        fun isE1(model: String?): Boolean {
            return model == "lumi.camera.acn007" || model == "lumi.camera.acn006"
        }

        /**
         * Read by the isLHG3 property, which initCameraConf uses to set isSupportIR before the
         * channel check can clear it.
         */
        fun isLHG3(model: String?): Boolean {
            return model == "lumi.camera.gwpagl01" || model == "lumi.camera.gwpgl1"
        }

        /**
         * These are the two models that isLGCamera tests, although isLGCamera and initCameraConf
         * compare against the literals rather than these constants.
         */
        const val LGCameraG2 = "lumi.camera.gwakr1"
        const val LGCameraG3 = "lumi.camera.akr001"

        /**
         * Same two strings as YSCameraBOX and YSCameraDOME. For these models initCameraConf builds
         * the longer speed list, turns sleep control off and sets recordIndicatorType to 1.
         */
        @JvmStatic
        fun isYsCamera(model: String?): Boolean {
            return model == "melnovik.camera.acn003" || model == "melnovik.camera.acn002"
        }

        /**
         * @param model 设备型号
         * @return 是否是旧存储策略的设备
         */
        fun isOldStorageStrategyDevice(model: String?): Boolean {
            // Twelve literal comparisons with no delegation. Both lumi.camera.acn003 and
            // melnovik.camera.acn003 are listed as separate strings, and null or any other model
            // gives false.
            return model == "lumi.camera.gwpagl01" || model == "lumi.camera.acn003" ||
                    model == "lumi.camera.acn005" || model == "lumi.camera.acn006" ||
                    model == "lumi.camera.acn007" ||
                    model == "lumi.camera.agl001" || model == "lumi.camera.agl002" ||
                    model == "lumi.camera.gwag03" || model == "lumi.camera.gwpgl1" ||
                    model == "melnovik.camera.acn002" || model == "melnovik.camera.acn003" ||
                    model == "lumi.camera.gwagl02"
        }

        /**
         * 判断支持免费的天数
         *
         * @param model 设备型号
         */
        fun freeDays(model: String?): Int {
            // Starts at 1, and only the listed models raise it to 7, so null and unknown models
            // keep 1. Example: "lumi.camera.acn005" gives 7 and "lumi.camera.agl006" gives 1. The
            // list also holds the four melnovik.lock models that isLockCamera recognises.
            var freeDays = 1
            when (model) {
                "lumi.camera.gwpagl01", "lumi.camera.agl001", "lumi.camera.gwag03", "lumi.camera.agl002", "lumi.camera.gwpgl1", "lumi.camera.gwagl01", "lumi.camera.gwagl02", "melnovik.lock.acn002", "melnovik.lock.wbzac1", "melnovik.lock.dacn02", "melnovik.lock.dacn03", "lumi.camera.acn003", "lumi.camera.acn005" -> freeDays = 7
                else -> {}
            }

            return freeDays
        }

        /**
         * 判断是否支付
         */
        fun isSupportPayStorage(model: String?): Boolean {
            return CameraConfig.Companion.isSupportPayStorage(model)
        }

        fun isSupportFamilyProtectPlan(model: String?): Boolean {
            return CameraConfig.Companion.isSupportFamilyProtectPlan(model)
        }

        /**
         * This is true only for G4 Pro or G400 models, off tablets and within the Melnovik home
         * channel. isSupportAssociateCardList applies the same two conditions to G4.
         */
        fun isSupportAssociateCardListV2(model: String?): Boolean {
            return (CameraConfig.Companion.isG4ProCamera(model) || CameraConfig.Companion.isG400Camera(model)) && !LumiRouterManager.getInstance().isTablet && LumiConfigWrapper.isMelnovikHomeChannel()
        }

        fun isSupportAssociateCardList(model: String?): Boolean {
            // Reads the router's tablet flag and the channel on every call rather than caching
            // them, so the result depends on that state as well as the model.
            return CameraConfig.Companion.isG4Camera(model) && !LumiRouterManager.getInstance().isTablet && LumiConfigWrapper.isMelnovikHomeChannel()
        }

        /**
         * These are var, not const. initCameraConf reads them when it builds each
         * VideoResolutionEntity and when branches reassign type, so changing them before
         * construction changes the stored types. In every live list initCameraConf builds, the
         * entries run LEVEL_3, LEVEL_2, LEVEL_1.
         */
        var VIDEO_RESOLUTION_LEVEL_1 = 1
        var VIDEO_RESOLUTION_LEVEL_2 = 2
        var VIDEO_RESOLUTION_LEVEL_3 = 3
        var VIDEO_RESOLUTION_LEVEL_4 = 4

        const val IR = 0
        const val MODE = 1

        const val YsVideoStreamSupperClear = 3
        const val YSVideoStreamHD = 2
        const val YSVideoStreamBalance = 1
        const val YSVideoStreamFluent = 0

        const val TIME_TYPE = 0
        const val NO_TIME_TYPE = 1
        const val YSCameraBOX = "melnovik.camera.acn002"
        const val YSCameraDOME = "melnovik.camera.acn003"

        /**
         * Same strings as the literals used in freeDays and isLockCamera.
         */
        private const val LHLockAcnDZ1 = "melnovik.lock.dacn03"
        private const val LHLockAcnDZ1L = "melnovik.lock.dacn02"
        private const val LHLockAcnDS1 = "melnovik.lock.acn002"
        private const val LHLockAcnDQ1 = "melnovik.lock.wbzac1"

        /**
         * JvmField exposes CREATOR as a static field, which is how Android's Parcelable machinery
         * finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CameraPageConfigEntity> =
            object : Parcelable.Creator<CameraPageConfigEntity> {
                // Reads three strings and then an int, in exactly the order writeToParcel writes
                // them, and any non-zero int means shared. It goes through the four-argument
                // constructor, so initCameraConf runs again and rebuilds lists, tabs and flags
                // from the model read here.
                override fun createFromParcel(`in`: Parcel): CameraPageConfigEntity {
                    return CameraPageConfigEntity(
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readInt() != 0
                    )
                }

                // Slots start as null until the caller fills them.
                override fun newArray(size: Int): Array<CameraPageConfigEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Passed to CameraLocalStoreUtil in initCameraConf to pick the save directories. It is one of
     * the four fields that cross a Parcel.
     */
    @JvmField
    var did: String? = null
    /**
     * Drives nearly every decision in initCameraConf. Changing it later does not recompute the
     * stored lists or flags, although getters such as isLGCamera and hasSdcard read it afresh each
     * time.
     */
    @JvmField
    var model: String? = null

    @JvmField
    var deviceName: String? = null

    /**
     * Defaults to false. Only the CameraEntity and six-argument constructors set it, and it is not
     * written to a Parcel.
     */
    var isLockOrientation = false
    /**
     * The four-argument constructor sets this to true, so only the six-argument constructor can
     * leave it false.
     */
    var isHostActivity: Boolean = false

    //是否是共享设备
    @JvmField
    var isShared: Boolean = false
    var cameraMainPagePath: String? = null
    @JvmField
    var isAutoStart: Boolean = false
    @JvmField
    var isLandscape: Boolean = false
    /**
     * The constructor sets this to true, and nothing in this class sets it false.
     */
    @JvmField
    var isDeviceOnline: Boolean = false
    @JvmField
    var isDoorbellIncoming: Boolean = false
    /**
     * Every construction path leaves this true, since both the constructor and initCameraConf
     * assign true.
     */
    @JvmField
    var isSupportFloatingWindow: Boolean = false
    /**
     * The constructor's true never survives: initCameraConf overwrites it with isLHG3 and then
     * forces it false outside the home channel.
     */
    var isSupportIR: Boolean = false
    @JvmField
    var isSupportControlSleep: Boolean = false
    /**
     * Starts at 0. Nothing here assigns it, and it is not parcelled.
     */
    @JvmField
    var playbackTs: Long = 0
    /**
     * The custom setter only stores the value, so it behaves like the default accessor.
     */
    var isDefaultPlayback: Boolean = false
        set(defaultPlayback) {
            field = defaultPlayback
        }
    /**
     * Has no initializer, so the four-argument constructor must assign it before initCameraConf
     * appends to it.
     */
    var liveResolutionList: MutableList<VideoResolutionEntity>
    /**
     * The four-argument constructor replaces this initial list with a fresh one before
     * initCameraConf fills it. gwakr1, the two melnovik cameras and the fallback branch leave it
     * empty.
     */
    var playbackResolutionList: MutableList<VideoResolutionEntity> =
        mutableListOf<VideoResolutionEntity>()
    /**
     * Filled fastest first and always ends with 1.
     */
    var playbackSpeedList: MutableList<Int> = mutableListOf<Int>()
    /**
     * Holds the tab order for the page. After construction, and after setDefaultComponent,
     * defaultComponent is always one of its entries.
     */
    var componentList: MutableList<ComponentEntity> = mutableListOf<ComponentEntity>()
    var isShowPortraitBottomController: Boolean = false
    var isShowOverVideoController: Boolean = false
    var isShowRightTopMoreBtn: Boolean = false
    /**
     * Stays an empty string unless isLGCamera holds. In that case it becomes a relative page path
     * with the model appended as a query value.
     */
    var helpUrl: String? = null
    /**
     * initCameraConf always replaces this with a CameraLocalStoreUtil result, so the constructor's
     * empty string never survives. photoSaveDir is handled the same way.
     */
    @JvmField
    var videoSaveDir: String? = null
    @JvmField
    var photoSaveDir: String? = null
    /**
     * True for every model: the constructor sets it, and the only branches that touch it set true
     * again.
     */
    @JvmField
    var isSupportLocalVideo: Boolean = false

    //设备分辨率比例
    var dimensionRatio: String
    /**
     * Starts from the isLGCamera branch, after which the TLP model list can only switch it on.
     */
    @JvmField
    var isSupportTlp: Boolean = false
    /**
     * Seeded from isSupportTimelineEvent(model) and then forced false outside the home channel.
     */
    @JvmField
    var isSupportTimelineEvent: Boolean = false
    /**
     * True only when isLGCamera holds.
     */
    @JvmField
    var isSupportMyGuard: Boolean = false

    /**
     * Like isPlaybackIndicatorAlignRight and isSupportGrpsProtected below, this is true exactly
     * when isLGCamera holds.
     */
    @JvmField
    var isNeedCheckHasAudioStream: Boolean = false
    var isPlaybackIndicatorAlignRight = false
    @JvmField
    var isSupportGrpsProtected: Boolean = false
    /**
     * The constructor's true is overwritten, and it ends false only for gwakr1.
     */
    @JvmField
    var isSupportPlayerPause: Boolean = false
    /**
     * Only ever switched on, when any of the isG4DoorBell, isG5, isG350, isG100, isG4Pro or isG400
     * checks pass. It stays false otherwise.
     */
    @JvmField
    var isSupportVoiceChange: Boolean = false
    /**
     * True for gwpagl01, acn006, acn007, gwpgl1, agl010 and akr001. Other branches either set
     * false or leave the default false.
     */
    @JvmField
    var isSupportPTZ: Boolean = false
    /**
     * True only for agl010 and the agl003 group.
     */
    @JvmField
    var isSupportThread: Boolean = false
    /**
     * Defaults to 0 and becomes 1 only for acn007 and acn006. The marker has source retention, so
     * it enforces no range at run time.
     */
    @SourceRetainedMarker
    var controlPanelLeftBtnFunction: Int = 0
    /**
     * Always one of the componentList entries. isNewDetailPage depends on whether it is the live
     * tab.
     */
    @JvmField
    var defaultComponent: ComponentEntity? = null
    /**
     * Stays null for akr001, gwakr1 and fallback-branch models, so readers have to handle null.
     */
    @JvmField
    var defaultPlayerComponent: ComponentEntity? = null

    /**
     * The private setter means only initCameraConf sets this: it is true when the default tab is
     * the live tab. setDefaultComponent does not reset it.
     */
    var isNewDetailPage: Boolean = false
        private set
    /**
     * Set true only by the TLP model list and read through supportTlpV2(). Nothing outside
     * initCameraConf can set it.
     */
    private var supportTlpV2 = false

    /**
     * 录像指示器样式
     */
    @JvmField
    @SourceRetainedAnnotation
    var recordIndicatorType: Int = 0

    /**
     * Delegates first, so initCameraConf has already run with the copied model before these five
     * fields are overwritten. None of the five feed back into the derived lists or flags.
     */
    constructor(cameraEntity: CameraEntity) : this(
        cameraEntity.did,
        cameraEntity.model,
        cameraEntity.deviceName,
        cameraEntity.isShared
    ) {
        this.isLockOrientation = cameraEntity.isLockOrientation
        this.cameraMainPagePath = cameraEntity.cameraMainPagePath
        this.isAutoStart = cameraEntity.isAutoStart
        this.isLandscape = cameraEntity.isShowLandscape
        this.isDoorbellIncoming = cameraEntity.isDoorbellIncoming
    }

    /**
     * Shorthand constructor with an empty deviceName and isShared set to false.
     */
    constructor(did: String?, model: String) : this(did, model, "", false)

    /**
     * The delegate sets isHostActivity to true first, so this is the only path that can make it
     * false.
     */
    constructor(
        did: String?,
        model: String,
        deviceName: String?,
        isShared: Boolean,
        isHostActivity: Boolean,
        isLockOrientation: Boolean
    ) : this(did, model, deviceName, isShared) {
        this.isHostActivity = isHostActivity
        this.isLockOrientation = isLockOrientation
    }

    /**
     * Every other constructor delegates here. The assignments must come before initCameraConf,
     * because that method reads model and did and appends to lists that are only assigned in this
     * body.
     */
    constructor(did: String?, model: String?, deviceName: String?, isShared: Boolean) {
        this.did = did
        this.model = model
        this.deviceName = deviceName
        this.isShared = isShared

        this.isHostActivity = true
        this.isDeviceOnline = true

        this.isSupportFloatingWindow = true

        // These are baseline values. initCameraConf later overwrites isSupportIR,
        // isSupportControlSleep, isSupportPlayerPause, the three controller flags, helpUrl and
        // both save directories.
        this.isSupportIR = true
        this.isSupportControlSleep = true
        this.isSupportPlayerPause = true

        this.liveResolutionList = mutableListOf<VideoResolutionEntity>()
        this.playbackResolutionList = mutableListOf<VideoResolutionEntity>()
        this.playbackSpeedList = mutableListOf<Int>()
        this.componentList = mutableListOf<ComponentEntity>()

        this.isShowPortraitBottomController = true
        this.isShowOverVideoController = true
        this.isShowRightTopMoreBtn = true

        this.helpUrl = ""
        this.videoSaveDir = ""
        this.photoSaveDir = ""
        this.isSupportLocalVideo = true

        // Only acn017/agl006 ("4:3") and agl013 ("3:4") change this. isPortraitDevice parses it.
        this.dimensionRatio = "16:9"

        // Must stay last, after every field and list is assigned.
        initCameraConf()
    }

    /**
     * Steps here overwrite one another, so order matters. The LG branch sets isSupportTlp, the
     * non-Melnovik-home channel check later turns isSupportTimelineEvent and isSupportIR off, and the
     * TLP model list near the end can only switch TLP on, never off.
     */
    private fun initCameraConf() {
        //初始化相关分辨率
        val playSpeedDivide = 1

        // Each call builds fresh entity objects, and some branches below change their value, type
        // and homeKit fields. Within one config the same object can sit in both the live and
        // playback lists, so an edit to it shows in both.
        val entityFluentDefault = VideoResolutionEntity(
            R.string.camera_full_hd,
            VIDEO_RESOLUTION_LEVEL_3, 0, 1920, 1080
        )
        val entityFluentTwo = VideoResolutionEntity(
            R.string.camera_res_1296p,
            VIDEO_RESOLUTION_LEVEL_3, 0, 2304, 1296
        )
        val entityFluentThree = VideoResolutionEntity(
            R.string.lm_camera_1536p,
            VIDEO_RESOLUTION_LEVEL_3, 0, 2048, 1536
        )
        // entityFluentFour, entitySmoothLightV and entityChatNormalThree give the same two
        // dimensions as their counterparts but in reversed order, for the "3:4" agl013.
        val entityFluentFour = VideoResolutionEntity(
            R.string.lm_camera_1536p,
            VIDEO_RESOLUTION_LEVEL_3, 0, 1536, 2048
        )
        val entitySparklingNextDefault = VideoResolutionEntity(
            R.string.camera_res_1080p,
            VIDEO_RESOLUTION_LEVEL_3, 0, 1920, 1080
        )
        val entitySparklingDefault = VideoResolutionEntity(
            R.string.lm_camera_res_4K,
            VIDEO_RESOLUTION_LEVEL_3, 0, 3840, 2160
        )
        val entitySparklingSDefault = VideoResolutionEntity(
            R.string.lm_camera_4m,
            VIDEO_RESOLUTION_LEVEL_3, 0, 2688, 1520
        )
        val entitySparklingSmooth = VideoResolutionEntity(
            R.string.camera_hd,
            VIDEO_RESOLUTION_LEVEL_2, 1, 1280, 720
        )
        val entitySmooth = VideoResolutionEntity(
            R.string.camera_res_720p,
            VIDEO_RESOLUTION_LEVEL_2, 1, 1280, 720
        )
        val entitySmoothLight = VideoResolutionEntity(
            R.string.lm_camera_960p,
            VIDEO_RESOLUTION_LEVEL_2, 1, 1280, 960
        )
        val entitySmoothLightV = VideoResolutionEntity(
            R.string.lm_camera_960p,
            VIDEO_RESOLUTION_LEVEL_2, 1, 960, 1280
        )
        val entityChatExpress = VideoResolutionEntity(
            R.string.camera_control_fluent,
            VIDEO_RESOLUTION_LEVEL_1, 1, 640, 360
        )
        val entityChatStandard = VideoResolutionEntity(
            R.string.camera_sd,
            VIDEO_RESOLUTION_LEVEL_1, 2, 640, 360
        )
        val entityChatNormal = VideoResolutionEntity(
            R.string.camera_control_fluent,
            VIDEO_RESOLUTION_LEVEL_1, 2, 640, 360
        )
        val entityChatNormalTwo = VideoResolutionEntity(
            R.string.camera_control_fluent,
            VIDEO_RESOLUTION_LEVEL_1, 2, 640, 480
        )
        val entityChatNormalThree = VideoResolutionEntity(
            R.string.camera_control_fluent,
            VIDEO_RESOLUTION_LEVEL_1, 2, 480, 640
        )
        val entityLGG2DefaultFluent = VideoResolutionEntity(
            R.string.camera_res_1080p,
            VIDEO_RESOLUTION_LEVEL_3, 3, 1920, 1080
        )
        val entityWeightedBalanceF =
            VideoResolutionEntity(R.string.camera_res_720p, VIDEO_RESOLUTION_LEVEL_2, 2, 1280, 720)

        val fmMainFluency = VideoResolutionEntity(
            R.string.device_gateway_fm_main_fluency,
            VIDEO_RESOLUTION_LEVEL_1, 0, 640, 360
        )
        val entityE1MainFluency = VideoResolutionEntity(
            R.string.device_gateway_fm_main_fluency,
            VIDEO_RESOLUTION_LEVEL_1, 0, 640, 360
        )

        val entityFluentSTwo = VideoResolutionEntity(
            R.string.camera_res_1080p,
            VIDEO_RESOLUTION_LEVEL_2, 3, 1920, 1080
        )

        val entitySparklingSNext = VideoResolutionEntity(
            R.string.camera_res_1440p,
            VIDEO_RESOLUTION_LEVEL_3, 4, 2560, 1440
        )


        // Seeded here, but the channel check below may still clear it.
        this.isSupportTimelineEvent = isSupportTimelineEvent(this.model)

        this.isSupportFloatingWindow = true

        // Both flags are false for the two isLGCamera models and true for every other model.
        this.isShowRightTopMoreBtn = !this.isLGCamera
        this.isShowPortraitBottomController = !this.isLGCamera

        // Replaces the constructor's true with the isLHG3 result, so only gwpagl01 and gwpgl1
        // pass. The channel check below can still clear it.
        this.isSupportIR = this.isLHG3
        if (this.isLGCamera) {
            // In this branch both directories come from getLocalDir. The other branch takes video
            // from getLgDir and photos from getMelnovikDir.
            this.videoSaveDir = CameraLocalStoreUtil.getLocalDir(this.did)
            this.photoSaveDir = CameraLocalStoreUtil.getLocalDir(this.did)

            this.isSupportMyGuard = true

            this.isSupportTlp = true
            this.isSupportGrpsProtected = true
            this.isNeedCheckHasAudioStream = true
            this.isPlaybackIndicatorAlignRight = true

            this.helpUrl = "index.html#/lguplus/g2-help?deviceModel=" + this.model
        } else {
            this.videoSaveDir = CameraLocalStoreUtil.getLgDir(this.did)
            this.photoSaveDir = CameraLocalStoreUtil.getMelnovikDir(this.did)
            this.isSupportMyGuard = false

            this.isSupportTlp = false
            this.isSupportGrpsProtected = false
            this.isNeedCheckHasAudioStream = false
            this.isPlaybackIndicatorAlignRight = false
        }

        if (this.isG4DoorBell || this.isG5() || this.isG350() || this.isG100() || this.isG4Pro() || this.isG400()) {
            this.isSupportVoiceChange = true
        }

        // Both are plain string comparisons, so a null model makes the first false and the second
        // true.
        this.isShowOverVideoController = "lumi.camera.akr001" == this.model
        this.isSupportPlayerPause = "lumi.camera.gwakr1" != this.model

        // This runs after the IR and timeline flags are computed, so outside the Melnovik home
        // channel both are always false whatever the model.
        if (!LumiConfigWrapper.isMelnovikHomeChannel()) {
            this.isSupportTimelineEvent = false
            this.isSupportIR = false
        }

        // Every branch appends exactly three live entries, ordered LEVEL_3, LEVEL_2, LEVEL_1. Only
        // some branches add playback entries.
        when (this.model) {
            "lumi.camera.gwpagl01", "lumi.camera.acn006", "lumi.camera.acn007", "lumi.camera.gwpgl1" -> {
                this.isSupportPTZ = true
                this.liveResolutionList.add(entityFluentTwo)
                this.liveResolutionList.add(entitySmooth)
                this.liveResolutionList.add(entityChatNormal)
                this.playbackResolutionList.add(entityFluentTwo)
                this.playbackResolutionList.add(entityChatExpress)
            }
            "lumi.camera.acn016", "lumi.camera.agl005" -> {
                // These edits apply to the same entityFluentTwo object that is then added to both
                // lists, so the playback entry carries the same homeKit values, value and type.
                entityFluentTwo.homeKitWidth = 1920
                entityFluentTwo.homeKitHeight = 1080

                entityFluentTwo.homeKitNameResId = R.string.camera_res_1080p
                entityFluentTwo.value = 0
                entityFluentTwo.type = VIDEO_RESOLUTION_LEVEL_3
                this.liveResolutionList.add(entityFluentTwo)
                entitySmooth.value = 1
                entitySmooth.type = VIDEO_RESOLUTION_LEVEL_2
                this.liveResolutionList.add(entitySmooth)
                entityChatNormal.value = 2
                entityChatNormal.type = VIDEO_RESOLUTION_LEVEL_1
                this.liveResolutionList.add(entityChatNormal)
                this.playbackResolutionList.add(entityFluentTwo)
            }
            "lumi.camera.acn017", "lumi.camera.agl006" -> {
                // With "4:3", isPortraitDevice is false because 4 < 3 fails.
                this.dimensionRatio = "4:3"

                entityFluentThree.homeKitWidth = 1600
                entityFluentThree.homeKitHeight = 1200
                entityFluentThree.homeKitNameResId = R.string.lm_camera_1200p
                entityFluentThree.value = 0
                entityFluentThree.type = VIDEO_RESOLUTION_LEVEL_3
                entitySmoothLight.value = 1
                entitySmoothLight.type = VIDEO_RESOLUTION_LEVEL_2
                entityChatNormalTwo.value = 2
                entityChatNormalTwo.type = VIDEO_RESOLUTION_LEVEL_1
                this.liveResolutionList.add(entityFluentThree)
                this.liveResolutionList.add(entitySmoothLight)
                this.liveResolutionList.add(entityChatNormalTwo)
                this.playbackResolutionList.add(entityFluentThree)
            }
            "lumi.camera.agl013" -> {
                // With "3:4", isPortraitDevice is true because 3 < 4.
                this.dimensionRatio = "3:4"

                entityFluentFour.homeKitWidth = 1200
                entityFluentFour.homeKitHeight = 1600
                entityFluentFour.homeKitNameResId = R.string.lm_camera_1200p
                entityFluentFour.value = 0
                entityFluentFour.type = VIDEO_RESOLUTION_LEVEL_3
                entitySmoothLightV.value = 1
                entitySmoothLightV.type = VIDEO_RESOLUTION_LEVEL_2
                entityChatNormalThree.value = 2
                entityChatNormalThree.type = VIDEO_RESOLUTION_LEVEL_1
                this.liveResolutionList.add(entityFluentFour)
                this.liveResolutionList.add(entitySmoothLightV)
                this.liveResolutionList.add(entityChatNormalThree)
                this.playbackResolutionList.add(entityFluentFour)
            }
            "lumi.camera.agl010" -> {
                this.isSupportThread = true
                this.isSupportLocalVideo = true
                this.isSupportPTZ = true

                entitySparklingDefault.value = 0
                entitySparklingDefault.type = VIDEO_RESOLUTION_LEVEL_3
                entitySparklingNextDefault.value = 1
                entitySparklingNextDefault.type = VIDEO_RESOLUTION_LEVEL_2
                entityChatNormal.value = 2
                entityChatNormal.type = VIDEO_RESOLUTION_LEVEL_1
                this.liveResolutionList.add(entitySparklingDefault)
                this.liveResolutionList.add(entitySparklingNextDefault)
                this.liveResolutionList.add(entityChatNormal)
                this.playbackResolutionList.add(entitySparklingDefault)
            }
            "lumi.camera.agl003", "lumi.camera.agl004", "lumi.camera.acn008", "lumi.camera.acn009", "lumi.camera.acn010", "lumi.camera.acn011" -> {
                this.isSupportThread = true
                this.isSupportLocalVideo = true

                // entitySparklingSDefault gets value 3 while entitySparklingNextDefault gets 0,
                // even though the first is listed before the second.
                entitySparklingSDefault.value = 3
                entitySparklingSDefault.type = VIDEO_RESOLUTION_LEVEL_3
                entitySparklingNextDefault.value = 0
                entitySparklingNextDefault.type = VIDEO_RESOLUTION_LEVEL_2
                entityChatNormal.value = 2
                entityChatNormal.type = VIDEO_RESOLUTION_LEVEL_1
                this.liveResolutionList.add(entitySparklingSDefault)
                this.liveResolutionList.add(entitySparklingNextDefault)
                this.liveResolutionList.add(entityChatNormal)
                this.playbackResolutionList.add(entitySparklingSDefault)
            }
            "lumi.camera.acn003",
            "lumi.camera.agl001" -> {
                this.isSupportPTZ = false
                this.liveResolutionList.add(entitySparklingNextDefault)
                this.liveResolutionList.add(entitySmooth)
                this.liveResolutionList.add(entityChatNormal)
                this.playbackResolutionList.add(entitySparklingNextDefault)
                this.playbackResolutionList.add(entityChatExpress)
            }
            "lumi.camera.akr001" -> {
                this.isSupportPTZ = true
                this.liveResolutionList.add(entityFluentTwo)
                this.liveResolutionList.add(entitySparklingSmooth)
                this.liveResolutionList.add(entityChatStandard)
                this.playbackResolutionList.add(entityFluentTwo)
                this.playbackResolutionList.add(entityChatExpress)
            }
            "lumi.camera.gwakr1" -> {
                this.isSupportPTZ = false
                this.liveResolutionList.add(entityFluentDefault)
                this.liveResolutionList.add(entitySparklingSmooth)
                this.liveResolutionList.add(entityChatStandard)
            }

            "melnovik.camera.acn002" -> {
                this.isSupportPTZ = false
                this.liveResolutionList.add(entitySparklingSNext)
                this.liveResolutionList.add(entityFluentSTwo)
                this.liveResolutionList.add(entityE1MainFluency)
            }
            "melnovik.camera.acn003" -> {
                this.isSupportPTZ = false
                this.liveResolutionList.add(entityLGG2DefaultFluent)
                this.liveResolutionList.add(entityWeightedBalanceF)
                this.liveResolutionList.add(fmMainFluency)
            }
            else -> {
                // The fallback covers null, the lock models and any model not named above.
                this.isSupportPTZ = false
                this.liveResolutionList.add(entitySparklingNextDefault)
                this.liveResolutionList.add(entitySmooth)
                this.liveResolutionList.add(entityChatNormal)
            }
        }

        //初始化回放倍速
        if (this.model == "melnovik.camera.acn002" || this.model == "melnovik.camera.acn003") {
            // Example: "melnovik.camera.acn002" gets [16, 8, 4, 1], while any other model, null
            // included, gets [4, 2, 1].
            this.playbackSpeedList.add((16))
            this.playbackSpeedList.add((8))
            this.playbackSpeedList.add((4))
            this.playbackSpeedList.add(playSpeedDivide)
        } else {
            this.playbackSpeedList.add((4))
            this.playbackSpeedList.add((2))
            this.playbackSpeedList.add(playSpeedDivide)
        }


        // False for isYsCamera models, the G4 doorbell and the G4 Pro. The constructor's true
        // survives for everything else.
        this.isSupportControlSleep = !this.isYsCamera() && !this.isG4DoorBell && !this.isG4Pro()

        // Nine candidate tabs are built on every call. Only those the when below adds reach
        // componentList.
        val cameraControlTab = ComponentEntity()
        cameraControlTab.fragmentClass = ControllerFragment::class.java
        cameraControlTab.iconResId = R.drawable.lm_camera_tabbar_control_icon
        cameraControlTab.textResId = R.string.other_service_ctrl_title

        val cameraModViewPagerTab = ComponentEntity()
        cameraModViewPagerTab.fragmentClass = CameraModeFragment::class.java
        cameraModViewPagerTab.iconResId = R.drawable.lm_camera_tabbar_mode_icon
        cameraModViewPagerTab.textResId = R.string.camera_home_smart

        val cameraG4LiveTab = ComponentEntity()
        cameraG4LiveTab.fragmentClass = CameraG5ModeFragment::class.java
        cameraG4LiveTab.iconResId = R.drawable.lm_camera_tabbar_live_icon
        cameraG4LiveTab.textResId = R.string.camera_live_mode

        val banPlaybackTab = ComponentEntity()
        banPlaybackTab.fragmentClass = PlaybackFragment::class.java
        banPlaybackTab.iconResId = R.drawable.lm_camera_tabbar_playback_icon
        banPlaybackTab.textResId = R.string.camera_home_playback

        val lgPlaybackTab = ComponentEntity()
        lgPlaybackTab.fragmentClass = LGPlaybackFragment::class.java
        lgPlaybackTab.iconResId = R.drawable.lm_camera_tabbar_playback_icon
        lgPlaybackTab.textResId = R.string.camera_home_playback

        val g4PlaybackTab = ComponentEntity()
        g4PlaybackTab.fragmentClass = PlaybackG4Fragment::class.java
        g4PlaybackTab.iconResId = R.drawable.lm_camera_tabbar_playback_icon
        g4PlaybackTab.textResId = R.string.camera_home_playback

        val cameraPlaybackTab = ComponentEntity()
        cameraPlaybackTab.fragmentClass = CameraPlaybackFragment::class.java
        cameraPlaybackTab.iconResId = R.drawable.lm_camera_tabbar_playback_icon
        cameraPlaybackTab.textResId = R.string.camera_home_playback

        val g4VisitorTab = ComponentEntity()
        g4VisitorTab.fragmentClass = VisitorRecordFragment::class.java
        g4VisitorTab.iconResId = R.drawable.lm_camera_tabbar_g4_visitor_icon
        g4VisitorTab.textResId = R.string.camera_control_tab_visitor

        // Uses the same fragment as g4VisitorTab; only the text differs.
        val g4EventTab = ComponentEntity()
        g4EventTab.fragmentClass = VisitorRecordFragment::class.java
        g4EventTab.iconResId = R.drawable.lm_camera_tabbar_g4_visitor_icon
        g4EventTab.textResId = R.string.app_camera_event_title

        when (this.model) {
            "lumi.camera.gwpagl01", "lumi.camera.agl002", "lumi.camera.agl006", "lumi.camera.agl010"
                , "lumi.camera.gwpgl1", "lumi.camera.agl013"
                , "lumi.camera.acn003", "lumi.camera.agl003", "lumi.camera.agl004"
                , "lumi.camera.acn008", "lumi.camera.acn009", "lumi.camera.acn010", "lumi.camera.acn011"
                , "lumi.camera.gwagl02", "lumi.camera.gwag03", "lumi.camera.agl001", "lumi.camera.agl005", "lumi.camera.acn016"
                , "lumi.camera.acn005", "lumi.camera.acn017" -> {
                // Example: a listed model for which isG4DoorBell holds gets [live, visitor,
                // playback]. A G4 Pro or G400 gets [live, event, playback], and any other listed
                // model gets [live, playback].
                componentList.add(cameraG4LiveTab)
                // The doorbells' records: the G4's visitors, the G4 Pro's and G400's events.
                if (this.isG4DoorBell) componentList.add(g4VisitorTab)
                else if (this.isG4Pro() || this.isG400()) componentList.add(g4EventTab)
                componentList.add(cameraPlaybackTab)

                defaultComponent = cameraG4LiveTab
                defaultPlayerComponent = cameraPlaybackTab
            }
            "lumi.camera.acn007", "lumi.camera.acn006" -> {
                // This branch is the only place where controlPanelLeftBtnFunction leaves 0.
                controlPanelLeftBtnFunction = 1

                componentList.add(cameraG4LiveTab)
                componentList.add(cameraPlaybackTab)

                defaultComponent = cameraG4LiveTab
                defaultPlayerComponent = cameraPlaybackTab
            }
            "lumi.camera.akr001" -> {
                // defaultPlayerComponent stays null here, for gwakr1 and in the fallback branch.
                componentList.add(lgPlaybackTab)
                defaultComponent = lgPlaybackTab
            }
            "lumi.camera.gwakr1" -> {
                componentList.add(lgPlaybackTab)
                defaultComponent = lgPlaybackTab
            }
            else -> {
                componentList.add(banPlaybackTab)
                defaultComponent = banPlaybackTab
            }
        }

        // This holds exactly for the first two branches, the only ones that add cameraG4LiveTab.
        if (this.defaultComponent == cameraG4LiveTab) {
            this.isNewDetailPage = true
        }

        when (this.model) {
            "lumi.camera.acn003"
                , "lumi.camera.agl001"
                , "lumi.camera.agl003"
                , "lumi.camera.agl004"
                , "lumi.camera.agl005"
                , "lumi.camera.acn016"
                , "lumi.camera.acn017"
                , "lumi.camera.agl006"
                , "lumi.camera.agl013"
                , "lumi.camera.acn008"
                , "lumi.camera.acn009"
                , "lumi.camera.acn010"
                , "lumi.camera.acn011"
                , "lumi.camera.akr001"
                , "lumi.camera.agl010" -> {
                // This can only raise isSupportTlp, never lower it. So gwakr1 keeps the true set
                // by the isLGCamera branch while its supportTlpV2 stays false, and akr001 ends
                // with both true.
                this.isSupportTlp = true
                this.supportTlpV2 = true
            }
            else -> {}
        }

        // Set to 1 for the two isYsCamera models and 0 for all others.
        this.recordIndicatorType = if (this.isYsCamera()) 1 else 0
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    val isPortraitDevice: Boolean
        get() {
            try {
                // Expects "W:H", and an empty string gives false.
                if (this.dimensionRatio.isEmpty()) {
                    return false
                }
                val array = this.dimensionRatio.split(":")
                // Example: "16:9" gives 16 < 9, which is false, and "3:4" gives true. A ratio
                // without a colon throws on array[1] and a non-numeric part throws in toInt; both
                // are caught and return false.
                return array[0].toInt() < array[1].toInt()
            } catch (e: Throwable) {
                return false
            }
        }

    /**
     * 是否有sdCard
     */
    val hasSdcard: Boolean
        get() = this.model != "lumi.camera.acn005"

    //判断是否是LG的摄像头设备
    val isLGCamera: Boolean
        get() = this.model == "lumi.camera.akr001" || this.model == "lumi.camera.gwakr1"

    val isLHG3: Boolean
        get() = CameraPageConfigEntity.Companion.isLHG3(this.model)

    /**
     * Recognises the four melnovik.lock models. These models fall into initCameraConf's fallback
     * branch for resolutions and tabs.
     */
    val isLockCamera: Boolean
        get() {
            when (this.model) {
                "melnovik.lock.acn002", "melnovik.lock.dacn02", "melnovik.lock.dacn03"
                    , "melnovik.lock.wbzac1" -> return true
                else -> return false
            }
        }

    /**
     * Passes this.model to the companion overload, which is picked by the argument.
     */
    fun isYsCamera(): Boolean {
        return isYsCamera(this.model)
    }

    fun isE1(): Boolean {
        return CameraPageConfigEntity.Companion.isE1(this.model)
    }

    fun isG2H(): Boolean {
        return CameraPageConfigEntity.Companion.isG2H(this.model)
    }

    fun isG2HPro(): Boolean {
        return CameraConfig.Companion.isG2HProCamera(this.model)
    }

    /**
     * Makes the same call as isG4(). initCameraConf reads this property form.
     */
    val isG4DoorBell: Boolean
        get() = CameraConfig.Companion.isG4Camera(this.model)

    fun isG4(): Boolean {
        return CameraConfig.Companion.isG4Camera(this.model)
    }

    /**
     * g400
     */
    fun isG400(): Boolean {
        return CameraConfig.Companion.isG400Camera(this.model)
    }

    fun isG4Pro(): Boolean {
        return CameraConfig.Companion.isG4ProCamera(this.model)
    }

    fun isG100(): Boolean {
        return CameraConfig.Companion.isG100(this.model)
    }

    fun isG5(): Boolean {
        return CameraConfig.Companion.isG5Camera(this.model)
    }

    fun isG3(): Boolean {
        return CameraConfig.Companion.isG3Camera(this.model)
    }

    fun isG350(): Boolean {
        return CameraConfig.Companion.isG350Camera(this.model)
    }

    /**
     * A literal list of 22 models. It contains none of akr001, gwakr1, agl010 or the melnovik
     * models.
     */
    private fun isLHCamera(): Boolean {
        when (this.model) {
            "lumi.camera.gwpagl01"
                , "lumi.camera.acn003"
                , "lumi.camera.acn005"
                , "lumi.camera.acn006"
                , "lumi.camera.acn007"
                , "lumi.camera.agl001"
                , "lumi.camera.agl002"
                , "lumi.camera.gwag03"
                , "lumi.camera.gwpgl1"
                , "lumi.camera.gwagl01"
                , "lumi.camera.agl003"
                , "lumi.camera.agl004"
                , "lumi.camera.agl005"
                , "lumi.camera.agl006"
                , "lumi.camera.agl013"
                , "lumi.camera.acn016"
                , "lumi.camera.acn017"
                , "lumi.camera.acn008"
                , "lumi.camera.acn009"
                , "lumi.camera.acn010"
                , "lumi.camera.acn011"
                , "lumi.camera.gwagl02" -> return true
            else -> return false
        }
    }

    fun isSupportFamilyProtectPlan(): Boolean {
        return CameraPageConfigEntity.Companion.isSupportFamilyProtectPlan(model)
    }

    /**
     * 是否支持支付
     */
    val isSupportPayStorage: Boolean
        get() = CameraPageConfigEntity.Companion.isSupportPayStorage(this.model)

    /**
     * Evaluated on every read, so it reflects the tablet and channel state at that moment.
     * isSupportAssociateV2 below behaves the same way.
     */
    val isSupportAssociate: Boolean
        get() = CameraPageConfigEntity.Companion.isSupportAssociateCardList(this.model)

    val isSupportAssociateV2: Boolean
        get() = CameraPageConfigEntity.Companion.isSupportAssociateCardListV2(this.model)

    /**
     * 是否支持事件时间轴
     */
    fun isSupportTimelineEvent(model: String?): Boolean {
        // Although it is an instance method, it uses only its argument. Unlike the flag it seeds,
        // its result ignores the channel check.
        return CameraPageConfigEntity.Companion.isG2H(model) ||
            CameraConfig.Companion.isG2HProCamera(model) ||
            CameraConfig.Companion.isG350Camera(model) ||
            CameraConfig.Companion.isG4Camera(model)
    }

    /**
     * Replaces all tabs with one fresh CameraPlaybackFragment tab and uses it for both defaults.
     * isNewDetailPage keeps whatever initCameraConf set, and none of this is written to a Parcel.
     */
    fun setDefaultComponent() {
        val component = ComponentEntity()
        component.fragmentClass = CameraPlaybackFragment::class.java
        component.iconResId = R.drawable.lm_camera_tabbar_playback_icon
        component.textResId = R.string.camera_home_playback

        // Clearing first keeps the list at exactly one entry, however many times this is called.
        componentList.clear()
        componentList.add(component)

        this.defaultComponent = component
        this.defaultPlayerComponent = component
    }

    // 标记 controlPanelLeftBtnFunction 的取值
    @Retention(AnnotationRetention.SOURCE)
    annotation class SourceRetainedMarker

    // 标记 recordIndicatorType 的取值
    @Retention(AnnotationRetention.SOURCE)
    annotation class SourceRetainedAnnotation

    fun supportTlpV2(): Boolean {
        return this.supportTlpV2
    }

    /**
     * Writes only four values, in the order CREATOR reads them back. Adding a parcelled field
     * means changing both methods in step; otherwise the reader misaligns.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.did)
        out.writeString(this.model)
        out.writeString(this.deviceName)
        // The boolean goes in as int 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt((if (this.isShared) 1 else 0))
    }
}

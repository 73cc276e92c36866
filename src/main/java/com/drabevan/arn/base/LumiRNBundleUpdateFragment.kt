/*
 * Runs the startup sequence of a React Native page: it checks for a base bundle update, then a
 * business bundle update, then prepares and renders the React view. Each stage starts from the
 * previous stage's update listener. A listener moves on when it gets SILENT_UPDATE, FINISH or
 * NOT_NEED_UPDATE, and on an error it falls back to a locally stored bundle if one is found.
 * Messages from React arrive through an EventBus subscription on the main thread and are
 * dispatched by their "pageName" to camera navigation, device renaming, load-finish handling or
 * exit. Subclasses can replace any stage through the open hooks, but an override that does not
 * call on to the next stage stops the chain.
 */
package com.drabevan.arn.base

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.api.camera.ICamera
import com.drabevan.api.camera.LockAlbumEntity
import com.drabevan.api.camera.LockCameraEntity
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import com.drabevan.arn.common.constants.RNReactToNativeEvent
import com.drabevan.arn.load.bundle.IRNBundleUpdateListener
import com.drabevan.arn.load.bundle.RNBundleUpdateStatus
import com.drabevan.arn.load.bundle.RNLocalBundleInfo
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.model.repository.CameraModels
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述 ：在起始页面可能需要用到检测RN bundle升级的功能，此Fragment主用负责该功能的实现
 *
 */
abstract class LumiRNBundleUpdateFragment : LumiRNBridgeFragment() {


    /**
     * This is the entry of the update chain. If autoCheckBundleUpdate returns false, nothing in
     * this class starts the business check, loading or rendering.
     */
    override fun onConstructStartupParamsReady() {
        if (autoCheckBundleUpdate()) {
            checkBaseBundleUpdate()
        }
    }

    /**
     * 是否在RN图正式页面展示之前（其实就是在加载RN Bundle之前)自动检测RN bundle升级
     */
    open fun autoCheckBundleUpdate(): Boolean = true

    /**
     * 在加载好BASE 和 BUSINESS BUNDLE之后，是否自动开始加载RN图并开始展示，一般情况下都为true,是子类可以根据需要单独进行控制
     */
    open fun autoStartRenderingReactAfterPrepareBundle(): Boolean = true


    /**
     * 检测基础包升级
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun checkBaseBundleUpdate() {
        // The listener can be called several times during one check, once for each status change,
        // before the chain moves on.
        LumiReactNativeManager.instance.bundleManager.updateBaseBundle(object : IRNBundleUpdateListener {
            override fun onUpdateError(errorCode: Int, errorMessage: String) {
                Logs.e("check base errorCode=$errorCode,msg=$errorMessage")
                // On an error, the chain still goes on to the business check if the manager
                // already holds a base bundle. Only when there is none does the page show the
                // error and stop.
                if (LumiReactNativeManager.instance.bundleManager.baseBundle != null) {//检测远端版本的过程中出现了错误，但本地存在可用的基础包，那就直接进行下一步操作
                    this@LumiRNBundleUpdateFragment.onBaseBundleUpdateFinished()
                } else {//检测升级的时候出现问题，并且本地也没有现存的基础Bundle包，直接显示对应的错误信息，不再继续往下执行了
                    this@LumiRNBundleUpdateFragment.showError(errorCode, errorMessage)
                }
            }

            // Only three statuses move the chain forward. DOWNLOADING reports progress, CHECKING
            // and UNPACKING only log, and any other status is ignored.
            override fun onUpdateStatusChanged(status: RNBundleUpdateStatus, updateBundleEntity: RNBundleUpdateEntity?, percent: Int, bundleInfo: RNLocalBundleInfo?) {
                when (status) {
                    RNBundleUpdateStatus.CHECKING -> {
                        Logs.d("Checking for updates to the base Bundle")
                    }
                    RNBundleUpdateStatus.DOWNLOADING -> {
                        Logs.d("Bundle(${updateBundleEntity?.bundleId}) downloading,progress = $percent ")
                        // The raw percent from the manager is passed straight to the loading UI.
                        this@LumiRNBundleUpdateFragment.setLoadingProgress(percent)
                    }
                    RNBundleUpdateStatus.UNPACKING -> {
                        Logs.d("Bundle(${updateBundleEntity?.bundleId}) unpacking ")
                    }
                    RNBundleUpdateStatus.SILENT_UPDATE, RNBundleUpdateStatus.FINISH, RNBundleUpdateStatus.NOT_NEED_UPDATE -> {//把NOT_NEED_UPDATE也算作一种升级完毕的状态
                        this@LumiRNBundleUpdateFragment.onBaseBundleUpdateFinished()
                    }
                    // SILENT_FINISH only logs and does not call onBaseBundleUpdateFinished, so the
                    // chain does not move on from this status.
                    RNBundleUpdateStatus.SILENT_FINISH -> {
                        Logs.d("The bundle(${updateBundleEntity?.bundleId}) has been updated in the" +
                                " background and will take effect at the next startup")
                    }
                    else -> {

                    }
                }
            }

        })
    }

    /**
     * 检测业务包升级
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun checkBusinessBundleUpdate() {
        // This single listener serves both the by-model and the by-id update paths below.
        val callback: IRNBundleUpdateListener = object : IRNBundleUpdateListener {
            override fun onUpdateError(errorCode: Int, errorMessage: String) {
                Logs.e("check business errorCode=$errorCode,msg=$errorMessage")
                //检测升级的时候失败了, 如果本地存在可用的业务包, 会尝试使用本地的业务包
                val bundleId: String? = LumiReactNativeManager.instance.bundleManager.getBundleIdByModelFromConfig(this@LumiRNBundleUpdateFragment.inputDeviceModel)
                // If no id is configured for the model, there is no local bundle to fall back to,
                // so the error is shown.
                if (bundleId.isNullOrEmpty()) {
                    this@LumiRNBundleUpdateFragment.showError(errorCode, errorMessage)
                } else {
                    // If a local copy of the bundle exists, loading goes ahead with it despite the
                    // failed check; otherwise the error is shown.
                    val bundleInfo = LumiReactNativeManager.instance.bundleManager.findBundleByBundleIdFromLocal(bundleId)
                    if (bundleInfo != null) {
                        this@LumiRNBundleUpdateFragment.onBusinessUpdateFinished()
                    } else {
                        this@LumiRNBundleUpdateFragment.showError(errorCode, errorMessage)
                    }
                }
            }

            override fun onUpdateStatusChanged(status: RNBundleUpdateStatus, updateBundleEntity: RNBundleUpdateEntity?, percent: Int, bundleInfo: RNLocalBundleInfo?) {
                when (status) {
                    RNBundleUpdateStatus.CHECKING -> {
                        Logs.d("Checking for updates to the business Bundle")
                    }
                    RNBundleUpdateStatus.DOWNLOADING -> {
                        Logs.d("Bundle(${updateBundleEntity?.bundleId}) downloading,progress = $percent ")
                        //通知下载Bundle包的进度
                        this@LumiRNBundleUpdateFragment.setLoadingProgress(percent)
                    }
                    RNBundleUpdateStatus.UNPACKING -> {
                        Logs.d("Bundle(${updateBundleEntity?.bundleId}) unpacking ")
                    }
                    // These are the same three statuses that end the base stage; here they start
                    // loading and rendering.
                    RNBundleUpdateStatus.SILENT_UPDATE, RNBundleUpdateStatus.FINISH, RNBundleUpdateStatus.NOT_NEED_UPDATE -> {//把NOT_NEED_UPDATE也算作一种升级完毕的状态
                        this@LumiRNBundleUpdateFragment.onBusinessUpdateFinished()
                    }
                    // As in the base stage, this status only logs and does not start loading.
                    RNBundleUpdateStatus.SILENT_FINISH -> {
                        Logs.d("The bundle(${updateBundleEntity?.bundleId}) has been updated in the" +
                                " background and will take effect at the next startup")
                    }
                    else -> {

                    }
                }
            }

        }
        // An empty bundleId means no id was passed in, so the update is looked up by device model;
        // any non-empty id takes priority.
        if (this.bundleId.isEmpty()) {//优先使用外部传进来的bundleId
            LumiReactNativeManager.instance.bundleManager.updateBusinessBundleByModel(this.inputDeviceModel, callback)//根据当前的设备设备型号，进行业务bundle的升级
        } else {
            LumiReactNativeManager.instance.bundleManager.updateBusinessBundleById(this.bundleId, callback)//根据当前的bundleId，进行业务bundle的升级
        }
    }

    /**
     * 基础Bundle升级结束，在这里开始进行业务包的升级
     */
    open fun onBaseBundleUpdateFinished() {
        // An override that does not call super or checkBusinessBundleUpdate ends the chain at this
        // point.
        this.checkBusinessBundleUpdate()
    }

    /**
     * 业务包升级结束，在这里开始开始进行业务包的加载，以及RN业务页面的展示
     */
    open fun onBusinessUpdateFinished() {
        this.startLoadBundle()
    }

    /**
     * prepareBeforeLoadBundle always runs first. Rendering starts right after it only when
     * autoStartRenderingReactAfterPrepareBundle returns true; otherwise the subclass has to call
     * startRenderingReactView itself.
     */
    private fun startLoadBundle() {
        this.prepareBeforeLoadBundle()
        if (this.autoStartRenderingReactAfterPrepareBundle()) {
            this.startRenderingReactView()//开始加载RN bundle 并展示
        }
    }

    /**
     * 在调用startRenderingReactView() 之前需要做的一些准备步骤，此处为空方法，可以由子类进行实现
     */
    open fun prepareBeforeLoadBundle() {

    }


    /**
     * React图渲染完成，收到loadFinish消息时回调
     */
    open fun onReactViewRenderingFinished() {

    }

    /**
     * RN图内部消息如果需要自己处理， 会回调此方法
     *
     * @param pageName RN传过来的消息
     * @param objStr 回调的参数
     */
    open fun onHandleInsideRNMessage(pageName: String, objStr: String?) {
        // Any pageName not listed below is ignored without a log.
        when (pageName) {

            "LockAlbum" -> {//门锁相册相关页面跳转
                val iCamera = ARouter.getInstance().navigation(ICamera::class.java)
                // Only the last digit of "type" is used, for example 12 gives 2 and maps to 1002,
                // and 15 gives 5 and falls to 1001. A missing "type" reads as 0, which also gives
                // 1001.
                val targetType = JSON.parseObject(objStr).getIntValue("type") % 10
                val type = when (targetType) {
                    1 -> 1001
                    2 -> 1002
                    3 -> 1003
                    else -> 1001
                }
                iCamera.jumpToLockAlbumActivity(LockAlbumEntity(this.inputDeviceId, this.inputDeviceModel, setOf(type)))
            }

            "RemoteMonitor" -> { //打开门锁独有的摄像头预览
                val iCamera = ARouter.getInstance().navigation(ICamera::class.java)
                val lockCameraEntity = LockCameraEntity(this.inputDeviceId, inputDeviceModel, inputDeviceName, false, false)
                // For models that isMelnovikAcnLock accepts, three display flags are changed on
                // the entity before navigation.
                if (CameraModels.isMelnovikAcnLock(inputDeviceModel)) {
                    lockCameraEntity.enableFullscreen = false
                    lockCameraEntity.enableSystemOrientation = false
                    lockCameraEntity.enableAlphaStyle = true
                }
                iCamera.jumpToLockCameraActivity(lockCameraEntity)
            }

            "OpenDeviceSetName" -> {//通过消息回调通知修改设备名称
                val objStr = objStr
                val callbackMessage = JSONObject()
                callbackMessage.put("pageName", "action_access_success")
                // Without objStr the callback message carries only "pageName". With it, the parsed
                // params are sent back with "model" added and "deviceId" copied into "did".
                if (objStr != null) {
                    val params = JSON.parseObject(objStr)
                    params.put("model", inputDeviceModel)
                    params.put("did", params.get("deviceId"))
                    callbackMessage.put("params", params)
                }
                // If no message callback is registered, the success message is dropped.
                val messageCallback = LumiReactNativeManager.instance.rnMessageCallback
                messageCallback?.onHandleMessage(callbackMessage.toJSONString(), null)
            }

            "loadFinish" -> {//内部会收到loadFinish消息，内部第一次收到的loadFinish消息可以认作React 图渲染完成
                Logs.e("React渲染计时:结束")
                // In order: the resume lifecycle callback, closing the loading animation,
                // notifying the subclass, and finally clearing isJsBundleLoading.
                this.callbackResumeLifecycle(true)
                //本页关闭动画
                this.closeLoadingAnimation()
                //通知子类React图渲染完成 这只是第一次渲染完成
                this.onReactViewRenderingFinished()
                //关闭JS Bundle的加载状态
                this.isJsBundleLoading = false
            }

            "exit" -> {
                // The "exit" message behaves like the default back press.
                invokeDefaultOnBackPressed()
            }
        }
    }

    /**
     * Every RNReactToNativeEvent is parsed as a JSON object, and the handling runs on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandleReactToNativeMessage(event: RNReactToNativeEvent) {
        val context = JSON.parseObject(event.msg)
        // While the page is not visible, every message is dropped except loadFinish. Even that one
        // only closes the animation and clears the loading flag, without the lifecycle callback or
        // onReactViewRenderingFinished.
        if (!this.isSupportVisible) {
            if (context.getString("pageName") == "loadFinish") {
                Logs.e("React load finished on background.")
                //关闭加载动画
                this.closeLoadingAnimation()
                //关闭JS Bundle的加载状态
                this.isJsBundleLoading = false
            }
            return
        }
        val pageName: String = context.getString("pageName")
        // "params" is passed on as its JSON string, or as null when it is missing.
        this.onHandleInsideRNMessage(pageName, context.getString("params"))//其他需要自己处理的情况
    }

}

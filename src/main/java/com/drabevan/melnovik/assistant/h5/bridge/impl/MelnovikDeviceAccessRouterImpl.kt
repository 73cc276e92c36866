/*
 * Routes web-page requests into device-access flows. changedIpConfig writes an IP-config trait
 * through DeviceMagicPairViewModel and disconnects after each result. startDeviceAccessListPage
 * registers a LumiResultCallBack with LumiAccessSDKManager and opens its access list page; the
 * outcome then appears as toasts and navigation rather than a JS reply. init registers this object
 * with EventBus so that OpenRNControlEvent posts reach onHandleRNAccessSuccessEvent. That handler
 * answers the stored callback name and opens a React Native page after a delay. release cancels
 * pending delayed work and disconnects the view model.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.drabevan.melnovik.assistant.MainActivity
import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.common.event.OpenRNControlEvent
import com.drabevan.melnovik.assistant.common.utils.NotSupportUtils
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikDeviceAccessRouter
import com.drabevan.melnovik.assistant.h5.bridge.transform.SDKRouteTransform
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.magicpair.entities.AccessIpConfigEntity
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import com.drabevan.moudle.access.LumiAccessSDKManager
import com.drabevan.moudle.access.callback.LumiResultCallBack
import com.drabevan.moudle.access.getErrorMessage
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import home.R
import java.lang.ref.WeakReference
import app.log.ToastUtil

@Suppress("PrivatePropertyName", "SpellCheckingInspection")
class MelnovikDeviceAccessRouterImpl(execJsBlock: (String?, JSCallBackBean?) -> Unit) :
    BaseSupportImpl(execJsBlock), IMelnovikDeviceAccessRouter {
    /**
     * Callback name answered by onHandleRNAccessSuccessEvent and reset to null after each event it
     * handles.
     */
    private var lockAccessJsCallbackMethod: String? = null
    /**
     * Main-looper handler, so the delayed React Native launch runs on the UI thread and release
     * can cancel it.
     */
    private val handle = Handler(Looper.getMainLooper())
    /**
     * Created on first use; release also touches it, so a call to release creates it if nothing
     * else has.
     */
    private val magicPairViewModel: DeviceMagicPairViewModel by lazy {
        DeviceMagicPairViewModel()
    }

    @SuppressLint("CheckResult")
    override fun changedIpConfig(jsCallbackMethod: String?, jsonData: String?) {
        // The params object is read twice: once here for deviceId, and again below as raw text to
        // map onto AccessIpConfigEntity.
        val jsonObj = JSON.parseObject(jsonData).getJSONObject("params")
        val did = jsonObj.getString("deviceId")
        kotlin.runCatching {
           val ipConfigInfo = JSON.parseObject(jsonData).getString("params")
           ipConfigInfo.toBean<AccessIpConfigEntity>()
        }
            .onFailure {
                it.printStackTrace()
            }
            .getOrNull().let {
                val traitList: MutableList<TraitEntity> = mutableListOf()
                traitList.add(TraitEntity("1.171.40020", it))
                // A completed result replies with an empty bean, and an error replies with its
                // code and resolved message. Any other state sends nothing, but every emission
                // disconnects the device. Stream failures are only printed.
                magicPairViewModel.writeWithoutResponse(traitList, did!!).subscribe({ res ->
                    if (res.isCompleted()) {
                        execJsBlock(jsCallbackMethod, JSCallBackBean())
                    } else if (res.isError()) {
                        execJsBlock(
                            jsCallbackMethod,
                            JSCallBackBean(res.errorCode, app.getErrorMessage(res.errorCode))
                        )
                    }
                    magicPairViewModel.disconnectDevice()
                }, {
                    it.printStackTrace()
                })
            }
    }

    override fun init() {
        // Registration must happen before any OpenRNControlEvent is posted, or the handler below
        // never runs.
        EventBus.getDefault().register(this)
        SDKRouteTransform.INSTANCE.init()
    }

    @Subscribe
    fun onHandleRNAccessSuccessEvent(event: OpenRNControlEvent) {
        // The whole event is serialized into the message before the stored callback name is
        // cleared.
        execJsBlock(lockAccessJsCallbackMethod, JSCallBackBean(message = JSON.toJSONString(event)))
        lockAccessJsCallbackMethod = null
        // A React Native page opens after 1000 ms only when both model and id are non-blank;
        // otherwise a not-supported toast names the model.
        if (event.deviceModel.isNotBlank() && event.deviceId.isNotBlank()) {
            handle.postDelayed({
                LumiReactNativeManager.getInstance()
                    .startRNPage(event.deviceModel, event.deviceId)
            }, 1000)
        } else {
            Toast.makeText(
                LumiConfigWrapper.getApp(),
                "The device(${event.deviceModel}) is not yet supported",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun release() {
        // A null token removes every pending callback and message on this handler, including a
        // queued React Native launch.
        handle.removeCallbacksAndMessages(null)
        magicPairViewModel.disconnectDevice()
    }

    /**
     * positionId and fastLinkUrl must both be present. The JS callback answers immediately after
     * the list page is requested.
     */
    override fun startDeviceAccessListPage(jsCallbackMethod: String?, jsonData: String?) {
        val jsonObject = JSON.parseObject(jsonData).getJSONObject("params")
        val fastLinkUrl = jsonObject.getString("fastLinkUrl")
        val positionId = jsonObject.getString("positionId")

        initAccessInfo(positionId!!, fastLinkUrl!!)
        LumiAccessSDKManager.getInstance().gotoAccessListPage(LumiConfigWrapper.getApp(), String(), null)
        execJsBlock(jsCallbackMethod, JSCallBackBean())
    }

    private fun initAccessInfo(positionId: String, fastLinkUrl: String) {
        val accessSDKManager = LumiAccessSDKManager.getInstance()
        accessSDKManager.setAccessInfo(
            positionId, fastLinkUrl,
            back = object : LumiResultCallBack {

                // After the success toast, MainActivity is brought to the front only if the weakly
                // held activity still exists. NEW_TASK with CLEAR_TOP is used because the start
                // goes through the application context.
                override fun success(activity: WeakReference<Activity>, data: String?) {
                    Logs.e("device access success")
                    Toast.makeText(
                        LumiConfigWrapper.getApp(),
                        R.string.common_add_success,
                        Toast.LENGTH_SHORT
                    ).show()
                    val context = activity.get()
                    context?.let {
                        val intent = Intent(it, MainActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        LumiConfigWrapper.getApp().startActivity(intent)
                    }
                }

                override fun fail(errorCode: Int?, errorMessage: String?) {
                    Logs.e("errorMessage = $errorMessage,errorCode = $errorCode")
                    // Code 10011 with a message containing "ble_doorlock" treats the message as
                    // JSON and opens an access page for its "model" using the positionId captured
                    // here. Any other 10011 shows the not-supported toast, and other codes show
                    // the message if it is non-null.
                    if (errorCode != null && errorCode == 10011) {
                        if (null != errorMessage && errorMessage.contains("ble_doorlock")) {
                            val jsonObjectMsg = JSON.parseObject(errorMessage)
                            LumiReactNativeManager.getInstance()
                                .startRNAccessPage(jsonObjectMsg.getString("model"), positionId)

                        } else {
                            NotSupportUtils.showNotSupportToast()
                        }

                    } else errorMessage?.let { ToastUtil.showShortToast(it) }  //默认走错误弹框
                }
            }
        )
    }
}

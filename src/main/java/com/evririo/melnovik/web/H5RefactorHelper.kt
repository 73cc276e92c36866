/*
 * Turns link paths sent by a web-based device settings page into native navigation.
 * parseH5Refactor is the entry point. It switches on the path and either calls one of the private
 * or public jump helpers or builds an ARouter route inline, with did and model as extras. Fragment
 * routes are pushed through the given support fragment delegate. Some branches first read one
 * field from the optional JSON params string, while the description and FAQ branches wait for the
 * device entity through doAfterDeviceInfo before opening a web page. The class keeps no mutable
 * state; its fields are constant extra-key strings.
 */
package com.evririo.melnovik.web

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.drabevan.api.position.IPosition
import com.drabevan.device.setting.R
import com.drabevan.external.manager.session.SessionManager
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.RxClipboardUtils
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.sdk.reactnative.api.ILumiReactNativePageRouter
import com.evririo.melnovik.application.base.AppBuildConfig
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.devicepage.customring.provider.ICustomRingtone
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingWidget.bean.PlaceholderBean
import com.evririo.melnovik.web.commonpage.SettingWebActivity
import app.device2.DeviceIconLoader
import app.callback.WidgetQueryManager
import home.HomeManager
import language.LanguageUtils
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragmentDelegate as BaseSupportFragment2
import cloud.ellazo.UrlBuilder

/**
 * melnovik
 * Class:这个是H5的webView改版给native具体的页面实现
 */
open class H5RefactorHelper {

    /**
     * Extra key for the device id in the association and device-list routes; it has the same text
     * as EXTRA_DID, so both write the value under one key.
     */
    final val DID = "did"

    /**
     * Boolean extra that both /device/association routes in this class send as false.
     */
    final val FROM_SCENE = "from_scene"

    final val EXTRA_DID = "did"

    /**
     * Used with EXTRA_DID only by the mistaken-delete activity route.
     */
    final val EXTRA_MODEL = "model"

    /**
     * These three keys are used together only by the sub-device branch, which sets the list flag
     * to true and the timezone flag to false, and passes did as the gateway id.
     */
    final val ARG_IS_SUB_LIST = "is_sub_device_list"

    final val ARG_GATEWAY_ID = "gateway_id"

    final val ARG_IS_SHOW_TIMEZONE = "is_show_timezone"

    /**
     * Puts the text on the clipboard, then confirms with a toast built from a string resource; the
     * clipboard helper receives the application context rather than the caller's context.
     */
    private fun copyContent(context: Context, text: String) {
        RxClipboardUtils.copyText(context.applicationContext, text)
        CommonUtils.showInfoByToast(context.getString(R.string.other_common_copy_already))
    }

    /**
     * 1、跳转ota页面
     * 2、页面跳转
     */
    private fun jump2FirmwareUpgradePage(
        did: String, isBatteryDevice: Boolean = false, isBleOta: Boolean = false,
        activateIconUrl: String = "", activateTipText: String = "", curAglVersion: String = ""
    ) {
        // Every extra is always written, so a caller that passes only did sends false flags and
        // empty strings for the rest; the COMMON_DEVICE_UPDATE branch relies on this to set only
        // curAglVersion.
        ARouter.getInstance().build("/ota/firmware_upgrade")
            .withString("did", did)
            .withBoolean("isBleOta", isBleOta)
            .withBoolean("isBatteryDevice", isBatteryDevice)
            .withString("activateIconUrl", activateIconUrl)
            .withString("activateTipText", activateTipText)
            .withString("curAglVersion", curAglVersion)
            .navigation()
    }

    /**
     * matter连接中心
     */
    private fun jumpMatterCenter(did: String, model: String) {

    }

    /**
     * 跳转设备信息
     */
    private fun jumpRNInfoPage(did: String, model: String) {
        // The router service is fetched by route path and cast to ILumiReactNativePageRouter
        // before a page is opened through it.
        val router = ARouter.getInstance().build("/app/rn/page_router")
            .navigation() as ILumiReactNativePageRouter
        router.startRNPage("melnovik.module.log", model, did, false, "", "DeviceLogPage")
    }

    /**
     * 跳转日志
     */
    private fun jumpRNLogPage(did: String, model: String) {
        // Opens the DeviceLogPage of the log module for this model and did.
        val router = ARouter.getInstance().build("/app/rn/page_router")
            .navigation() as ILumiReactNativePageRouter
        router.startRNPage("melnovik.module.log", model, did, false, "", "DeviceLogPage")
    }

    /**
     * 在拿到设备的基本信息后才敢进行接下来的操作，本质上是一个闭包操作
     */
    fun doAfterDeviceInfo(did: String, successAction: (BaseDeviceEntity?) -> Unit) {
        // The device entity is requested by did, and successAction is called only from the success
        // callback with the entity as delivered, which may be null; callers do their own null
        // check.
        WidgetQueryManager.getInstance()
            .getDeviceEntity(did, object : MainThreadCallback<BaseDeviceEntity?>() {
                override fun onResponseSuccess(entity: BaseDeviceEntity?) {
                    successAction(entity)
                }

                // A failed lookup is dropped: successAction is not called, so no page opens and
                // nothing is reported to the caller.
                override fun onResponseFail(code: Int, message: String?) {}
            })
    }

    /**
     * 自动化列表
     */
    fun jumpAutoPage(did: String, model: String) {
        // Uses the same route and extras as the COMMON_DEVICE_ASSCIATION branch; model is accepted
        // but not sent.
        ARouter.getInstance()
            .build("/device/association")
            .withString(DID, did)
            .withBoolean(FROM_SCENE, false)
            .navigation()
    }

    fun jumpDeviceDescription(context: Context, did: String, model: String) {
        doAfterDeviceInfo(did) {
            // Without an entity there is no manual URL to open, so the action ends here.
            if (it == null) return@doAfterDeviceInfo
            // Opens the entity's manualUrl under the DEVICE_FAQ page type, with the user-manual
            // string as title after it passes through unwrapExpression.
            SettingWebActivity.openAiotUrlWithTitle(
                context,
                it.manualUrl,
                UrlBuilder.PageType.DEVICE_FAQ,
                WidgetTemplateUtils.unwrapExpression(
                    context.getString(R.string.device_set_page_device_user_manual)
                )
            )
        }
    }

    fun jumpDeviceFaqPage(context: Context, did: String, model: String) {
        doAfterDeviceInfo(did) {
            if (it == null) return@doAfterDeviceInfo
            // The query is built by plain concatenation, with values appended as they are. For
            // example, area CHN, model m1 and deviceName Lamp give
            // BASE_H5_URL/faqDetail?area=CHN&model=m1&deviceName=Lamp&deviceIcon=...&language=...
            var url = "${AppBuildConfig.BASE_H5_URL}/faqDetail?"
            val config = SessionManager.getInstance().appConfig
            // Falls back to CHN when there is no app config or its area is null.
            val area: String = config?.area ?: "CHN"
            url = url + "area=$area"
            url = url + "&model=${it.model}"
            url = url + "&deviceName=${it.deviceName}"
            // The icon URL is derived from the entity's model and xcode rather than taken directly
            // from the entity.
            url = url + "&deviceIcon=${DeviceIconLoader.buildIconUrl(it.model, it.xcode)}"
            url = url + "&language=${LanguageUtils.getLanguage()}"
            val title =
                context.resources.getString(R.string.device_set_page_device_common_problem)
            SettingWebActivity.openAiotUrlWithTitle(
                context,
                url,
                UrlBuilder.PageType.DEVICE_FAQ,
                title
            )
        }
    }

    /**
     * 跳转位置
     */
    fun jumpDevicePosition(did: String, positionId: String) {
        // The position service is looked up by route; if nothing comes back, or the object is not
        // an IPosition, the method returns without doing anything.
        val obj = ARouter.getInstance()
            .build("/position/IPosition")
            .navigation()
        if (obj == null || obj !is IPosition) {
            return
        }
        // The completion callback is empty, so the outcome of the room change is not handled here.
        obj.goChangeRoom(did, positionId) { }
    }

    fun jumpPage(context: Context?, route: String?, extra: Any?) {
        // A null context or route returns at once, and a PlaceholderBean extra also returns
        // without navigating.
        context ?: return
        route ?: return
        if (extra is PlaceholderBean) return
        // Any exception from building the route or navigating is caught and only its stack trace
        // is printed, so a bad route does not propagate to the caller.
        runCatching {
            ARouter.getInstance()
                .build(route)
                .withString(
                    SettingPageConstants.OBJECT,
                    extra?.let {
                        if (it is Intent)
                            it.getStringExtra(SettingPageConstants.OBJECT)
                        else
                            JSON.toJSONString(extra)
                    }
                )
                .withString(SettingPageConstants.OBJECT, JSON.toJSONString(extra))
                .withInt("router_fragment_add_mode", 2)
                .navigation()
        }.exceptionOrNull()?.printStackTrace()
    }

    /**
     * 跳转隐私协议
     */
    fun jumpPrivacyProtocol(context: Context?, did: String, model: String) {
        // Passes an empty string as the extra; did and model are not forwarded to the route.
        jumpPage(context, "/device/privacy_protocol_no_model", "")
    }

    /**
     * 解析跳转链接进行相应
     */
    fun parseH5Refactor(
        supportFragment: BaseSupportFragment2,
        path: String,
        did: String,
        model: String,
        params: String?
    ) {
        // Each branch matches one H5LinkPath constant; a path that matches none of them does
        // nothing.
        when (path) {
            H5LinkPath.Companion.RN_DEVICE_LOG -> {
                jumpRNLogPage(did, model)
            }

            H5LinkPath.Companion.RN_DEVICE_INFO -> {
                jumpRNInfoPage(did, model)
            }

            H5LinkPath.Companion.RN_MATTER_CENTER -> {
                jumpMatterCenter(did, model)
            }

            H5LinkPath.Companion.AUTO_CREATE_PAGE -> {
                jumpAutoPage(did, model)
            }

            H5LinkPath.Companion.COMMON_DEVICE_POSITION -> {
                // Branches that read params do nothing when it is null or empty. Otherwise it is
                // parsed as a JSON object, and a missing positionId key yields null.
                if (!TextUtils.isEmpty(params)) {
                    val jsonObject = JSON.parseObject(params!!)
                    val positionId = jsonObject.getString("positionId")
                    jumpDevicePosition(did, positionId)
                }
            }

            H5LinkPath.Companion.COMMON_DEVICE_DESCRIPTION -> {
                jumpDeviceDescription(supportFragment.activity, did, model)
            }

            H5LinkPath.Companion.COMMON_DEVICE_FAQ_PAGE -> {
                jumpDeviceFaqPage(supportFragment.activity, did, model)
            }

            H5LinkPath.Companion.COMMON_DEVICE_PRIVACY_PROTOCOL -> {
                jumpPrivacyProtocol(supportFragment.activity, did, model)
            }

            // Both copy branches read the same copyContent key and differ only in which path
            // triggered them.
            H5LinkPath.Companion.COMMON_DEVICE_COPY_ID -> {
                if (!TextUtils.isEmpty(params)) {
                    val jsonObject = JSON.parseObject(params!!)
                    val copyContent = jsonObject.getString("copyContent")
                    copyContent(supportFragment.activity, copyContent)
                }
            }

            H5LinkPath.Companion.COMMON_DEVICE_COPY_VERSION -> {
                if (!TextUtils.isEmpty(params)) {
                    val jsonObject = JSON.parseObject(params!!)
                    val copyContent = jsonObject.getString("copyContent")
                    copyContent(supportFragment.activity, copyContent)
                }
            }

            // Sends router_fragment_add_mode 2, as jumpPage and the sub-device branch also do.
            H5LinkPath.Companion.COMMON_DEVICE_HOME_PAGE -> {
                ARouter.getInstance()
                    .build("/device/homepage")
                    .withInt("router_fragment_add_mode", 2)
                    .withString("did", did)
                    .withString("model", model)
                    .navigation()
            }

            H5LinkPath.Companion.COMMON_DEVICE_PRIVACY_MASKED_AREA -> {
                jumpPage(
                    supportFragment.activity,
                    "/device/privacy_masked_area/fragment", ""
                )
            }

            // Uses the same route and extra as the COMMON_DEVICE_MATTER_ECOLOGY branch.
            H5LinkPath.Companion.COMMON_DEVICE_MATTER_CONNECT -> {
                ARouter.getInstance()
                    .build("/lm_device_function/matter/pair/main")
                    .withString("did", did)
                    .navigation()
            }

            H5LinkPath.Companion.COMMON_DEVICE_DELAY_PHOTOGRAPHY -> {
                jumpPage(
                    supportFragment.activity,
                    "/device/delay_photography/fragment", ""
                )
            }

            // The ringtone provider is found by route and used only if it implements
            // ICustomRingtone. It also receives the current home id from HomeManager.
            H5LinkPath.Companion.COMMON_DEVICE_BELL_CUSTOM -> {
                val provider = ARouter.getInstance()
                    .build("/ringtone/IPosition")
                    .navigation()
                if (provider is ICustomRingtone) {
                    provider.goRingtoneManagerByDeviceSetting(
                        did,
                        HomeManager.getInstance().currentHomeId,
                        model
                    )
                }
            }

            H5LinkPath.Companion.COMMON_DEVICE_PTZ_HOME_POSITION -> {
                // With no activity there is no title string to load, so this return leaves
                // parseH5Refactor entirely; nothing follows the when, so only this branch is
                // skipped.
                val activity = supportFragment.activity ?: return
                (ARouter.getInstance()
                    .build("/lm_camera/MELNOVIK_CAMERA_HOME_POINT_SETTING_FRAGMENT")
                    .withString("did", did)
                    .withString("model", model)
                    .withString("title", WidgetTemplateUtils.normalizeExpression(activity.getString(R.string.app_PTZ_HOME_POSITION)))
                    .navigation() as ISupportFragment?)
                    .let {
                        // The navigation result is cast to a nullable ISupportFragment; when it is
                        // null nothing starts, otherwise it is pushed with supportFragment.start.
                        it?.let { supportFragment.start(it) }
                    }
            }

            H5LinkPath.Companion.COMMON_DEVICE_SINGLE_SELECT -> {
                jumpPage(
                    supportFragment.activity,
                    "/device/single_choose/fragment", ""
                )
            }

            H5LinkPath.Companion.COMMON_DEVICE_SECURITY_GUARD -> {
                (ARouter.getInstance()
                    .build("/lm_camera/MELNOVIK_CAMERA_SECURITY_GUARD_SETTING_FRAGMENT")
                    .withString("did", did)
                    .withString("model", model)
                    .navigation() as ISupportFragment?)
                    .let {
                        it?.let { supportFragment.start(it) }
                    }
            }

            H5LinkPath.Companion.COMMON_DEVICE_RTSP -> {
                // Here the title comes straight from the string resource, without the normalize or
                // unwrap step that the other camera branches apply.
                val activity = supportFragment.activity ?: return
                (ARouter.getInstance()
                    .build("/lm_camera/MELNOVIK_CAMERA_RTSP_SETTING_FRAGMENT")
                    .withString("did", did)
                    .withString("model", model)
                    .withString("title", activity.getString(R.string.app_camera_setting_rtsp_title))
                    .navigation() as ISupportFragment)
                    .let {
                        supportFragment.start(it)
                    }
            }

            H5LinkPath.Companion.COMMON_DEVICE_SECURITY_SETTING -> {
                jumpPage(
                    supportFragment.activity,
                    "/device/pwd_set/fragment", ""
                )
            }

            H5LinkPath.Companion.COMMON_DEVICE_MISTAKE_DELETE -> {
                ARouter.getInstance()
                    .build("/device/PreventMistakenDeleteActivity")
                    .withString(EXTRA_DID, did)
                    .withString(EXTRA_MODEL, model)
                    .navigation()
            }

            H5LinkPath.Companion.COMMON_DEVICE_GATEWAY_REPLACE -> {
                ARouter.getInstance()
                    .build("/lm_device_function/replace_gateway")
                    .withString("did", did)
                    .navigation()
            }

            H5LinkPath.Companion.COMMON_DEVICE_IMAGE_FLIP -> {
                val activity = supportFragment.activity ?: return
                (ARouter.getInstance()
                    .build("/lm_camera/MELNOVIK_CAMERA_FLIP_CAMERA_FRAGMENT")
                    .withString("did", did)
                    .withString("model", model)
                    .withString(
                        "title", WidgetTemplateUtils.unwrapExpression(
                            activity.getString(R.string.app_camera_setting_screen_rotate)
                        )
                    )
                    .navigation() as ISupportFragment?)
                    .let {
                        it?.let { supportFragment.start(it) }
                    }
            }

            H5LinkPath.Companion.COMMON_DEVICE_CLOUD_STORAGE -> {
                // Opens the storage purchase page with no did or model.
                JumpToPageUtil.jumpToStoragePayPage()
            }

            // A safe call on the cast result means a null route result starts nothing.
            H5LinkPath.Companion.COMMON_DEVICE_NAS_SAVE -> {
                (ARouter.getInstance()
                    .build("/lm_cameranas/fragmentV2")
                    .withString("did", did)
                    .withString("model", model)
                    .navigation() as ISupportFragment?)
                    ?.let { supportFragment.start(it) }
            }

            H5LinkPath.Companion.COMMON_DEVICE_MATTER_ECOLOGY -> {
                ARouter.getInstance()
                    .build("/lm_device_function/matter/pair/main")
                    .withString("did", did)
                    .navigation()
            }

            H5LinkPath.Companion.COMMON_DEVICE_SUBDEVICE -> {
                // did is sent both as the device id and as the gateway id, together with the
                // sub-list flag set to true and the timezone flag set to false.
                ARouter.getInstance()
                    .build("/device/deviceList")
                    .withString(DID, did)
                    .withString(ARG_GATEWAY_ID, did)
                    .withBoolean(ARG_IS_SUB_LIST, true)
                    .withBoolean(ARG_IS_SHOW_TIMEZONE, false)
                    .withInt("router_fragment_add_mode", 2)
                    .navigation()
            }

            H5LinkPath.Companion.COMMON_DEVICE_UPDATE -> {
                if (!TextUtils.isEmpty(params)) {
                    val jsonObject = JSON.parseObject(params!!)
                    // curAglVersion is null if the key is absent. It is the only firmware extra
                    // taken from params; the other extras keep their defaults.
                    val curAglVersion = jsonObject.getString("curAglVersion")
                    jump2FirmwareUpgradePage(did, curAglVersion = curAglVersion)
                }
            }

            // Uses the same route and extras as jumpAutoPage.
            H5LinkPath.Companion.COMMON_DEVICE_ASSCIATION -> {
                ARouter.getInstance()
                    .build("/device/association")
                    .withString(DID, did)
                    .withBoolean(FROM_SCENE, false)
                    .navigation()
            }

            // This path is matched but has no action, so it ends without navigating.
            H5LinkPath.Companion.COMMON_DEVICE_DESKTOP_SHORTCUT -> {
            }
        }
    }

}

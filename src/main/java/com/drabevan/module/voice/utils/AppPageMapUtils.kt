/*
 * Translates the class name of the fragment on screen into the string page keys and numeric page
 * types defined here. queryAppPageWithClassName is the main path: a when on the class name picks a
 * key, and for device, web and container fragments the extra arguments (device model, url, rn or
 * rm page) choose between keys or reject the page. querySubjectType is a separate lookup that
 * recognises only five device-hosting fragments. Both methods read only the constants and keep no
 * state; an unknown name yields "" or null respectively, so callers must treat those values as no
 * match.
 */
package com.drabevan.module.voice.utils

/**
 * Function：应用页面映射表
 */
object AppPageMapUtils {

    /**
     * The only page type querySubjectType ever returns; every class name it recognises maps to
     * this value.
     */
    const val COPILOT_PAGE_TYPE_DEVICE = 1

    const val COPILOT_PAGE_TYPE_AUTOMATION = 2

    const val COPILOT_PAGE_TYPE_SCENE = 3

    // TAB home：首页
    const val HOME_TAB = "home_tab"

    // TAB device ：设备
    const val DEVICE_TAB = "device_tab"

    // TAB Scene ：情景
    const val SCENE_TAB = "scene_tab"

    // TAB Automation ：自动化
    const val AUTOMATION_TAB = "automation_tab"

    // TAB My ：我的
    const val MY_TAB = "my_tab"

    // 设备页面
    const val COPILOT_COMMON_DEVICE_PAGE = "device_page"

    // G4门铃
    const val COPILOT_DOORBELL_G4_PAGE = "doorbell_g4_device_page"

    // FP2
    const val COPILOT_FP2_PAGE = "fp2_device_page"

    // 轨道灯
    const val COPILOT_TRACK_LIGHT_V1_PAGE = "tracklight_v1_device_page"

    // 设备添加页面
    const val COPILOT_ADD_DEVICE_PAGE = "add_device_page"

    // 添加设备分组
    const val COPILOT_ADD_DEVICE_GROUP_PAGE = "add_device_group_page"

    // 登录设备管理
    const val COPILOT_LOGIN_DEVICE_MANAGEMENT_PAGE = "login_device_management_page"

    // 智能日志
    const val COPILOT_SMART_LOG_PAGE = "smart_log_page"

    // 固件更新
    const val COPILOT_FIRMWARE_UPDATE_PAGE = "firmware_update_page"

    // 推送通知设置
    const val COPILOT_PUSH_NOTIFICATION_SETTINGS_PAGE = "push_notification_settings_page"

    // 账户和安全
    const val COPILOT_ACCOUNT_AND_SECURITY_PAGE = "account_and_security_page"

    // 消息中心
    const val COPILOT_MESSAGE_CENTER_PAGE = "message_center_page"

    // 家庭管理
    const val COPILOT_HOME_MANAGEMENT_PAGE = "home_management_page"

    // 房间管理
    const val COPILOT_ROOM_MANAGEMENT_PAGE = "room_management_page"

    // 家庭设置页
    const val COPILOT_HOME_SETTING_PAGE = "home_setting_page"

    // AI实验室
    const val COPILOT_AI_LAB_PAGE = "ai_lab_page"

    // ****** deviceModel ******** //

    // FP2
    const val DEVICE_FP2_MODEL = "lumi.motion.agl001"

    // 轨道灯
    const val DEVICE_TRACK_LIGHT_V1 = "lumi.light.acn037"

    // h5 url
    const val URL_SMART_LOG = "Logging_Linkage"

    /**
     * Compared with the url argument by whole-string equality for the settings web fragment, so a
     * longer url that merely contains this value does not match and gives "".
     */
    const val URL_CHECK_UPDATE = "CheckUpdate"

    // rn页面
    const val RN_DEVICE_PAGE = "HomePage"

    /**
     * Only an rmPage equal to this value makes the rm page fragment count as a common device page;
     * any other value, null included, yields "".
     */
    const val RM_3_DEVICE_PAGE = "control"

    /**
     * Checked with Array.contains, which compares with equals, so a null deviceModel is simply not
     * found.
     */
    val DEVICE_G4_BELL_MODELS: Array<String> =
        arrayOf("lumi.camera.acn005", "lumi.camera.agl002")

    /**
     * Returns COPILOT_PAGE_TYPE_DEVICE for the five listed class names and null for anything else,
     * including a null className. Unlike queryAppPageWithClassName it ignores rm and rn sub-pages,
     * so the rm page fragment counts as a device type even when its page is not control.
     */
    fun querySubjectType(className: String?): Int? {
        when (className) {
            "com.drabevan.rm.ui.container.page.LumiRMPageFragment" -> {
                return COPILOT_PAGE_TYPE_DEVICE
            }

            "com.drabevan.arn.container.LumiRNMainFragment" -> {
                return COPILOT_PAGE_TYPE_DEVICE
            }

            "com.evririo.melnovik.device.devicepage.subdevice.DeviceActFragment" -> {
                return COPILOT_PAGE_TYPE_DEVICE
            }

            "com.evririo.melnovik.device.devicepage.DeviceMainActFragment" -> {
                return COPILOT_PAGE_TYPE_DEVICE
            }

            "com.drabevan.ir.meldador.controllers.ctrl.LMIRControllerMainFragment" -> {
                return COPILOT_PAGE_TYPE_DEVICE
            }

            else -> {
                return null
            }
        }
    }

    /**
     * Returns the page key for a fragment class name, or "" when the class is unknown or its extra
     * argument selects no page. The optional arguments matter only to the branches that read them.
     * For example, DeviceActFragment with deviceModel lumi.camera.acn005 gives
     * doorbell_g4_device_page, while the same class with a null model fails both checks and gives
     * device_page.
     */
    fun queryAppPageWithClassName(
        className: String,
        deviceModel: String? = null,
        url: String? = null,
        rnPage: String? = null,
        rmPage: String? = null
    ): String {
        when (className) {
            "com.evririo.melnovik.device.devicepage.listpage.DeviceListPageFragment" -> {
                return DEVICE_TAB
            }

            "com.evririo.melnovik.device.devicepage.subdevice.DeviceActFragment" -> {
                // 这里单独区分一下2种设备页面
                if (DEVICE_G4_BELL_MODELS.contains(deviceModel)) {
                    return COPILOT_DOORBELL_G4_PAGE
                } else if (DEVICE_TRACK_LIGHT_V1 == deviceModel) {
                    return COPILOT_TRACK_LIGHT_V1_PAGE
                } else {
                    return COPILOT_COMMON_DEVICE_PAGE
                }
            }

            "com.evririo.melnovik.device.devicepage.DeviceMainActFragment" -> {
                // 这里单独区分一下2种设备页面
                if (DEVICE_FP2_MODEL == deviceModel) {
                    return COPILOT_FP2_PAGE
                } else if (DEVICE_TRACK_LIGHT_V1 == deviceModel) {
                    return COPILOT_TRACK_LIGHT_V1_PAGE
                } else {
                    return COPILOT_COMMON_DEVICE_PAGE
                }
            }

            "com.drabevan.rm.ui.container.page.LumiRMPageFragment" -> {
                if (rmPage == RM_3_DEVICE_PAGE) {
                    return COPILOT_COMMON_DEVICE_PAGE
                } else {
                    return ""
                }
            }

            "com.drabevan.ir.meldador.controllers.ctrl.LMIRControllerMainFragment" -> {
                // 红外遥控器
                return COPILOT_COMMON_DEVICE_PAGE
            }

            "com.drabevan.arn.container.LumiRNMainFragment" -> {
                // Only the rn page named by RN_DEVICE_PAGE maps to a device page; any other
                // rnPage, or null, is treated as unmapped.
                if (rnPage == RN_DEVICE_PAGE) {
                    return COPILOT_COMMON_DEVICE_PAGE
                } else {
                    return ""
                }
            }

            "com.drabevan.moudle.access.ui.fragment.devicelist.AccessDeviceListFragment" -> {
                // 设备添加页
                return COPILOT_ADD_DEVICE_PAGE
            }

            "com.evririo.melnovik.devicegroup.DeviceGroupFragment" -> {
                // 添加设备分组
                return COPILOT_ADD_DEVICE_GROUP_PAGE
            }

            "com.evririo.melnovik.user.minepage.setting.view.accountsafety.LoginDeviceManagementFragment" -> {
                // 登录设备管理
                return COPILOT_LOGIN_DEVICE_MANAGEMENT_PAGE
            }

            "com.evririo.melnovik.web.commonpage.SettingWebFragment" -> {
                // h5 页面 url
                if (url == URL_CHECK_UPDATE) {
                    return COPILOT_FIRMWARE_UPDATE_PAGE
                } else if (url == URL_SMART_LOG) {
                    return COPILOT_SMART_LOG_PAGE
                }
                // Reached for every url other than the two recognised values, including null.
                return ""
            }

            "com.evririo.melnovik.user.minepage.setting.view.push.PushSettingFragment" -> {
                // 推送通知设置
                return COPILOT_PUSH_NOTIFICATION_SETTINGS_PAGE
            }

            "com.evririo.melnovik.user.minepage.setting.view.accountsafety.AccountSafetyFragment" -> {
                // 账户和安全
                return COPILOT_ACCOUNT_AND_SECURITY_PAGE
            }

            "com.evririo.melnovik.message.ui.activity.MessageCenterRootFragment" -> {
                // 消息中心
                return COPILOT_MESSAGE_CENTER_PAGE
            }

            "com.drabevan.module.homeconfiguration.ui.HomeMainFragment" -> {
                // 首页
                return HOME_TAB
            }

            "com.evririo.melnovik.user.minepage.view.MineFragment" -> {
                // 我的
                return MY_TAB
            }

            "com.evririo.melnovik.ifttt.IftttContainerFragment" -> {
                // 自动化
                return AUTOMATION_TAB
            }

            "com.drabevan.module.position.ui.fragment.home.HomeManagerFragment" -> {
                // 家庭列表
                return COPILOT_HOME_MANAGEMENT_PAGE
            }

            "com.drabevan.module.position.ui.fragment.room.RoomManagerFragment" -> {
                // 房间列表
                return COPILOT_ROOM_MANAGEMENT_PAGE
            }

            "com.evririo.melnovik.ifttt.scenelistpage.SceneListFragment" -> {
                // 场景
                return SCENE_TAB
            }

            "com.evririo.melnovik.user.minepage.setting.view.AiLaboratoryFragment" -> {
                // AI实验室
                return COPILOT_AI_LAB_PAGE
            }

            "com.drabevan.module.position.ui.fragment.home.HomeSettingFragment" -> {
                // 家庭设置页
                return COPILOT_HOME_SETTING_PAGE
            }

            else -> {
                // Unlisted class names return an empty string rather than null, so callers cannot
                // tell an unknown class apart from a known container showing an unmapped page.
                return ""
            }
        }
    }

}

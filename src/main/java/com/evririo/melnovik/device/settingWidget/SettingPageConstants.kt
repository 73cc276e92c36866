/*
 * Defines the string keys that setting widgets use to name pages, dialogs and actions, and routes
 * a subset of those keys to ARouter paths through a private map that the init block fills when the
 * object is first used. getPageType reads that map to report whether a key leads to a fragment
 * route, an activity route or nothing. jumpFragment and jumpPage serialize a payload with
 * fastjson, attach it as an extra and navigate to the mapped route. Only NEXT_WIDGET_PAGE sends
 * its payload gzip-compressed under OBJECT_GZIP; every other route gets plain JSON under OBJECT,
 * so the receiving page must read the matching key.
 */
package com.evririo.melnovik.device.settingWidget

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.application.base.BaseSupportFragment
import com.evririo.melnovik.device.settingWidget.bean.PlaceholderBean
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream
import kotlin.jvm.JvmField
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.ISupportActivity

object SettingPageConstants {

  const val NEXT_PAGE_SETTING_NETWORK_INFO_DES = "NetInfoPage"
  const val NEXT_PAGE_SETTING_NETWORK_INFO = "rn_setting_network_info"
  // 下一页 mater
  const val NEXT_PAGE_SETTING_MATTER_CENTER = "setting_matter_center"
  const val NEXT_PAGE_SETTING_MATTER_CENTER_DES = "MatterLeaderListPage"

  const val POP_PICKER_CUSTOM = "pop_picker_custom" //个性化主要用于采用列表点击编辑的自定义弹窗
  const val POP_PICKER_CUSTOM_LOADING = "pop_picker_custom_loading" //个性化主要用于采用列表点击编辑的自定义弹窗,带有loading
  const val POP_PICKER_ENUM = "pop_picker_enum" //个性化主要用于采用列表点击编辑的自定义弹窗
  const val POP_PICKER_ENUM_SUBTITLE = "pop_picker_enum_show_subtitle" //个性化主要用于采用列表点击编辑的自定义弹窗
  const val POP_PICKER_ENUM_PAID = "pop_picker_enum_paid" //个性化主要用于采用列表点击编辑的自定义弹窗
  const val POP_WINDOW_ENUM_NEED_PUSH = "pop_window_enum_need_push_ac_p3_work_mode"
  /**
   * SETTING_LOCAL_ACTION and the PAGE_TYPE values below are plain vals rather than const, so
   * Kotlin callers read them through getters while the string constants are inlined.
   */
  val SETTING_LOCAL_ACTION = "setting_local_action" //个性化主要用于采用列表点击编辑的自定义列表页( 带本地处理数据action, 如 repeat) recyclerview DataBindding
  /**
   * Return codes of getPageType: 0 for a null or unregistered key, 1 for a route without
   * "/fragment", 2 for a route containing it.
   */
  val PAGE_TYPE_NULL = 0
  val PAGE_TYPE_ACTIVITY = 1
  val PAGE_TYPE_FRAGMENT = 2

  const val SETTING_PAGE_CTRL_LOCK_SETTING = "page_ctrl_lock_setting"
  const val BOTTOM_SINGLE_CHOICE_NO_CONFIRM = "bottom_single_choice_no_confirm"
  const val SHOW_MULTI_SWITCH_MUTEX_SETTING = "multi_switch_mutex_setting"
  const val DIALOG_SINGLE_SELECT_PICKER = "dialog_single_select_picker"



  //单选模式 不独立页面则跳单选页
  const val DIALOG_SINGLE_SELECT = "dialog_single_select"
  /**
   * PAGE_SINGLE_SELECT is registered in the route map, but DIALOG_SINGLE_SELECT is not, so
   * getPageType returns PAGE_TYPE_NULL for the dialog key and 2 for this page key.
   */
  const val PAGE_SINGLE_SELECT = "single_select"
  const val DIALOG_SINGLE_NUMBER_SELECT = "dialog_single_number_select"
  val DIALOG_RENAME = "dialog_rename"
  val DIALOG_DELETE_CONFIRM = "dialog_delete_confirm"
  val DIALOG_ANTI_THEFT_DELETE_CONFIRM = "dialog_anti_theft_delete_confirm"
  val DIALOG_BLE_DELETE_CONFIRM = "dialog_ble_delete_confirm"
  val DIALOG_CONFIRM_UPLOAD = "dialog_confirm_upload"
  val DIALOG_CONFIRM = "dialog_confirm"
  val DIALOG_CONRIM_REBOT = "dialog_confirm_reboot"
  val DIALOG_DEVICE_RESTART = "dialog_device_restart"
  const val SETTING_DOORBELL_SIGNAL = "push_doorbell_signal"
  const val PUSH_UNIT_TEMPREATURE = "push_unit_temperature"
  const val BIND_TEMPERATURE_ACTION = "bind_temperature_action"
  const val PUSH_UNIT_DOOR_WINDOW = "push_unit_door_window"
  const val PUSH_DEVICE_SINGLE_SELECT_LOADING = "push_device_single_select_loading"
  /**
   * The value is "push_device_single_select"; this key, PUSH_DEVICE_SINGLE_SELECT_LOADING and
   * CURRENT_MODE all map to the same "/device/single_choose/fragment" route.
   */
  const val PAGE_SETTING_INFO_LIST_ITEM = "push_device_single_select"
  const val SETTING_DETECT_REGION = "setting_detect_region"
  const val SETTING_DETECT_REGION_V2 = "setting_detect_region_v2"
  const val SHOW_LIGHT_LINKAGE = "show_light_linkage"
  const val CURTAIN_SPEED_SETTING = "pop_curtain_speed_setting" //窗帘开合速度

  const val PUSH_GATEWAY_LANGUAGE_SETTING = "push_gateway_language_setting" //  网关语音设置

  val DIALOG_FP1A_INSTALL_GUIDE = "dialog_fp1a_install_guide" //FP1A的安装方式指导
  val DIALOG_DEVICE_BATTERY_RECHECK = "dialog_device_battery_recheck"

  // camera
  const val VIEW_DEVICE_DESCRIPTION_PAGE = "device_description_page" // 摄像机 下一页描述页
  const val VIEW_DEVICE_FAQ_PAGE = "device_faq_page" // 摄像机 下一页 faq页
  const val SETTING_IMAGE_ROTATE = "setting_image_rotate"

  // 相册
  const val SETTING_CAMERA_ALBUM: String = "setting_camera_album" //相册页
  const val SETTING_CAMERA_ALBUM_G3: String = "setting_camera_album_g3" //G3相册插件

  const val NEXT_PAGE_PUSH_PREVENT_MISTAKE_DELETE = "push_prevent_mistake_delete"
  const val CURTAIN_SLIDE_WAY_IN_SETTING_PAGE = "curtain_slide_way_in_setting_page" // 窗帘左右滑模式
  const val SIGN_SENSOR_SETTING = "sign_sensor_setting"


  const val YS_BELL_LIST = "push_camera_bellList_page"  //萤石门铃
  const val YS_CAMERA_FORMAT_SDCARD = "camera_yingshi_format_action"  //萤石门铃 sd卡 格式化


  // 小程序推送h5页面
  const val ACTION_PUSH_TO_H5_PAGE = "pushToH5Page"

  /* 轻云模式音乐推送标识Start*/
  const val ACTION_CUSTOM_VOICE = "custom_voice" // 音乐自定义页面
  const val ACTION_NECESSARY_SETTING_DIALOG = "show_necessary_setting_dialog"  //系统必须设置弹窗
  const val ACTION_FORMING_SETTING_GUIDE_GROUP = "forming_setting_guide_group"  //配置为模板组 安装指导
  const val ALERT_TEXTFIELD_PAGE = "alert_textField_page"  //个性化消息设置页面
  const val ALERT_TEXTFIELD_PAGE_V2 = "alert_textField_page_v2"  //第二版(以实体为核心)个性化消息设置页面
  const val ACTION_WRITE_RES = "action_write_res" //音乐资源写入数据
  const val ACTION_WIFI_AP_SETTING = "action_wifi_ap_setting"
  const val ACTION_AUTO_TURN_OFF_SCREEN = "action_auto_turn_off_screen"
  const val ACTION_CHOOSE_BIG_IMAGE_ITEM = "action_choose_big_image_item"
  /* 轻云模式音乐推送标识End*/

  //相关卡片列表
  const val ASSOCIATE_CARD_LIST = "setting_associated_device_control" //相关设备控制
  const val SETTING_ASSOCIATED_EVENT_LABEL = "setting_associated_event_label" //相关事件标签

  // 控制卡片页面
  const val SETTING_BOTTOM_ACTION_DIALOG = "bottom_action_dialog" // 底部弹窗指定动作
  const val DEVICE_DBM_CHAR = "device_dbm_chart"  //DBM 图表数据
  const val SETTING_PAGE_DEVICE_SWITCH_WIFI = "device_switch_wifi"
  const val SETTING_PAGE_DEVICE_FACTORY_RESET = "device_factory_reset"
  const val SETTING_PAGE_GATEWAY_REPLACE = "device_gateway_replace"
  const val SETTING_PAGE_DEVICE_THIRD_FACTORY_RESET = "device_third_factory_reset"
  const val VIEW_SETTING_AI_DETECTION = "setting_ai_detection"  // 摄像机ai侦测
  const val VIEW_SETTING_PUSH_DETECTION = "setting_push_detection"  //摄像机移动侦测报警
  const val VIEW_SETTING_RECORD_DETECTION = "setting_record_detection"//摄像机移动侦测录像
  const val VIEW_DEVICE_PRIVACY_PROTOCOL = "view_device_privacy_protocol"
  const val VIEW_DEVICE_MATERIAL_PAGE = "device_material_page"
  const val VIEW_SETTING_VIDEO_BRIGHTNESS = "setting_camera_video_brightness" //摄像机视频亮度设置
  const val SETTING_WARM_LIGHT_IR_SETTING = "setting_warm_light_and_ir"  // 摄像机夜视模式设置
  const val SMART_LOAD_PAGE_WITH_MULTI_CHANNEL = "smart_load_page_with_multi_channel"  //swith网关带通道
  const val SMART_LOAD_PAGE_WITH_RESOURCES = "smart_load_page_with_resource"
  const val SMART_LOAD_PAGE = "smart_load_page"  //公用
  const val VIEW_SETTING_FACE_MANAGE = "setting_face_manager" // 人脸管理
  const val VIEW_SETTING_CAR_MANAGE = "setting_car_manager" // 车牌管理
  const val VIEW_SETTING_FENCE_AREA = "setting_fence_area"
  const val VIEW_SETTING_CAMERA_PERIOD = "setting_camera_period" // 摄像机录像时间间隔
  const val VIEW_SETTING_CAMERA_LOCAL_SAVE = "setting_camera_local_save" //本地存储
  const val VIEW_SETTING_CAMERA_NAS_SAVE = "setting_camera_nas_save" //nas存储设置
  const val NEXT_PAGE_UNIT_ALARM_SETTING = "unit_alarm_setting" // 单元报警设置
  const val WAKE_UP_DISTANCE_ADJUSTMENT_PAGE = "wake_up_distance_adjustment_page"  //唤醒距离调整
  const val VIEW_SETTING_DELAY_PHOTOGRAPHY = "setting_camera_delay_photography" //延时摄影
  const val VIEW_SETTING_CAMERA_GESTURE_AREA = "setting_camera_gesture_area" //手势区域设置
  const val VIEW_SETTING_CAMERA_PRIVACY_MASKED_AREA = "setting_camera_privacy_masked_area" //隐私区域遮盖
  const val VIEW_SETTING_RTSP_MANAGE = "setting_RTSP" // 摄像机rtsp管理
  const val VIEW_SETTING_CUSTOM_RINGTONE = "device_set_bell_custom"  // 摄像机自定义铃声
  const val VIEW_SETTING_CUSTOM_SETTING = "custom_alert_setting"
  const val VIEW_SETTING_CUSTOM_MOUTH_INSTRUCTIONS = "did-select-detection-suggestions"  // H5使用说明
  const val VIEW_SETTING_CUSTOM_MOUTH_INSTALL = "did-select-detection-Installation"  // H5安装指导
  const val VIEW_SETTING_INFRARED_CONTROL = "setting_infrared_control"  // 红外控制
  const val KEYS_NUM_SETTING = "keys_num_setting"
  const val SETTING_SWITCH_INFO = "setting_switch_info"
  const val SETTING_TIME_INTERVAL = "setting_time_interval"
  const val SWITCH_CONTROL_MODE = "switch_control_mode"
  const val MULTI_SELECT = "multi_select" //多选
  const val SETTING_PICKER_LIST_VIEW = "setting_picker_list_view"
  const val CURTAIN_DIRECT_SETTING = "curtain_direct_setting" // 窗帘方式设置
  const val CURTAIN_LOCK_SETTING = "curtain_lock_setting" // 窗帘锁设置
  const val SETTING_ADD_DESKTOP_SHORTCUT = "setting_add_desktop_shortcut" // 添加桌面快捷方式
  const val SETTING_CHECK_BOX_CONFIRM_DIALOG = "setting_checkbox_confirm_dialog" // 单个消息通知高级

  const val SETTING_TIME_WATERMARK_FORMAT = "setting_time_watermark_format" // camera

  //门铃列表
  const val DOOR_BELL_LIST = "doorBell_bellList"
  const val DOOR_BELL_WORKING_MODE = "doorBell_workingMode"
  val DEVICE_DID_COPY = "device_did_copy"

  const val PUSH_AC_P3_COOL_TIME = "push_ac_p3_cool_time"
  const val PUSH_AC_P3_PARAM_CHECK = "push_ac_p3_param_check"
  const val PUSH_AC_P3_CURRENT_MATCH = "push_ac_p3_current_match"

  const val VIEW_SHOW_MATTER_PAIRING_CODE_PAGE = "show_matter_pairing_code_page" // matterPiringCode


  public const val MAX_POWER_LIMIT = "max_power_limit" //单路最大功率限制

  /// 灯带检测范围
  public const val LIGHT_RANGE_SETTING = "light_range_set"

  // 灯带瞬变时间设置
  public const val LIGHT_TRANSIENT_TIME_SET = "light_transient_time_set"

  public const val CONFIRM_GESTURE_ALERT = "confirmGestureAlert"  // 二次确认手势设置
  public const val GESTURE_RECOGNITION_MODE = "gesture_recognition_mode" // 手势识别模式

  //窗帘无极缓慢 设置状态
  public const val CURTAIN_DIRECT_AMEND = "curtain_direct_amend"

  public const val SETTING_VIDEO_OFF_POINT_SETTING = "ptz_sleep_position" //设置摄像头关闭锁存

  public const val SETTING_HOMING_POINT_SETTING = "ptz_home_position" //设置返回初始点

  val SECURITY_SETTING = "security_setting" //智能门锁安全设置
  val STANDY_TIME = "setting_standby_time" //智能门锁设备PIN密码待机时间

  /*网关语音（新协议）相关*/
  const val SETTING_PANEL_QIAO_VOICE_CONFIG: String = "panel_qiao_voice_config_page" // Qiao控制面板 语音播报
  const val PUSH_DEVICE_CHANNEL_SELECT: String = "push_device_channel_select" // Qiao控制面板 语音播报  选择具体灯控或窗帘或移动侦测
  const val PUSH_TO_LIGHT_MEMORY: String = "pushToLightMemory"

  const val SETTING_G3_CAMERA_INSTALL: String = "g3_camera_install_setting" // g3安装模式 侧面/吸顶
  const val SETTING_ACROSS_GESTURE: String = "setting_across_gesture" // ptz 隔空手势开关

  @JvmField
  val OBJECT: String = "object"
  @JvmField
  val DATA: String = "data"

  // 模式 页面
  val CHANGE_DEVICE_PAGE: String = "change_device_page" //模式页面

  const val SETTING_PAGE_DEVICE_MODE_SETTING: String = "push_device_mode_setting" // 模式选择
  const val PUSH_DEVICE_HOMEKIT_SECURITY: String = "push_device_homekit_security" // 安全模式 homekit 安全模式
  const val SETTING_PAGE_WIRELESS_SWITCHING_MODE = "push_wireless_switching_mode_page"
  val EXTRA_TYPE_H5: String = "EXTRA_TYPE_H5"

  // 下一页
  val NEXT_WIDGET_PAGE = "next_widget_page"
  val DEVICE_LOG = "device_log" // 设备日志
  val DEVICE_LOG_RN = "device_log_rn" // 设备日志（RN）

  val AUTOMATION_DEVICE = "automation_device"
  val SCENE_DEVICE = "scene_device"
  val DEVICE_ASSOCIATION = "device_assciation" //设备关联
  val REPLACE_DEVICE = "replace_device"

  val NETWORK_SIGNAL = "network_signal" // 网络设置
  val FIRMWARE_VERSION = "device_version" //升级
  val SUB_DEVICE_VERSION = "sub_device_version" //子设备升级
  val SUB_DEVICE_VERSION_BATTERY = "sub_device_version_battery" //人体传感器电池升级
  val DEVICE_VERSION_MAIN_AGL = "device_version_main_agl" //主页内的升级提示检测路由
  val FIRMWARE_VERSION_OTHER = "device_firmware_update" // 升级(别的)
  const val SHOW_PAGE_PARENT_TV = "setting_page_parent_tv" // 带上tv命令 跳转parentNew

  val VALUE_INFO_COPY = "value_info_copy"  // 拷贝内容

  // 设置页跳转
  val SETTING_PAGE_PARENT: String = "setting_page_parent"
  val SETTING_PAGE_PARENT_BELONG: String = "setting_page_parent_belong"
  val SETTING_PAGE_SUBDEVICE: String = "setting_page_subdevice"
  val HOME_PAGE_CARD = "home_page_card"

  /**
   * Same string value as FORMING_SETTING_GUIDE, so the two keys cannot be told apart by value or
   * as map keys; ACTION_FORMING_SETTING_GUIDE_GROUP has a different value.
   */
  val CURTAIN_AUTO_INSTALL = "forming_settig_guide"

  val CURRENT_MODE: String = "current_mode"


  //小程序轻云
  val LITE_ROUTE_SETTING_CUIDE: String = "drying_clothes_guide_page"
  val LITE_FOLLOW_LIGHT_PATTERN = "follow_spot_mode_page"
  val LITE_REMOTE_CONTROL: String = "drying_clothes_remote_set_page"

  val DIALOG_CLEAR_FORM_CONFIRM = "dialog_clear_form_confirm"  //后接JSON
  val DIALOG_CLEAR_FORM_CONFIRM_NEED_UPDATE_JSON = "dialog_clear_form_confirm_need_update_json"  //后需要更新JSON,不需要刷新数据

  val CURTAIN_REMOTE_CONTROL: String = "remote_control_manage"
  // 设备组设置页
  val DEVICE_GROUP_SETTING: String = "device_group_setting"
  // 开合设置页 无级/斜开
  val CURTAIN_STYLE: String = "curtain_style"
  val FORMING_SETTING_GUIDE: String = "forming_settig_guide" //配置为模板组 安装指导

  val WEB_HELP_GUIDE = "help_guide" //web webview
  const val SETTING_CLOUD_STORAGE = "camera_setting_cloud_storage"  //云存储页面

  val REMOVE_DEVICE_GROUP = "remove_device_group" // 删除设备组
  val POSITION_DEVICE = "position_device" // 更换位置弹窗
  /**
   * Maps a page key to its ARouter path. It must be declared above the init block, because object
   * initializers run in textual order and the init block writes into it.
   */
  private val juampMap = HashMap<String, String>()

  /**
   * Non-const vals used as keys here, such as STANDY_TIME, CURRENT_MODE and WEB_HELP_GUIDE, are
   * declared above this block. A val moved below it would still hold its default null while this
   * block runs, and its route would be stored under a null key.
   */
  init {
    // "/position/IPosition" has no "/fragment" segment, so getPageType("position_device") returns
    // PAGE_TYPE_ACTIVITY (1). For example, getPageType("next_widget_page") returns 2.
    juampMap[POSITION_DEVICE] = "/position/IPosition"
    juampMap[NEXT_WIDGET_PAGE] = "/device/next_widget_page/fragment"
    juampMap[CHANGE_DEVICE_PAGE] = "/device/panel_page/fragment"
    juampMap[SECURITY_SETTING] = "/device/pwd_set/fragment"
    // 单选模式 不独立页面则跳单选页
    juampMap[PAGE_SINGLE_SELECT] = "/device/single_choose_pro/fragment"
    juampMap[PAGE_SETTING_INFO_LIST_ITEM] = "/device/single_choose/fragment"
    juampMap[PUSH_DEVICE_SINGLE_SELECT_LOADING] = "/device/single_choose/fragment"
    juampMap[STANDY_TIME] = "/device/standy_time/fragment"

    juampMap[MULTI_SELECT] = "/device/multichoose/fragment"

    juampMap[VIEW_DEVICE_PRIVACY_PROTOCOL] = "/device/privacy_protocol_no_model"
    juampMap[VIEW_DEVICE_MATERIAL_PAGE] = "/device/device_material_page"
    juampMap[SETTING_SWITCH_INFO] = "/device/switch_setting/fragment"
    // The web help route has no "/fragment" segment, so it is classified as an activity route.
    // jumpFragment's cast to ISupportFragment would fail for it and end in the catch block.
    juampMap[WEB_HELP_GUIDE] = "/module_core/WebActivity"
    juampMap[CURTAIN_STYLE] = "/device/curtain_direct_setting/fragment"
    juampMap[SWITCH_CONTROL_MODE] = "/device/switch_control_mode_setting/fragment"
    juampMap[CURRENT_MODE] = "/device/single_choose/fragment"
    // The path ends in an activity-style name, so getPageType returns 1 for PUSH_AC_P3_COOL_TIME.
    juampMap[PUSH_AC_P3_COOL_TIME] = "/device/quick_cool_activity2"
    juampMap[KEYS_NUM_SETTING] = "/device/panel_relay_num/fragment"
    juampMap[SETTING_TIME_INTERVAL] = "/device/time_interval/fragment"   //记录清理时间
    juampMap[VIEW_SETTING_CAMERA_PERIOD] = "/device/camera_time_interval/fragment"
    juampMap[VIEW_SETTING_CAMERA_GESTURE_AREA] = "/device/gesture_area_setting/fragment"
    // "/lm_cameranas/fragmentV2" contains the substring "/fragment", so getPageType classifies it
    // as PAGE_TYPE_FRAGMENT even though the segment is "fragmentV2".
    juampMap[VIEW_SETTING_CAMERA_NAS_SAVE] = "/lm_cameranas/fragmentV2"
    juampMap[VIEW_SETTING_CAMERA_PRIVACY_MASKED_AREA] = "/device/privacy_masked_area/fragment"
    juampMap[VIEW_SETTING_DELAY_PHOTOGRAPHY] = "/device/delay_photography/fragment"
    juampMap[SIGN_SENSOR_SETTING] = "/device/sign_sensor_gesture_setting/fragment"
    juampMap[VIEW_SETTING_CAMERA_LOCAL_SAVE] = "/lm_cameracamera_storage/fragment"
  }


  //判断页面传递 是fragment 还是 下一页
  fun getPageType(mJumpPage: String?): Int {
    // A null key, or a key with no entry in the map, gives PAGE_TYPE_NULL. An entry mapped to an
    // empty string is treated the same way by the TextUtils.isEmpty check below.
    if (mJumpPage == null) return PAGE_TYPE_NULL
    val arouter = juampMap[mJumpPage]
    if (TextUtils.isEmpty(arouter)) {
      return PAGE_TYPE_NULL
    }
    // After the isEmpty check, arouter is non-null, so the !! cannot throw here. The test is a
    // plain substring match anywhere in the path.
    val isFragment = arouter!!.contains("/fragment")
    return if (isFragment) {
      PAGE_TYPE_FRAGMENT
    } else {
      PAGE_TYPE_ACTIVITY
    }
  }

  /**
   * Kotlin's toByteArray encodes the string as UTF-8 before compression. The declared return type
   * is nullable, but this body always returns an array.
   */
  @Throws(IOException::class)
  fun gzipCompress(data: String): ByteArray? {
    val outputStream = ByteArrayOutputStream()
    // use closes the GZIPOutputStream, which finishes the deflate data and writes the gzip
    // trailer. The buffer must be read only after this block ends, or the output would be
    // truncated.
    GZIPOutputStream(outputStream).use { gzip -> gzip.write(data.toByteArray()) }
    return outputStream.toByteArray()
  }

  /**
   * Opens the routed page as a fragment on top of fromFrg. The call does nothing unless
   * mOperatorListener and mJumpPage are non-null and obj is not a PlaceholderBean.
   * mOperatorListener is only null-checked, never used. did and model default to empty strings and
   * are forwarded as string extras.
   */
  fun jumpFragment(
    mOperatorListener: ISupportActivity?, fromFrg: BaseSupportFragment, mJumpPage: String?, obj: Any?,
    did: String? = "", model: String? = ""
  ) {
    if (mOperatorListener != null && mJumpPage != null && obj !is PlaceholderBean) {
      try {
        // Only the NEXT_WIDGET_PAGE payload is gzip-compressed, under OBJECT_GZIP. Its fragment
        // must decompress that byte array, while all other routes read uncompressed JSON under
        // OBJECT.
        if (mJumpPage == NEXT_WIDGET_PAGE) {
          // greenChannel skips ARouter interceptors for this navigation. The result is cast to
          // ISupportFragment, and if the route does not produce one, the cast throws and no
          // fragment is started.
          val toFragment = ARouter.getInstance().build(juampMap[mJumpPage])
            .withByteArray(OBJECT_GZIP, gzipCompress(JSON.toJSONString(obj)))
            .withString("did", did)
            .withString("model", model)
            .greenChannel()
            .navigation() as ISupportFragment
          fromFrg.start(toFragment)
        } else {
          // Same navigation as the branch above, but the payload travels as a plain JSON string
          // under OBJECT.
          val toFragment = ARouter.getInstance().build(juampMap[mJumpPage]).withString(OBJECT, JSON.toJSONString(obj))
            .withString("did", did)
            .withString("model", model)
            .greenChannel()
            .navigation() as ISupportFragment
          fromFrg.start(toFragment)
        }
      } catch (e: Throwable) {
        // Every Throwable is caught, including serialization, compression and cast failures. The
        // error is only printed, so the caller gets no signal that navigation did not happen.
        e.printStackTrace()
      }
    }
  }

  /**
   * Navigates to the route mapped for mJumpPage without a source fragment. An int extra
   * "router_fragment_add_mode" of 2 is sent along with the OBJECT string. context is only
   * null-checked and is not handed to ARouter.
   */
  fun jumpPage(context: Context?, mJumpPage: String?, obj: Any?) {
    // A PlaceholderBean payload, a null context or a null page key makes the call a no-op. Any
    // exception raised while building or navigating is printed and swallowed.
    if (context != null && mJumpPage != null && obj !is PlaceholderBean) {
      try {
        val jsonString = if (obj == null) null
        else if (obj is Intent) obj.getStringExtra(OBJECT)
        else JSON.toJSONString(obj)
        ARouter.getInstance().build(juampMap[mJumpPage]).withString(OBJECT, jsonString).withString(OBJECT, JSON.toJSONString(obj)).withInt("router_fragment_add_mode", 2).navigation()
      } catch (e: Throwable) {
        e.printStackTrace()
      }
    }
  }


  /**
   * Declared after the functions but initialized with the rest of the object, so it is set before
   * jumpFragment can read it as the gzip payload key.
   */
  val OBJECT_GZIP = "object_gzip"
  const val SETTING_SECURITY_GUARD_ASSOCIATED_EVENT :String = "setting_security_guard_associated_event"

  // 更多设置
  const val MORE_SETTING_CHARGE_PROTECT_GUOWEN_ACTION = "guowen_action" // 过温检测
  const val MORE_SETTING_CHARGE_PROTECT_GUOZAI_ACTION = "guozai_action" // 过载功率设置


  val DEVICE_ZIGBEE = "device_zigbee"
}

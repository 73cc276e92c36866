/*
 * Keeps per-device onboarding-guide flags in preferences through PrefUtils and turns in-memory
 * guide switch choices into device attribute parameters. Each flag is a boolean stored under a key
 * prefix joined with the device id. Getters return false when context is null and use an empty
 * suffix for a null id, while most setters refuse a null context or id and return false. Some
 * setter and getter pairs share one key, so writing through either name changes what both readers
 * see. mainMap and secondeMap are shared global state that setGuideParam reads at call time.
 */
package com.drabevan.common.service.manager

import android.content.Context
import com.drabevan.camera.log.AppLog
import com.drabevan.module.camera.utils.PrefUtils

object GuideManager {

    const val KEY_CONFIG = "config"

    interface IRequestCallBack{
        fun requestSuccess(data:Any)

        /** The request failed; callers that only wait for success need not handle it. */
        fun requestFailed() {}
    }

    var sendDetectLater:Boolean = false

    var fromNetworkAccess = false

    const val LIVE_KEY_SYSTEM_BACK = "LIVE_KEY_SYSTEM_BACK"

    const val LIVE_KEY_FENCE_BACK = "LIVE_KEY_FENCE_BACK"

    /**
     *设备是否是管理员身份
     */

    var isFamilyAdmin = true

    /**
     *当前摄像照语言
     */
    var language:String? = "en"

    /**
     * 主页引导
     */
    val mainMap: MutableMap<String,String> = LinkedHashMap()

    /**
     * 二级页面引导
     */
    val secondeMap: MutableMap<String,String> = LinkedHashMap()

    /**
     * 标记是否是新接入
     */
    @JvmOverloads
    fun setNewNetAccess(context: Context?, deviceId:String?, newAccess:Boolean = true){
        // Unlike most setters, a null deviceId is not refused: it writes the key with an empty
        // suffix. newAccess defaults to true through the JvmOverloads overload.
        if(context == null) return
        PrefUtils.putBoolean(context,"KEY_NEW_ACCESS_${deviceId ?: ""}",newAccess)
    }

    /**
     *获取Fench 引导页面是否使用过
     */
    fun hadFenceGuide(context: Context?,deviceId:String?):Boolean{
        // Reads the same key that setFenceGuide and setFenceHadOpen write, so it always returns
        // what hadFenceOpen returns.
        return if(context == null) false
        else PrefUtils.getBoolean(context,"KEY_GUIDE_FENCE_HAD_OPEN_${deviceId ?: ""}")
    }

    /**
     * 设置Fench 引导页面是否使用过
     */
    fun setFenceGuide(context: Context?, deviceId:String?, guide:Boolean):Boolean{
        if(context != null && deviceId != null) {
            // Same key as setFenceHadOpen, so either setter overwrites the other's value.
            PrefUtils.putBoolean(context,"KEY_GUIDE_FENCE_HAD_OPEN_$deviceId",guide)
            return true
        }
        return false
    }

    /**
     * 设置Fench 引导页面是否使用过
     */
    fun setFenceHadOpen(context: Context?, deviceId:String?, hadOpen:Boolean):Boolean{
        if(context != null && deviceId != null) {
            PrefUtils.putBoolean(context,"KEY_GUIDE_FENCE_HAD_OPEN_$deviceId",hadOpen)
            return true
        }
        return false
    }

    /**
     * 获取Fench 引导页面是否使用过
     */
    fun hadFenceOpen(context: Context?, deviceId:String?):Boolean{
        return if(context == null) false
        else PrefUtils.getBoolean(context,"KEY_GUIDE_FENCE_HAD_OPEN_${deviceId ?: ""}")
    }

    /**
     * 设置查看摄像头全景方向引导页面
     */
    fun setDirectionRight(context: Context?, deviceId:String?, guide:Boolean):Boolean{
        if(context != null && deviceId != null) {
            PrefUtils.putBoolean(context,"KEY_GUIDE_DIRECTION_RIGHT_$deviceId",guide)
            return true
        }
        return false
    }

    /**
     * 获取查看摄像头全景方向引导页面
     */
    fun getDirectionRight(context: Context?, deviceId:String?):Boolean{
        return if(context == null) false
        else PrefUtils.getBoolean(context,"KEY_GUIDE_DIRECTION_RIGHT_${deviceId ?: ""}")
    }

    /**
     *设置防拆模式第一次点击事件
     */
    fun setFirstClickFenceOpen(context: Context?, deviceId:String?, open:Boolean):Boolean{
        if(context != null && deviceId != null) {
            PrefUtils.putBoolean(context,"KEY_SWITCH_FENCE_FIRST_CLICK_$deviceId",open)
            return true
        }
        return false
    }

    /**
     * 守卫者模式引导页面第一次点击开关
     */
    fun firstClickFenceOpen(context: Context?, deviceId:String?):Boolean{
        return if(context == null) false
        else PrefUtils.getBoolean(context,"KEY_SWITCH_FENCE_FIRST_CLICK_${deviceId ?: ""}")
    }

    /**
     * 是否是新接入
     */
    fun isNewNetAccess(context: Context?, deviceId:String?):Boolean{
        // Set by setNewNetAccess and cleared to false by setDeviceHadShowGuide.
        return if(context == null) false
        else PrefUtils.getBoolean(context,"KEY_NEW_ACCESS_${deviceId ?: ""}")
    }

    /**
     * 接入摄像头成功后的用户第一次打开摄像头张嘴检测
     */
    fun setFirstOpenMouth(context: Context?, deviceId:String?, open:Boolean):Boolean{
        if(context != null && deviceId != null) {
            PrefUtils.putBoolean(context,"KEY_FIRST_OPEN_MOUTH_$deviceId",open)
            return true
        }
        return false
    }

    /**
     * 接入摄像头成功后的用户第一次打开摄像头张嘴检测
     */
    fun isFirstOpenMouth(context: Context?, deviceId:String?):Boolean{
        return if(context == null) false
        else PrefUtils.getBoolean(context,"KEY_FIRST_OPEN_MOUTH_${deviceId ?: ""}")
    }

    /**
     *是否显示网络接入引导选择接收器页面
     */
    fun isShowReceiverBinding(context: Context?, deviceId: String?,model:String?):Boolean{
        // A null deviceId becomes an empty suffix, matching how setNetworkAccess and
        // setReceiverBinding write their keys.
        val id = deviceId ?: ""
        val hadInto = if(context == null) false
        else PrefUtils.getBoolean(context,"KEY_NETWORK_ACCESS_INTO_$id")
        val hadShowed = if(context == null) false
        else PrefUtils.getBoolean(context,"KEY_RECEIVER_BINDING_SHOWED_$id")
        // The model match ignores case, unlike the case-sensitive list in isNeedShowGuide.
        val isModel  = "lumi.camera.agl013".equals(model,true)
        // True only after setNetworkAccess stored true for this id and setReceiverBinding has not
        // stored true. For example, model LUMI.CAMERA.AGL013 with both flags unset gives false,
        // because hadInto is false.
        return hadInto && !hadShowed &&  isModel
    }

    /**
     * 标记是否从网络接入进入
     */
    fun setNetworkAccess(context: Context?, deviceId: String?, hadInto:Boolean){
          // Writes even when deviceId is null, using an empty suffix, and passes context on
          // without a null check.
          PrefUtils.putBoolean(context,"KEY_NETWORK_ACCESS_INTO_${deviceId ?: ""}",hadInto)
    }

    /**
     * 标记选择接收器页面是否已显示
     */
    fun setReceiverBinding(context: Context?, deviceId: String?, hadBind:Boolean){
        PrefUtils.putBoolean(context,"KEY_RECEIVER_BINDING_SHOWED_${deviceId ?: ""}",hadBind)
    }

    fun ignoreDoorBell(){
    }

    /**
     * 是否弹出引导页面
     */
    fun isNeedShowGuide(model:String?,context: Context?, deviceId: String?,isFriendAdmin:Boolean = false):Boolean{
        val id = deviceId ?: ""
        val hadShowed = if(context == null) false
        else PrefUtils.getBoolean(context,"KEY_GUIDE_SHOW_$id")
        val newAccess =  if(context == null) false
        else PrefUtils.getBoolean(context,"KEY_NEW_ACCESS_$id")
        // Exact, case-sensitive comparison against five models; a null model gives false.
        val compareSupport = "lumi.camera.agl006" == (model)
        || "lumi.camera.acn017" == (model)
        || "lumi.camera.acn007" == (model)
        || "lumi.camera.acn006" == (model)
        || "lumi.camera.agl013" == (model)
        // Example: model lumi.camera.agl013 after setNewNetAccess(ctx, id), with no earlier
        // setDeviceHadShowGuide, gives true unless isFriendAdmin is set. Once
        // setDeviceHadShowGuide runs, hadShowed becomes true and newAccess becomes false, so the
        // result is false.
        return compareSupport && !hadShowed && !isFriendAdmin && newAccess
    }

    /**
     * 是否是中文
     */
    fun isLanguageCN():Boolean{
        // Case-insensitive but compares the whole string, so "ZH" matches and "zh-CN" does not.
        return "zh".equals(language,true)
    }

    /**
     * 停止引导，不再显示
     */
    fun setDeviceHadShowGuide(context: Context?, deviceId: String?){
        val id = deviceId ?: ""
        // Both writes matter: marking the guide shown and clearing the new-access flag each turn
        // isNeedShowGuide false on their own.
        PrefUtils.putBoolean(context,"KEY_GUIDE_SHOW_$id",true)
        PrefUtils.putBoolean(context,"KEY_NEW_ACCESS_$id",false)
    }


    /**
     * 根据引导开关生成属性参数
     */
    fun setGuideParam(): HashMap<String, String> {
        AppLog.d(GuideManager::class.java,"GROUP_CAMERA","setGuideParam()   mainMap=${mainMap.toString()}  secondeMap=${secondeMap.toString()}")
        val attrsMap = HashMap<String,String>()
        //如果二级引导存在开关
        if(secondeMap.containsKey("KEY_FACE")){
            attrsMap["face_detect_enable"] = secondeMap["KEY_FACE"] ?: "0"
        }
        if(secondeMap.containsKey("KEY_DAMAGE_ALARM")){
            attrsMap["damage_alarm"] = secondeMap["KEY_DAMAGE_ALARM"] ?: "0"
        }
        secondeMap["motion"]?.let {
            attrsMap["mdtrigger_enable"] = it
        }
        secondeMap["human"]?.let {
            attrsMap["human_detect_enable"] = it
        }
        secondeMap["ai_sound"]?.let {
            attrsMap["ai_sound_enable"] = it
        }
        secondeMap["mouth"]?.let {
            attrsMap["mouth_detection_enable"] = it
        }

        // The push value always goes to the pir and doorbell keys, and to the face, dismantle,
        // human and motion keys only when the matching secondeMap switch exists. Example: mainMap
        // {KEY_PUSH=1} with secondeMap {motion=1} gives mdtrigger_enable, pir_push_enable,
        // doorbell_push_enable and 4.51.85, all set to 1.
        if(mainMap.containsKey("KEY_PUSH")){
            val push = mainMap["KEY_PUSH"] ?: "0"
            if(secondeMap.containsKey("KEY_FACE")){
                attrsMap["face_push_enable"] = push
            }
            if(secondeMap.containsKey("KEY_DAMAGE_ALARM")){
                attrsMap["dismantle_push_enable"] = push
            }

            attrsMap["pir_push_enable"] = push
            attrsMap["doorbell_push_enable"] = push
            if(secondeMap.containsKey("human")){
                attrsMap["4.57.85"] = push
            }
            if(secondeMap.containsKey("motion")){
                attrsMap["4.51.85"] = push
            }
        }
        // Same fan-out as push, using the record value and the record attribute keys.
        if(mainMap.containsKey("KEY_RECORD")){
            val record = mainMap["KEY_RECORD"]?:"0"
            if(secondeMap.containsKey("KEY_FACE")){
                attrsMap["face_record_enable"] = record
            }

            if(secondeMap.containsKey("KEY_DAMAGE_ALARM")){
                attrsMap["dismantle_record_enable"] = record
            }

            attrsMap["pir_record_enable"] = record
            attrsMap["doorbell_record_enable"] = record
            if(secondeMap.containsKey("human")){
                attrsMap["4.56.85"] = record
            }
            if(secondeMap.containsKey("motion")){
                attrsMap["4.50.85"] = record
            }
        }

        AppLog.d(GuideManager::class.java,"GROUP_CAMERA","setGuideParam()   attrsMap=${attrsMap.toString()}")
        // Returns a new HashMap on each call; mainMap and secondeMap are read but not cleared.
        return attrsMap
    }
}

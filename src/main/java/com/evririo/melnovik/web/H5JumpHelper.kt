/*
 * Opens a native settings screen on top of a given fragment, based on a JSON request sent from a
 * web page. parseCameraSetting reads path, did, model, dataKey, data and extra from the request.
 * It stops if the fragment or the path is empty, and otherwise picks a jump method by path. Any
 * path it does not match goes to parseH5Refactor in the parent class. Most jump methods build an
 * ARouter route, pass the device id, model and current value as extras, cast the result to
 * ISupportFragment and start it on the caller. The class declares no fields of its own, so nothing
 * carries over between calls.
 */
package com.evririo.melnovik.web

import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.device.setting.R
import com.drabevan.module.camera.setting.fence.FenceManager
import com.drabevan.module.facemanager.LumiFaceManagerSDK
import com.evririo.melnovik.device.devicepage.subdevice.camera.SenceAreaSettingFragment
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingpage.view.bean.SingleChooseEntity
import home.HomeManager
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragmentDelegate as BaseSupportFragment2

/**
 * Implementing H5LinkPath gives access to the path constants. The parent H5RefactorHelper supplies
 * parseH5Refactor, which handles every path not matched in parseCameraSetting.
 */
class H5JumpHelper : H5RefactorHelper(), H5LinkPath {

    /**
     * 车辆管理
     */
    private fun jumpVehicleManager(f: BaseSupportFragment2, did: String, model: String) {
        // The screen comes from LumiFaceManagerSDK rather than ARouter, built from the device id
        // and model, and is started directly.
        f.start(LumiFaceManagerSDK.getCarManagementFragmentByDeviceId(did, model, 0, false))
    }

    /**
     * 手势识别模式
     */
    fun gestureMode(supportFragment: BaseSupportFragment2, dataKey: String, did: String, value: String?) {
        // A null value gives mode -1, and "2" gives 2. A non-numeric string makes toInt throw, and
        // this method does not catch it.
        var mode = value?.toInt() ?: -1

        // The route result is cast without a null check, unlike the nullable casts used by the
        // other jump methods. EXTRA_TYPE_H5 is set to true for this jump from the web page.
        val page = ARouter.getInstance()
                .build("/module_setting/gesture_recognition_mode") // 手势识别模式
                .withString("did", did)
                .withInt("recognition_mode", mode)
                .withString("recognition_mode_datakey", dataKey)
                .withBoolean("EXTRA_TYPE_H5", true)
                .navigation() as ISupportFragment
        supportFragment.start(page)
    }

    /**
     * 跳转 通用检测区域(指定dataKey)
     */
    fun jumpDetectRegion(supportFragment: BaseSupportFragment2, dataKey: String, did: String, model: String, curValue: String?) {
        // 仅当数据中含有 detect_region 时才传入原始数据
        val detectRegion = if (TextUtils.isEmpty(curValue) || TextUtils.isEmpty(JSON.parseObject(curValue).getString("detect_region"))) null else curValue
        // Only data key 14.159.701, compared ignoring case, gets the fixed block_region JSON.
        // Every other key passes a null block_region.
        val blockRegion =  if ("14.159.701".equals(dataKey, true)) "{\"detect_region\":\"0000000000000000ffff0000000000000000\"}" else null

        val cameraEntity = CameraEntity(did, model, "")
        // The id is replaced with "preview" before the entity is parcelled into the route.
        cameraEntity.id = "preview"

        // Grid size follows the model. G400 cameras get 16 rows by 12 columns, and every other
        // model gets 9 rows by 16 columns. Both values use the same check, so rows and cols always
        // come from the same case.
        val rows = if (CameraConfig.isG400Camera(model)) 16 else 9
        val cols = if (CameraConfig.isG400Camera(model)) 12 else 16

        // camera_title falls back to an empty string when the fragment has no activity.
        // detect_region and block_region may be passed as null extras.
        val fragment = ARouter.getInstance()
                .build("/lm_camera/MELNOVIK_CAMERA_DETECT_AREA_FRAGMENT")
                .withParcelable("camera_entity", cameraEntity)
                .withString("camera_title", supportFragment.activity?.getString(R.string.camera_title_sence_area) ?: "")
                .withString("data_key", dataKey)
                .withString("detect_region", detectRegion)
                .withString("block_region", blockRegion)
                .withInt("rows",rows)
                .withInt("cols",cols)
                .navigation() as ISupportFragment?

        fragment?.let {
            // The fragment is started only when the route resolved. A null navigation result is
            // skipped without any message.
            supportFragment.start(it)
        }
    }

    /**
     * 跳转移动侦测区域
     */
    fun jumpDetectRegionSmall(supportFragment: BaseSupportFragment2, dataKey: String, did: String, model: String, curValue: String?) {
        // Unlike jumpDetectRegion, this passes only the inner detect_region string, not the whole
        // JSON. An empty curValue gives null, and a parse error on a non-empty value reaches the
        // caller.
        val detectRegion = if (TextUtils.isEmpty(curValue)) null else JSON.parseObject(curValue).getString("detect_region")

        val fragment : ISupportFragment?
        if (CameraConfig.isG2HCamera(model)) {
            // For G2H models, the scene-area screen is started here. The motion-detection route is
            // also built without the dataKey extra, and the shared block below starts it as well.
            val f2h = SenceAreaSettingFragment.newInstance(did, model, detectRegion)
            supportFragment.start(f2h)
            fragment = ARouter.getInstance()
                    .build("/lm_camera/CAMERA_MOTION_DETECTION_AREA_FRAGMENT")
                    .withString("did", did)
                    .withString("model", model)
                    .withString("regions", detectRegion)
                    .navigation() as ISupportFragment?

        } else {
            // Other models get the same motion-detection route with dataKey added.
            fragment = ARouter.getInstance()
                    .build("/lm_camera/CAMERA_MOTION_DETECTION_AREA_FRAGMENT")
                    .withString("did", did)
                    .withString("model", model)
                    .withString("regions", detectRegion)
                    .withString("dataKey", dataKey)
                    .navigation() as ISupportFragment?
        }

        fragment?.let {
            supportFragment.start(it)
        }
    }
    /**
     * 人脸家庭管理
     */
    fun jumpFaceManager(supportFragment: BaseSupportFragment2, did: String, model: String) {
        // Face family management is scoped to the current home id from HomeManager, together with
        // the device id and model.
        supportFragment.start(LumiFaceManagerSDK.getFaceFamilyManagementFragment(HomeManager.getInstance().currentHomeId, did, model))
    }
    /**
     * 围栏区域设置
     */
    fun jumpFenceArea(supportFragment: BaseSupportFragment2, did: String, model: String) {
        val cameraEntity = CameraEntity(did, model, "")
        val fragment = ARouter.getInstance()
                .build("/lm_camera/FenceAreaFragment")
                .withParcelable("camera_entity", cameraEntity)
                .navigation() as ISupportFragment?
        fragment?.let {
            supportFragment.start(it)
        }
    }
    /**
     * 围栏设置
     */
    fun jumpFenceEdit(supportFragment: BaseSupportFragment2, did: String, model: String) {
        val cameraEntity = CameraEntity(did, model, "")
        // FenceManager performs the navigation itself. The caller fragment supplies only the
        // activity, used when GuideManager records that the fence page was opened for this device.
        FenceManager.jumpFenceEdit(cameraEntity)
        GuideManager.setFenceHadOpen(supportFragment.activity, did, true)
    }
    /**
     * 手势识别区
     */
    fun jumpGestureDetectRegion(supportFragment: BaseSupportFragment2, dataKey: String, did: String, model: String, curValue: String?) {
        // The whole body is inside a try block, so any Throwable, such as invalid JSON, ends the
        // method without opening anything.
        try {
            if (TextUtils.isEmpty(curValue)) {
                return
            }

            var tempValue : String? = null

            val jsonObject = JSON.parseObject(curValue)
            // curValue can hold the region under dataKey, or be the region itself. For example,
            // {dataKey: "..."} uses the inner string, an object with x_begin is used as is, and an
            // object with neither returns early.
            val region = jsonObject.getString(dataKey)
            if (TextUtils.isEmpty(region)) {
                // json直接就是region
                if (TextUtils.isEmpty(jsonObject.getString("x_begin"))) {
                    return
                } else {
                    tempValue = curValue
                }
            } else {
                tempValue = region
            }

            // The value is stored both as curValue and inside valueList keyed by dataKey. The
            // entity is then serialized to a JSON string and passed under
            // SettingPageConstants.OBJECT.
            val entity = SingleChooseEntity()
            entity.did = did
            entity.model = model
            entity.mUIElement.dataKey = dataKey
            entity.curValue = tempValue
            val valueList = ArrayMap<String, WidgetData>()
            val widgetData = WidgetData()
            widgetData.dataKey = dataKey
            widgetData.value = tempValue
            valueList[dataKey] = widgetData
            entity.valueList = valueList

            // greenChannel makes ARouter skip its interceptors for this route.
            val fragment = ARouter.getInstance()
                    .build("/device/gesture_area_setting/fragment")
                    .withString(SettingPageConstants.OBJECT, JSON.toJSONString(entity))
                    .withBoolean("EXTRA_TYPE_H5", true)
                    .greenChannel()
                    .navigation() as ISupportFragment
            supportFragment.start(fragment)
        } catch (e: Throwable) {

        }
    }

    /**
     * 口鼻监测
     */
    fun jumpMouthNose(supportFragment: BaseSupportFragment2, did: String, model: String) {
        val cameraEntity = CameraEntity(did, model, "")
        val fragment = ARouter.getInstance()
                .build("/lm_camera/MouthInstallSuggestionFragment")
                .withParcelable("camera_entity", cameraEntity)
                .navigation() as ISupportFragment?
        fragment?.let {
            supportFragment.start(it)
        }
    }

    /**
     * All fields are read and logged before the null check on f. A missing field comes back as
     * null from getString.
     */
    fun parseCameraSetting(f: BaseSupportFragment2?, json: JSONObject) {
        val path = json.getString("path")
        val did = json.getString("did")
        val model = json.getString("model")
        val dataKey = json.getString("dataKey")
        val value = json.getString("data")
        val extra = json.getString("extra")
        Log.i("H5JumpHelper", "dataKey=$dataKey  data=$value")
        if (f == null)
            return

        // TextUtils.isEmpty treats null as empty, so path is non-null in every branch below. This
        // is why path!! in the else branch holds.
        if (TextUtils.isEmpty(path)) {
            return
        }
        // 通用的区域设置
        when {
           // The seven listed paths and the vehicle-identify path use the same region format, so
           // all eight go to jumpDetectRegion.
           path in arrayOf(H5LinkPath.Companion.DETECTION_AREA, H5LinkPath.Companion.DETECTION_AREA_SMILE, H5LinkPath.Companion.DETECTION_AREA_FACE,
                   H5LinkPath.Companion.DETECTION_AREA_HUMANOID, H5LinkPath.Companion.DETECTION_AREA_PET, H5LinkPath.Companion.DETECTION_AREA_LENS_HIDE,
                   H5LinkPath.Companion.DETECTION_AREA_PACKAGE)
                    || path == H5LinkPath.Companion.DETECTION_AREA_VEHICLE_IDENTIFY -> { //格式雷同的检测区域跳转
               // The region and mode branches all need a dataKey, and an empty one means no
               // navigation. did and model are asserted with !!, so a missing one throws
               // NullPointerException here.
               if (TextUtils.isEmpty(dataKey)) {
                   return
               }
               jumpDetectRegion(f, dataKey!!, did!!, model!!, value)
           }
            path == H5LinkPath.Companion.DETECTION_AREA_GESTURE -> { //手势识别区
                if (TextUtils.isEmpty(dataKey)) {
                    return
                }
                jumpGestureDetectRegion(f, dataKey!!, did!!, model!!, value)
            }
            path == H5LinkPath.Companion.DETECTION_AREA_MOVE_DETECT -> { //移动侦测区
                if (TextUtils.isEmpty(dataKey)) {
                    return
                }
                jumpDetectRegionSmall(f, dataKey!!, did!!, model!!, value)
            }
            path == H5LinkPath.Companion.IDENTIFY_MODE_GESTURE -> { //手势识别模式
                if (TextUtils.isEmpty(dataKey)) {
                    return
                }
                // gestureMode does not take the model, so only did is forwarded.
                gestureMode(f, dataKey!!, did!!, value)
            }

            path == H5LinkPath.Companion.GUIDE_PAGE_PACKAGE -> { //套餐指南跳转
                // extra is forwarded unparsed; showPacketGuide reads it to choose between the two
                // guide variants.
                showPacketGuide(f, did!!, model!!, extra)
            }
            path == H5LinkPath.Companion.GUIDE_PAGE_VEHICLE_IDENTIFY -> { //车牌识别指南跳转
                // The vehicle-identify guide route is built inline and, like the other routes,
                // started only when it resolves.
                val fragment = ARouter.getInstance()
                        .build("/lm_camera/CarManagerGuideFragment")
                        .withString("did", did)
                        .withString("model", model)
                        .navigation() as ISupportFragment?
                fragment?.let {
                    f.start(it)
                }
            }

            path == H5LinkPath.Companion.COMMON_FACE_MANAGEMENT -> { //人脸管理
                jumpFaceManager(f, did!!, model!!)
            }
            path == H5LinkPath.Companion.COMMON_VEHICLE_MANAGEMENT -> { //车牌管理
                jumpVehicleManager(f, did!!, model!!)
            }
            path == H5LinkPath.Companion.COMMON_FENCE_AREA -> { //警戒区域设置
                jumpFenceArea(f, did!!, model!!)
            }
            path == H5LinkPath.Companion.COMMON_FENCE_EDIT -> { //围栏设置
                jumpFenceEdit(f, did!!, model!!)
            }
            path == H5LinkPath.Companion.COMMON_MOUTH_NOSE -> { //口鼻监测
                jumpMouthNose(f, did!!, model!!)
            }
            else -> { //H5RefactorHelper中的跳转
                // Every unmatched path falls through here, including unknown ones. parseH5Refactor
                // in the parent class decides what to open.
                parseH5Refactor(f, path!!, did!!, model!!, extra)
            }
        }
    }

    /**
     * 删选普通套餐和智能套餐页面
     */
    fun showPacketGuide(supportFragment: BaseSupportFragment2, did: String, model: String, extra: String?) {
        // isCloudAlgorithm becomes true only when extra parses and is_cloud_algorithm equals "1"
        // ignoring case. An empty extra, a missing key or invalid JSON leaves it false.
        var isCloudAlgorithm = false
        try {
            if (!TextUtils.isEmpty(extra)) {
                val jsonObject = JSON.parseObject(extra)
                val cloud = jsonObject.getString("is_cloud_algorithm")
                if ("1".equals(cloud, true)) {
                    isCloudAlgorithm = true
                }
            }
        } catch (e: Throwable) {

        }
        // Both branches open the same route. The cloud variant adds KEY_EXTRA_TYPE set to
        // VALUE_TYPE_DETECTION_SETTING, and the plain variant sends only did and model.
        if (isCloudAlgorithm) { //智能套餐指南界面跳转
            val fragment = ARouter.getInstance()
                    .build("/lm_camera/PackageGuideFragment") // 套餐指南页面
                    .withString("did", did)
                    .withString("model", model)
                    .withString("KEY_EXTRA_TYPE", "VALUE_TYPE_DETECTION_SETTING")
                    .navigation() as ISupportFragment?
            fragment?.let {
                supportFragment.start(it)
            }
        } else { //普通套餐指南界面跳转
            val fragment = ARouter.getInstance()
                    .build("/lm_camera/PackageGuideFragment") // 套餐指南页面
                    .withString("did", did)
                    .withString("model", model)
                    .navigation() as ISupportFragment?
            fragment?.let {
                supportFragment.start(it)
            }
        }
    }

}

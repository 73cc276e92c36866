/*
 * Shows and edits a camera's detection settings. It reads the device id and model from its
 * arguments, asks the activity-shared SettingViewModel to load the device's setting values, and
 * fills the rows when settingConfigData reports "KEY_SUCCESS". The sensitivity and interval rows
 * follow two LiveData fields. Each starts with a default and is later replaced by device values. A
 * dialog choice is written back through writeSettingAttrValue and, on success, pushed into the
 * same LiveData so the row redraws. The other rows open child pages with arguments built from the
 * view model's data key map, and a broadcast refresh event fetches the config again.
 */
package com.drabevan.module.camera.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.config.CameraConstants
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootCheckable
import com.drabevan.module.camera.common.DialogManager
import com.drabevan.module.camera.config.LiveEventData
import com.drabevan.module.camera.databinding.LmCameraSettingDetectionFragmentBinding
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.devicewidgets.NextPage
import com.evririo.melnovik.device.devicewidgets.NextPageParams
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingpage.view.bean.SingleChooseEntity
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.JsonParseUtils
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.ISupportFragment
import app.settings.codes.SettingCodes
import java.util.HashMap

/**
 * Implements View.OnClickListener itself, so setListener registers this one instance on every row,
 * and onClick picks the branch by comparing the clicked view with the binding's row views.
 */
class SettingDetectionFragment: BaseFragment(), RootCheckable, View.OnClickListener {

    companion object {
        /**
         * Passed as the type argument to SettingDetectingEventFragment.newInstance, so one page
         * serves the event, cloud and push rows. Each row also chooses its own pair of data keys
         * for the map it sends.
         */
        const val SETTING_DETECTION_TYPE_EVENT = "1"
        const val SETTING_DETECTION_TYPE_CLOUND = "2"
        const val SETTING_DETECTION_TYPE_PUSH = "3"

        /**
         * The entity goes under "config". onViewCreated checks that key first, so a fragment
         * created here never reads the "did", "model" or settings JSON arguments, and setttingJson
         * stays empty.
         */
        fun newInstance(cameraEntity: CameraEntity?): SettingDetectionFragment {
            val args = Bundle()
            args.putParcelable("config", cameraEntity)
            val fragment = SettingDetectionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var cameraEntity: CameraEntity? = null
    /**
     * Binds to requireView() on first access, so it may only be read while the fragment's view
     * exists, from onViewCreated on.
     */
    private val viewBinding by lazy { LmCameraSettingDetectionFragmentBinding.bind(requireView()) }
    var mDid = ""
    var mModel = ""
    /**
     * Last sensitivity value taken as current. notifySenceSensitivity compares each LiveData value
     * against it and clears the row on a mismatch. Example: the LiveData is seeded with "1", which
     * matches this default, so the row shows medium before the device answers.
     */
    var humanDetectionSensitivity = "1" //人形检测灵敏度
    /**
     * Scoped to the hosting activity, so the data key map and LiveData values are shared with the
     * other fragments of that activity and can outlive this fragment.
     */
    private val settingViewModel: SettingViewModel by activityViewModels()
    /**
     * Ready-made settings JSON from the "KEY_SETTING_CONFIG_JSON" argument, handed to
     * updateSettingValueFromViewDataJSONStr in onViewCreated.
     */
    var setttingJson: String = ""
    val OBJECT = "object"
    /**
     * Builds request JSON with a string template around mDid and mModel. The nextPage params are
     * embedded as an escaped JSON string rather than as a nested object.
     */
    private fun createParams(): String {
        return """
            {
              "did" : "${mDid}",
              "mUIElement" : {
                "nextPage" : {
                  "params" : "{\"nDataKey\":\"4.190.700\"}",
                },
              },
              "model" : "$mModel"
            }
        """.trimIndent()
    }

    /**
     * Maps an interval key, compared without regard to case, to a localized label. Example:
     * INTERVAL_TIME_300 shows "5" plus the minute string. Any key not listed here, including an
     * empty string, falls through to the 3-minute label.
     */
    @SuppressLint("SetTextI18n")
    private fun notifyInterval(t: String){
        if (CameraConstants.SettingKey.INTERVAL_TIME_15.equals(t, true)) {
            viewBinding.tvDeviceSenseTimeInterval.text = "15"+resources.getString(R.string.common_time_sec)
        } else if (CameraConstants.SettingKey.INTERVAL_TIME_30.equals(t, true)) {
            viewBinding.tvDeviceSenseTimeInterval.text = "30"+resources.getString(R.string.common_time_sec)
        } else if (CameraConstants.SettingKey.INTERVAL_TIME_60.equals(t, true)) {
            viewBinding.tvDeviceSenseTimeInterval.text = "1"+resources.getString(R.string.common_time_min)
        } else if ( CameraConstants.SettingKey.INTERVAL_TIME_300.equals(t, true)) {
            viewBinding.tvDeviceSenseTimeInterval.text = "5"+resources.getString(R.string.common_time_min)
        } else if ( CameraConstants.SettingKey.INTERVAL_TIME_600.equals(t, true)){
            viewBinding.tvDeviceSenseTimeInterval.text = "10"+resources.getString(R.string.common_time_min)
        } else {
            viewBinding.tvDeviceSenseTimeInterval.text = "3"+resources.getString(R.string.common_time_min)
        }
    }
    /**
     * Shows a label only when t equals humanDetectionSensitivity. Then "0" is low, "2" is high and
     * any other value is medium. Example: device data with no sensitivity entry gives "-1" on both
     * sides, which matches and lands on medium.
     */
    private fun notifySenceSensitivity(t: String){
        if (humanDetectionSensitivity != t) {
            //historySensitivity脏数据，直接抛弃
            viewBinding.tvSenceSensitivityValue.text = ""
        } else if ("0".equals(t, true)) {
            viewBinding.tvSenceSensitivityValue.text = resources.getString(R.string.common_low)
        } else if ("2".equals(t, true)) {
            viewBinding.tvSenceSensitivityValue.text = resources.getString(R.string.common_high)
        } else {
            viewBinding.tvSenceSensitivityValue.text = resources.getString(R.string.common_medium)
        }
    }
    /**
     * Turns a schedule JSON with "starttime", "endtime" and a "repeat" array into a label. The
     * first line is the repeat text from SettingCodes.formatSettings and the second is the time
     * range. It returns an empty string when the fragment has no context or the input is blank.
     */
    fun getDetectimeString(timeStr:String?):String{
        if (context == null) return ""
        if (timeStr.isNullOrBlank()) return ""
        val resultJson = com.alibaba.fastjson.JSONObject()
        val jsonObject = JSON.parseObject(timeStr)
        val stringBuilder  = StringBuilder()
        //用starttime和endtime拼接时间段
        var startTime = jsonObject.getString("starttime")
        var toTime = jsonObject.getString("endtime")
        // A negative minute difference is read as the end falling on the following day, so only
        // the end time gets the next-day prefix; the start time is left as it is.
        if (CameraUtils2.timeDiffMinutes(startTime, toTime) < 0) {
            //说明超过1天，第二天后
            toTime = requireContext().resources.getString(R.string.common_time_next_day) + toTime
        }
        val jsonArray = jsonObject.getJSONArray("repeat")
        val timeText = SettingCodes.formatSettings(context, jsonArray)

        stringBuilder.append(timeText)
        // The range line is added only when both ends are non-empty, so a schedule with only
        // repeat days yields a single line.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(toTime)) {
            stringBuilder.append("\n ")
            stringBuilder.append(startTime)
            stringBuilder.append("-")
            stringBuilder.append(toTime)
        }
        resultJson.put("value", "")
        resultJson.put("hint", stringBuilder.toString())
        return stringBuilder.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Pops a child only while more than one child entry is on the back stack. The last child
     * stays, and returning false leaves the back press to the caller.
     */
    override fun onBackPressedSupport(): Boolean {
        if (childFragmentManager.backStackEntryCount > 1){
            popChild()
            return true
        }else{
            return false
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_setting_detection_fragment;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.public_toolbar_title)?.setText(R.string.camera_title_sence_setting)
        //saveInstanceState数据处理--start
        if (savedInstanceState == null) {
            // Arguments are read only when there is no saved state, and the view model is
            // initialized for mDid only on that path.
            arguments?.let {
                // A "config" entity takes priority. Otherwise did, model and a settings JSON
                // arrive as separate strings, and any missing one becomes an empty string.
                if (it.containsKey("config")) {
                    cameraEntity = it.getParcelable("config")
                    mDid = cameraEntity?.did ?: ""
                    mModel = cameraEntity?.model ?: ""
                } else {
                    mDid = it.getString("did") ?: ""
                    mModel = it.getString("model") ?: ""
                    setttingJson = it.getString("KEY_SETTING_CONFIG_JSON")?:""
                }
                settingViewModel.initViewModel(mDid)
            }
        }
        //saveInstanceState数据处理--end
        setListener()
        //接下来通过liveData实时反馈数据
        settingViewModel.detectionSensitivityData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            notifySenceSensitivity(it)
        })
        // Set right after observe, so the row shows the default "1", which matches
        // humanDetectionSensitivity and therefore reads as medium until device data arrives.
        settingViewModel.detectionSensitivityData.value = "1"
        settingViewModel.detectionIntervalData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            notifyInterval(it)
        })
        // Seeds the interval row with the INTERVAL_TIME_180 key through notifyInterval until the
        // device values replace it.
        settingViewModel.detectionIntervalData.value = CameraConstants.SettingKey.INTERVAL_TIME_180
        settingViewModel.settingConfigData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            AppLog.i(SettingDetectionFragment::class.java, "GROUP_CAMERA", "settingConfigData() 设置数据更新 t=" + it)
            // Only "KEY_SUCCESS" updates the rows. Any other state is only logged.
            if ("KEY_SUCCESS".equals(it, true)) {
                //到这里说明, 设备设置数据获取完了,获取数据准备更新UI
                val mSenceData = settingViewModel.deviceDatakeyDataMap[" 14.111.85"] as WidgetData?
                val mSenceSensitivityData = settingViewModel.deviceDatakeyDataMap["14.104.85"] as WidgetData?
                humanDetectionSensitivity = mSenceSensitivityData?.value ?: "-1"
                // Set after humanDetectionSensitivity is taken from the same map entry, so the
                // sensitivity observer sees matching values and shows a label instead of clearing
                // the row.
                settingViewModel.detectionSensitivityData.value =  settingViewModel.deviceDatakeyDataMap["14.104.85"]?.value ?: "-1"
                val mCurDetectionTime = settingViewModel.deviceDatakeyDataMap["14.115.85"]?.value ?: ""
                val mHistoryDetectionTime = settingViewModel.deviceDatakeyDataMap["14.107.85"]?.value ?: ""
                // The time frame is shown only when both keys hold the same schedule text;
                // otherwise the row is cleared. Two missing entries compare as equal empty
                // strings, and getDetectimeString returns "" for blank input, so the row ends up
                // empty in that case too.
                if (mCurDetectionTime != mHistoryDetectionTime) {
                    //mHistoryDetectionTime脏数据，直接抛弃
                    viewBinding.tvSenceTimeFrameValue.text = ""
                } else {
                    val timeStr = getDetectimeString(mHistoryDetectionTime)
                    viewBinding.tvSenceTimeFrameValue.text = timeStr

                }

                val mCurDetectionInterval = settingViewModel.deviceDatakeyDataMap["14.114.85"]?.value ?: ""
                val mHistoryDetectionInterval = settingViewModel.deviceDatakeyDataMap["14.105.85"]?.value ?: ""
                // Setting this LiveData runs notifyInterval at once through its observer. The
                // mismatch check below runs afterwards, so it can still replace that text with an
                // empty string. This order decides what the row finally shows.
                settingViewModel.detectionIntervalData.value = settingViewModel.deviceDatakeyDataMap["14.105.85"]?.value ?: CameraConstants.SettingKey.INTERVAL_TIME_180
                if (mCurDetectionInterval != mHistoryDetectionInterval) {
                    //mHistoryDetectionInterval脏数据，直接抛弃
                    viewBinding.tvDeviceSenseTimeInterval.text = ""
                } else {
                    notifyInterval(mHistoryDetectionInterval)
                }



            }
        })
        // When the fragment came from newInstance, setttingJson is still empty here; the config
        // is fetched as the refresh event does, and the UI updates on "KEY_SUCCESS".
        settingViewModel.updateSettingValueFromViewDataJSONStr(setttingJson, true)
        // Loads the device config; the empty callback means the UI changes only through the
        // settingConfigData observer above.
        settingViewModel.getDeviceSettingConfig { }
        // Uses the fragment itself rather than viewLifecycleOwner as the lifecycle owner, so the
        // subscription lasts until the fragment is destroyed. Null events are dropped, and keys
        // other than the refresh key are only logged.
        LiveEventBus.get("CAMERA_COMMOM_EVENT_KEY", LiveEventData::class.java).observe(this@SettingDetectionFragment) {
            it?: return@observe
            AppLog.i(SettingDetectionFragment::class.java, "GROUP_CAMERA", "Observer()002 it=" + it.key)
            when(it.key) {
                "CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA" -> {
                    //刷新检测相关数据
                    settingViewModel.getDeviceSettingConfig { }
                }
            }
            lifecycleScope.launch {
            }.invokeOnCompletion { }
        }

    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v) {
            // The event, cloud and push rows each send the current values of their two data keys
            // under KEY_HUMAN_SENCE and KEY_MOBILE_SENCE, with "0" when the map lacks a key, plus
            // the matching type constant.
            viewBinding.clCameraDetectionSetting -> {
                val map = HashMap<String, String>()
                map.put("KEY_HUMAN_SENCE", settingViewModel.deviceDatakeyDataMap["14.77.85"]?.value ?: "0")
                map.put("KEY_MOBILE_SENCE", settingViewModel.deviceDatakeyDataMap["14.70.85"]?.value ?: "0")
                start(SettingDetectingEventFragment.newInstance(mDid, mModel, SETTING_DETECTION_TYPE_EVENT, map))

            }
            viewBinding.clCameraCloudSetting -> {
                val map = HashMap<String, String>()
                map.put("KEY_HUMAN_SENCE", settingViewModel.deviceDatakeyDataMap["4.56.85"]?.value ?: "0")

                map.put("KEY_MOBILE_SENCE", settingViewModel.deviceDatakeyDataMap["4.50.85"]?.value ?: "0")
                start(SettingDetectingEventFragment.newInstance(mDid, mModel, SETTING_DETECTION_TYPE_CLOUND, map))

            }
            viewBinding.clCameraPushSetting -> {
                val map = HashMap<String, String>()
                map.put("KEY_HUMAN_SENCE", settingViewModel.deviceDatakeyDataMap["4.57.85"]?.value ?: "0")
                map.put("KEY_MOBILE_SENCE", settingViewModel.deviceDatakeyDataMap["4.51.85"]?.value ?: "0")
                start(SettingDetectingEventFragment.newInstance(mDid, mModel, SETTING_DETECTION_TYPE_PUSH, map))

            }
            viewBinding.clCameraTitleSenceArea -> {
                // Opens the detect area page only when this key exists and holds valid JSON. The
                // whole stored JSON, not only its detect_region field, is passed as
                // "detect_region", together with a fixed grid of 9 rows by 16 columns.
                val datakeyData = settingViewModel.deviceDatakeyDataMap["14.77.701"]
                if (datakeyData != null) {
                    val json = datakeyData.value
                    if (JsonParseUtils.isJson(json)) {
                        val jsonObj = org.json.JSONObject(json)
                        val detect_region = jsonObj.getString("detect_region")
                        if (detect_region != null) {
                            val fragment = ARouter.getInstance()
                                    .build("/lm_camera/MELNOVIK_CAMERA_DETECT_AREA_FRAGMENT")
                                    .withParcelable("camera_entity", CameraEntity(mDid, mModel, "").apply {
                                        this.id = "preview"
                                    })
                                    .withString("camera_title", resources.getString(R.string.camera_title_sence_area))
                                    .withString("data_key", "14.77.701")
                                    .withString("detect_region", json)
                                    .withString("block_region", null)
                                    .withInt("rows", 9)
                                    .withInt("cols", 16)
                                    .navigation() as ISupportFragment?
                            fragment?.let {
                                start(it)
                            }
                        }
                    }
                }
            }
            viewBinding.clCameraTitleSenceAreaMove -> {
                // Unlike the area row, the stored value is passed on without a JSON check.
                // greenChannel sends the navigation past the router's interceptors.
                val datakeyData = settingViewModel.deviceDatakeyDataMap["14.106.85"]
                if (datakeyData != null) {
                    val json = datakeyData.value

                    val sceneAreaFragment = ARouter.getInstance().build("/module_setting/sence_area_setting/fragment")
                        .withString("did", mDid)
                        .withString("model", mModel)
                        .withString("regions", json)
                        .withString("dataKey", "14.106.85")
                        .withString("data_key", "SETTING_KEY_COMBINE_G100_REGION_SET")
                        .greenChannel()
                        .navigation()

                    start(sceneAreaFragment as ISupportFragment)
                }
            }
            viewBinding.clSenceSensitivityOld -> {
                // The dialog opens on the current LiveData value. The confirmed choice is
                // normalized to "0", "1" or "2" and written to two keys in a single call.
                DialogManager.showDelayRecordDialog(this@SettingDetectionFragment, settingViewModel.detectionSensitivityData.value, true, object: DialogManager.IDialogComfirmCallback {
                    override fun comfirm(t: String) {
                        val senceSensitivityValue = realSenceSensitivityValue(t)
                        val attrsMap = HashMap<String, String>()
                        attrsMap["14.104.85"] = senceSensitivityValue
						attrsMap["14.136.85"] = senceSensitivityValue
                        settingViewModel.writeSettingAttrValue(attrsMap) {
                        // An empty result counts as success. humanDetectionSensitivity has to
                        // change before the LiveData does; in the reverse order the observer would
                        // see a mismatch and clear the row.
                        if (it.isSuccess || it.isEmpty) {
                            AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "writeSettingAttrValue() isSuccess attrsMap=" + attrsMap)
                            //人形灵敏度历史值
                            humanDetectionSensitivity = t
                            settingViewModel.detectionSensitivityData.value = t
                        } else if (it.isError) {
                            AppLog.i(
                                SettingViewModel::class.java,
                                "GROUP_CAMERA",
                                "writeSettingAttrValue() isError="+it.data+"  "+it.message
                            )
                        } else {
                            AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "writeSettingAttrValue() other")
                        }
                    } }
                })
            }
            viewBinding.clSenceTimeFrame -> {
                // Returns without navigating when the schedule key is missing from the map.
                val datakeyData= settingViewModel.deviceDatakeyDataMap["14.107.85"] ?: return
                // Packs the schedule entry into a SingleChooseEntity that fastjson serializes and
                // sends under the "object" key. The nextPage and its params are themselves stored
                // as JSON strings inside the UI element.
                val mUIElement = SettingUIElement()
                val nextPage = NextPage()
                nextPage.action = "setting_camera_period"
                val params = NextPageParams()
                params.setnDataKey("14.107.85")
                mUIElement.setNextPage(com.alibaba.fastjson.JSON.toJSONString(nextPage))
                mUIElement.nextPage.paramsStr = com.alibaba.fastjson.JSON.toJSONString(params)
                val map = ArrayMap<String, WidgetData>()
                map.put("14.107.85", datakeyData)
                val singleChooseEntity = SingleChooseEntity()
                singleChooseEntity.title = resources.getString(R.string.camera_title_sence_time_frame)
                singleChooseEntity.did = mDid
                singleChooseEntity.model = mModel
                singleChooseEntity.valueList = map
                singleChooseEntity.mUIElement = mUIElement
                singleChooseEntity.version = settingViewModel.getVersion()
                singleChooseEntity.curValue = datakeyData.value
                val configJson = com.alibaba.fastjson.JSON.toJSONString(singleChooseEntity)
                val navigation = ARouter.getInstance().build("/device/camera_time_interval/fragment").withString(OBJECT, configJson)
                    .withString("data_key", "SETTING_KEY_COMBINE_G100_REGION_SET")
                    .greenChannel()
                    .navigation()
                start(navigation as ISupportFragment)

            }
            viewBinding.clSenseTimeInterval -> {
                // Follows the same write pattern as sensitivity, but the chosen key is written
                // unchanged to both interval keys. Only the LiveData is updated, and its observer
                // redraws the row through notifyInterval.
                DialogManager.showDelayTimeDialog(this@SettingDetectionFragment, settingViewModel.detectionIntervalData.value, true, object: DialogManager.IDialogComfirmCallback {
                    override fun comfirm(t: String) {
                        val attrsMap = HashMap<String, String>()
                        attrsMap["14.114.85"] = t
                        attrsMap["14.105.85"] = t
                        settingViewModel.writeSettingAttrValue(attrsMap) {
                            if (it.isSuccess || it.isEmpty) {
                                AppLog.i(
                                        SettingViewModel::class.java,
                                        "GROUP_CAMERA",
                                        "writeSettingAttrValue() isSuccess attrsMap=" + attrsMap
                                )
                                //告警间隔值
                                settingViewModel.detectionIntervalData.value = t
                            } else if (it.isError) {
                                AppLog.i(
                                        SettingViewModel::class.java,
                                        "GROUP_CAMERA",
                                        "writeSettingAttrValue() isError=" + it.data + "  " + it.message
                                )
                            } else {
                                AppLog.i(
                                        SettingViewModel::class.java,
                                        "GROUP_CAMERA",
                                        "writeSettingAttrValue() other"
                                )
                            }
                        }
                    }
                })
            }
        }

    }
    /**
     * Turns any value other than "0" or "2", including null, into "1". Example: "5" becomes "1".
     */
    fun realSenceSensitivityValue(value: String?): String {
        val realValue: String = when (value) {
            "0" -> {
                "0"
            }
            "2" -> {
                "2"
            }
            else -> {
                "1"
            }
        }
        return realValue
    }

    /**
     * Must run only after the view exists, because viewBinding binds on first access. It registers
     * this fragment on all eight rows that onClick handles.
     */
    fun setListener() {

        viewBinding.clCameraDetectionSetting.setOnClickListener(this)
        viewBinding.clCameraCloudSetting.setOnClickListener(this)
        viewBinding.clCameraPushSetting.setOnClickListener(this)
        viewBinding.clCameraTitleSenceArea.setOnClickListener(this)
        viewBinding.clCameraTitleSenceAreaMove.setOnClickListener(this)
        viewBinding.clSenceSensitivityOld.setOnClickListener(this)
        viewBinding.clSenceTimeFrame.setOnClickListener(this)
        viewBinding.clSenseTimeInterval.setOnClickListener(this)
    }
}

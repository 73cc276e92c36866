/*
 * Drives a camera fill-light settings screen. It reads two device resource points and shows one
 * packed brightness value as a day slider, a night slider and an off switch. It writes the packed
 * value back when the user changes a control. On create it registers for property-change events,
 * wires the controls and then queries the device; matching events trigger a fresh query. Query
 * results and switch changes both pass through parseResultData to refresh the controls, and
 * dayValue and nightValue are the shared state that writeVideoLightPosition packs.
 */
package com.drabevan.module.camera.setting.fence

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.CameraConfig
import com.drabevan.camera.config.CameraConstants
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.databinding.LmCameraActivityEffectSettingsBinding
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/lm_camera/CAMERA_MELNOVIK_EFFECT_SETTINGS_ACTIVITY")
class CameraEffectSettingsActivity : BaseVideoActivity2() {

    /**
     * Set to true only when resource 3.14.85 reads exactly "1"; its only effect is showing
     * autoSwitchLayout.
     */
    var isSupportAutoMode = false

    /**
     * Stored in the low byte of the packed value; 1..100 from the slider, or 0 while the off
     * switch is checked.
     */
    var dayValue = 50 // 白天补光灯

    /**
     * Stored in bits 16-23 of the packed value, with the same range as dayValue.
     */
    var nightValue = 50 // 晚上补光灯

    /**
     * Its observer in onCreate forwards each non-null value to parseResultData.
     */
    val mutableLiveData: MutableLiveData<Int?> = MutableLiveData()
    private lateinit var binding: LmCameraActivityEffectSettingsBinding


    override fun initView(savedInstanceState: Bundle?): Int {
        binding = LmCameraActivityEffectSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return -1
    }

    override val cornerRadius: Float get() {
        // G400 models get square preview corners; every other model uses 16.
        return if (CameraConfig.isG400Camera(cameraEntity?.model)) 0f else 16f
    }

    override fun initBindingView() {
        resolution()


    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initVideoView(): VideoCardView {
        return binding.cardView
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    fun notifyAutoSwitch(visibility: Boolean) {
        if (visibility) {
            binding.autoSwitchLayout.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
            // support changes.
            binding.autoSwitchLayout.visibility = View.INVISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        binding.daySeekBar.minProgress = 1
        binding.daySeekBar.maxProgress = 100
        binding.daySeekBar.currentProgress = 50
        binding.dayLightValueText.text = "${50}%"

        // Only user drags change state, and the device is written once when the drag finishes, not
        // on every step.
        binding.daySeekBar.progressChangedListener = { progress, isFinish, fromUser ->
            if (fromUser) {
                this.dayValue = progress
                binding.dayLightValueText.text = "$progress%"
                if (isFinish) {
                    writeVideoLightPosition()
                }
            }
        }

        binding.nightSeekBar.minProgress = 1
        binding.nightSeekBar.maxProgress = 100
        binding.nightSeekBar.currentProgress = 50
        binding.nightLightValueText.text = "${50}%"

        binding.nightSeekBar.progressChangedListener = { progress, isFinish, fromUser ->
            if (fromUser) {
                this.nightValue = progress
                binding.nightLightValueText.text = "$progress%"
                if (isFinish) {
                    writeVideoLightPosition()
                }
            }
        }

        // Checked means the light is off: both values become 0 and 0 is written. Unchecked
        // restores 50/50, which packs to 0x320032 because 0x32 is 50 in each byte.
        binding.cloudVideoSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                nightValue = 0
                dayValue = 0
                parseResultData(0)
                writeVideoLightPosition()
                binding.group.visibility = View.GONE

            } else {
                nightValue = 50
                dayValue = 50
                parseResultData(0x320032)
                writeVideoLightPosition()
                binding.group.visibility = View.VISIBLE
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this)
        binding.toolbarTitle.text = getString(R.string.mm1VnTDPAs757)
        binding.navIcon.setOnClickListener {
            finish()
        }
        binding.cardView.setSupportAdaptiveDimensionRatio(true)
        mutableLiveData.observe(
            this
        ) { s ->
            if (s != null) {
                parseResultData(s)
            }
        }
        // Controls get defaults first so the device values from the query below overwrite them.
        initView()
        queryVideoLightPosition()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        val attr = event.attr
        // Matches either the named attribute constants or the raw resource keys. Any match
        // re-reads both points instead of using the event payload.
        if (attr == CameraConstants.CameraAttr.SETTING_KEY_VIDEO_LIGHT_NAME || attr == "14.192.85" || attr == CameraConstants.CameraAttr.SETTING_KEY_VIDEO_LIGHT_SUPPORT_NAME || attr == "3.14.85") {
            queryVideoLightPosition()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (cameraEntity != null) {
            binding.cardView.post { binding.cardView.applyDimensionRatio2() }
        }
    }

    @SuppressLint("SetTextI18n")
    fun parseResultData(value: Int?) {
        if (value == null) {
            return
        }
        // A packed value of 0 means the light is off, so the sliders are hidden and keep their
        // last values.
        if (value == 0) {
            binding.cloudVideoSwitch.isChecked = true
            binding.group.visibility = View.GONE
        } else {
            binding.cloudVideoSwitch.isChecked = false
            binding.group.visibility = View.VISIBLE

            // Example: 0x46001E gives day 0x1E = 30 and night 0x46 = 70; bits 8-15 and those above
            // 23 are ignored.
            dayValue = value and 0xFF
            nightValue = (value shr 16) and 0xFF

            binding.daySeekBar.setProgressAndAnim(dayValue)
            binding.dayLightValueText.text = "$dayValue%"

            binding.nightSeekBar.setProgressAndAnim(nightValue)
            binding.nightLightValueText.text = "$nightValue%"
        }
    }

    fun queryVideoLightPosition() {
        com.drabevan.camera.log.AppLog.i(
            CameraEffectSettingsActivity::class.java,
            "GROUP_CAMERA",
            "queryVideoLightPosition()"
        )
        lifecycleScope.launch {
            val resources: MutableList<String> = ArrayList()
            resources.add("14.192.85")
            resources.add("3.14.85")
            val findCameraInfoNoCache = cameraEntity ?: return@launch
            val did = findCameraInfoNoCache.did ?: return@launch
            val result = settingViewModel.queryResourceKotlin(did, resources)
            // An empty response is handled like a success, so the data is cast and read in both
            // cases.
            if (result.isSuccess || result.isEmpty) {

                ((result as ApiResponseWithJava<*>).data as ReadPointValueRespondEntity).data
                    ?.let { list ->
                        if (list.isNotEmpty()) {
                            try {
                                for (entity in list) {
                                    val value = entity?.value
                                    if ("14.192.85".equals(entity?.dataKey, true)) {
                                        // A missing value falls back to 50/50. A non-numeric
                                        // string throws NumberFormatException, which the catch
                                        // below handles, and the remaining entries are skipped.
                                        val parseInt = entity?.value?.toInt() ?: 0x320032
                                        parseResultData(parseInt)
                                    } else if ("3.14.85".equals(entity?.dataKey, true)) {
                                        isSupportAutoMode = value == "1"
                                        notifyAutoSwitch(isSupportAutoMode)
                                    }
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                    }
            }
        }
    }


    fun resolution() {
        val cameraModel = cameraEntity?.model
        // G400 and G4Pro previews use 4:3; all other models use 16:9, applied after the frame
        // layout is attached.
        val isG400 = com.drabevan.api.camera.CameraConfig.isG400Camera(cameraModel)
        val isG4Pro = com.drabevan.api.camera.CameraConfig.isG4ProCamera(cameraModel)
        binding.frameLayout.post {
            if (isG400 || isG4Pro) {
                setFrameLayoutAspectRatio("4:3")
            } else {
                setFrameLayoutAspectRatio("16:9")
            }
        }
    }

    /**
     * Applies the ratio twice, each time in a posted task: first through the frame's LayoutParams,
     * then through a ConstraintSet cloned from the root's current constraints and reapplied to the
     * whole root.
     */
    private fun setFrameLayoutAspectRatio(ratio: String) {
        // 方法1：直接操作LayoutParams
        binding.frameLayout.post {
            val layoutParams = binding.frameLayout.layoutParams
            if (layoutParams is androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
                layoutParams.dimensionRatio = ratio
                Log.d("CameraEffectSettings", "After setting - dimensionRatio: ${ratio}")

                // 强制重新布局
                binding.frameLayout.layoutParams = layoutParams
                binding.frameLayout.requestLayout()
            } else {
                Log.e("CameraEffectSettings", "Failed to get LayoutParams - layoutParams is null")
            }
        }

        // 方法2：使用ConstraintSet
        binding.frameLayout.post {
            try {
                val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
                constraintSet.clone(binding.root)
                constraintSet.setDimensionRatio(binding.frameLayout.id, ratio)
                constraintSet.applyTo(binding.root)
                Log.d("CameraEffectSettings", "ConstraintSet applied successfully with ratio: ${ratio}")
            } catch (e: Exception) {
                Log.e("CameraEffectSettings", "ConstraintSet failed: ${e.message}")
            }
        }

    }

    fun writeVideoLightPosition() {
        lifecycleScope.launch {
            // Inverse of parseResultData. For example, night 70 and day 30 give 70 shl 16 or 30 =
            // 0x46001E = 4587550.
            val result = (((nightValue shl 0x10) or dayValue))
            val map: MutableMap<String, Any> = HashMap<String, Any>()
            map["14.192.85"] = result
            val findCameraInfoNoCache = cameraEntity ?: return@launch
            val did = findCameraInfoNoCache.did ?: return@launch
            val response = settingViewModel.writeResourceKotlin(did, map)
            // Success is only logged. On failure nothing reverts, so the controls keep the user's
            // local values.
            if (response.isSuccess || response.isEmpty) {
                Log.e("CameraEffectSettings", "CwriteVideoLightPosition Success")
            }

        }
    }


}

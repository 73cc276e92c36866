/*
 * Shows the first page of a camera setup guide: it greets the device by name, swaps in another
 * hero image for one camera model, and offers buttons to skip the guide or go on to the install or
 * detection steps. newInstance packs the camera entity into the arguments under "config", which
 * onCreateView reads back. onCreateView subscribes to the shared view model's family-protect flag
 * before onViewCreated asks the view model to load it, so the result reaches a live observer and
 * can reveal the guard icon.
 */
package com.drabevan.module.camera.widget.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFragmentGuideWelcomeBinding
import com.drabevan.module.camera.utils.CameraUtils2

class GuideWelcomeFragment : BaseXFragment(), View.OnClickListener {
    // 与根 Fragment 共享的 ViewModel
    private val modeViewModel: GuideViewMode by viewModels(ownerProducer = {
        CameraUtils2.findRootFragment(
            this
        )
    })

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Does nothing when cameraEntity is null; otherwise the view model is first initialised with
     * the device id, model and name, then asked for the plan for that id.
     */
    private fun familyProtectPlan() {
        cameraEntity?.let {
            modeViewModel.initViewModel(it.did, it.model, it.deviceName)
            modeViewModel.familyProtectPlan(it.did)
        }
    }

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_guide_welcome

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            // Skipping the whole guide records it as shown and network access as off for this
            // device, then posts true on the system-back channel so a listener can close the
            // guide.
            R.id.tv_guide_jump_All -> {
                GuideManager.setDeviceHadShowGuide(activity, cameraEntity?.did)
                GuideManager.setNetworkAccess(activity, cameraEntity?.did, false)
                LiveEventBus.get<Boolean>("LIVE_KEY_SYSTEM_BACK").post(true)
            }
            R.id.btnStartInstallDevice -> {
                InstallGuideManager.jumpInstallGuide(this, cameraEntity)
            }
            R.id.btnFinishInstallDevice -> {
                InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        familyProtectPlan()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = LmCameraFragmentGuideWelcomeBinding.inflate(inflater, container, false)
        //家庭守护计划回调一下
        modeViewModel.familyProtectPlanMode.observe(viewLifecycleOwner) {
            // Only ever shows the icon; a false value leaves the current visibility as it is.
            if (it) {
                binding.ivGuard.visibility = View.VISIBLE
            }
        }

        // Fallback greeting name. It stays when the config entry is missing or holds null; for
        // example, newInstance(null) still writes the key but leaves this default.
        var name = "G410"
        arguments?.let {
            if (it.containsKey("config")) {
                val cameraEntity = it.getParcelable<CameraEntity>("config")
                if (cameraEntity != null) {
                    AppLog.d(GuideWelcomeFragment::class.java,
                        "GROUP_CAMERA",
                        "mode =" + cameraEntity.model + "  deviceName=" + cameraEntity.deviceName + "  cameraEntity=" + cameraEntity.toString()
                    )
                    // An entity with a null deviceName gives an empty name here, not the fallback.
                    name = cameraEntity.deviceName ?: ""
                }
                //判断当前的设备是不是G400 如果是G400 图片资源改为G400的相关资源
                if (CameraConfig.isG400Camera(cameraEntity?.model)) {
                    binding.ivWelcomLager.setImageResource(R.drawable.welcom_lager_g400)
                }

            }
        }
        val welcomeStr = getString(R.string.kJCCmGARG5058, name)
        binding.tvUseDevice.text = welcomeStr
        binding.tvGuideJumpAll.setOnClickListener(this)
        binding.btnStartInstallDevice.setOnClickListener(this)
        binding.btnFinishInstallDevice.setOnClickListener(this)
        return binding.root
    }

    companion object {

        fun newInstance(entity: CameraEntity?): GuideWelcomeFragment =
            GuideWelcomeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("config", entity)
                }
            }
    }
}

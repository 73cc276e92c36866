package com.drabevan.module.camera.widget.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFragmentGuideFinishBinding
import com.drabevan.module.camera.setting.detection.DetectionSettingViewModel

/**
 * The guide's last page. The detection choices made on the way (the guide's switches and the
 * detection settings page's, kept for the activity) are written to the camera here unless they
 * were put off (sendDetectLater), the guide is marked as shown for the camera, and Next leaves the
 * guide.
 */
class GuideFinishFragment : BaseXFragment(), View.OnClickListener {

    companion object {
        fun newInstance(cameraEntity: CameraEntity?): GuideFinishFragment {
            return GuideFinishFragment().apply {
                arguments = Bundle().apply { putParcelable("config", cameraEntity) }
            }
        }
    }

    // The detection settings page's, shared through the activity
    private val settingViewModel: DetectionSettingViewModel by activityViewModels()

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_guide_finish

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LmCameraFragmentGuideFinishBinding.inflate(inflater, container, false)
        binding.nextButton.setOnClickListener(this)
        binding.backIcon.setOnClickListener(this)
        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val entity = cameraEntity ?: return
        if (settingViewModel.did.isEmpty()) settingViewModel.init(entity.did, entity.model)
        if (!GuideManager.sendDetectLater) {
            settingViewModel.writeAllGuideModeSettings(GuideManager.setGuideParam() + settingViewModel.buildGuideParams())
        }
        GuideManager.setDeviceHadShowGuide(activity, entity.did)
    }

    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> pop()
            R.id.btnNext -> LiveEventBus.get<Boolean>(GuideManager.LIVE_KEY_SYSTEM_BACK).post(true)
        }
    }
}

/*
 * Shows the last step of the camera install guide, labelled "4/4". GuideInstall3Fragment opens it
 * with newInstance(cameraEntity), which stores the entity under "config". Back and the back button
 * pop this step. Next and Jump both hand cameraEntity to InstallGuideManager.jumpDetectionGuide,
 * because no later install step exists.
 */
package com.drabevan.module.camera.widget.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFragmentGuideInstall4Binding

@Route(path = "/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL4")
class GuideInstall4Fragment : BaseXFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GuideInstall4Fragment().apply {
                arguments = Bundle().apply {

                }
            }

        fun newInstance(
            cameraEntity: CameraEntity?
        ): GuideInstall4Fragment {
            val fragment = GuideInstall4Fragment()
            val bundle = Bundle()
            // Uses the same "config" key that the step-three fragment uses for the entity.
            bundle.putParcelable("config", cameraEntity)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_guide_install4

    /**
     * Pops this step and returns true so the back press is treated as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.ivBack -> pop()
            // On this last step Next has no further install page, so it does the same as Jump.
            R.id.btnNext -> {
                InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
            }
            R.id.btnJump -> InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so ARouter fills any injectable fields before the base
        // class's setup runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = LmCameraFragmentGuideInstall4Binding.inflate(inflater, container, false)

        // Fills the shared step-label format string with "4/4" to mark the final step.
        binding.tvInstallDevice.text = getString(R.string.q4uVoL7Qxy000, "4/4")

        // All three buttons use this fragment's onClick, which dispatches on the view id.
        binding.btnJump.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)

        return binding.root
    }
}

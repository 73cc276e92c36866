/*
 * Shows step three of a four-step camera install guide. A caller builds it with
 * newInstance(cameraEntity), which stores the entity under the "config" key. onCreateView reads
 * the entity back, hides the bogie card for one model, labels the step "3/4" and routes all three
 * buttons to onClick. Clicks go back with pop, forward to GuideInstall4Fragment with the same
 * entity, or skip to the detection guide through InstallGuideManager.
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
import com.drabevan.module.camera.databinding.LmCameraFragmentGuideInstall3Binding

@Route(path = "/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL3")
class GuideInstall3Fragment : BaseXFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GuideInstall3Fragment().apply {
                arguments = Bundle().apply {

                }
            }


        fun newInstance(
            cameraEntity: CameraEntity?
        ): GuideInstall3Fragment {
            val fragment = GuideInstall3Fragment()
            val bundle = Bundle()
            // The key must match the one read in onCreateView; a null entity is still stored, so
            // containsKey("config") is true there and cameraEntity becomes null.
            bundle.putParcelable("config", cameraEntity)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_guide_install3

    /**
     * Returning true marks the back press as handled after this fragment is popped.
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
            // Hands the same entity forward so step four can store it under its own "config" key.
            R.id.btnNext -> start(GuideInstall4Fragment.newInstance(cameraEntity))
            // Skips the remaining steps and goes straight to the detection guide.
            R.id.btnJump -> InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so ARouter fills any injectable fields before the base
        // class's setup uses them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = LmCameraFragmentGuideInstall3Binding.inflate(inflater, container, false)

        arguments?.apply {
            if (containsKey("config")) {
                // Only set when the key is present; otherwise cameraEntity keeps its current value
                // and no card is hidden.
                cameraEntity = getParcelable("config")
                cameraEntity?.apply {
                    // This model has no bogie step, so hide it
                    if ("lumi.camera.acn017" == model) {
                        binding.tvAddBogie.visibility = View.GONE
                        binding.cvAddBogie.visibility = View.GONE
                    }
                }
            }
        }

        // Fills the step label's format argument with "3/4".
        binding.tvInstallDevice.text = getString(R.string.q4uVoL7Qxy000, "3/4")

        // All three buttons share this fragment's onClick, which dispatches on the view id.
        binding.btnJump.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)

        return binding.root
    }
}

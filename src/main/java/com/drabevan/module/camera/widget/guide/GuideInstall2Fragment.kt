/*
 * Second install guide screen, built like step one but with no language-specific picture and the
 * label "2/4". Back pops, next pushes step three with the current camera entity, and jump goes to
 * the detection guide through InstallGuideManager. The entity comes from the "config" argument
 * read by the base class in onViewCreated.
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
import com.drabevan.module.camera.databinding.LmCameraFragmentGuideInstall2Binding
import kotlin.jvm.JvmStatic

@Route(path = "/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL2")
class GuideInstall2Fragment : BaseXFragment(), View.OnClickListener {

    companion object {
        /**
         * Builds a fragment with an empty arguments bundle, so no "config" key is present and
         * cameraEntity stays null.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): GuideInstall2Fragment {
            val fragment = GuideInstall2Fragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        /**
         * The factory that carries an entity forward; step one calls it with its own cameraEntity.
         */
        fun newInstance(cameraEntity: CameraEntity?): GuideInstall2Fragment {
            val fragment = GuideInstall2Fragment()
            val args = Bundle()
            args.putParcelable("config", cameraEntity)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Returning true reports the back press as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: LmCameraFragmentGuideInstall2Binding =
            LmCameraFragmentGuideInstall2Binding.inflate(inflater, container, false)
        // Same format string as step one, filled with "2/4".
        val str = getString(R.string.q4uVoL7Qxy000, "2/4")
        binding.tvInstallDevice.setText(str)
        binding.btnJump.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        return binding.getRoot()
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_guide_install2
    }

    /**
     * A null view or an id outside the three buttons does nothing.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        val id = view.id
        if (id == R.id.ivBack) {
            pop()
        } else if (id == R.id.btnNext) {
            // The current entity is handed to step three's factory.
            start(GuideInstall3Fragment.newInstance(cameraEntity))
        } else if (id == R.id.btnJump) {
            InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
        }
    }
}

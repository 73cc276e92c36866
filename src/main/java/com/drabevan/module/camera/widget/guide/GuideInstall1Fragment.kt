/*
 * First of four install guide screens: it inflates its layout through view binding, picks the _cn
 * or _en install picture from GuideManager.isLanguageCN(), labels the step "1/4" and routes its
 * three buttons through onClick. Back pops this screen, next pushes step two with the same camera
 * entity, and jump leaves the install steps via InstallGuideManager.jumpDetectionGuide. The entity
 * reaches cameraEntity through the "config" argument that newInstance writes and the base class
 * reads in onViewCreated.
 */
package com.drabevan.module.camera.widget.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFragmentGuideInstall1Binding

@Route(path = "/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL1")
class GuideInstall1Fragment : BaseXFragment(), View.OnClickListener {

    companion object {
        /**
         * Stores the entity under "config", the key the base class reads; a null entity leaves
         * cameraEntity null.
         */
        fun newInstance(cameraEntity: CameraEntity?): GuideInstall1Fragment {
            val fragment = GuideInstall1Fragment()
            val args = Bundle()
            args.putParcelable("config", cameraEntity)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Returning true marks the back press as handled after popping.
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
        // The binding is kept only locally; clicks reach this fragment through the listeners set
        // below.
        val binding: LmCameraFragmentGuideInstall1Binding =
            LmCameraFragmentGuideInstall1Binding.inflate(inflater, container, false)
        val lang = GuideManager.isLanguageCN()
        val str: String
        if (lang) {
            binding.ivInstall1.setImageResource(R.drawable.lm_camera_guide_install1_01_cn)
        } else {
            binding.ivInstall1.setImageResource(R.drawable.lm_camera_guide_install1_01_en)
        }
        str = getString(R.string.q4uVoL7Qxy000, "1/4")
        binding.tvInstallDevice.setText(str)
        binding.btnJump.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        return binding.getRoot()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_guide_install1
    }

    /**
     * Ids other than the three wired buttons do nothing.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        val id = view.id
        if (id == R.id.ivBack) {
            pop()
        } else if (id == R.id.btnNext) {
            start(GuideInstall2Fragment.newInstance(cameraEntity))
        } else if (id == R.id.btnJump) {
            InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
        }
    }
}

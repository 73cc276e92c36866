/*
 * Shows a four-page vehicle-identification guide in a ViewPager2 with tabs. On the last page the
 * single next button gives way to a two-button layout. The go-set button pops back and then,
 * inside post, uses ARouter to open a detection-area fragment. That fragment gets a CameraEntity
 * built from the did and model read in onCreate, plus fixed grid and region arguments. It is
 * started from this fragment only if navigation returns a non-null ISupportFragment. Cancel only
 * pops back.
 */
package com.drabevan.module.camera.setting.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayoutMediator
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraEntity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraPackageSettingGuidePageBinding
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/lm_camera/CarManagerGuideFragment")
class CarManagerGuideFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    companion object {
        const val KEY_DID = "did"
        const val KEY_MODEL = "model"
    }

    /**
     * Lazily inflated once; initView returns its root, so onViewCreated configures the same views.
     */
    private val binding: LmCameraPackageSettingGuidePageBinding by lazy {
        LmCameraPackageSettingGuidePageBinding.inflate(
            layoutInflater
        )
    }

    var did: String = ""

    var model: String = ""

    override fun getResLayoutId() = 0

    override fun initView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return binding.root
    }

    override fun isDarkMode() = true

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Missing arguments fall back to empty strings, which then flow into the CameraEntity
        // built on go-set.
        did = arguments?.getString(KEY_DID) ?: ""
        model = arguments?.getString(KEY_MODEL) ?: ""
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setTitle(R.string.app_camera_home_vehicle_identification)

        val binding = binding

        binding.viewPager.adapter = CarManagerGuideViewPager2Adapter()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With four pages, position 3 == 4 - 1 shows twoButtonLayout and hides next; every
                // other page does the reverse, so only one set of buttons is visible at a time.
                if (position == (binding.viewPager.adapter?.itemCount
                        ?: 0) - 1
                ) {
                    binding.nextButton.isVisible = false
                    binding.twoButtonLayout.isVisible = true
                } else {
                    binding.nextButton.isVisible = true
                    binding.twoButtonLayout.isVisible = false
                }
            }
        })

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> }.attach()

        // Next only ever advances. The bound check stops it at the last index, where the page
        // callback has already hidden it.
        binding.nextButton.setOnClickListener {
            val currentItem = binding.viewPager.currentItem
            if (currentItem < (binding.viewPager.adapter?.itemCount
                    ?: 0) - 1) {
                binding.viewPager.currentItem = currentItem + 1
            }
        }
        binding.cancelButton.setOnClickListener {
            this.activity?.onBackPressed()
        }
        binding.goSetButton.setOnClickListener {
            this.activity?.onBackPressed()
            // Open the detection area setup once the guide has been closed
            post {
                // The entity carries this guide's did and model, with its id set to "preview". The
                // string and int extras below are passed to the target route verbatim.
                val cameraEntity = CameraEntity(did, model, "")
                cameraEntity.id = "preview"
                // The nullable cast lets a null from navigation through, and in that case nothing
                // is started.
                val fragment =
                    ARouter.getInstance().build("/lm_camera/MELNOVIK_CAMERA_DETECT_AREA_FRAGMENT")
                        .withParcelable("camera_entity", cameraEntity)
                        .withString(
                            "camera_title",
                            resources.getString(R.string.camera_title_sence_area)
                        )
                        .withString(
                            "data_key",
                            "14.159.701"
                        )
                        .withString(
                            "block_region",
                            "{\"detect_region\":\"0000000000000000ffff0000000000000000\"}"
                        )
                        .withInt("rows", 9)
                        .withInt("cols", 16).navigation() as ISupportFragment?
                if (fragment != null) {
                    // Starts the resolved fragment from this fragment once the posted block runs.
                    this@CarManagerGuideFragment.start(fragment)
                }
            }
        }
    }
}

/*
 * Shows a four-page swipeable guide in a ViewPager2 with a tab strip attached, and leaves it
 * through the host activity's back handling. onCreate reads did and model from the arguments, then
 * onViewCreated wires the adapter, the page-change callback, the tabs and the buttons. The page
 * callback relabels the single next button on the last page. That same button advances one page at
 * a time and, on the last page, goes back instead.
 */
package com.drabevan.module.camera.setting.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraPackageSettingGuidePageBinding

@Route(path = "/lm_camera/AssociateEventGuideFragment")
class AssociateEventGuideFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    companion object {
        const val KEY_DID = "did"
        const val KEY_MODEL = "model"
    }

    /**
     * Inflated on first access; initView hands its root to the fragment, so onViewCreated works on
     * that same inflated view tree.
     */
    private val binding: LmCameraPackageSettingGuidePageBinding by lazy {
        LmCameraPackageSettingGuidePageBinding.inflate(
            layoutInflater
        )
    }

    var did: String = ""

    var model: String = ""

    /**
     * The view comes from the binding in initView, not from a layout resource id.
     */
    override fun getResLayoutId() = 0

    override fun initView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return binding.root
    }

    override fun isDarkMode() = true

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Missing arguments or missing keys fall back to empty strings, so did and model are never
        // null.
        did = arguments?.getString(KEY_DID) ?: ""
        model = arguments?.getString(KEY_MODEL) ?: ""
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setTitle(R.string.device_camera_connet_event)

        val binding = binding

        binding.nextButton.isVisible = true

        binding.viewPager.adapter = AssociateEventGuideViewPager2Adapter()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With four pages, only position 3 gives 3 + 1 == 4 and shows the allow label. If
                // there were no adapter the count would be 0, which a position of 0 or more can
                // never match.
                if (position + 1 == (binding.viewPager.adapter?.itemCount ?: 0)) {
                    binding.nextButton.text = getString(R.string.common_pop_experience_allow_btn)
                } else {
                    binding.nextButton.text = getString(R.string.common_next_step)
                }
            }
        })

        // The empty configure lambda sets no text or icon on the tabs; the mediator only keeps tab
        // selection in step with the pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> }.attach()

        binding.nextButton.setOnClickListener {
            val currentItem = binding.viewPager.currentItem
            // On page 2 of 4, 2 < 3, so it moves to page 3. On page 3, 3 < 3 fails and the branch
            // falls through to the back press.
            if (currentItem < (binding.viewPager.adapter?.itemCount
                    ?: 0) - 1) {
                binding.viewPager.currentItem = currentItem + 1
            } else {
                this.activity?.onBackPressed()
            }
        }


        // Cancel and go-set both just pop back here, with no navigation of their own.
        binding.cancelButton.setOnClickListener {
            this.activity?.onBackPressed()
        }
        binding.goSetButton.setOnClickListener {
            this.activity?.onBackPressed()
        }
    }
}

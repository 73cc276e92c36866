/*
 * Shows a paged guide in dark mode whose page count depends on the "KEY_EXTRA_TYPE" argument: 3
 * pages for "VALUE_TYPE_DETECTION_SETTING" and 4 pages for anything else. onCreate reads the
 * arguments, and onViewCreated then builds the pager, its page indicator and the button handlers
 * from them. A page-change callback shows the next button on every page but the last. On the last
 * page it shows either the finish button or the two-button layout, by extra type. Finish posts a
 * bus event and goes back, while go-set goes back and then routes to the detect-area screen with
 * did and model.
 */
package com.drabevan.module.camera.setting.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.config.LiveEventData
import com.drabevan.module.camera.databinding.LmCameraPackageSettingGuidePageBinding
import com.drabevan.module.camera.model.repository.CameraRepository

import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/lm_camera/PackageGuideFragment")
class PackageGuideFragment : BaseFragment() {

    /**
     * Inflated lazily on first access, so initView returns and onViewCreated wires the same
     * binding instance.
     */
    private val binding by lazy { LmCameraPackageSettingGuidePageBinding.inflate(layoutInflater) }

    val cameraRepository by lazy { CameraRepository() }

    /**
     * Filled from arguments in onCreate and empty when absent; did and model later build the
     * CameraEntity sent by goSetButton.
     */
    var did: String = ""
    var model: String = ""
    /**
     * Chooses both the page count and which buttons the last page shows.
     */
    var extraType : String = ""

    companion object {
        /**
         * Argument keys for callers; the extra type key is a literal in onCreate instead.
         */
        const val KEY_DID = "did"
        const val KEY_MODEL = "model"
    }

    /**
     * Returns 0 here, while the view comes from the binding root returned by initView.
     */
    override fun getResLayoutId(): Int = 0

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun isDarkMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, which needs extraType to size the pager.
        did = arguments?.getString(KEY_DID) ?: ""
        model = arguments?.getString(KEY_MODEL) ?: ""
        extraType = arguments?.getString("KEY_EXTRA_TYPE") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // For example, extraType "VALUE_TYPE_DETECTION_SETTING" gives 3 pages, while an empty
            // or other value gives 4.
            if ("VALUE_TYPE_DETECTION_SETTING" == extraType){
                viewPager.adapter = PackageGuideViewPager2Adapter(3)
            }
            else {
                viewPager.adapter = PackageGuideViewPager2Adapter(4)
            }

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val adapter = viewPager.adapter
                    // With 4 pages, only position 3 matches itemCount - 1 and counts as last.
                    if (adapter != null && position == adapter.itemCount - 1) {
                        //最后一页
                        nextButton.visibility = View.GONE
                        if ("VALUE_TYPE_DETECTION_SETTING" == extraType){
                            finishButton.visibility = View.VISIBLE
                            twoButtonLayout.visibility = View.GONE
                        }
                        else {
                            finishButton.visibility = View.GONE
                            twoButtonLayout.visibility = View.VISIBLE
                        }
                    } else {
                        //非最后一页
                        nextButton.visibility = View.VISIBLE
                        finishButton.visibility = View.GONE
                        twoButtonLayout.visibility = View.GONE
                    }
                }
            })

            // Tabs only serve as page indicators
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            }.attach()
            // Moves one page forward and stops at the last page. With 4 pages at currentItem 3,
            // the check 3 < 3 fails and nothing changes. With no adapter the bound is -1, so the
            // pager never moves.
            nextButton.setOnClickListener {
                var currentItem = viewPager.currentItem
                val adapter = viewPager.adapter
                if (currentItem < (adapter?.itemCount ?: 0) - 1) {
                    currentItem++
                    viewPager.currentItem = currentItem
                }
            }
            cancelButton.setOnClickListener {
                activity?.onBackPressed()
            }
            finishButton.setOnClickListener {
                // Tells listeners on this bus key that the guide finished, before the guide
                // closes.
                LiveEventBus.get<LiveEventData>("CAMERA_COMMOM_EVENT_KEY")
                    .post(LiveEventData("CAMERA_COMMOM_EVENT_PACKAGE_GUIDE", ""))
                activity?.onBackPressed()
            }
            goSetButton.setOnClickListener {
                // Closes the guide first, and the posted block then opens the detect-area screen.
                activity?.onBackPressed()
                post {
                    // The third constructor value is empty, and id is fixed to "preview" for the
                    // target screen.
                    val cameraEntity = CameraEntity(did, model, "")
                    cameraEntity.id = "preview"
                    (ARouter.getInstance()
                        .build("/lm_camera/MELNOVIK_CAMERA_DETECT_AREA_FRAGMENT")
                        .withParcelable("camera_entity", cameraEntity)
                        .withString("camera_title", resources.getString(R.string.camera_title_sence_area))
                        .withString("data_key", "14.90.701")
                        .withInt("rows", 9)
                        .withInt("cols", 16)
                        .navigation() as ISupportFragment?)?.let {
                            // Runs only when navigation returns an ISupportFragment; a null result
                            // starts nothing.
                            start(it)
                        }
                }
            }
        }
    }
}

/*
 * Shows the cards related to the current camera device through view binding, with an empty state,
 * links to the card editing page and a close button. The view models are taken from the root
 * fragment found by CameraUtils2, which is also the fragment that starts the edit page. Each card
 * list result switches between the scroll area (no cards) and the edit text (some cards). It then
 * asks the callback module found through ARouter for a card list fragment. The first fragment is
 * loaded into R.id.container, and later results go through onNewBundle.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.ICameraCallBack
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraComponentAssociateDeviceV2Binding
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.DeviceCardViewModel

/**
 * 关联卡片
 */
class AssociateDeviceFragmentV2 : BaseFragment(), View.OnClickListener {

    private val TAG = AssociateDeviceFragmentV2::class.java.simpleName

    /**
     * Inflated on first access, which happens when initView returns its root as the fragment's
     * view.
     */
    private val binding by lazy { LmCameraComponentAssociateDeviceV2Binding.inflate(layoutInflater) }
    private val cameraViewModel by viewModels<CameraViewModel>(ownerProducer = { CameraUtils2.getRootFragment(this) })
    private val deviceCardViewModel by viewModels<DeviceCardViewModel>(ownerProducer = { CameraUtils2.getRootFragment(this) })

    /**
     * Set false only once a card fragment is loaded into the container; later results take the
     * onNewBundle path.
     */
    private var isFirstInit = true


    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_component_associate_device_v2
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * The page is started on the root fragment rather than the parent; with a root that is not a
     * BaseSupportFragment nothing happens.
     */
    private fun jumpToEditPage() {
        val rootFragment = CameraUtils2.getRootFragment(this)
        if (rootFragment is BaseSupportFragment) {
            rootFragment.start(
                AssociateCardListFragment.newInstance(cameraViewModel.did),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvEdit.clickWithFilter {
            jumpToEditPage()
        }
        // Both the edit text and this link open the same page; only the edit text goes through
        // clickWithFilter.
        binding.tvGoToLink.setOnClickListener { jumpToEditPage() }
        binding.ivClose.setOnClickListener { pop() }

        val iCameraCallBack = lazy {
            return@lazy ARouter.getInstance().build("/lm_camera_callback/module/callback").navigation() as ICameraCallBack?
        }

        deviceCardViewModel.relateDeviceCardLiveData.handleResultSilence({
            // For example, an empty list shows the scroll area and hides the edit text, and a list
            // of two cards does the reverse.
            binding.scroll.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            binding.tvEdit.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            // A null callback from the route gives no fragment, so the container is left unchanged
            // for that result.
            val fragment =
                iCameraCallBack.value?.getCardListFragment(it.toJson(), "theme2")
            fragment?.let { fragment ->
                fragment.arguments?.putString("cardList", it.toJson())
                if (isFirstInit) {
                    isFirstInit = false
                    loadRootFragment(R.id.container, fragment)
                } else {
                    fragment.onNewBundle(fragment.arguments ?: Bundle())
                }
            }
        })
    }

    override fun onClick(v: View?) = Unit

}

/*
 * Shows the cards related to the current camera device in the R.id.container area, and opens a
 * card editing page from the edit text. Both view models come from the root fragment found by
 * CameraUtils2, so this fragment shares them with other fragments under that root. The callback
 * module found through ARouter turns each card list result into a fragment. The first such
 * fragment becomes the container's root, and later ones go through onNewBundle; isFirstInit
 * records which case applies.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.ICameraCallBack
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.DeviceCardViewModel
import kotlinx.android.synthetic.main.lm_camera_component_associate_device.getTv_edit

/**
 * 关联卡片
 */
class AssociateDeviceFragment : BaseFragment(), View.OnClickListener, AndroidExtensions by AndroidExtensionsImpl() {

    private val TAG = AssociateDeviceFragment::class.java.simpleName

    private val cameraViewModel by viewModels<CameraViewModel>(ownerProducer = { CameraUtils2.getRootFragment(this) })
    private val deviceCardViewModel by viewModels<DeviceCardViewModel>(ownerProducer = { CameraUtils2.getRootFragment(this) })

    /**
     * Stays true until a card fragment has actually been loaded, so a result that yields no
     * fragment leaves it set.
     */
    private var isFirstInit = true


    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_component_associate_device
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTv_edit()?.let {
            it.clickWithFilter {
                val rootFragment = parentFragment
                // Only a BaseSupportFragment parent can start the edit page; with any other parent
                // the click does nothing.
                if (rootFragment is BaseSupportFragment) {
                    rootFragment.start(
                        AssociateCardListFragment.newInstance(cameraViewModel.did),
                    )
                }
            }
        }

        // Looked up on the first card result and then reused; a null lookup is also kept, so every
        // later result yields no fragment.
        val iCameraCallBack = lazy {
            return@lazy ARouter.getInstance().build("/lm_camera_callback/module/callback").navigation() as ICameraCallBack?
        }

        deviceCardViewModel.relateDeviceCardLiveData.handleResultSilence({
            val fragment =
                iCameraCallBack.value?.getCardListFragment(it.toJson(), "theme2")
            // The card list JSON is also put under "cardList" in the fragment's arguments, but
            // only if it already has an arguments bundle.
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

    /**
     * Needed for View.OnClickListener; clicks are wired with lambdas instead.
     */
    override fun onClick(v: View?) = Unit

}

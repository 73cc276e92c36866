/*
 * A route-addressable container that loads exactly one child fragment into fl_container, chosen by
 * the device model string in its arguments. Models matched by any of the six CameraConfig checks
 * get ConnectEventRecordFragmentV2, and all others get ConnectEventRecordOldFragment. The child
 * receives this fragment's own arguments unchanged.
 */
package com.drabevan.module.camera.addevent.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraConfig
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootCheckable
import com.drabevan.module.camera.addevent.base.Constants

@Route(path = "/lm_camera/CAMERA_MELNOVIK_CONNECT_EVENT_RECORD_FRAGMENT")
class ConnectEventRecordFragment : BaseFragment(),RootCheckable,AndroidExtensions by AndroidExtensionsImpl(){
    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_container_fragment
    }

    override fun onBackPressedSupport(): Boolean {
        // Back pops a child only while more than one is stacked; returning false lets the host
        // handle back once the root child is showing.
        return if (childFragmentManager.backStackEntryCount > 1) {
            popChild()
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the child, so it is loaded only on first
        // creation.
        if(savedInstanceState == null){
            val model = arguments?.getString(Constants.INTENT_KEY_DEVICE_MODEL)
            val fragment: BaseFragment = when {
                // A null model, or one that none of the six checks match, falls back to the old
                // fragment.
                model != null && (CameraConfig.isG5Camera(model) || CameraConfig.isG350Camera(model)
                        || CameraConfig.isG3Camera(model) || CameraConfig.isG100(model)
                        || CameraConfig.isG4ProCamera(model) || CameraConfig.isG400Camera(model)) -> ConnectEventRecordFragmentV2()
                else -> ConnectEventRecordOldFragment()
            }.apply {
                arguments = this@ConnectEventRecordFragment.arguments
            }

            loadRootFragment(R.id.fl_container,fragment)
        }
    }

}

/*
 * The root page of camera pairing. On its first creation it reads the camera model and serial
 * number from its arguments, seeds the shared view model, and loads the first child page. A serial
 * number leads to the adding page, and no serial number leads to manual entry.
 */
package com.drabevan.moudle.access.ui.fragment.ys

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.moudle.access.DEVICE_MODEL
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.viewmodel.YsAccessViewModel
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Holds the camera pairing pages, which share its view model (requireParentFragment()). A scanned
 * camera (SerialNoStr, SerialVeryCodeStr, ModelStr) starts at the adding page; otherwise the serial
 * number is typed in first.
 */
@Route(path = "/access/ys_root_fragment")
class AccessYsRootFragment : AccessBaseFragment() {
    override var pageId = "/access/ys_root_fragment"

    private val ysAccessViewModel by viewModels<YsAccessViewModel>()

    override fun getResLayoutId(): Int = R.layout.access_ys_root_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first creation chooses and loads a child page; after a restore the child
        // fragments come back from saved state.
        if (savedInstanceState != null) return
        val serialNo = arguments?.getString("SerialNoStr")
        // ModelStr takes precedence; DEVICE_MODEL is read only when it is absent.
        ysAccessViewModel.melnovikDeviceModel = arguments?.getString("ModelStr") ?: arguments?.getString(DEVICE_MODEL)
        // A null or empty serial number sends the user to manual entry, and the view model is not
        // initialised here.
        val first = if (serialNo.isNullOrEmpty()) {
            "/access/ys_manual_add_fragment"
        } else {
            // A missing verify code is passed as an empty string rather than null.
            ysAccessViewModel.init(serialNo, arguments?.getString("SerialVeryCodeStr").orEmpty(), arguments?.getString("ModelStr"))
            "/access/ys_add_fragment"
        }
        loadRootFragment(R.id.container, ARouter.getInstance().build(first).navigation() as ISupportFragment)
    }
}

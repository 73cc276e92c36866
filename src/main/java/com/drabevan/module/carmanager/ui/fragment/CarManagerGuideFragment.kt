/*
 * Shows the car manager guide as a static layout with dark mode forced on, adding nothing beyond
 * the layout id and that flag.
 */
package com.drabevan.module.carmanager.ui.fragment

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.facemanager.R

class CarManagerGuideFragment : BaseFragment(),
    AndroidExtensions by AndroidExtensionsImpl() {

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_face_car_guide_fragment
    }
}

/*
 * Shows the time-zone selection screen, using a dark-mode layout and the select-time-zone title.
 * Its view model is created lazily by viewModels, and the enter-animation hook adds nothing beyond
 * the base behaviour.
 */
package com.drabevan.module.position.ui.fragment.zone

import android.os.Bundle

import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.position.R
import com.drabevan.module.position.viewmodel.TimeZoneViewModel

@Route(path = "/position/TimeZoneFragment")
class TimeZoneFragment : BaseFragment() {
    override fun getResLayoutId(): Int {
        return R.layout.position_time_zone_fragment
    }

    override fun isDarkMode() = true

    /**
     * Lazy delegate; the view model is created only on first access and lives as long as this
     * fragment.
     */
    private val timeZoneViewModel by viewModels<TimeZoneViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.other_select_time_zone)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
    }

}

/*
 * Returns the activity-level default ViewModel factory on each call, so a fragment must be
 * attached to an activity before invoking it.
 */
package com.drabevan.moudle.access.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // 默认返回 Activity 级别的 Factory
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

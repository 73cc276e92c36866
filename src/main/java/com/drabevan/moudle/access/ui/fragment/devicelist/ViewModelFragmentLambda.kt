package com.drabevan.moudle.access.ui.fragment.devicelist

import androidx.fragment.app.Fragment

/**
 * `viewModels()` 默认使用的 owner 提供者，返回 Fragment 自身。
 */
class ViewModelFragmentLambda(private val viewModelFragment: Fragment) : Function0<Fragment> {
    /**
     * Returns the fragment itself as owner, so its ViewModels are scoped to it.
     */
    override fun invoke(): Fragment = viewModelFragment
}

/*
 * Fragment routed at "/app/PadRightFragment" that inflates pad_fragment_right, reports dark mode
 * and calls changeMode on every resume; navigateFragment pops down to it for root navigation.
 */
package com.evririo.pad.base

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.melnovik.R

@Route(path = "/app/PadRightFragment")
class PadRightFragment : BaseFragment() {
    override fun getResLayoutId(): Int {
        return R.layout.pad_fragment_right
    }

    override fun onResume() {
        super.onResume()
        changeMode()
    }

    override fun isDarkMode(): Boolean {
        return true
    }
}

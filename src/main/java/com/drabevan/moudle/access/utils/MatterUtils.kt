/*
 * Pops the back stack down to the entry named by the tag, keeping that entry.
 */
package com.drabevan.moudle.access.utils

import androidx.fragment.app.FragmentManager

object MatterUtils {

    @JvmStatic
    fun showTargetFragment(fm: FragmentManager, fragmentTag: String) {
        fm.findFragmentByTag(fragmentTag)?.let {
            fm.popBackStack(fragmentTag, 0)
        }
    }

}

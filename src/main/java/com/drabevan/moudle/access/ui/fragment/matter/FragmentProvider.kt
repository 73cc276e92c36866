/*
 * Function0 that returns the fragment it was constructed with on every call.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) :
    Function0<Fragment> {
    override operator fun invoke(): Fragment {
        return fragment
    }
}

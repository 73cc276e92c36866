/*
 * Wraps a fragment as a no-argument function that always returns that same instance.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}

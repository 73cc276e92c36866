/*
 * Forwards this fragment's lifecycle and visibility callbacks to an ImmersionProxy, built lazily
 * with this fragment as its ImmersionHost. Each override calls super first and only then the
 * proxy, so the proxy acts on the fragment's updated state. Returning true from
 * immersionBarEnabled opts every subclass in unless it overrides it.
 */
package com.drabevan.arms.base.ui.fragment

import android.content.res.Configuration
import android.os.Bundle

import androidx.fragment.app.Fragment

import immersion.ImmersionHost
import immersion.ImmersionProxy

abstract class SimpleImmersionFragment : Fragment(), ImmersionHost {

    /**
     * Lazy, so the proxy is only built when the first forwarded callback touches it.
     */
    private val mSimpleImmersionProxy: ImmersionProxy by lazy {
        ImmersionProxy(this)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        mSimpleImmersionProxy.onActivityCreated(bundle)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mSimpleImmersionProxy.onConfigurationChanged(newConfig)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mSimpleImmersionProxy.onHiddenChanged(hidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        mSimpleImmersionProxy.onDestroy()
    }

    override fun immersionBarEnabled(): Boolean = true
}

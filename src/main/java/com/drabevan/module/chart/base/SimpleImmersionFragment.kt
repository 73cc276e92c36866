/*
 * Base fragment that passes five lifecycle and visibility callbacks on to an ImmersionProxy built
 * around itself, and reports immersion as enabled by default. Subclasses inherit the forwarding
 * and may override immersionBarEnabled.
 */
package com.drabevan.module.chart.base

import android.content.res.Configuration
import android.os.Bundle

import androidx.fragment.app.Fragment

import immersion.ImmersionHost
import immersion.ImmersionProxy

abstract class SimpleImmersionFragment : Fragment(), ImmersionHost {

    /**
     * Created lazily, so the proxy is built on the first forwarded callback rather than when the
     * fragment is constructed.
     */
    private val mSimpleImmersionProxy by lazy {
        ImmersionProxy(this)
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Each override calls super before the proxy, so Fragment's own handling finishes first.
        super.onActivityCreated(savedInstanceState)
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mSimpleImmersionProxy.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        mSimpleImmersionProxy.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mSimpleImmersionProxy.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser)
    }
}

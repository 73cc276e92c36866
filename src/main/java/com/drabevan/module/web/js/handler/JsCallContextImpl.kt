/*
 * Implements JsCallContext for a page hosted by either a fragment or an activity; the private
 * constructor is reached only through fromFragment and fromActivity, so exactly one host is set.
 * The host and web view are held through weak references, so this object does not keep them from
 * being collected, while the controller is held directly. Scripts go through the controller when
 * there is one, else to the web view.
 */
package com.drabevan.module.web.js.handler

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.drabevan.module.web.BaseWebView
import com.drabevan.module.web.MelnovikWebController
import java.lang.ref.WeakReference

/**
 * A JsCallContext over the page's host (a fragment or an activity, held weakly) and its controller
 * or web view.
 */
class JsCallContextImpl private constructor(
    fragment: Fragment?,
    activity: Activity?,
    private val controller: MelnovikWebController?,
    webView: BaseWebView?
) : JsCallContext {

    private val fragmentRef = WeakReference(fragment)
    private val activityRef = WeakReference(activity)
    private val webViewRef = WeakReference(webView)

    override fun getFragment(): Fragment? = fragmentRef.get()

    /**
     * A context made by fromActivity has no fragment, so it always reports false; otherwise the
     * fragment must still exist, have an activity, be added and not detached, and that activity
     * must not be finishing.
     */
    override fun isFragmentValid(): Boolean {
        val fragment = fragmentRef.get() ?: return false
        val activity = fragment.activity ?: return false
        return fragment.isAdded && !fragment.isDetached && !activity.isFinishing
    }

    /**
     * The fragment's context comes first; an activity host is its own context; null once the host
     * is collected.
     */
    override fun getContext(): Context? = fragmentRef.get()?.context ?: activityRef.get()

    override fun execJs(script: String) {
        if (controller != null) {
            controller.execScript(script, null)
        } else {
            // Posting runs evaluateJavascript on the view's thread; a collected view drops the
            // script.
            webViewRef.get()?.let { view -> view.post { view.evaluateJavascript(script, null) } }
        }
    }

    companion object {
        @JvmStatic
        fun fromFragment(fragment: Fragment, controller: MelnovikWebController?, webView: BaseWebView?): JsCallContext =
            JsCallContextImpl(fragment, null, controller, webView)

        @JvmStatic
        fun fromActivity(activity: Activity, controller: MelnovikWebController?, webView: BaseWebView?): JsCallContext =
            JsCallContextImpl(null, activity, controller, webView)
    }
}

/*
 * Hosts LumiRNMainFragment, handing it the launching intent's extras as its arguments. Activity
 * results are forwarded to that fragment, and every touch event is first shown to a touch listener
 * looked up through ARouter before normal dispatch.
 */
package com.drabevan.arn.container

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arn.R
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.sdk.reactnative.api.LumiReactNativeTouchListener
import java.lang.ref.WeakReference

/**
 * 主页面入口Activity。
 */
@Route(path = "/lm_rn/page/main_page")
internal class LumiRNMainActivity : BaseActivity() {

    /**
     * The fragment is held weakly and is empty before initData. If it is empty or already
     * collected, onActivityResult forwards nothing.
     */
    private var fragmenRf: WeakReference<LumiRNMainFragment> = WeakReference(null)

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.lm_rn_activity_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        val fragment = LumiRNMainFragment()
        fragment.arguments = intent.extras
        fragmenRf = WeakReference(fragment)

        loadRootFragment(R.id.container, fragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragmenRf.get()?.onActivityResult(requestCode, resultCode, data)
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The lookup repeats on every touch event. If the route is missing or the object is not a
        // LumiReactNativeTouchListener, the safe cast yields null and only normal dispatch runs.
        // The listener cannot consume the event.
        val launch = ARouter.getInstance()
            .build("/app/rn/touch_listener")
        val listener = launch.navigation() as? LumiReactNativeTouchListener
        listener?.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}

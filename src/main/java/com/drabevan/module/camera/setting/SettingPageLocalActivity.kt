/*
 * Activity for the local settings screen. It builds the routed container fragment through ARouter,
 * passes the launch intent's extras, and loads it into fl_container. onNewIntent swaps in the new
 * intent and reruns initData, so new extras can load a fresh fragment.
 */
package com.drabevan.module.camera.setting

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R

@Route(path = "/lm_camera/LOCAL_SETTING_ACTIVITY")
class SettingPageLocalActivity : BaseActivity() {
    private var mFragment: BaseFragment? = null
    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        when {
            (mFragment == null || mFragment?.arguments == null || mFragment?.arguments != intent.extras) && savedInstanceState == null -> {
                mFragment = (ARouter.getInstance().build("/lm_camera/LOCAL_SETTING_FRAGMENT")
                    .with(intent.extras).navigation()) as BaseFragment?
                loadRootFragment(R.id.fl_container, mFragment!!)
            }
        }
    }

    /**
     * The layout is set in onCreate rather than here.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lm_camera_activity_setting_page_local)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Passing null means only the fragment and the new extras decide whether to reload.
        initData(null)

    }
}

/*
 * Hosts the feed plan edit screen. launch navigates through ARouter with the device id, both data
 * keys, the plan string, the page title and the type as extras. onCreate passes those extras
 * unchanged, as one Bundle, to a FeedPlanEditFragment placed in the container.
 */
package com.evririo.melnovik.device.devicewidgets.plan

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.base.ui.activity.BaseSupportActivity
import com.evririo.melnovik.R
import app.util3.StatusBarUtils
import com.evririo.melnovik.common.ui.titlebar.TitleBar

@Route(path = "/device/feed_plan_edit_page_activity")
class FeedPlanEditActivity : BaseSupportActivity() {

    lateinit var titleBar: TitleBar

    companion object {

        fun launch(
            context: Context, did: String, title: String,
            dataKeyPlan: String, dataKeySwitch: String, plans: String, type: Int
        ) {
            // The path here must match the @Route annotation on this class, or ARouter will not
            // resolve this activity. The extra keys reach the fragment unchanged.
            ARouter.getInstance().build("/device/feed_plan_edit_page_activity")
                .withString("device_id", did)
                .withString("data_key_plan", dataKeyPlan)
                .withString("data_key_plan_switch", dataKeySwitch)
                .withString("plan_str", plans)
                .withString("page_title", title)
                .withInt("type", type)
                .navigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_plan_edit)
        StatusBarUtils.setStatusBarDarkMode(this, true)
        // When the activity starts with no extras, an empty Bundle is used, so the fragment always
        // gets a non-null argument bundle.
        loadRootFragment(R.id.container,
            FeedPlanEditFragment.getInstance(intent.extras ?: Bundle()))
    }
}

/*
 * Activity behind the /lm_msg_chart/main route that LumiChartManager navigates to; it shows the
 * chart by hosting a fragment.
 */
package com.drabevan.module.chart.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.chart.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/lm_msg_chart/main")
class ChartActivityV2 : BaseActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        // Forwards the activity's extras unchanged to the fragment route and loads the result into
        // the container; the cast requires that route to yield an ISupportFragment.
        loadRootFragment(R.id.container, ARouter.getInstance().build("/lm_msg_chart/main/fragment").with(intent.extras).navigation() as ISupportFragment)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.chart_activity_main_v2
    }

}

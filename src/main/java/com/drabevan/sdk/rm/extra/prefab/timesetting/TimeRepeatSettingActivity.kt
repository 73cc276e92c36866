/*
 * Holds three lists of weeks, months and days, which ARouter fills from the intent when the
 * activity is created. It then hosts a fragment reached by route and passes the same lists to it
 * under the same keys.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting

import android.os.Bundle
import android.os.PersistableBundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.melnovik.R
import kotlin.jvm.JvmField
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/lm_automation/TimeRepeatSettingActivity")
class TimeRepeatSettingActivity : BaseActivity() {

    /**
     * Starts as an empty list and stays that way if injection finds no SerializationService.
     * Parsing can also leave it null, hence the nullable type.
     */
    @Autowired(name = "extra_select_weeks")
    @JvmField
    var weeks : List<DateEntity>? = ArrayList()

    @Autowired(name = "extra_select_month")
    @JvmField
    var month : List<DateEntity>? = ArrayList()

    @Autowired(name = "extra_select_day")
    @JvmField
    var day : List<DateEntity>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lists are filled before any setup in the
        // base class.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // withObject hands each list to ARouter under the key it was read from, so the fragment
        // receives the selection unchanged. The cast below throws if the route does not resolve to
        // an ISupportFragment.
        val searchRootFragment = ARouter.getInstance().build("/lm_automation/TimeRepeatSettingActivity/fragment").withObject("extra_select_weeks", weeks).withObject("extra_select_month", month).withObject("extra_select_day", day).navigation()
        loadRootFragment(R.id.search_root_container, searchRootFragment as ISupportFragment)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_root_layout
    }
}

/*
 * Hosts the pairing flow's fragment. initData creates it, passes on the activity's own extras as
 * its arguments and shows it in the layout's container. A weak reference to it is kept so that
 * activity results can be passed on to it.
 */
package com.drabevan.arn.container

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.arn.R
import com.drabevan.external.base.ui.activity.BaseActivity
import java.lang.ref.WeakReference

/**
 * 设备接入（配网）页面入口Activity: hosts LumiRNAccessFragment with the extras it was started with.
 */
@Route(path = "/lm_rn/page/access_page")
internal class LumiRNAccessActivity : BaseActivity() {

    /**
     * Weak so the activity does not keep the fragment alive. It is empty until initData runs, so a
     * result that arrives earlier reaches no fragment.
     */
    private var fragmentRf: WeakReference<LumiRNAccessFragment> = WeakReference(null)

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.lm_rn_activity_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        val fragment = LumiRNAccessFragment()
        fragment.arguments = intent.extras
        fragmentRf = WeakReference(fragment)

        loadRootFragment(R.id.container, fragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment gets the same request and result codes and data as the activity received.
        fragmentRf.get()?.onActivityResult(requestCode, resultCode, data)
    }
}

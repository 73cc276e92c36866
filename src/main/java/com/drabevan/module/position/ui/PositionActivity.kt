/*
 * Hosts the position module. onCreate injects the routed extras before calling super. initData
 * then builds the fragment routed at currentPath through ARouter, passing the target path and any
 * intent extras, and loads it as the root of fl_content. On a restored instance no fragment is
 * built, so the fragment framework's restored state stays untouched. Activity results are
 * forwarded to every attached fragment.
 */
package com.drabevan.module.position.ui

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.position.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/position/PositionActivity")
class PositionActivity : BaseActivity() {

    companion object {
        const val EXTRA_PATH = "extra_path"
        const val EXTRA_FRAGMENT_BUNDLE = "fragment_bundle"
    }

    @JvmField
    @Autowired(name = "router_is_tablet")
    var isTablet: Boolean = false

    @JvmField
    @Autowired(name = EXTRA_PATH)
    var path: String = "/position/HomeManagerFragment"

    /**
     * This matches the route of PositionFragment, so the activity always hosts that container,
     * which then routes on to path.
     */
    var currentPath: String = "/position/PositionActivity/fragment"

    override fun initData(savedInstanceState: Bundle?) {
        // With extras present, the whole intent bundle is attached next to EXTRA_PATH so the
        // container fragment receives the caller's parameters unchanged.
        val fragment: ISupportFragment? = if (savedInstanceState == null) {
            try {
                intent?.let {
                    it.extras?.let { bundle ->
                        ARouter.getInstance().build(currentPath)
                            .withString(EXTRA_PATH, path)
                            .with(bundle).navigation() as ISupportFragment
                    } ?: ARouter.getInstance().build(currentPath).withString(EXTRA_PATH, path)
                        .navigation() as ISupportFragment
                } ?: ARouter.getInstance().build(currentPath).withString(EXTRA_PATH, path)
                    .navigation() as ISupportFragment
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // A missing route or a result that is not an ISupportFragment ends here, leaving
                // the content area empty.
                null
            }
        } else null
        fragment?.let { loadRootFragment(R.id.fl_content, it, false, false) }
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.position_activity

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment in the activity's manager receives each result, whatever the request
        // code.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super so the autowired fields already hold the routed values while
        // the base class's creation runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

}

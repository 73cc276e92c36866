/*
 * Hosts the cruise screens as an activity. The companion launchers put a "type" extra and device
 * or cruise identifiers into an Intent. On first creation the activity passes all of its extras to
 * a CruiseDispatchFragment, which picks the actual page. The type constants hold the same strings
 * that CruiseDispatchFragment compares against.
 */
package com.drabevan.module.camera.component.cruise.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.camera.R

/**
 * 承接用户从不同入口进入「巡航」列表, 创建/编辑
 */
@Route(path = "/lm_camera/CameraCruiseList")
class CruiseDispatchActivity : BaseActivity() {
    companion object {
        const val TYPE_CRUISE_ADD = "cruise_add"
        const val TYPE_CRUISE_LIST = "cruise_list"
        const val TYPE_CRUISE_EDIT = "cruise_edit"
        /**
         * The caller's bundle is added after the "type" extra, so a "type" key inside it replaces
         * the given type. For example, calling launch with TYPE_CRUISE_LIST and a bundle holding
         * "type" = "cruise_edit" ends as an edit launch.
         */
        fun launch(context: Activity, type: String, bundle: Bundle?) {
            val extras = Bundle().apply {
                putString("type", type)
            }
            val intent = Intent(context, CruiseDispatchActivity::class.java)
            intent.putExtras(extras)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }


        @JvmStatic
        fun launchForAddingCruise(context: Activity, did: String, model: String) {
            val bundle = Bundle().apply {
                putString("type", TYPE_CRUISE_ADD)
                putString("did", did)
                putString("model", model)
            }
            val intent = Intent(context, CruiseDispatchActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchCruiseList(context: Activity, args: Bundle) {
            launch(context, TYPE_CRUISE_LIST, args)
        }

        @JvmStatic
        fun launchForEditCruise(context: Activity, id: Int) {
            val bundle = Bundle().apply {
                putString("type", TYPE_CRUISE_EDIT)
                putInt("id", id)
            }
            val intent = Intent(context, CruiseDispatchActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * The returned layout has to contain fragment_container, because initData loads the dispatch
     * fragment into that id.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.lm_camera_activity_cruise_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The page itself is CruiseDispatchFragment, which opens the list, the add or the edit
        // page by the "type" extra.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fragment_container, CruiseDispatchFragment().apply { arguments = intent.extras })
        }
    }
}

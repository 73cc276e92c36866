/*
 * Chooses which cruise page to show inside the fragment stack. The companion launchers build an
 * argument Bundle with a "type" and identifiers, get a new instance of this fragment through its
 * ARouter path, and start it from the calling fragment. On creation, initData reads those
 * arguments and initialises the mode and controller view models with the device id and model. It
 * then loads a CruiseEditFragment for add or edit, or a CruiseListFragment otherwise, as the root
 * child in fragment_container.
 */
package com.drabevan.module.camera.component.cruise.view

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.R.id as ViewIds
import com.drabevan.module.camera.RootCheckable
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.camera.viewmodel.ModeViewModel

/**
 * 承接用户从不同入口进入「巡航」列表, 创建/编辑
 */
@Route(path = "/lm_camera/CameraCruiseList/fragment")
class CruiseDispatchFragment : BaseBackStackFragment(), RootCheckable {
    companion object {
        const val TYPE_CRUISE_ADD = "cruise_add"
        const val TYPE_CRUISE_LIST = "cruise_list"
        const val TYPE_CRUISE_EDIT = "cruise_edit"
        /**
         * Unlike the activity's launch, this copies the caller's bundle first and writes "type"
         * last, so the type argument always wins. A bundle carrying "type" = "cruise_edit" passed
         * with TYPE_CRUISE_LIST still opens the list.
         */
        fun launch(fragment: BaseFragment, type: String, bundle: Bundle?) {
            val extras = Bundle()
            if (bundle != null) {
                extras.putAll(bundle)
            }
            extras.putString("type", type)

            // The path matches this class's @Route, so navigation yields a CruiseDispatchFragment.
            // The cast throws if navigation returns anything that is not a BaseFragment, null
            // included.
            val targetFragment =
                ARouter.getInstance().build("/lm_camera/CameraCruiseList/fragment").navigation()
            (targetFragment as BaseFragment).arguments = extras
            fragment.start(targetFragment)
        }


        @JvmStatic
        fun launchForAddingCruise(fragment: BaseFragment, did: String, model: String) {
            val bundle = Bundle().apply {
                putString("type", TYPE_CRUISE_ADD)
                putString("did", did)
                putString("model", model)
            }
            val targetFragment =
                ARouter.getInstance().build("/lm_camera/CameraCruiseList/fragment").navigation()
            (targetFragment as BaseFragment).arguments = bundle
            fragment.start(targetFragment)
        }

        @JvmStatic
        fun launchForCruiseList(fragment: BaseFragment, did: String, model: String) {
            val bundle = Bundle().apply {
                putString("type", TYPE_CRUISE_LIST)
                putString("did", did)
                putString("model", model)
            }
            val targetFragment =
                ARouter.getInstance().build("/lm_camera/CameraCruiseList/fragment").navigation()
            (targetFragment as BaseFragment).arguments = bundle
            fragment.start(targetFragment)
        }

        @JvmStatic
        fun launchForEditCruise(fragment: BaseFragment, id: Int) {
            val bundle = Bundle().apply {
                putString("type", TYPE_CRUISE_EDIT)
                putInt("id", id)
            }
            val targetFragment =
                ARouter.getInstance().build("/lm_camera/CameraCruiseList/fragment").navigation()
            (targetFragment as BaseFragment).arguments = bundle
            fragment.start(targetFragment)
        }
    }

    /**
     * Both view models are scoped to this fragment and are initialised in initData before any
     * child page is loaded.
     */
    private val modeViewModel by viewModels<ModeViewModel>()
    private val controllerViewModel by viewModels<ControllerViewModel>()

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_activity_cruise_list
    }

    override fun initData(save: Bundle?) {
        // get() returns the raw value, and the when below compares it with the type strings by
        // equality. A missing "did" or "model" falls back to an empty string, which is what an
        // edit launch produces, since it carries only "id".
        val type = arguments?.get("type")
        val did = arguments?.getString("did") ?: ""
        val model = arguments?.getString("model") ?: ""
        modeViewModel.initViewModel(did, model)
        controllerViewModel.initViewModel(did, model)

        // A child is loaded only on first creation. After a restore the fragment manager brings
        // back the existing child, and loading another root would add a second page.
        if (save == null) {
            when (type) {
                TYPE_CRUISE_ADD -> loadRootFragment(
                    ViewIds.fragment_container,
                    CruiseEditFragment.newInstanceForCreate()
                )
                TYPE_CRUISE_EDIT -> {
                    // getInt yields 0 when "id" is missing, and the !! throws only when arguments
                    // itself is null.
                    val id = arguments?.getInt("id")
                    loadRootFragment(ViewIds.fragment_container, CruiseEditFragment.newInstance(id!!))
                }
                TYPE_CRUISE_LIST -> loadRootFragment(
                    ViewIds.fragment_container,
                    CruiseListFragment.newInstance(arguments)
                )
                // With no type at all, including null arguments, the list is shown. A type that
                // matches none of the four branches loads no child.
                null -> loadRootFragment(
                    ViewIds.fragment_container,
                    CruiseListFragment.newInstance(arguments)
                )
            }
        }
    }
}

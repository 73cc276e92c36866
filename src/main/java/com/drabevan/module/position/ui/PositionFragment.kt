/*
 * Acts as the container that PositionActivity routes to. It reads the target path, routes to that
 * fragment with its own arguments, and then either loads it as a root child (address list) or
 * replaces itself with it via startWithPop. For the address list route, wrapParam first packs the
 * separate extras into one AddressParams stored under extra_address_params, unless the caller
 * already supplied one. Back presses pop the child back stack first, and activity results go to
 * every child fragment.
 */
package com.drabevan.module.position.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.AddressParams
import com.drabevan.module.position.model.entity.result.Level
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/position/PositionActivity/fragment")
class PositionFragment : BaseFragment() {

    @JvmField
    @Autowired(name = PositionActivity.EXTRA_FRAGMENT_BUNDLE)
    var bundle: Bundle? = null

    /**
     * Fragment 中的ARouter 对应值
     */
    @JvmField
    @Autowired(name = PositionActivity.EXTRA_PATH)
    var path: String = "/position/HomeManagerFragment"

    /**
     * Mutates the given bundle in place. Nothing happens when AddressParams is already present or
     * when the bundle's own EXTRA_PATH, the value PositionActivity attaches with withString, is
     * not the address list route.
     */
    private fun wrapParam(bundle: Bundle?) {
        bundle?.run {
            if (getSerializable("extra_address_params") == null) {
                val mPath = getString(PositionActivity.EXTRA_PATH) ?: ""
                if (TextUtils.equals(mPath, "/position/AddressListFragment")) {
                    // A missing title falls back to the global region string.
                    val title = getString(
                        "extra_title",
                        LumiConfigWrapper.getApp().getString(R.string.home_global_region)
                    ) ?: ""
                    val targetClassName =
                        getString("extra_target_class_name") ?: ""
                    val isShowHeader = getBoolean("extra_is_show_header", true)
                    val locationType = getString("extra_location_type") ?: ""
                    val setLocationType =
                        getString("extra_set_location_type") ?: ""
                    val setLastSelectedAddress =
                        getString("extra_set_last_selected_address") ?: ""
                    val locationId = getString("extra_location_id") ?: ""
                    // The level is read as a plain int (0 when absent) and turned into a Level
                    // through Level.DEFAULT.getLevel when the params are built.
                    val locationLevel = getInt("extra_location_level", 0)
                    val isNeedCountry = getBoolean("extra_is_need_country", false)
                    val useType =
                        getString("extra_use_type", "type_normal")
                    // -1 is the default when no item index was passed.
                    val itemIndex = getInt("extra_item_index", -1)
                    putSerializable(
                        "extra_address_params", AddressParams(
                            title,
                            targetClassName,
                            isShowHeader,
                            locationType,
                            setLocationType,
                            setLastSelectedAddress,
                            locationId,
                            Level.DEFAULT.getLevel(locationLevel),
                            isNeedCountry,
                            useType,
                            itemIndex
                        )
                    )
                }
            }
        }
    }

    override fun getResLayoutId(): Int = R.layout.position_activity

    override fun initData(savedInstanceState: Bundle?) {
        val fragment: ISupportFragment? = if (savedInstanceState == null) {
            try {
                // An empty injected path falls back to the home manager route rather than building
                // a route with no path.
                if (TextUtils.isEmpty(path))
                    path = "/position/HomeManagerFragment"
                arguments?.let {
                    // wrapParam runs before the route is built so the target receives the packed
                    // AddressParams inside the same arguments bundle.
                    wrapParam(it)
                    ARouter.getInstance().build(path).with(it).navigation() as ISupportFragment
                } ?: ARouter.getInstance().build(path).navigation() as ISupportFragment
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                null
            }
        } else null

        fragment?.let {
            // The address list is loaded as a root child inside this container. Every other target
            // replaces this fragment via startWithPop, so the container leaves the stack.
            if (TextUtils.equals(path, "/position/AddressListFragment"))
                loadRootFragment(R.id.fl_content, it, false, false)
            else
                startWithPop(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Child back stack entries are popped one per press, and the press goes to the base
        // handling only once that stack is empty.
        return if (childFragmentManager.backStackEntryCount >= 1) {
            childFragmentManager.popBackStack()
            true
        } else
            super.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super so path and bundle hold the routed values before the base
        // class's creation uses them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

}

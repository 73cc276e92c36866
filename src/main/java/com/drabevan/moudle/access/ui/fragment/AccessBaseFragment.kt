/*
 * Base fragment for the pages of an access flow. Each page takes its id from its Route path and
 * asks AccessPageRouteManager for the next or previous page id. It then builds an ARouter postcard
 * carrying the home, protocol, SSID and Matter arguments and runs it through AccessRouter's
 * interceptors on the calling thread. The result is started or popped to on the Fragmentation
 * stack. Home id and name come from arguments or saved state in onCreate and are written back in
 * onSaveInstanceState. Autowired fields are injected only in onViewCreated, so they hold their
 * declared defaults before that.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.thread.CancelableCountDownLatch
import com.alibaba.fastjson.JSONObject
import com.google.android.material.appbar.MaterialToolbar
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.isTablet
import com.drabevan.external.utils.log.Logs
import com.drabevan.moudle.access.AccessMatterManager
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.MatterJoinType
import com.drabevan.moudle.access.ProtocolType
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.router.AccessRouter
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.magicpair.MagicPairMarker
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.ISupportActivity

abstract class AccessBaseFragment : BaseFragment(), AndroidExtensions {

    /**
     * Defaults to ALL until injection in onViewCreated; jumpByPageId forwards it under the same
     * key to the next page.
     */
    @Autowired(name = "key_access_protocol_type")
    @JvmField
    var scanType: ProtocolType? = ProtocolType.ALL

    @Autowired(name = "access_matter_join_type")
    @JvmField
    var matterJoinType: MatterJoinType? = MatterJoinType.APP_JOIN

    @Autowired(name = "access_matter_commissioner_id")
    @JvmField
    var commissionerId: String? = null

    /**
     * A blank value falls back to the Route path of the concrete class, or "" when the class has
     * no Route annotation, so page lookups and log tags use the route path by default.
     */
    open var pageId: String = ""
        get() {
            if (field.isBlank()) {
                return javaClass.getAnnotation(Route::class.java)?.path ?: ""
            }
            return field
        }

    /**
     * A null or blank value reads back as LumiConfigWrapper.homePositionId. homeName below follows
     * the same rule with homePositionName.
     */
    var homeId: String? = null
        get() {
            if (field.isNullOrBlank()) {
                return LumiConfigWrapper.homePositionId
            }
            return field
        }

    var homeName: String? = null
        get() {
            if (field.isNullOrBlank()) {
                return LumiConfigWrapper.homePositionName
            }
            return field
        }

    private val accessRouter by lazy { AccessRouter() }
    /**
     * Evaluated once, with the pageId current at first access; a later change to pageId does not
     * refresh it.
     */
    val pageData: JSONObject? by lazy { AccessPageRouteManager.getPageData(pageId) }


    // 验证拦截器
    private fun interceptorRouter(postcard: Postcard): Postcard? {
        var result: Postcard? = null
        val latch = CancelableCountDownLatch(1)
        accessRouter.process(postcard, object : InterceptorCallback {
            override fun onContinue(postcard: Postcard?) {
                result = postcard
                latch.countDown()
            }

            override fun onInterrupt(exception: Throwable?) {
                result = null
                // cancel releases the await below, so an interrupt yields null and jumpByPageId
                // logs a failure.
                latch.cancel()
            }
        })
        latch.await()
        return result
    }

    override fun isDarkMode(): Boolean = true


    /**
     * A null or blank nextPageId falls back to the page after "/access/firstPage". If that is also
     * blank, it only logs.
     */
    fun jumpByPageId(
        nextPageId: String?,
        transform: ((Postcard) -> Postcard?)? = null,
        singleTop: Boolean = false,
        ssid: String? = null
    ) {
        val pageId = if (nextPageId.isNullOrBlank()) {
            AccessPageRouteManager.getNextPageId("/access/firstPage")
        } else {
            nextPageId
        }
        if (pageId.isNullOrBlank()) {
            Logs.e("跳转页面失败：$nextPageId")
            return
        }
        var postcard = ARouter.getInstance().build(pageId)
        // When the fragment has arguments, this is the same Bundle, so the removals and puts below
        // also change this page's own arguments.
        val arguments = arguments ?: Bundle()
        // These two keys are dropped so they are not carried into the next page.
        arguments.remove("fragmentation_arg_root_status")
        arguments.remove("extra_public_title")
        arguments.putString("access_home_id", homeId)
        arguments.putString("access_home_name", homeName)
        arguments.putSerializable("key_access_protocol_type", scanType)
        // Written even when ssid is null, which replaces any SSID already in the bundle with null.
        arguments.putString("key_wifi_ssid", ssid)
        arguments.putSerializable("access_matter_join_type", matterJoinType)
        arguments.putString("access_matter_commissioner_id", commissionerId)
        postcard = postcard.with(arguments)
        if (transform != null) {
            // A transform that returns null keeps the untransformed postcard.
            postcard = transform.invoke(postcard) ?: postcard
        }
        postcard = interceptorRouter(postcard)
        val navigation = postcard?.navigation()
        // Only an ISupportFragment result is started; any other result, including a null one from
        // an interrupted interceptor, is logged as a failed jump.
        val fragment = navigation as? ISupportFragment?
        if (fragment != null) {
            // With singleTop, an instance of the same class already in the stack is popped back to
            // and gets the newly built fragment's arguments, which is then unused.
            if (singleTop) {
                val findFragment = findFragment(fragment.javaClass)
                if (findFragment != null) {
                    this.popTo(findFragment.javaClass, false) {
                        findFragment.onNewBundle((fragment as Fragment).arguments)
                    }
                } else {
                    // No earlier instance: the new page replaces this one on the stack.
                    startWithPop(fragment)
                }
            } else {
                // SINGLETASK lets Fragmentation reuse an instance of that class already in the
                // stack instead of adding a second one.
                start(fragment, ISupportFragment.SINGLETASK)
            }
        } else {
            Logs.e("跳转页面失败：$nextPageId")
        }
    }

    /**
     * Same as jumpByPageId with the order of singleTop and transform swapped and no SSID.
     */
    fun jumpByPageId2(
        nextPageId: String?,
        singleTop: Boolean = false,
        transform: ((Postcard) -> Postcard?)? = null
    ) {
        jumpByPageId(nextPageId, transform, singleTop)
    }

    fun jumpNextPage(
        transform: ((Postcard) -> Postcard?)? = null,
        singleTop: Boolean = false
    ) {
        // If the route manager has no next id for this page, jumpByPageId falls back to the page
        // after the first page.
        jumpByPageId(AccessPageRouteManager.getNextPageId(pageId), transform, singleTop)
    }

    /**
     * Always returns true, so the back press is handled here in every branch.
     */
    override fun onBackPressedSupport(): Boolean {
        val prePageId = AccessPageRouteManager.getPrePageId(pageId)
        if (prePageId.isNullOrBlank()) {
            // 处理部分页面A跳B,B跳C，然后C点击回退到A的情况
            if (preFragment is MagicPairMarker) {
                // Dialogs are ignored and the last entry is dropped before searching. Example:
                // stack [A, B(MagicPairMarker), C(this)] gives [A, B], and findLast picks A.
                val toList = parentFragmentManager.fragments.filter { it !is DialogFragment }
                val pre = toList.dropLast(1)
                    .findLast { it !is MagicPairMarker && it is ISupportFragment && it != this }
                if (pre != null) {
                    if (pre is ISupportFragment) {
                        this.popTo(pre.javaClass, false) {
                            pre.onNewBundle(pre.arguments)
                        }
                    } else {
                        pop()
                    }
                } else {
                    // No earlier page to return to, so the whole activity closes.
                    _mActivity.finish()
                }
            } else {
                // Without a MagicPairMarker page before this one, the back press goes to the
                // activity's own handling.
                val fragment = activity as? ISupportActivity
                fragment?.apply {
                    this.onBackPressedSupport()
                }
            }
            return true
        }
        // A fresh instance of the previous page is built here mainly to learn its class for the
        // stack lookup.
        val fragment = ARouter.getInstance().build(prePageId).navigation()
        val page = fragment as? ISupportFragment
        if (page != null) {
            val findFragment = findFragment(page.javaClass)
            if (findFragment != null) {
                this.popTo(findFragment.javaClass, false) {
                    // The existing instance gets its own arguments again, which runs this class's
                    // onNewBundle merge and onEnterAnimationEnd.
                    findFragment.onNewBundle((findFragment as Fragment).arguments)
                }
            } else {
                // Not in the stack: the fresh instance is started, with its own class given to
                // startWithPopTo as the pop target.
                startWithPopTo(page, fragment.javaClass, true)
            }
        } else {
            Logs.e("跳转页面失败：$pageId")
        }
        return true
    }

    /**
     * Without a Matter callback on a phone, the activity closes. Otherwise it pops back to the
     * fragment held by AccessMatterManager and keeps that fragment, or uses the base back handling
     * when none is held.
     */
    open fun finishMatterActivity() {
        if (AccessMatterManager.instance.callback == null && !isTablet()) {
            activity?.finish()
        } else {
            if (AccessMatterManager.instance.fragment == null || AccessMatterManager.instance.fragment == null) {
                // Calls BaseFragment's back handling directly, skipping the route-based override
                // above.
                super.onBackPressedSupport()
            } else {
                AccessMatterManager.instance.fragment?.let { fragment ->
                    popTo(
                        fragment.javaClass,
                        false
                    )
                }
            }

        }
    }


    /**
     * Final, so every subclass shares the same cached view lookup in androidExtensionsImpl.
     */
    final override fun <T : View> findViewByIdCached(
        owner: AndroidExtensionsBase,
        id: Int,
        viewClass: Class<T>
    ): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    private val androidExtensionsImpl: AndroidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * On first creation home values come from arguments; after recreation they come from saved
     * state. Empty values fall back to DeviceJoinService, and the getters then fall back to
     * LumiConfigWrapper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            this.homeId =
                if (TextUtils.isEmpty(arguments?.getString("access_home_id"))) {
                    DeviceJoinService.positionId
                } else {
                    arguments?.getString("access_home_id")
                }
            this.homeName =
                if (TextUtils.isEmpty(arguments?.getString("access_home_name"))) {
                    DeviceJoinService.positionName
                } else {
                    arguments?.getString("access_home_name")
                }
        } else {
            this.homeId =
                if (TextUtils.isEmpty(savedInstanceState.getString("access_home_id"))) {
                    DeviceJoinService.positionId
                } else {
                    savedInstanceState.getString("access_home_id")
                }
            this.homeName =
                if (TextUtils.isEmpty(savedInstanceState.getString("access_home_name"))) {
                    DeviceJoinService.positionName
                } else {
                    savedInstanceState.getString("access_home_name")
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logs.iTag(pageId, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logs.iTag(pageId, "onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        Logs.iTag(pageId, "onDetach")
    }

    /**
     * Any exception from the base implementation is printed and swallowed, so it does not
     * propagate out of this callback.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        try {
            super.onHiddenChanged(hidden)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Merges the new keys into the current arguments, overwriting matching ones, and calls
     * onEnterAnimationEnd so subclass setup there runs again with the new values.
     */
    override fun onNewBundle(args: Bundle) {
        super.onNewBundle(args)
        Logs.iTag(pageId, "onNewBundle")
        arguments?.apply {
            putAll(args)
        }
        onEnterAnimationEnd(args)

    }

    override fun onPause() {
        super.onPause()
        Logs.iTag(pageId, "onPause")
    }

    override fun onResume() {
        super.onResume()
        Logs.iTag(pageId, "onResume")
    }

    /**
     * These values are what onCreate reads back after recreation, with the same DeviceJoinService
     * fallback.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(
            "access_home_id",
            if (TextUtils.isEmpty(homeId)) DeviceJoinService.positionId else homeId
        )
        outState.putString(
            "access_home_name",
            if (TextUtils.isEmpty(homeName)) DeviceJoinService.positionName else homeName
        )
    }

    override fun onStart() {
        super.onStart()
        Logs.iTag(pageId, "onStart")
    }

    override fun onStop() {
        super.onStop()
        Logs.iTag(pageId, "onStop")
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        Logs.iTag(pageId, "onSupportInvisible")
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        Logs.iTag(pageId, "onSupportVisible")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Autowired fields above are filled here from arguments, after onCreate has already
        // run.
        ARouter.getInstance().inject(this)
        val toolbar =
            findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)
        // The toolbar is optional. When present, it becomes the action bar and its navigation icon
        // triggers the route-aware back handling.
        toolbar?.let {
            if (activity is AppCompatActivity) {
                (activity as AppCompatActivity).setSupportActionBar(
                    findViewByIdCached(
                        this,
                        R.id.m_toolbar,
                        MaterialToolbar::class.java
                    )
                )
            }
            it.setNavigationOnClickListener {
                onBackPressedSupport()
            }
        }

    }
}

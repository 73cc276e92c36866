/*
 * Shared base activity that runs a fixed startup order, wraps the attached context, keeps a
 * per-activity cache and trims the saved instance state. In onCreate, initView returns a layout id
 * that is set as content only when positive, then initViewModel runs, the content root stops
 * saving view state, status and navigation bar styling is applied, and initData runs last with the
 * saved bundle. Subclasses steer the bar styling through the open color and dark-mode hooks, which
 * initImmersionBar and initStatusBarBg read. onSaveInstanceState routes the framework's output
 * through a scratch bundle, drops view hierarchy state and, above a size limit, keeps only a few
 * named keys.
 */
package com.drabevan.external.base.ui.activity

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import android.os.TransactionTooLargeException
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDelegate
import com.gyf.immersionbar.ImmersionBar
import com.drabevan.arms.base.ui.activity.AutoDisposeActivity
import com.drabevan.arms.cache.base.Cache
import com.drabevan.arms.cache.base.CacheType
import com.drabevan.arms.cache.di.module.CacheConfigModule
import com.drabevan.arms.lifecycle.delegate.IActivity
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.utils.ActivityHook
import locale.ContextWrapperUtils

abstract class BaseActivity : AutoDisposeActivity(), IActivity {
    /**
     * Null until the first call to cache(), then reused for the rest of the activity's life.
     */
    private var mCache: Cache<String, Any>? = null

    companion object {
        private const val TAG = "BaseActivity"
    }

    /**
     * 初始化ViewModel
     */
    fun initViewModel() {}

    open fun getNavigationBgColor(): Int {
        return android.R.color.white
    }

    open fun isDarkMode(): Boolean {
        return false
    }

    open fun getStatusViewBgColor(): Int {
        return 0
    }
    
    open fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, ahead of every other step in this method.
        ActivityHook.hookOrientation(this)
        super.onCreate(savedInstanceState)
        try {
            // initView may return 0 (or any non-positive id) when the subclass sets its own
            // content, and the later steps still run.
            val layoutResID = initView(savedInstanceState)
            initViewModel()
            //如果initView返回0,框架则不会调用setContentView()
            if (layoutResID > 0) {
                setContentView(layoutResID)
            }

            // Runs after setContentView, so the views under android.R.id.content are in place when
            // saving is turned off for that root and from its parent.
            disableViewHierarchySave()
            // Must follow setContentView because it searches the inflated views by name; initData
            // comes after it.
            initImmersionBarView()
            initData(savedInstanceState)
        } catch (e: Exception) {
            // The exception is printed and rethrown, so creation still fails and the steps after
            // the failing one are skipped.
            e.printStackTrace()
            throw e
        }
    }

    private fun disableViewHierarchySave() {
        findViewById<View>(android.R.id.content)?.let { root ->
            root.isSaveEnabled = false
            root.isSaveFromParentEnabled = false
        }
    }
    /**
     * Builds the bar configuration but does not apply it; initImmersionBarView calls init() after
     * the title and status views are registered. An override should return the builder it
     * configures.
     */
    open fun initImmersionBar(): ImmersionBar {
        val immersionBar = ImmersionBar.with(this)
            .navigationBarEnable(true)
            .navigationBarColor(getNavigationBgColor())
            .navigationBarDarkIcon(isDarkMode())
            .statusBarDarkFont(isDarkMode())
        return immersionBar
    }

    private fun initImmersionBarView() {
        if (isImmersionBarEnabled()) {
            val immersionBar = initImmersionBar()
            val window = window
            val rootView  = window.decorView

            // Views are found by resource entry name, so any layout with a view named
            // public_toolbar or statue_view gets it registered with ImmersionBar; if neither is
            // found, only the bar configuration is applied.
            AppUtils.findViewByName<View>(this, rootView, "public_toolbar")?.let {
                ImmersionBar.setTitleBar(this, it)
                initStatusBarBg(it)
            }
            AppUtils.findViewByName<View>(this, rootView, "statue_view")?.let {
                ImmersionBar.setStatusBarView(this, it)
                initStatusBarBg(it) 
            }
            
            // Applied only after the title and status views have been registered.
            immersionBar.init()
        }
    }

    /**
     * On devices without dark status bar text support the view gets a transparent background;
     * otherwise the getStatusViewBgColor resource is applied only when above 0, so the default 0
     * keeps the layout's own background. A null view is ignored.
     */
    private fun initStatusBarBg(view:View?) {
        view?.let {
            if (!ImmersionBar.isSupportStatusBarDarkFont()) {
                it.setBackgroundColor(AppUtils.getColor(this, android.R.color.transparent))
            } else {
                if (getStatusViewBgColor() > 0) {
                    it.setBackgroundColor(AppUtils.getColor(this, getStatusViewBgColor()))
                }
            }
        }
    }

    /**
     * 是否使用 eventBus
     */
    override fun useEventBus(): Boolean {
        return false
    }

    /**
     * 这个Activity是否会使用Fragment
     */
    override fun useFragment(): Boolean {
        return true
    }

    /**
     * 是否需要支持注入
     */
    override fun injectable(): Boolean {
        return false
    }

    /**
     * Builds an ACTIVITY_CACHE cache from CacheConfigModule on the first call and returns that
     * same instance afterwards.
     */
    override fun cache(): Cache<String, Any>? {
        if (mCache == null) {
            mCache = CacheConfigModule.getInstance(CacheConfigModule.Companion.Builder())
                .provideCacheFactory()
                .build(CacheType.ACTIVITY_CACHE) as Cache<String, Any>
        }
        return mCache
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun getAssets(): AssetManager {
        return super.getAssets()
    }

    /**
     * Every base context passed in during attach goes through ContextWrapperUtils before it
     * reaches the parent implementation.
     */
    override fun wrapAttachBaseContext(activity: ComponentActivity, context: Context?): Context? {
        return super.wrapAttachBaseContext(activity, ContextWrapperUtils.wrap(context))
    }

    override fun getDelegate(): AppCompatDelegate {
        return super.getDelegate()
    }
 
    /**
     * The framework writes into a scratch bundle instead of outState, so its output can be
     * filtered and trimmed before anything reaches outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 1) 先保存到临时 Bundle
        val safeBundle = Bundle().apply {
            // Uses the app's class loader so custom Parcelable values in the bundle can be
            // resolved when it is unpacked.
            classLoader = javaClass.classLoader
        }

        try {
            // A TransactionTooLargeException thrown directly, or as the cause of a
            // RuntimeException, is logged and saving goes on with whatever was written. Every
            // other RuntimeException propagates.
            super.onSaveInstanceState(safeBundle)
        } catch (t: TransactionTooLargeException) {
            Log.w(TAG, "TTooLarge, will trim.", t)
        } catch (re: RuntimeException) {
            if (re.cause is TransactionTooLargeException) {
                Log.w(TAG, "TTooLarge (wrapped), will trim.", re)
            } else {
                throw re
            }
        }

        // 2) 去掉系统自动写入的超大项（各 View 的状态、窗口层级状态等）
        removeFrameworkHeavyKeys(safeBundle)

        // 3) 若仍然可能超大，做一次保底瘦身（可保留你后续需要的键）
        if (estimateBytes(safeBundle) > 200 * 1024) {
            // The limit is 200 × 1024 = 204800 bytes; for example, a bundle measured at 250000
            // bytes is cut down to route_id, item_id and extra_nav, and every other key is
            // dropped.
            keepOnlyKeys(safeBundle, setOf("route_id", "item_id","extra_nav"))
        }

        // 4) 拷贝到目标 outState
        outState.clear()
        // outState is cleared first so only the filtered keys survive, and it gets the same class
        // loader as the scratch bundle.
        outState.classLoader = javaClass.classLoader
        outState.putAll(safeBundle)
    }

    private fun removeFrameworkHeavyKeys(b: Bundle) {
        // Only the window's view hierarchy entry is removed; every other framework key stays.
        b.remove("android:viewHierarchyState")
    }

    private fun estimateBytes(b: Bundle): Int {
        // Measures the serialized size by writing the bundle into a pooled Parcel. The finally
        // block returns the parcel to the pool even if writing throws.
        val p = Parcel.obtain()
        try {
            b.writeToParcel(p, 0)
            return p.dataSize()
        } finally {
            p.recycle()
        }
    }

    /**
     * Rebuilds the bundle with only the listed keys. A listed key whose value is not a String,
     * Int, Boolean, Long or Bundle is dropped as well, and keys that are absent are skipped.
     */
    private fun keepOnlyKeys(b: Bundle, keys: Set<String>) {
        val tmp = Bundle()
        for (k in keys) {
            if (b.containsKey(k)) {
                // 可按需拿对类型
                val v = b.get(k)
                when (v) {
                    is String -> tmp.putString(k, v)
                    is Int -> tmp.putInt(k, v)
                    is Boolean -> tmp.putBoolean(k, v)
                    is Long -> tmp.putLong(k, v)
                    is Bundle -> tmp.putBundle(k, v)
                }
            }
        }
        b.clear()
        b.putAll(tmp)
    }

    private fun updateNavStatus(status: Boolean) {
        // Stores the flag in the activity's intent extras under extra_nav, replacing any earlier
        // value.
        intent.putExtra("extra_nav", status)
    }
    // 显示toolbar的导航icon键
    fun showNavIcon() {
        updateNavStatus(true)
    }
    // 隐藏toolbar的导航icon键
    fun hideNavIcon() {
         updateNavStatus(false)
    }
}

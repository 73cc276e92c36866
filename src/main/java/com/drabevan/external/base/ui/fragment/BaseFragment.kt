/*
 * Base fragment that app pages extend. It inflates the page's layout, keeps an optional
 * loading-state layout, styles the system bars and fills the toolbar from the fragment's
 * arguments, then shows the loading state once the view exists. Toolbar setters such as setTitle,
 * showTitle and setNavIcon only write keys into the arguments Bundle. initToolbar reads those keys
 * back in onViewCreated, so values set later do not reach the views unless initToolbar runs again.
 * Network answers arrive as LiveData of ApiResponseWithJava. The handleResult family observes them
 * on the view lifecycle and maps each state to the loading layout, a shared loading dialog, or
 * plain callbacks.
 */
package com.drabevan.external.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.drabevan.arms.base.ui.fragment.AutoDisposeFragment
import com.drabevan.arms.cache.base.Cache
import com.drabevan.arms.cache.base.CacheType
import com.drabevan.arms.cache.di.module.CacheConfigModule
import com.drabevan.arms.cache.utils.Preconditions
import com.drabevan.arms.lifecycle.delegate.IFragment
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.external.R
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * Answers the IFragment hooks with fixed defaults: no injection and no EventBus. The immersion
 * flag is routed through the open isImmersionBarEnabled, so a page overrides one method to change
 * both.
 */
abstract class BaseFragment : AutoDisposeFragment(), IFragment {

    /**
     * Filled on the first call to cache() and returned unchanged after that.
     */
    private var mCache: Cache<String, Any>? = null
    /**
     * Set only by initView when the layout yields a LoadingLayout. While it is null, showLoading,
     * showContent, showEmpty and showNetError do nothing.
     */
    var mUiState: LoadingLayout? = null
    var toolbar: Toolbar? = null
    var tvToolbarRight: TextView? = null
    var tvToolbarTitle: TextView? = null
    /**
     * Created lazily by initLoadingDialog and then reused. It is shared by showLoadingSuccess,
     * showLoadingDialog and handleResultWithDialog, so each of them acts on the same dialog.
     */
    var mLoadingDialog: LoadingDialog? = null

    lateinit var mViewModelFactory: ViewModelProvider.Factory

    abstract fun getResLayoutId(): Int

    open fun isImmersionBarEnabled(): Boolean = true

    open fun isHiddenBottomNav(): Boolean = false

    open fun isDarkMode(): Boolean = false

    open fun initViewModel() {}

    override fun injectable(): Boolean = false

    override fun immersionBarEnabled(): Boolean {
        return isImmersionBarEnabled()
    }

    override fun useEventBus(): Boolean = false

    /**
     * Dark navigation icons and dark status-bar font both follow isDarkMode. The navigation bar
     * colour comes from getNavigationBgColor, which returns a colour resource id.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).navigationBarEnable(true)
            .navigationBarColor(getNavigationBgColor())
            .navigationBarDarkIcon(isDarkMode())
            .statusBarDarkFont(isDarkMode())
            .init()
    }

    open fun getNavigationBgColor() = android.R.color.white

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initObserver(savedInstanceState: Bundle?) {}

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with attachToRoot false because the fragment's container attaches
        // the returned view itself.
        val rootView = inflater.inflate(getResLayoutId(), container, false)
        try {
            // Any throwable from the lookup or the cast, such as a "loading" view that is not a
            // LoadingLayout, is only logged. In that case, as with a null result, mUiState stays
            // null and the page has no loading states.
            mUiState = AppUtils.findViewByName(context, rootView, "loading") as LoadingLayout?
        } catch (e: Throwable) {
            Logs.e("find loading layout:${e.message}")
        }
        return rootView
    }

    /**
     * Runs only when immersion is enabled. It registers the toolbar as the title bar and the
     * status view as the status-bar placeholder with ImmersionBar, and tints each one that is
     * found.
     */
    private fun initImmersionBarView(view: View) {
        if (isImmersionBarEnabled()) {
            AppUtils.findViewByName<View>(_mActivity, view, "public_toolbar")?.let {
                ImmersionBar.setTitleBar(_mActivity, it)
                initStatusBarBg(it)
            }
            AppUtils.findViewByName<View>(_mActivity, view, "statue_view")?.let {
                ImmersionBar.setStatusBarView(_mActivity, it)
                initStatusBarBg(it)
            }
        }
    }

    private fun initStatusBarBg(view: View) {
        // On devices without dark status font support, the bar view is made transparent. Otherwise
        // it is tinted only when a page returns a positive colour resource id, so the default 0
        // keeps the layout's own background.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            view.setBackgroundColor(AppUtils.getColor(_mActivity, android.R.color.transparent))
        } else {
            if (getStatusViewBgColor() > 0) {
                view.setBackgroundColor(AppUtils.getColor(_mActivity, getStatusViewBgColor()))
            }
        }
    }

    open fun getStatusViewBgColor(): Int {
        return 0
    }

    fun setTitle(titleStr: String) {
        // The title is stored under "extra_public_title" and applied by initToolbar. With null
        // arguments it is dropped, which is why onCreate makes sure a Bundle exists.
        arguments?.putString("extra_public_title", titleStr)
    }

    fun setTitle(@StringRes resId: Int) {
        // Rejects 0 and negative ids before the lookup. getString also needs the fragment to be
        // attached to a context.
        Preconditions.checkState(resId > 0)
        arguments?.putString("extra_public_title", getString(resId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters here: the bar views come first, then initToolbar reads the arguments.
        // initViewModel runs after the toolbar fields are set, and the page starts in the loading
        // state until a result handler moves it on.
        super.onViewCreated(view, savedInstanceState)
        initImmersionBarView(view)
        initToolbar()
        initViewModel()
        mUiState?.showLoading()
    }

    /**
     * The page's observers, then its data setup (IFragment), once its view and its activity exist and
     * after the page's own onViewCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initObserver(savedInstanceState)
        initData(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If a page's initView returns null, the Fragment default is used instead. That default
        // inflates only a layout passed to the Fragment constructor; otherwise it returns null.
        return initView(inflater, container, savedInstanceState) ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * 更新title状态
     */
    private fun updateTitleStatus(show: Boolean) {
        arguments?.putBoolean("extra_show_title", show)
    }

    /**
     * 更新title是否带阴影
     */
    private fun updateTitleShadowStatus(show: Boolean) {
        arguments?.putBoolean("extra_show_title_shadow", show)
    }

    /**
     * 更新nav显示状态
     */
    private fun updateNavStatus(show: Boolean) {
        arguments?.putBoolean("extra_nav", show)
    }

    /**
     * 是否显示标题
     */
    fun showTitle() {
        updateTitleStatus(true)
    }

    /**
     * 是否显示标题
     */
    fun hideTitle() {
        updateTitleStatus(false)
    }

    /**
     * 是否显示标题阴影
     */
    fun showTitleShadow() {
        updateTitleShadowStatus(true)
    }

    /**
     * 是否显示标题阴影
     */
    fun hideTitleShadow() {
        updateTitleShadowStatus(false)
    }

    /**
     * 是否显示导航icon
     */
    fun showNavIcon() {
        updateNavStatus(true)
    }

    /**
     * 是否显示导航icon
     */
    fun hideNavIcon() {
        updateNavStatus(false)
    }

    /**
     * 设置导航icon
     */
    fun setNavIcon(@DrawableRes nav: Int) {
        arguments?.putInt("extra_nav_icon", nav)
    }

    fun setRightTitle(rightTitle: String?) {
        // A null right title leaves any earlier value in place instead of clearing it.
        rightTitle?.let { arguments?.putString("extra_public_right", it) }
    }

    open fun initToolbar() {
        // view is the root returned from onCreateView, which exists here because initToolbar runs
        // from onViewCreated. The title TextView is looked up inside the toolbar by R.id.
        toolbar = AppUtils.findViewByName(_mActivity, view, "public_toolbar") as Toolbar?
        toolbar?.let {
            tvToolbarTitle = it.findViewById(R.id.public_toolbar_title)
        }

        tvToolbarRight = AppUtils.findViewByName(_mActivity, view, "public_toolbar_right") as TextView?
        // What the page set (setTitle, setRightTitle, setNavIcon, the show flags) fills its bar; the rest
        // keeps the layout's. The back arrow is the back key.
        val args = arguments ?: Bundle()
        args.getString("extra_public_title")?.let { tvToolbarTitle?.text = it }
        args.getString("extra_public_right")?.let { tvToolbarRight?.text = it }
        // The containsKey checks let an unset flag keep the layout's visibility instead of
        // defaulting to hidden.
        if (args.containsKey("extra_show_title")) tvToolbarTitle?.isVisible = args.getBoolean("extra_show_title")
        if (args.containsKey("extra_show_title_shadow")) {
            AppUtils.findViewByName<View>(_mActivity, view, "public_title_shadow_line")?.isVisible = args.getBoolean("extra_show_title_shadow")
        }
        if (args.containsKey("extra_nav_icon")) {
            AppUtils.findViewByName<ImageView>(_mActivity, view, "public_nav")?.setImageResource(args.getInt("extra_nav_icon"))
        }
        AppUtils.findViewByName<View>(_mActivity, view, "public_toolbar_back")?.run {
            if (args.containsKey("extra_nav")) isVisible = args.getBoolean("extra_nav")
            setOnClickListener { _mActivity.onBackPressed() }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun cache(): Cache<String, Any>? {
        // The cast is unchecked because the factory's build result is not typed as Cache<String,
        // Any>. The first call builds a FRAGMENT_CACHE and stores it, and every later call returns
        // that same instance.
        val cache = mCache ?: CacheConfigModule.getInstance(CacheConfigModule.Companion.Builder()).provideCacheFactory()
            .build(CacheType.FRAGMENT_CACHE) as Cache<String, Any>
        mCache = cache
        return cache
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Guarantees the setters below have a Bundle to write into. For example, a page built
        // without arguments that calls setTitle("Orders") before onCreate loses that title, while
        // the same call made after onCreate keeps it.
        arguments ?: run { arguments = Bundle() }
        // A page that uses EventBus (IFragment) is registered for its whole life, as activities are.
        if (useEventBus()) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in onCreate, so a
        // page is never left registered after it is destroyed.
        if (useEventBus()) EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Releases ImmersionBar's state for this fragment after the platform teardown.
        ImmersionBar.destroy(this)
    }

    override fun onPause() {
        hideSoftInput()
        super.onPause()
    }

    /**
     * Re-applies only the status-bar font after isDarkMode changes. The navigation bar keeps what
     * initImmersionBar set.
     */
    open fun changeMode() {
        ImmersionBar.with(this).statusBarDarkFont(isDarkMode()).init()
    }

    /**
     * 显示加载loading
     */
    open fun showLoading(msg: String? = "") {
        mUiState?.showLoading()
    }

    /**
     * 接口错误时仍显示内容页
     */
    open fun showApiError(code: String? = "") {
        mUiState?.showContent()
    }

    /**
     * 显示内容页
     */
    open fun showSuccess(content: String? = "") {
        mUiState?.showContent()
    }
    /**
     *  显示加载成功信息，自动关闭
     */
    open fun showLoadingSuccess(content: String = getString(R.string.common_success)) {
        // Reuses or creates the shared dialog and shows the tip. A 400 ms timer then dismisses it
        // on the main thread. Binding the timer to mScopeProvider through AutoDispose disposes it
        // when that scope ends, and the error path dismisses the dialog too.
        mLoadingDialog = initLoadingDialog()
        mLoadingDialog?.showSuccessWithTips(content)
        Single.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider)).subscribe({
                mLoadingDialog?.dismiss()
            }, {
                mLoadingDialog?.dismiss()
                it.printStackTrace()
            })
    }

    /**
     * 显示暂无数据
     */
    open fun showEmpty() {
        mUiState?.showEmpty()
    }

    /**
     * 显示异常页
     */
    open fun showNetError(errorInfo: String? = "") {
        mUiState?.let {
            if (errorInfo != null) {
                it.setErrorText(getString(R.string.common_network_exception))
            }
            // The retry action calls onRetry, which does nothing unless a page overrides it.
            it.setRetryListener { onRetry() }
            it.showError()
            //网络异常
        }
    }

    open fun onRetry() {
    }

    open fun showToast(content: String?) {
        // Returns early when the fragment is not attached. The toast is then built with the
        // application context rather than the activity.
        if (!isAdded) {
            return
        }
        _mActivity?.let {
            AppUtils.makeText(it.applicationContext, content)
        }
    }

    open fun initLoadingDialog(): LoadingDialog? {
        // Builds at most one dialog per fragment while mLoadingDialog holds it.
        mLoadingDialog = mLoadingDialog ?: LoadingDialog(_mActivity)
        return mLoadingDialog
    }

    open fun showLoadingDialog() {
        val dialog = initLoadingDialog()
        dialog?.showSpinnerOnly()
    }

    fun dismissDialog(): LoadingDialog? {
        // Dismisses only a dialog that is showing and returns the same dialog, so callers can
        // chain a re-show on it, as the loading branch of handleResultWithDialog does.
        mLoadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        return mLoadingDialog
    }

    /*
     * The pages call these handlers in two more forms: with the answer's LiveData as the first
     * argument, and with only a trailing success lambda.
     */
    @JvmName("handleResultOf")
    fun <TYPE> handleResult(
        liveData: LiveData<ApiResponseWithJava<TYPE>>,
        success: (TYPE) -> Unit,
        error: (errorCode: Int?, msg: String?) -> Unit = { _, _ -> },
        loading: (TYPE?) -> Unit = {}
    ) = liveData.handleResult(success, error, loading)

    /**
     * The JvmName annotations are needed because each LiveData-first form compiles to the same JVM
     * signature as the matching extension below, whose receiver becomes the first parameter.
     */
    @JvmName("handleResultSilenceOf")
    fun <TYPE> handleResultSilence(
        liveData: LiveData<ApiResponseWithJava<TYPE>>,
        success: (TYPE) -> Unit,
        error: (errorCode: Int?, msg: String?) -> Unit = { _, _ -> },
        loading: (TYPE?) -> Unit = {}
    ) = liveData.handleResultSilence(success, error, loading)

    @JvmName("handleResultWithDialogOf")
    fun <TYPE> handleResultWithDialog(
        liveData: LiveData<ApiResponseWithJava<TYPE>>,
        success: (TYPE) -> Unit,
        error: (errorCode: Int?, msg: String?) -> Unit = { _, _ -> },
        loading: (TYPE?) -> Unit = {},
        isRestart: Boolean = true
    ) = liveData.handleResultWithDialog(success, error, loading, isRestart)

    /**
     * These two-argument forms let a page pass only a success lambda. Errors go to a no-op
     * callback, and loading uses the extension's default.
     */
    @JvmName("handleResultOfWithSuccess")
    fun <TYPE> handleResult(liveData: LiveData<ApiResponseWithJava<TYPE>>, success: (TYPE) -> Unit) =
        liveData.handleResult(success)

    @JvmName("handleResultSilenceOfWithSuccess")
    fun <TYPE> handleResultSilence(liveData: LiveData<ApiResponseWithJava<TYPE>>, success: (TYPE) -> Unit) =
        liveData.handleResultSilence(success, { _, _ -> })

    @JvmName("handleResultWithDialogOfWithSuccess")
    fun <TYPE> handleResultWithDialog(liveData: LiveData<ApiResponseWithJava<TYPE>>, success: (TYPE) -> Unit) =
        liveData.handleResultWithDialog(success, { _, _ -> })

    /**
     * Wraps the full extension with a no-op error callback.
     */
    @JvmName("handleResultSilenceWithSuccessOnly")
    fun <TYPE> LiveData<ApiResponseWithJava<TYPE>>.handleResultSilence(success: (TYPE) -> Unit) =
        this.handleResultSilence(success, { _, _ -> })

    @JvmName("handleResultWithDialogWithSuccessOnly")
    fun <TYPE> LiveData<ApiResponseWithJava<TYPE>>.handleResultWithDialog(success: (TYPE) -> Unit) =
        this.handleResultWithDialog(success, { _, _ -> })

    fun <TYPE> LiveData<ApiResponseWithJava<TYPE>>.handleResult(
        success: (TYPE) -> Unit,
        error: (errorCode: Int?, msg: String?) -> Unit = { _, _ -> },
        loading: (TYPE?) -> Unit = {}
    ) {
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. Each call adds one more observer.
        observe(viewLifecycleOwner, object : Observer<ApiResponseWithJava<TYPE>> {
            override fun onChanged(response: ApiResponseWithJava<TYPE>) {
                // The first matching state wins, in this order: loading, network error, empty, API
                // error, success. For example, a response that reports both empty and success
                // shows the empty page, and success is not called.
                when {
                    response.isLoading() -> {
                        showLoading()
                        // The loading callback may receive partial or null data.
                        loading(response.data)
                    }
                    response.isNetworkError() -> {
                        showNetError(
                            response.message
                        )
                    }
                    response.isEmpty() -> {
                        showEmpty()
                    }
                    response.isApiError() -> {
                        // An API error shows the error page with retry, then hands the code and
                        // message to the page.
                        showNetError(response.message)
                        error(response.errorCode, response.message)
                    }
                    response.isSuccess() -> {
                        showSuccess()
                        success(response.data)
                    }
                    else -> {
                        // A response that matches none of the states above shows content without
                        // calling success.
                        showSuccess()
                    }
                }
            }
        })
    }

    fun <TYPE> LiveData<ApiResponseWithJava<TYPE>>.handleResultWithLoading(
        success: (TYPE) -> Unit,
        error: (errorCode: Int?, msg: String?) -> Unit = { _, _ -> },
        loading: (TYPE?) -> Unit = {}
    ) {
        observe(viewLifecycleOwner, object : Observer<ApiResponseWithJava<TYPE>> {
            override fun onChanged(response: ApiResponseWithJava<TYPE>) {
                when {
                    response.isLoading() -> {
                        showLoading()
                        loading(response.data)
                    }
                    response.isNetworkError() -> {
                        showNetError(
                            response.message
                        )
                    }
                    response.isEmpty() -> {
                        showEmpty()
                    }
                    response.isApiError() -> {
                        showNetError(response.message)
                        error(response.errorCode, response.message)
                    }
                    response.isSuccess() -> {
                        val data = response.data
                        // Success with data is treated as empty when the data is null or an empty
                        // collection. For example, emptyList() calls showEmpty, while listOf(1)
                        // and a non-collection value such as a String call success.
                        if (data != null && (data !is Collection<*> || data.isNotEmpty())) {
                            showSuccess()
                            success(response.data)
                        } else {
                            showEmpty()
                        }
                    }
                    else -> {
                        showSuccess()
                    }
                }
            }
        })
    }

    fun <TYPE> LiveData<ApiResponseWithJava<TYPE>>.handleResultSilence(
        success: (TYPE) -> Unit,
        error: (errorCode: Int?, msg: String?) -> Unit = { _, _ -> },
        loading: (TYPE?) -> Unit = {}
    ) {
        observe(viewLifecycleOwner, object : Observer<ApiResponseWithJava<TYPE>> {
            override fun onChanged(response: ApiResponseWithJava<TYPE>) {
                // Changes no page state. API errors go to the error callback before the network
                // check. Network and other errors are ignored. Empty and success both call
                // success, so success can receive null data.
                when {
                    response.isLoading() -> {
                        loading(response.data)
                    }
                    response.isApiError() -> {
                        error(response.errorCode, response.message)
                    }
                    response.isNetworkError() || response.isOtherError() -> {

                    }
                    response.isEmpty() || response.isSuccess() -> {
                        success(response.data)
                    }
                    else -> {
                        // Reached only when no state check above matches, and the response message
                        // is shown as a toast.
                        showToast(response.message)
                    }
                }
            }
        })
    }

    fun <TYPE> LiveData<ApiResponseWithJava<TYPE>>.handleResultWithDialog(
        success: (TYPE) -> Unit,
        error: (errorCode: Int?, msg: String?) -> Unit = { _, _ -> },
        loading: (TYPE?) -> Unit = {},
        isRestart: Boolean = true
    ) {
        // When isRestart is false, the current dialog is kept. If none exists yet, dismissDialog
        // later returns null and no spinner is shown.
        if (isRestart) {
            mLoadingDialog = initLoadingDialog()
        }
        observe(viewLifecycleOwner, object : Observer<ApiResponseWithJava<TYPE>> {
            override fun onChanged(response: ApiResponseWithJava<TYPE>) {
                when {
                    response.isLoading() -> {
                        // The dialog returned by dismissDialog is shown again as a spinner only.
                        // Every other branch just dismisses it before calling back.
                        dismissDialog()?.showSpinnerOnly()
                        loading(response.data)
                    }
                    response.isApiError() -> {
                        dismissDialog()
                        error(response.errorCode, response.message)
                    }
                    response.isNetworkError() || response.isOtherError() -> {
                        dismissDialog()
                    }
                    response.isEmpty() || response.isSuccess() -> {
                        dismissDialog()
                        success(response.data)
                    }
                    else -> {
                        dismissDialog()
                        showToast(response.message)
                    }
                }
            }
        })
    }
}

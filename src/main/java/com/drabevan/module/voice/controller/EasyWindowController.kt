/*
 * Shows and hides a draggable floating ball over the app's activities, along with a timed hint
 * bubble next to it, and opens the voice service when either is tapped. Callers use the INSTANCE
 * singleton. They call initObservers once so that LiveEventBus events can show, hide or remove the
 * ball, and show(activity) so that each new top activity decides whether the ball may appear. The
 * ball's WindowManager.LayoutParams are copied into windowParams by window and drag callbacks,
 * saved as JSON in the "share_data" preferences, and restored and snapped to a screen edge on the
 * first show. showBubbleInfo asks VassistantRepository for a bubble for the current page and runs
 * an Rx timer chain that shows the bubble beside the ball and later hides it. After that, a
 * delayed runnable asks the touch handler to tuck the ball half off-screen.
 */
package com.drabevan.module.voice.controller

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.voice.BubbleEntity
import com.drabevan.api.voice.IVoice
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.ClickUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.voice.LumiVoiceManager
import com.drabevan.module.voice.R
import com.drabevan.module.voice.manager.AccountManager
import com.drabevan.module.voice.model.VassistantRepository
import com.drabevan.module.voice.utils.AppPageMapUtils
import com.drabevan.module.voice.utils.FloatBallTouchHandler
import io.reactivex.disposables.Disposable
import app.lifecycle.Presenter
import drag.BaseDragHandler as DragHandler
import io.reactivex.Observable
import schedulers.AppSchedulers
import schedulers.IoScheduler
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes
import me.yokeyword.fragmentation.SupportHelper
import me.yokeyword.fragmentation.ISupportFragment
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor is private, so the only instance is the lazily created INSTANCE below.
 */
class EasyWindowController private constructor() {
    companion object {
        /**
         * Event keys that initObservers subscribes to; posting any value on them shows, hides or
         * removes the ball.
         */
        const val SHOW_FLOAT_BALL = "show_float_ball"
        const val HIDE_FLOAT_BALL = "hide_float_ball"
        const val REMOVE_FLOAT_BALL = "remove_float_ball"

        /**
         * Preference key read in showGlobalWindow for the saved edge side. The value is an Int
         * that defaults to FloatBallTouchHandler.EDGE_RIGHT.
         */
        const val FLOAT_BALL_EDGE_DIRECTION = "float_ball_edge_direction"
        /**
         * Preference key, in the "share_data" store, under which cacheWindowParams writes the JSON
         * built from windowParams.
         */
        private const val FLOAT_BALL_PARAMS = "float_ball_params"
        /**
         * Presenter tags. The ball and bubble windows are dismissed and removed by tag, so a
         * window can be closed without holding its Presenter.
         */
        private const val FLOAT_BALL_TAG = "float_ball_tag_xiaoqiao"
        private const val FLOAT_BUBBLE_TAG = "float_bubble_tag_xiaoqiao"

        /**
         * Added into the scheduleRestore delay in showBubbleInDuration. It is also the delay
         * before hideFloatBallRunnable runs after hideBubble.
         */
        const val DEFAULT_BALL_SHOW_DURATION = 3000L//气泡展示缺省显示时间,3s
        const val DEFAULT_BALL_ANIM_DURATION = 500//气泡动画效果时长

        /**
         * Quadrant codes returned by getViewRegion and switched on in showBubbleView.
         */
        private const val LEFT_TOP = 0

        private const val RIGHT_TOP = 1

        private const val LEFT_BOTTOM = 2
        private const val RIGHT_BOTTOM = 3

        /**
         * Built under a lock on first access, so concurrent first calls still get one instance.
         */
        val INSTANCE: EasyWindowController by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EasyWindowController()
        }

        /**
         * Matched against activity.javaClass.simpleName in canShowFloatWindow, so only the simple
         * class name counts. The list is a public var and can be changed at runtime.
         */
        var ACTIVITY_BLACK_LIST: ArrayList<String> = arrayListOf<String>().apply {
            add("MainActivity")                      // 首页
            add("LoginWrapperActivity")             // 登录
            add("SplashActivity")                   // 启动页
            add("GuideActivity")                    // 引导页
        }

        /**
         * Matched against the tag of the top fragment in showFloatBallWithCheck. Fragments whose
         * tag is in this list keep the ball hidden when a show event arrives.
         */
        var DIALOG_BLACK_LIST: ArrayList<String> = arrayListOf<String>().apply {
            add("floatAiDialog")
            add("voiceGuideDialog")
        }
    }

    private val TAG = "EasyWindowController"
    /**
     * Makes initObservers register only once, until removeObservers resets it.
     */
    private val isInitObserver = AtomicBoolean(false)

    /**
     * 当前page
     */
    var currentPage: String? = null

    /**
     * Set when a bubble query succeeds and again when the bubble is laid out. Cleared by
     * hideBubble. The ball and bubble click handlers read its actualQuestion and inputs, so those
     * reads must happen before hideBubble runs.
     */
    var currentBubbleEntity: BubbleEntity? = null

    private val vassistantRepository: VassistantRepository by lazy {
        VassistantRepository()
    }
    /**
     * While true, the next showGlobalWindow reloads the saved params and edge side. hideBubble
     * sets it back to true, so the cache is read again after each bubble.
     */
    private var isFirstShow = true // 第一次显示

    /**
     * Resolves the IVoice service by its router path and opens it for the top activity and its
     * page name. Nothing happens if the service is not found or the top activity is not a
     * FragmentActivity.
     */
    private fun openService() {
        val iVoice = ARouter.getInstance().build("/voice/IVoice").navigation() as? IVoice
        if (iVoice != null) {
            val activity = AppManager.getInstance().getTopActivity()
            if (activity is FragmentActivity) {
                iVoice.openVoice(activity, getCurrentPage(activity))
            }
        }
    }

    /**
     * Starts at the top fragment and walks back with getPreFragment until it finds one that is
     * support-visible. It returns "" if there is none. The page name is looked up from the
     * fragment's class name and its model/aiotType/entrance/pageName arguments. The property
     * currentPage gets the raw lookup result, which may be null. The local variable of the same
     * name holds the returned value, which becomes "" when the lookup gives null.
     */
    fun getCurrentPage(fragmentActivity: FragmentActivity): String {
        var currentPage: String
        var currFragment = SupportHelper.getTopFragment(fragmentActivity.supportFragmentManager)
        // 取可见的那个fragment
        while (currFragment != null && !currFragment.isSupportVisible) {
            currFragment = SupportHelper.getPreFragment(currFragment as Fragment)
        }
        if (currFragment == null) {
            return ""
        }
        val fragmentName = currFragment.javaClass.name
        val model = (currFragment as? Fragment)?.arguments?.getString("model")
        val aiotType = (currFragment as? Fragment)?.arguments?.getString("aiotType")
        val entrance = (currFragment as? Fragment)?.arguments?.getString("entrance")
        val pageName = (currFragment as? Fragment)?.arguments?.getString("pageName")
        val appPageName =
            AppPageMapUtils.queryAppPageWithClassName(fragmentName, model, aiotType, entrance, pageName)
        this.currentPage = appPageName
        currentPage = appPageName ?: ""
        return currentPage
    }

    /**
     * Same as openService() but also passes a preset question and inputs, taken from the current
     * bubble.
     */
    private fun openService(question: String?, inputs: Any?) {
        val iVoice = ARouter.getInstance().build("/voice/IVoice").navigation() as? IVoice
        if (iVoice != null) {
            val activity = AppManager.getInstance().getTopActivity()
            if (activity is FragmentActivity) {
                iVoice.openVoice(activity, getCurrentPage(activity), question, inputs)
            }
        }
    }

    /**
     * Non-null from the time a bubble is built until hideBubble runs. showBubbleInDuration and
     * clickToHideFloatBall return early while it is set. A ball tap uses it to choose between the
     * bubble's question and a plain open.
     */
    private var floatBubbleView: Presenter<*>? = null

    /**
     * The ball's window. It is rebuilt by showGlobalWindow when null, when it has no view, or when
     * its context activity is finishing or destroyed.
     */
    internal var floatBall: Presenter<*>? = null
    /**
     * The last layout params seen for the ball. Window and drag callbacks refresh it,
     * cacheWindowParams saves it, and showGlobalWindow applies it to a rebuilt ball.
     */
    internal var windowParams: WindowManager.LayoutParams? = null
    /**
     * Touch handler shared by every ball window built here. Whenever the ball settles on an edge
     * or a drag ends, the new params are copied and saved. A drag start also hides any bubble, so
     * the bubble is never left pointing at an old position.
     */
    internal val backDraggable: FloatBallTouchHandler by lazy {
        FloatBallTouchHandler(0).also {
            it.setOnEdgeDirectionListener { presenter, edgeDirection ->
                windowParams = presenter.layoutParams
                cacheWindowParams()
            }
            it.setDragListener(object : DragHandler.DragListener {
                override fun onStartDragging(presenter: Presenter<*>?) {
                    super.onStartDragging(presenter)
                    isDragging = true
                    presenter?.layoutParams?.let {
                        windowParams = it
                    }
                    hideBubble()
                }

                override fun onStopDragging(presenter: Presenter<*>?) {
                    super.onStopDragging(presenter)
                    presenter?.layoutParams?.let {
                        windowParams = it
                    }
                    isDragging = false
                    cacheWindowParams()
                }
            })
        }
    }
    /**
     * Set true only between onStartDragging and onStopDragging. The bubble timer chain will not
     * show a bubble while this is true.
     */
    private var isDragging: Boolean = false
    /**
     * False until the first showGlobalWindow call, which sets it. Every later call shifts the
     * ball's view by px45 toward its edge before showing it.
     */
    private var needHideHalf: Boolean = false

    /**
     * Snaps the saved x to a screen edge, measured from the left edge of the ball's window plus
     * px45. Example: screen width 1080, so the boundary is 540. With px45 = 45, x = 400 gives 445
     * ≤ 540, so the ball snaps left to x = 0. x = 600 gives 645, so it snaps right to 1080 − px90.
     * The edge side is also written to backDraggable, and the width is fixed to px90. Nothing
     * happens when windowParams is null.
     */
    private fun adjustParams(app: Application) {
        val saved = windowParams ?: return
        val x = saved.x
        val screenWidth = app.resources.displayMetrics.widthPixels
        val boundary = screenWidth / 2
        Log.e(TAG, "saved params x:${x} half width:${boundary}")
        val newX = if (x + LumiConfigWrapper.getApp().resources.getDimensionPixelSize(R.dimen.px45) <= boundary) {
            backDraggable.edgeDirection = FloatBallTouchHandler.EDGE_LEFT
            0
        } else if (x + LumiConfigWrapper.getApp().getResources().getDimensionPixelSize(R.dimen.px45) > boundary) {
            backDraggable.edgeDirection = FloatBallTouchHandler.EDGE_RIGHT
            screenWidth - LumiConfigWrapper.getApp().getResources().getDimensionPixelSize(R.dimen.px90)
        } else {
            x
        }
        windowParams?.x = newX
        windowParams?.width = LumiConfigWrapper.getApp().getResources().getDimensionPixelSize(R.dimen.px90)
    }

    /**
     * Saved params are only written in portrait orientation, so a landscape position never
     * replaces the saved portrait one.
     */
    internal fun cacheWindowParams() {
        if (LumiConfigWrapper.getApp().getResources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return // ignore if in landscape mode
        }
        // Copies the fields one by one into JSON. convertJsonToWindowParams reads back the same
        // keys, so a key added here must also be read there. Fields that exist only from Android P
        // or R are written only on those versions.
        windowParams?.apply {
            val json = run {
                val jo = JSONObject()
                jo.put("gravity", gravity)
                jo.put("x", x)
                jo.put("y", y)
                jo.put("width", width)
                jo.put("height", height)
                jo.put("dimAmount", dimAmount)
                jo.put("alpha", alpha)
                jo.put("flags", flags)
                jo.put("type", type)
                jo.put("systemUiVisibility", systemUiVisibility)
                jo.put("windowAnimations", windowAnimations)
                jo.put("format", format)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    jo.put("preferMinimalPostProcessing", preferMinimalPostProcessing)
                }
                jo.put("preferredDisplayModeId", preferredDisplayModeId)
                jo.put("preferredRefreshRate", preferredRefreshRate)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    jo.put("layoutInDisplayCutoutMode", layoutInDisplayCutoutMode)
                }
                jo
            }

            Log.e(TAG, "windowParams: x:${x} y:${y} w:${width}")
            SPUtils.put(FLOAT_BALL_PARAMS, json.toString(), "share_data")
        }
    }

    /**
     * The activity from the last show call. showFloatBall and showFloatBallWithCheck act on it and
     * do nothing when it is null.
     */
    var currentActivity: Activity? = null

    /**
     * Called with each new top activity. If the ball is allowed there, it is shown, or rebuilt if
     * needed; otherwise a ball that is showing is dismissed. A null activity is stored and nothing
     * else happens.
     */
    fun show(currentActivity: Activity?) {
        this.currentActivity = currentActivity
        if (currentActivity != null) {
            val isShow = canShowFloatWindow(currentActivity)
            if (isShow) {
                showGlobalWindow(currentActivity)
            } else {
                floatBall?.let {
                    if (it.isShowing) {
                        Presenter.dismissByTag(FLOAT_BALL_TAG)
                    }
                }

            }
        }
    }

    /**
     * The ball is shown only when all of these hold: the user is logged in, the activity's simple
     * name is not blacklisted, AI mode is on, the device is not a tablet, and the app is not in
     * landscape. A missing voiceConfig counts as not logged in and not a tablet. A null activity
     * gives false.
     */
    private fun canShowFloatWindow(activity: Activity?): Boolean {
        if (null == activity) {
            return false
        }
        var isAIModel = false

        isAIModel = LumiVoiceManager.getInstance().isAIModel()
        val voiceConfig = LumiVoiceManager.getInstance().voiceConfig
        val isTablet = voiceConfig?.isTablet() ?: false
        val landscape =
            (activity.application.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        val voiceConfig1 = LumiVoiceManager.getInstance().voiceConfig
        val isLogin = voiceConfig1?.isLogin() ?: false
        val isBlackActivity = ACTIVITY_BLACK_LIST.contains(activity.javaClass.simpleName)
        Logs.d("can show float ball:isLogin:${isLogin}:is black:${isBlackActivity.not()}:isAiMode:${isAIModel}:isTable&isLandscape:${isTablet.not() && landscape.not()}")
        var flag = isLogin
                && isBlackActivity.not()
                && isAIModel
                && isTablet.not()
                && landscape.not()
        return flag
    }

    /**
     * Builds new LayoutParams from JSON written by cacheWindowParams. Keys missing from the JSON
     * read as zero or false through fastjson's value getters. The same SDK checks guard the fields
     * that exist only from P and R.
     */
    private fun convertJsonToWindowParams(jsonString: String): WindowManager.LayoutParams {
        val result = WindowManager.LayoutParams()
        val jo = JSON.parseObject(jsonString)
        result.gravity = jo.getIntValue("gravity")
        result.x = jo.getIntValue("x")
        result.y = jo.getIntValue("y")
        result.width = jo.getIntValue("width")
        result.height = jo.getIntValue("height")
        result.dimAmount = jo.getFloatValue("dimAmount")
        result.alpha = jo.getFloatValue("alpha")
        result.flags = jo.getIntValue("flags")
        result.type = jo.getIntValue("type")
        result.systemUiVisibility = jo.getIntValue("systemUiVisibility")
        result.windowAnimations = jo.getIntValue("windowAnimations")
        result.format = jo.getIntValue("format")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            result.preferMinimalPostProcessing = jo.getBooleanValue("preferMinimalPostProcessing")
        }
        result.preferredDisplayModeId = jo.getIntValue("preferredDisplayModeId")
        result.preferredRefreshRate = jo.getFloatValue("preferredRefreshRate")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            result.layoutInDisplayCutoutMode = jo.getIntValue("layoutInDisplayCutoutMode")
        }
        return result
    }


    //参照屏幕中心点,对气泡提示view进行位置调整
    private fun getViewRegion(viewCenterX: Int, viewCenterY: Int, screenHalfX: Int, screenHalfY: Int): Int {
        //左上
        val result = if (viewCenterX < screenHalfX && viewCenterY < screenHalfY) {
            // Puts a point into one of four screen quadrants split at the half-width and
            // half-height. Points on the middle lines go to the right or bottom side. Example: on
            // a 1080×2340 screen the halves are 540 and 1170, so (540, 300) gives RIGHT_TOP.
            LEFT_TOP
        } else if (viewCenterX >= screenHalfX && viewCenterY < screenHalfY) {
            RIGHT_TOP
        } else if (viewCenterX < screenHalfX && viewCenterY >= screenHalfY) {
            LEFT_BOTTOM
        } else {
            RIGHT_BOTTOM
        }
        return result
    }

    /**
     * Action strings sent with the bubble report, for a tap on the text or a tap on close.
     */
    private val CLICK = "CLICK"
    private val CLOSE = "CLOSE"
    /**
     * Sends the click or close report on the IO scheduler and does not wait for the result. A null
     * bubble id skips both the report and the open. On a click, the ball is dismissed and the
     * voice service opens with the current bubble's question and inputs. Both bubble handlers call
     * this before hideBubble, which clears those values.
     */
    private fun handleBubble(bubbleId: String?, isClick: Boolean) {
        Log.e(TAG, "bubble id:${bubbleId}")
        bubbleId?.let {
            var response = vassistantRepository
                .handleBubble(
                    AccountManager.getInstance().positionId(),
                    if (isClick) CLICK else CLOSE,
                    it
                )
                .subscribeOn(IoScheduler.io()).subscribe()
            if (isClick) {
                Presenter.dismissByTag(FLOAT_BALL_TAG)

                var question = currentBubbleEntity?.actualQuestion
                var inputs = currentBubbleEntity?.inputs
                openService(question, inputs)
            }
        }
    }

    /**
     * Always hides the bubble first. Returns early if a ball exists but is not showing. With no
     * ball it still dismisses by tag and clears the reference. totalHide also saves the position
     * and unregisters the event observers, so after that only initObservers turns the events back
     * on.
     */
    fun hideFloatBall(totalHide: Boolean = false) {
        Logs.d("hide float ball, ${floatBall}")
        hideBubble()
        floatBall?.let {
            if (!it.isShowing) {
                Logs.d("float ball is not showing,hide float ball,just return")
                return
            }
        }
        Presenter.dismissByTag(FLOAT_BALL_TAG)
        floatBall = null
        if (totalHide) {
            cacheWindowParams()
            removeObservers()
        }
    }

    /**
     * Builds and shows the bubble window only for an activity that is not finishing or destroyed.
     * Otherwise floatBubbleView keeps its old value.
     */
    private fun initFloatBubbleView(activity: Activity?) {
        if (activity != null && activity.isFinishing.not() && activity.isDestroyed.not()) {
            floatBubbleView = Presenter.with(activity)
                .layout(R.layout.layout_popup_bubble)
                .tag(FLOAT_BUBBLE_TAG)
                .gravity(Gravity.TOP or Gravity.LEFT)
                .flags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                .onViewClick(R.id.tv_content, Presenter.IOnViewClickListener { presenter, view ->
                    handleBubble(currentBubbleEntity?.bubbleId, true)
                    // Text taps and close taps both report first and then clear the bubble. The
                    // order matters because handleBubble reads currentBubbleEntity, which
                    // hideBubble sets to null.
                    hideBubble()
                })
                .onViewClick(R.id.iv_close, Presenter.IOnViewClickListener { presenter, view ->
                    handleBubble(currentBubbleEntity?.bubbleId, false)
                    hideBubble()
                })
                .autoShow(true)
            // Makes the close icon's touch area px5 larger so the small icon is easier to hit.
            floatBubbleView?.findViewById<ImageView>(R.id.iv_close)?.apply {
                ClickUtils.expandClickArea(this, LumiConfigWrapper.getApp().resources.getDimensionPixelSize(R.dimen.px5))
            }
        }
    }

    /**
     * Holds the subscription of the most recent bubble timer chain.
     */
    var disposable: Disposable? = null
    /**
     * Makes a bubble's layout listener place and show it only once. hideBubble resets it for the
     * next bubble.
     */
    var isStartShowing = false

    /**
     * The Rx chain first waits delayMillis. If the fragment is detached, removing or hidden, it
     * skips ahead with 0. If the ball is showing and not being dragged, it passes the ball's
     * restore delay to scheduleRestore, starts the ball animation and waits 1 s. The second stage
     * checks the same conditions again, shows the bubble for a live activity, then waits
     * durationMillis. Every path ends in hideBubble. Example: delay 2000 and duration 5000 show
     * the bubble about 3 s after the call and hide it about 8 s after. scheduleRestore receives
     * 5000 + 500 + 3000 = 8500.
     */
    private fun showBubbleInDuration(
        fragment: Fragment,
        bubbleEntity: BubbleEntity,
        delayMillis: Long,
        durationMillis: Long
    ) {
        //气泡显示倒计时
        Log.e(TAG, "show bubble in duration")
        // Does nothing while a bubble is already built, so two bubbles never overlap.
        if (floatBubbleView != null) {
            return
        }

        disposable = Observable.timer(delayMillis, TimeUnit.MILLISECONDS).subscribeOn(IoScheduler.io())
            .observeOn(AppSchedulers.mainThread())
            .flatMap {
                if (fragment.isDetached || fragment.isRemoving || fragment.isVisible.not()) {
                    Observable.just(0L)
                } else {
                    if (isFloatShowing() && isFloatDragging().not() && fragment.isVisible) {
                        floatBall?.takeIf { it.layoutParams != null }?.let {
                            if (fragment.isDetached || fragment.isRemoving) {
                                return@flatMap Observable.just(0L)
                            }
                            backDraggable.scheduleRestore((durationMillis + 500 + DEFAULT_BALL_SHOW_DURATION).toInt())
                        }

                        floatBall?.let { presenter ->
                            var floatingImage = presenter.findViewById<ImageView>(R.id.iv_floating)
                            if (floatingImage != null) {
                                // The ball's image drawable is cast to AnimationDrawable and
                                // started, so the layout must give iv_floating an animation-list
                                // drawable.
                                var backgroud = floatingImage.drawable
                                (backgroud as AnimationDrawable).start()
                            }
                        }

                        return@flatMap Observable.timer(1000, TimeUnit.MILLISECONDS)
                    } else {
                        return@flatMap Observable.just(durationMillis)
                    }
                }
            }

            .observeOn(AppSchedulers.mainThread())
            .flatMap {
                Log.e(
                    TAG,
                    "show bubble in duration----show  fragment3 is Detached:${fragment.isDetached} is Removing?${fragment.isRemoving}  is Visible:${fragment.isVisible}"
                )
                if (fragment.isDetached || fragment.isRemoving || fragment.isVisible.not()) {
                    Observable.just(0L)
                } else {
                    if (isFloatShowing() && isFloatDragging().not() && fragment.isVisible) {
                        floatBall?.let {
                            it.layoutParams?.let { params ->
                                fragment.activity?.let { activity ->
                                    if (!activity.isFinishing && !activity.isDestroyed) {
                                        showBubbleView(fragment.activity, params, bubbleEntity)
                                    }
                                }

                            }
                        }
                        Observable.timer(durationMillis, TimeUnit.MILLISECONDS)
                    } else {
                        Observable.just(durationMillis)
                    }
                }

            }
            .observeOn(AppSchedulers.mainThread())
            .subscribe {
                Log.e(TAG, "show bubble in duration----dismiss")
                // Runs on every path through the chain, including skipped ones, so bubble state is
                // always reset when the chain ends.
                hideBubble()
            }
    }

    /**
     * Cancels any pending half-hide of the ball and builds the bubble invisible so that Android
     * measures it. On the first layout pass, the measured width and height are read and the
     * measuring window is thrown away. A fresh bubble is then built, positioned from the ball's
     * params and made visible. The bubble's size is known only after layout, which is why it is
     * built twice.
     */
    private fun showBubbleView(
        activity: Activity?,
        params: WindowManager.LayoutParams,
        bubbleEntity: BubbleEntity
    ) {
        floatBall?.removeCallbacks(hideFloatBallRunnable)
        initFloatBubbleView(activity)
        floatBubbleView?.contentView?.findViewById<TextView>(R.id.tv_content)
            ?.let { it.text = bubbleEntity.question }
        floatBubbleView?.gravity(Gravity.TOP or Gravity.LEFT)
        floatBubbleView?.contentView?.visibility = View.INVISIBLE
        //动态设置浮点气泡的位置
        floatBubbleView?.contentView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // The listener removes itself, and isStartShowing stops a second pass from building a
            // third window.
            override fun onGlobalLayout() {
                floatBubbleView?.contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                if (isStartShowing) {
                    return
                }
                isStartShowing = true

                val bubbleWidth = floatBubbleView?.contentView?.width ?: 0
                val bubbleHeight = floatBubbleView?.contentView?.height ?: 0
                Log.e(TAG, "float bubble view width:${bubbleWidth} height:${bubbleHeight}")

                Presenter.dismissByTag(FLOAT_BUBBLE_TAG)
                floatBubbleView = null
                initFloatBubbleView(activity)

                var floatBubbleWidth = LumiConfigWrapper.getApp().resources.getDimensionPixelSize(R.dimen.px90)
                var floatBubbleHeight = LumiConfigWrapper.getApp().resources.getDimensionPixelSize(R.dimen.px10)

                floatBubbleView?.contentView?.findViewById<TextView>(R.id.tv_content)
                    ?.let { it.text = bubbleEntity?.question }

                // The quadrant test uses a point px45 up and to the left of the ball window's x/y.
                // Top quadrants place the bubble below the ball at y + px90 − px10. Bottom
                // quadrants place it above, at y − bubbleHeight + px10.
                var viewCenterX = params.x - LumiConfigWrapper.getApp().resources.getDimensionPixelSize(R.dimen.px45)
                var viewCenterY = params.y - LumiConfigWrapper.getApp().resources.getDimensionPixelSize(R.dimen.px45)
                val screenPoint = getScreenSizeWithoutContext()
                val screenHalfX = screenPoint.x / 2
                val screenHalfY = screenPoint.y / 2

                when (getViewRegion(viewCenterX, viewCenterY, screenHalfX, screenHalfY)) {
                    LEFT_TOP -> {
                        floatBubbleView?.setY((params.y + floatBubbleWidth - floatBubbleHeight))

                        // Left quadrants line the bubble's left side up with the ball's x. Right
                        // quadrants line its right side up with x + px90, so x = 990, px90 = 90
                        // and a bubble width of 400 give 680. Both are clamped to 0.
                        floatBubbleView?.setX(if (params.x < 0) 0 else params.x)
                    }
                    RIGHT_TOP -> {
                        floatBubbleView?.setY((params.y + floatBubbleWidth - floatBubbleHeight))

                        floatBubbleView?.setX(if ((params.x + floatBubbleWidth - bubbleWidth) < 0) 0 else params.x + floatBubbleWidth - bubbleWidth)
                    }
                    LEFT_BOTTOM -> {
                        floatBubbleView?.setY(
                            (params.y - bubbleHeight + LumiConfigWrapper.getApp().resources
                                .getDimensionPixelSize(R.dimen.px10))
                        )

                        floatBubbleView?.setX(if (params.x < 0) 0 else params.x)
                    }
                    else -> {
                        floatBubbleView?.setY((params.y - bubbleHeight + LumiConfigWrapper.getApp().resources
                            .getDimensionPixelSize(R.dimen.px10)))

                        floatBubbleView?.setX(if ((params.x + floatBubbleWidth - bubbleWidth) < 0) 0 else params.x + floatBubbleWidth - bubbleWidth)
                    }
                }



                // The entity is set again here, so a tap on the bubble or the ball opens this
                // bubble's question.
                currentBubbleEntity = bubbleEntity
                floatBubbleView?.contentView?.setVisibility(View.VISIBLE)
                floatBubbleView?.show()
            }
        })
        // Shows the invisible measuring window. Its layout pass is what triggers the listener
        // above.
        floatBubbleView?.show()
    }

    fun resetData() {
    }

    /**
     * A null paint leaves the Rect empty, so the result is 0. Null text is measured as an empty
     * string.
     */
    private fun measureTextHeight(paint: Paint?, text: String?): Int {
        val rect = Rect()
        paint?.getTextBounds(text ?: "", 0, (text ?: "").length, rect)
        return rect.height()
    }

    /**
     * Asks the touch handler to tuck the ball half away after 500 ms. It is posted 3 s after the
     * ball window shows and DEFAULT_BALL_SHOW_DURATION after a bubble hides. Showing a bubble
     * removes it.
     */
    private val hideFloatBallRunnable = Runnable { backDraggable.scheduleHideHalf(500) }

    /**
     * Returns if the ball is already showing. A ball with no view, or whose activity is finishing
     * or destroyed, is dropped. Then, for the current activity, the stored ball is shown again if
     * it still exists and passes canShowFloatWindow, and a new one is built through
     * showGlobalWindow otherwise.
     */
    fun showFloatBall() {
        Logs.d("show float ball," + floatBall)
        floatBall?.let {
            if (it.isShowing) {
                Logs.d("float ball is showing,show float ball,just return")
                return
            }
        }
        if (floatBall?.view == null) {
            floatBall = null
        }
        val globalFloatContext = floatBall?.context
        if (globalFloatContext is Activity) {
            if (globalFloatContext.isFinishing || globalFloatContext.isDestroyed) {
                floatBall?.dismiss()
                floatBall = null
            }
        }

        currentActivity?.let {
            val canShowFloatWindow = canShowFloatWindow(it)
            if (canShowFloatWindow) {
                floatBall.let {
                    if (it == null) {
                        showGlobalWindow(currentActivity!!)
                    } else {
                        it.show()
                    }

                }
            } else {
                Logs.e("show float ball,can't show float ball")
            }
        } ?: run {
            Logs.e("show float ball,activity is null")
            return
        }
    }

    //顶层fragment为黑名单弹窗时不显示悬浮球
    private fun showFloatBallWithCheck() {
        // The top fragment is the last support fragment or DialogFragment in the activity's
        // fragment manager. If its tag is blacklisted the ball stays hidden. With no such
        // fragment, or a non-Fragment activity, the tag is null, which is never in the list, so
        // the ball is shown.
        currentActivity?.let {
            val topFragment = if (it is FragmentActivity) {
                it.supportFragmentManager.fragments.lastOrNull { fragment ->
                    fragment is ISupportFragment || fragment is DialogFragment
                }
            } else {
                null
            }
            Logs.d(TAG, " show topFragment:${topFragment?.javaClass?.simpleName}")
            if (topFragment?.tag !in DIALOG_BLACK_LIST) {
                showFloatBall()
            }
        }
    }

    /**
     * Observers registered for the show, hide and remove events. They are fields, so
     * removeObservers can unregister the same instances.
     */
    private val showFloatBallObserver =
        Observer<Any> { o ->
            showFloatBallWithCheck()
        }

    private val hideFloatBallObserver =
        Observer<Any> { o ->
            hideFloatBall()
        }

    private val removeFloatBallObserver =
        Observer<Any> { o ->
            removeFloatBall()
        }

    /**
     * Like hideFloatBall but also removes the tagged Presenter instead of only dismissing it, and
     * never hides the bubble or saves the position. It returns early if the ball exists but is not
     * showing.
     */
    private fun removeFloatBall() {
        Logs.d("remove float ball, ${floatBall}")
        floatBall?.let {
            if (!it.isShowing) {
                Logs.d("float ball is not showing,remove float ball,just return")
                return
            }
        }
        Presenter.dismissByTag(FLOAT_BALL_TAG)
        Presenter.removeByTag(FLOAT_BALL_TAG)
        floatBall = null
    }


    /**
     * Returns if the ball is showing and drops a stale ball, using the same checks as
     * showFloatBall. On the first show it loads the saved params and edge side. It then builds the
     * ball if needed, applies windowParams, and shifts the view by half when needHideHalf is set.
     * Exceptions thrown while showing are logged, not rethrown.
     */
    private fun showGlobalWindow(activity: Activity) {
        floatBall?.let {
            if (it.isShowing) {
                Logs.d("showGlobalWindow float ball is showing")
                return
            }
        }

        if (floatBall?.view == null) {
            floatBall = null
        }
        val globalFloatContext = floatBall?.context
        if (globalFloatContext is Activity) {
            if (globalFloatContext.isFinishing || globalFloatContext.isDestroyed) {
                floatBall?.dismiss()
                floatBall = null
            }
        }

        // Set false on every call before the ball is built or shown.
        backDraggable.isDraggable = false
        val cacheWindowParamsJson = SPUtils.get(FLOAT_BALL_PARAMS, "", "share_data") as String

        // Saved params restore position and flags, but width and height reset to WRAP_CONTENT.
        // adjustParams then snaps x to the saved edge side and fixes the width to px90. Blank JSON
        // leaves windowParams unchanged.
        if (isFirstShow) {
            isFirstShow = false
            if (cacheWindowParamsJson.isNotBlank()) {
                Logs.d("find cacheWindowParamsJson:" + cacheWindowParamsJson)
                windowParams = convertJsonToWindowParams(cacheWindowParamsJson)
                windowParams?.apply {
                    width = WindowManager.LayoutParams.WRAP_CONTENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }

            }
            val _edgeDirection =
                SPUtils.get(FLOAT_BALL_EDGE_DIRECTION, FloatBallTouchHandler.EDGE_RIGHT, "share_data") as Int
            //需要将此处的悬浮球先调节到合适的位置,如果windowparams不够的情况下
            backDraggable.edgeDirection = _edgeDirection
            adjustParams(LumiConfigWrapper.getApp() as Application)
        }

        if (floatBall == null) {
            // The window callbacks copy the Presenter's params into windowParams on show, update
            // and visibility change, and also save them on cancel. The show callback posts the
            // half-hide 3 s after the window appears.
            floatBall = Presenter.with(activity)
                .layout(R.layout.floating_layout)
                .tag(FLOAT_BALL_TAG)
                .flags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                .touchHandler(backDraggable)
                .windowCallback(object : Presenter.WindowCallback {
                    override fun onWindowCancel(presenter: Presenter<*>?) {
                        super.onWindowCancel(presenter)
                        presenter?.layoutParams?.let {
                            windowParams = it
                        }
                        Logs.d("onWindowCancel:${presenter?.layoutParams?.x} ${presenter?.layoutParams?.y}")
                        cacheWindowParams()
                    }

                    override fun onWindowShow(presenter: Presenter<*>?) {
                        super.onWindowShow(presenter)
                        Logs.d("onWindowShow---:${presenter?.layoutParams?.x} ${presenter?.layoutParams?.y}")
                        presenter?.handler?.let {
                            it.removeCallbacks(hideFloatBallRunnable)
                            it.postDelayed(hideFloatBallRunnable, 3000)
                        }
                        presenter?.layoutParams?.let {
                            windowParams = it
                        }
                    }

                    override fun onWindowVisibilityChanged(presenter: Presenter<*>?, visibility: Int) {
                        super.onWindowVisibilityChanged(presenter, visibility)
                        Logs.d("onWindowVisibilityChanged--- $visibility")
                        presenter?.layoutParams?.let {
                            windowParams = it
                        }
                    }

                    override fun onWindowUpdate(presenter: Presenter<*>?) {
                        super.onWindowUpdate(presenter)
                        presenter?.layoutParams?.let {
                            windowParams = it
                        }
                    }
                })
                .onViewClick(R.id.iv_floating, Presenter.IOnViewClickListener { p, v ->
                    if (floatBubbleView != null) {
                        Log.e(TAG, "iv_floating click")
                        Log.e(TAG, "iv_floating click open")
                        var question = currentBubbleEntity?.actualQuestion
                        var inputs = currentBubbleEntity?.inputs
                        openService(question, inputs)
                    } else {
                        // With no bubble built, the tap opens the plain voice service. Both
                        // branches read the bubble entity before hideBubble clears it, and then
                        // dismiss the ball.
                        openService()
                    }

                    hideBubble()
                    Presenter.dismissByTag(FLOAT_BALL_TAG)
                })
                .autoShow(true)
            // With no saved params, a new ball starts at the lower right corner. Example: a
            // 1080×2340 screen with px90 = 90, px70 = 70 and a ball height of 90 gives x = 990 and
            // y = 2340 − 90 − 90 − 70 = 2090.
            if (windowParams == null && floatBall != null) {
                val point = getScreenSizeWithoutContext()
                val xOffset: Int = point.x - LumiConfigWrapper.getApp().resources.getDimensionPixelSize(R.dimen.px90)
                floatBall!!.setX(xOffset)
                var yOffset: Int =
                    point.y - floatBall!!.getSizeInfo().height - LumiConfigWrapper.getApp().resources.getDimensionPixelSize(
                        R.dimen.px90
                    ) - LumiConfigWrapper.getApp().resources.getDimensionPixelSize(R.dimen.px70)
                Logs.d(
                    "float ball:xOffset:" + xOffset + " " + yOffset + " " + point.y
                            + " " + floatBall?.getLayoutParams()?.y
                )
                floatBall!!.setY(yOffset)
            }
        }
        // Saved or snapped params take precedence over the default corner position and are also
        // applied to a ball that already exists.
        windowParams?.let { floatBall?.updateLayoutParams(it) }


        floatBall?.gravity(Gravity.LEFT or Gravity.TOP)
        try {
            // From the second call on, the view is shifted px45 left or right according to the
            // handler's edge side, so the ball starts half hidden. The first call only turns the
            // flag on.
            if (needHideHalf) {
                if (backDraggable.edgeDirection == FloatBallTouchHandler.EDGE_LEFT) {
                    floatBall?.view?.translationX =
                        -LumiConfigWrapper.getApp().resources.getDimensionPixelSize(R.dimen.px45).toFloat()
                } else {
                    floatBall?.view?.translationX =
                        LumiConfigWrapper.getApp().resources.getDimensionPixelSize(R.dimen.px45).toFloat()
                }
                Log.d(
                    TAG,
                    "needHideHalf translateX:${floatBall?.view?.translationX}" + "     backDraggable.edgeDirection == ${backDraggable.edgeDirection}"
                )
                floatBall?.show()
            } else {
                needHideHalf = true
                floatBall?.show()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Logs.e("show floatBall error" + e.message)
        }
    }

    /**
     * Dismisses and removes every Presenter window, not just the two tags used here. floatBall and
     * floatBubbleView keep their references.
     */
    fun cancelAll() {
        Presenter.dismissAll()
        Presenter.removeAll()
    }

    /**
     * Ignored while a bubble is built. Otherwise it hides the bubble state, cancels the pending
     * half-hide and schedules a new one after 500 ms.
     */
    fun clickToHideFloatBall() {
        if (floatBubbleView != null) {
            return
        }
        try {
            hideBubble()
            //仅适用于悬浮球点击操作，隐藏掉悬浮球
            floatBall?.removeCallbacks(hideFloatBallRunnable)
            backDraggable.scheduleHideHalf(500)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the system Resources display metrics, so no Context is needed and no activity window's
     * size is involved.
     */
    fun getScreenSizeWithoutContext(): Point {
        val dm = Resources.getSystem().displayMetrics
        val screenSize = Point()
        screenSize.x = dm.widthPixels
        screenSize.y = dm.heightPixels
        return screenSize
    }


    /**
     * Does nothing unless the ball may be shown for the fragment's activity and the fragment maps
     * to a non-empty page name, which is also stored in currentPage. The bubble query is disposed
     * with the fragment's lifecycle and errors are ignored. A success with a non-null bubbleId
     * starts the timer chain. A missing delay or duration counts as 0.
     */
    fun showBubbleInfo(fragment: Fragment) {
        Log.e(
            TAG,
            "argument did:${fragment.arguments?.get("did")}}" +
                    " model:${fragment.arguments?.get("model")}" +
                    "}"
        )
        if (!canShowFloatWindow(fragment.activity)) {
            return
        }

        val fragmentName = fragment.javaClass.name
        val model = fragment.arguments?.getString("model")
        val aiotType = fragment.arguments?.getString("aiotType")
        val entrance = fragment.arguments?.getString("entrance")
        val pageName = fragment.arguments?.getString("pageName")

        val appPageName =
            AppPageMapUtils.queryAppPageWithClassName(fragmentName, model, aiotType, entrance, pageName)
        this.currentPage = appPageName

        if (this.currentPage.isNullOrEmpty()) {
            return;
        }

        vassistantRepository
            .queryBubbleInfo(
                AccountManager.getInstance().positionId(),
                currentPage ?: "",
                AppPageMapUtils.querySubjectType(fragment.javaClass.name),
                fragment.arguments?.get("did")?.toString()
            )
            .observeOn(IoScheduler.io())
            .subscribeOn(IoScheduler.io())
            .`as`(
                AutoDisposeHelper.autoDisposable(
                    LifecycleScopes.from(fragment)
                )
            ).subscribe({
                // The entity is stored before the chain starts, so a ball tap during the delay
                // already uses its question.
                if (it.isSuccess && it.data.bubbleId != null) {
                    this.currentBubbleEntity = it.data
                    var delayTimeInMillis = it.data?.actuator?.delayTimeInMillis ?: 0L
                    var durationTimeInMillis = it.data?.actuator?.durationTimeInMillis ?: 0L
                    showBubbleInDuration(
                        fragment,
                        it.data,
                        delayTimeInMillis,
                        durationTimeInMillis
                    )
                }
            }, { it ->
            })

    }

    /**
     * Besides dismissing the bubble, it re-arms isFirstShow and isStartShowing. Only if a bubble
     * entity existed is the half-hide reposted after DEFAULT_BALL_SHOW_DURATION. Throwables from
     * posting are caught. Both bubble fields end up null.
     */
    fun hideBubble() {
        isFirstShow = true
        isStartShowing = false
        Presenter.dismissByTag(FLOAT_BUBBLE_TAG)
        currentBubbleEntity?.let {
            //隐藏气泡后，延时将悬浮球隐藏一半
            try {
                floatBall?.handler?.apply {
                    removeCallbacks(hideFloatBallRunnable)
                    postDelayed(hideFloatBallRunnable, DEFAULT_BALL_SHOW_DURATION)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        currentBubbleEntity = null
        floatBubbleView = null
    }


    /**
     * False when there is no ball.
     */
    fun isFloatShowing(): Boolean {
        return floatBall?.isShowing ?: false
    }

    fun isFloatDragging(): Boolean {
        return isDragging
    }

    /**
     * compareAndSet registers the three observers only on the first call after start or after
     * removeObservers. observeForever is not tied to any lifecycle, so each registration stays
     * until removeObservers.
     */
    fun initObservers() {
        when (isInitObserver.compareAndSet(false, true)) {
            true -> {
                LiveEventBus.get<Any>(SHOW_FLOAT_BALL).observeForever(showFloatBallObserver)
                LiveEventBus.get<Any>(HIDE_FLOAT_BALL).observeForever(hideFloatBallObserver)
                LiveEventBus.get<Any>(REMOVE_FLOAT_BALL).observeForever(removeFloatBallObserver)
            }
            false -> {}
        }
    }

    /**
     * Resets the guard before unregistering, so a later initObservers registers the observers
     * again.
     */
    fun removeObservers() {
        isInitObserver.set(false)
        LiveEventBus.get<Any>(HIDE_FLOAT_BALL).removeObserver(hideFloatBallObserver)
        LiveEventBus.get<Any>(SHOW_FLOAT_BALL).removeObserver(showFloatBallObserver)
        LiveEventBus.get<Any>(REMOVE_FLOAT_BALL).removeObserver(removeFloatBallObserver)
    }

    /**
     * 简单动画显示与消失
     * @param context
     * @param view
     * @param isShowingAnimation
     */
    fun showAnimation(context: Context, view: View?, isShowingAnimation: Boolean) {
        // Loads the pop-up or pop-down animation. When it ends, the view is made VISIBLE whichever
        // one ran. A null view means the animation is loaded but never started.
        val animation: Animation =
            AnimationUtils.loadAnimation(context, if (isShowingAnimation) R.anim.vassistant_bubble_pop_up else R.anim.vassistant_bubble_pop_down)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view?.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view?.startAnimation(animation)
    }
}

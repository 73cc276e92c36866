/*
 * Shows a translucent modal dialog anchored to a fragment's view and fades a black mask view in
 * over the activity's content, then fades it out and removes it. State is shared across calls:
 * weak references to the current dialog container and mask view, plus the most recent
 * AlphaBgAnimator. showDialog dismisses any dialog still showing, hides the dialog window, and
 * positions it after layout. It then replaces the mask through removeView and addView. The mask is
 * faded out when the mask is clicked or the dialog is dismissed, while dismissDialog detaches it
 * at once.
 */
package com.drabevan.arn.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.drabevan.arn.pkgs.ahtranslucentmodal.TranslucentModalHostView
import java.lang.ref.WeakReference

object RnDialogUtils {

    /**
     * Most recent animator, set by addView. Once set, every later removeView fades out this
     * animator's own target instead of removing the view it was given.
     */
    private var alphaBgAnimator: AlphaBgAnimator? = null

    /**
     * Held weakly so the object does not keep a destroyed activity's views alive; either reference
     * may be null at any call.
     */
    private var cacheMaskView: WeakReference<View> = WeakReference(null)
    private var cacheDialogContainer: WeakReference<TranslucentModalHostView> = WeakReference(null)

    // 背景全透明 ＝ 透明度= 0 ； 背景全为黑色 ＝ 透明度 = 1
    private const val startAlpha = 0f
    /**
     * Final mask alpha after the fade-in, so the mask reaches 30% black.
     */
    private const val viewAlpha = 0.3F
    /**
     * Fade length in milliseconds for both showing and dismissing.
     */
    private const val animDuration = 200

    /**
     * Fades a single view's alpha between 0 and endAlpha; only the dismiss direction also detaches
     * the view when it ends.
     */
    class AlphaBgAnimator(view: View?, var animationDuration: Int, var endAlpha: Float) {
        /**
         * When true, both fades run with zero duration.
         */
        var isZeroDuration = false
        /**
         * Set in onAnimationStart and cleared in onAnimationEnd of the dismiss fade; animateShow
         * does not touch it.
         */
        var animating = false

        var targetViewRf : WeakReference<View> = WeakReference(view)

        fun initAnimator(){
            // Starts the target fully transparent so the following animateShow fades in from
            // nothing.
            targetViewRf.get()?.alpha = startAlpha
        }

        /**
         * Ignored while a dismiss fade is already running, so repeated dismiss calls cannot start
         * overlapping removals.
         */
        fun animateDismiss(context: Context){
            if(animating){
                //正在执行隐藏动画
                return
            }
            val alphaAnimator = ValueAnimator.ofFloat(endAlpha, 0f)
            var lastFloat = endAlpha

            alphaAnimator.addUpdateListener {
                val f = it.animatedValue as Float

                // Writes are throttled to steps above 0.01. For example, with last 0.3, a value of
                // 0.295 is skipped and 0.285 is applied, while the final 0 is always applied.
                if(lastFloat - f > 0.01F || f <= 0F){
                    //渐变效果，背景上一次是1，本次透明度是0.4,差距大于0.01，就更新。小于就放弃更新。 或背景透明度为0
                    targetViewRf.get()?.let { view ->
                        view.alpha = f
                        lastFloat = f
                    }
                }
            }
            alphaAnimator.addListener(object : AnimatorListenerAdapter(){
                // Removal happens only when the context is an Activity with a content view;
                // failures are only printed.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if(context is Activity){
                        val rootViewGroup = context.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                        if (rootViewGroup != null) {
                            //动画执行完成了，进行移除背景视图
                            targetViewRf.get()?.let { view ->
                                runCatching {
                                    view.clearAnimation()
                                    rootViewGroup.removeView(view)
                                }.onFailure {
                                    it.printStackTrace()
                                }
                            }
                        }
                    }

                    animating = false
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    animating = true
                }
            })
            alphaAnimator.interpolator = FastOutSlowInInterpolator()
            alphaAnimator.duration = if(isZeroDuration) 0 else animationDuration.toLong()
            alphaAnimator.start()
        }

        /**
         * Fades in from 0 to endAlpha with the same 0.01 throttling, and has no end listener.
         */
        fun animateShow(){
            val alphaAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha)
            var lastFloat = startAlpha

            alphaAnimator.addUpdateListener {
                val f = it.animatedValue as Float
                // Example: last 0.0, value 0.008 is skipped and 0.02 is applied, while reaching
                // endAlpha is always applied.
                if(f - lastFloat > 0.01F || f >= endAlpha){
                    //渐变效果，上一次背景是0，现在是0.2，差距大于0.01，就更新。小于就放弃更新。或当前值已经达到结束值
                    targetViewRf.get()?.let { view ->
                        view.alpha = f
                        lastFloat = f
                    }
                }
            }
            alphaAnimator.interpolator = FastOutSlowInInterpolator()
            alphaAnimator.duration = if(isZeroDuration) 0 else animationDuration.toLong()
            alphaAnimator.start()
        }
    }

    /**
     * Attaches the cached mask to the activity's content FrameLayout and starts its fade-in with a
     * new animator.
     */
    private fun addView(context: Context) {
        if (context is Activity) {
            val viewGroup = context.window.decorView.findViewById<FrameLayout>(android.R.id.content) ?: return
            runCatching {
                // Fades out whatever mask the current animator targets before the new one is
                // added.
                removeView(context, cacheMaskView.get())
                cacheMaskView.get()?.let {
                    // This return leaves addView itself, because runCatching and let are inline,
                    // so a mask that is already attached gets no new animator.
                    if (viewGroup.indexOfChild(it) != -1) {
                        //当前上级节点已经有这个子view
                        return
                    }
                    viewGroup.addView(it)

                    alphaBgAnimator = AlphaBgAnimator(it, animDuration, viewAlpha)
                    alphaBgAnimator?.initAnimator()
                    alphaBgAnimator?.animateShow()

                }
            }.onFailure {
                //避免退出时未清理导致没有清理导致的bug
                removeView(context, cacheMaskView.get())
                it.printStackTrace()
            }
        }
    }

    /**
     * Builds a black view of the given size, placed in a FrameLayout by gravity, at alpha 0 so the
     * fade-in starts transparent.
     */
    @Deprecated("use the other createMaskView")
    private fun createMaskView(context: Context, width: Int, height: Int, gravity: Int): View {
        return View(context).apply {
            setBackgroundColor(Color.BLACK)
            alpha = startAlpha
            layoutParams = FrameLayout.LayoutParams(width, height).apply {
                this.gravity = gravity
            }
        }
    }

    /**
     * Does nothing for a null context; otherwise either delegates to the animator or detaches the
     * view directly.
     */
    private fun removeView(context: Context?, view: View?) {
        //the context could be null when destroy view
        if (context == null) {
            return
        }

        alphaBgAnimator?.let {
            it.animateDismiss(context)
            return
        }

        if (context is Activity) {
            val viewGroup = context.window.decorView.findViewById<ViewGroup>(android.R.id.content) ?: return
            if (view != null) {
                runCatching {
                    view.clearAnimation()
                    viewGroup.removeView(view)
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }

    /**
     * Dismisses and forgets the dialog, then detaches the mask immediately without a fade if it
     * has a parent.
     */
    fun dismissDialog() {
        cacheDialogContainer.get()?.dialog?.dismiss()
        cacheDialogContainer.clear()
        //TODO device state change, like like change orientation, press back home,etc
        cacheMaskView.get()?.parent ?: return
        // The mask reference is cleared only on this path; an unattached mask stays cached.
        val parentView = cacheMaskView.get()?.parent as ViewGroup
        parentView.removeView(cacheMaskView.get())
        cacheMaskView.clear()
    }

    fun isDialogShow() : Boolean {
        // True only while the container is still referenced, has a dialog, and that dialog is
        // showing.
        return cacheDialogContainer.get()?.dialog?.isShowing == true
    }

    fun requestCloseDialog() {
        // Passes the close request to the container's listener instead of dismissing directly.
        cacheDialogContainer.get()?.onRequestCloseListener
            ?.onRequestClose(cacheDialogContainer.get()?.dialog)
    }

    /**
     * Positions the dialog so its bottom edge and width match the fragment's view, then masks that
     * view's area.
     */
    fun showDialog(dialogContainer: TranslucentModalHostView, fragment: Fragment, gravity: Int) {
        if (isDialogShow()) {
            //在拉起的时候如果发现。dialog已经弹出了，先关闭。
            dismissDialog()
        }
        dialogContainer.dialog?.setCanceledOnTouchOutside(true)
        cacheDialogContainer = WeakReference(dialogContainer)
        val dialogWindow = dialogContainer.dialog?.window
        dialogWindow?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val layoutParams = dialogWindow?.attributes
        val view = fragment.view ?: return
        val decorView = dialogWindow?.decorView
        // Kept invisible until the posted block has measured and moved the window, so it never
        // shows at its default position.
        decorView?.visibility = View.INVISIBLE
        // While the dialog shows, the decor view consumes every touch; down, up and cancel each
        // request a close.
        decorView?.setOnTouchListener { _, event ->
            if (isDialogShow()) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        requestCloseDialog()
                        true
                    }
                    else -> {
                        true
                    }
                }
            } else {
                false
            }
        }
        // Posted so that both the fragment view and the decor view have been measured.
        decorView?.post {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val menuWidth = view.measuredWidth
            val menuHeight = view.measuredHeight
            val dialogHeight = decorView.measuredHeight
            dialogWindow?.setGravity(Gravity.START or Gravity.TOP)
            layoutParams?.x = location[0]
            // Aligns the dialog's bottom with the view's bottom; for example, view top 500, height
            // 100 and dialog height 300 give y = 300, so the dialog spans 300 to 600.
            layoutParams?.y = location[1] + menuHeight - dialogHeight
            layoutParams?.width = menuWidth
            dialogWindow?.attributes = layoutParams

            val context = fragment.context
            if (context != null) {
                //remove first
                removeView(context, cacheMaskView.get())
                //and create
                cacheMaskView = WeakReference(createMaskView(context, menuWidth, menuHeight, gravity))
                cacheMaskView.get()?.setOnClickListener {
                    dialogContainer.dialog?.dismiss()
                    removeView(context, cacheMaskView.get())
                }
                addView(context)
            }
            decorView.visibility = View.VISIBLE
            // Set after the mask is attached, so any later dismissal fades the mask out through
            // removeView.
            dialogContainer.dialog?.setOnDismissListener {
                removeView(fragment.context, cacheMaskView.get())
            }
        }
    }
}

/*
 * Provides placement helpers for modal dialogs shown over a fragment, together with the dimming
 * mask drawn behind them. A caller passes a Dialog or DialogFragment, the Fragment whose view it
 * should sit over, and a CompatDialogBuilder. The helper hides the dialog's decor view, turns off
 * the window's own dim, and posts a positioner that places the window once the views are measured.
 * For a DialogFragment, a lifecycle observer repeats that placement on each resume and drops the
 * mask on destroy. The mask is a black View added to the activity's content frame and faded by
 * AlphaBgAnimator; it is held in maskView, so one DialogUtils object tracks one mask at a time.
 */
package com.drabevan.external.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.backgroundColor

class DialogUtils {
    /**
     * The animator for the most recently added mask; once it is set, removeView goes through its
     * fade-out instead of removing the view directly.
     */
    private var alphaBgAnimator: AlphaBgAnimator? = null

    /**
     * The current mask, shared by addView, removeView, the positioner and the lifecycle observers,
     * and set to null after removal.
     */
    var maskView: View? = null

    /**
     * Alpha the mask starts from when shown and fades back to when dismissed; only this class can
     * set it, and it stays 0.
     */
    var startAlpha = 0f
        private set

    /**
     * Target alpha for the fade-in; createMaskView overwrites it with any non-negative alpha.
     */
    var viewAlpha = 0.3f

    /**
     * Fade duration in milliseconds, given to each new AlphaBgAnimator.
     */
    var animDuration = 300

    internal val TAG = DialogUtils::class.java.name

    // Mask alpha step size
    val stepSize = 0.05f
    
    @Deprecated("use the other createMaskView")
    fun createMaskView(context: Context, width: Int, height: Int, gravity: Int): View {
        val vi = View(context)
        vi.backgroundColor = Color.BLACK
        vi.alpha = 0f
        val maskParams = FrameLayout.LayoutParams(width, height)
        maskParams.gravity = gravity
        vi.layoutParams = maskParams
        return vi
    }

    /**
     * 专门针对pad上模态会话框
     * */
    fun compatPadDialog(dialog: Dialog, fragment: Fragment, builder: CompatDialogBuilder) {
        // A plain dialog is placed once and has no owning DialogFragment, so its dismiss listener
        // has nothing extra to dismiss.
        compatDialogFragmentInner(dialog, null, fragment, builder)
    }

    /**
     * 专门针对pad上模态会话框
     * */
    @Deprecated("只支持在bottom显示的dialog，使用compatPadDialog代替")
    fun showDialog(
        dialog: Dialog,
        fragment: Fragment,
        outsideCancelTouchable: Boolean,
        position: Int
    ) {
        // Same preparation as the builder path, except that placement is handed to
        // HandleDialogPositioner along with the raw position.
        handleDialogFragment(dialog, null, fragment, outsideCancelTouchable, position)
    }

    /**
     * 专门针对pad上模态会话框
     * */
    fun compatPadDialog(dialogFragment: DialogFragment, fragment: Fragment, builder: CompatDialogBuilder) {
        // Placement follows the DialogFragment's lifecycle: its dialog exists only later, so
        // positioning happens in onResume and is repeated on every resume, for example after
        // returning from the background.
        dialogFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Any failure from removeView is swallowed, so cleanup still clears maskView and
                // unregisters the observer.
                runCatching {
                    removeView(fragment.context, maskView)
                }
                maskView = null
                // Removes this observer once its DialogFragment is destroyed.
                dialogFragment.lifecycle.removeObserver(this)
            }

            override fun onResume(owner: LifecycleOwner) {
                runCatching {
                    // Drops the previous mask before placement, so each resume rebuilds it.
                    removeView(fragment.context, maskView)
                }
                maskView = null
                dialogFragment.dialog?.let {
                    compatDialogFragmentInner(it, dialogFragment, fragment, builder)
                }
                super.onResume(owner)
            }
        })
    }

    /**
     * 专门针对pad上模态会话框
     * */
    @Deprecated("只支持在bottom显示的dialogFragment，使用compatPadDialog代替")
    fun showDialog(
        dialogFragment: DialogFragment,
        fragment: Fragment,
        outsideCancelTouchable: Boolean,
        position: Int
    ) {
        // Same lifecycle handling as compatPadDialog, but removeView is not wrapped in runCatching
        // here.
        dialogFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                removeView(fragment.context, maskView)
                maskView = null
                dialogFragment.lifecycle.removeObserver(this)
            }

            override fun onResume(owner: LifecycleOwner) {
                removeView(fragment.context, maskView)
                maskView = null
                dialogFragment.dialog?.let {
                    handleDialogFragment(it, dialogFragment, fragment, outsideCancelTouchable, position)
                }
                super.onResume(owner)
            }
        })

    }



    /**
     * Builds the mask the positioner uses: black, starting at startAlpha, sized and offset in
     * content-frame pixels. A negative alpha keeps the previous viewAlpha, so the fade-in target
     * carries over. The view is not attached here; addView does that.
     */
    fun createMaskView(    context: Context, width: Int, height: Int, alpha: Float, x: Int, y: Int
    ): View {
        val vi = View(context)
        vi.backgroundColor = Color.BLACK
        viewAlpha = if (alpha < 0) viewAlpha else alpha
        vi.alpha = startAlpha
        val maskParams = FrameLayout.LayoutParams(width, height)
        vi.layoutParams = maskParams
        vi.x = x.toFloat()
        vi.y = y.toFloat()
        return vi
    }

    /**
     * Attaches maskView to the activity's content frame and starts its fade-in; a non-Activity
     * context or a missing content frame does nothing.
     */
    fun addView(context: Context) {
        if (context is Activity) {
            val contentView = context.window.decorView.findViewById<FrameLayout>(android.R.id.content)
            contentView ?: return
            runCatching {
                // Clears any mask already shown; the indexOfChild check then keeps the same view
                // from being added twice.
                removeView(context, maskView)
                maskView?.let {
                    contentView.let {
                        if (it.indexOfChild(maskView) == -1) {
                            it.addView(maskView)
                            // Each attach gets a new animator that targets the current maskView
                            // and fades it from startAlpha to viewAlpha over animDuration.
                            alphaBgAnimator = AlphaBgAnimator(maskView, animDuration, viewAlpha)
                            alphaBgAnimator?.initAnimator()
                            alphaBgAnimator?.animateShow()
                        }
                    }
                }
            }.onFailure {
                // If attaching fails, the partly added mask is removed again.
                removeView(context, maskView)
                it.printStackTrace()
            }
        }
    }

    /**
     * Prepares a dialog for placement and leaves the actual positioning to CompatDialogPositioner.
     */
    private fun compatDialogFragmentInner(
        dialog: Dialog,
        dialogFragment: DialogFragment?,
        fragment: Fragment,
        builder: CompatDialogBuilder
    ) {
        // Nothing is shown when the activity is missing, finishing or destroyed.
        if (fragment.activity == null || fragment.activity?.isFinishing == true || fragment.activity?.isDestroyed == true) {
            return
        }
        val dw = dialog.window
        // The system dim is turned off because the dimming comes from the mask over the fragment
        // view instead.
        dw?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        var lp = dw?.attributes
        // Without a fragment view there is no anchor, so placement stops here, after the dim flag
        // has already been cleared.
        val view = fragment.view ?: return
        val dialogView = dw?.decorView
        dialog.setCanceledOnTouchOutside(builder.outsideCancelTouchable)
        // The dialog stays hidden until the positioner has moved the window, so no jump is
        // visible.
        dialogView?.visibility = View.INVISIBLE
        if (builder.outsideCancelTouchable) {
            // Taps on the fragment view count as outside taps: they hide and dismiss the dialog,
            // remove the mask, and clear this listener so it fires only once.
            fragment.view?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialogView?.visibility = View.GONE
                    removeView(fragment.context, maskView)
                    dialog.dismiss()
                    fragment.view?.setOnClickListener(null)
                }
            })
        }
        // Posting to the decor view delays placement until after layout, when measured sizes are
        // valid; with no window, dialogView is null and nothing is posted.
        dialogView?.post(
            CompatDialogPositioner(
                this, fragment, view, dialogView, builder, dw, lp, dialog, dialogFragment
            )
        )
    }

    @Deprecated("只支持在bottom显示，使用compatDialogFragmentInner代替")
    private fun handleDialogFragment(
        dialog: Dialog,
        dialogFragment: DialogFragment?,
        fragment: Fragment,
        outsideCancelTouchable: Boolean,
        position: Int
    ) {
        if (fragment.activity == null || fragment.activity?.isFinishing == true || fragment.activity?.isDestroyed == true) {
            return
        }
        val dw = dialog.window
        dw?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        var lp = dw?.attributes
        val view = fragment.view ?: return
        val dialogView = dw?.decorView
        dialog.setCanceledOnTouchOutside(outsideCancelTouchable)
        dialogView?.visibility = View.INVISIBLE
        if (outsideCancelTouchable) {
            fragment.view?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialogView?.visibility = View.GONE
                    removeView(fragment.context, maskView)
                    dialog.dismiss()
                    fragment.view?.setOnClickListener(null)
                }
            })
        }
        // Mirrors compatDialogFragmentInner but posts HandleDialogPositioner with the raw
        // position.
        dialogView?.post(
            HandleDialogPositioner(
                this, view, dialogView, dw, lp, fragment, position, dialog, dialogFragment
            )
        )
    }

    /**
     * A null context returns at once. While an animator exists, the view argument is ignored and a
     * zero-duration fade-out of the animator's own target starts; only when there is no animator
     * is the view removed from the content frame directly.
     */
    fun removeView(context: Context?, view: View?) {
        context ?: return
        if (alphaBgAnimator != null) {
            alphaBgAnimator?.isZeroDuration = true
            alphaBgAnimator?.animateDismiss(context)
        } else {
            if (context is Activity) {
                val contentView = context.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                if (contentView != null && view != null) {
                    runCatching {
                        // Stops any running animation on the view before detaching it.
                        view.clearAnimation()
                        contentView.removeView(view)
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Fades targetView between startAlpha and endAlpha in steps of stepSize rather than
     * continuously.
     */
    inner class AlphaBgAnimator(
        var targetView: View?,
        var animationDuration: Int,
        var endAlpha: Float
    ) {
        /**
         * Set while a fade-out runs, so a second animateDismiss call returns early.
         */
        var animating = false
        /**
         * Once true, later fades by this animator take 0 ms; removeView sets it before dismissing.
         */
        var isZeroDuration = false

        fun animateDismiss(context: Context) {
            if (animating) return
            val animator = ValueAnimator.ofFloat(endAlpha, startAlpha)
            val currentAlpha = Ref.FloatRef()
            currentAlpha.element = endAlpha
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                // boundary starts at endAlpha / stepSize, for example 0.3 / 0.05 = 6, and grows by
                // one with each applied step.
                var boundary = endAlpha / stepSize
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val alphaForUi = animation.animatedValue as Float
                    // A step is applied only when this ratio test between the tracked alpha and
                    // the animated value passes; each step lowers the tracked alpha by stepSize.
                    val d = (currentAlpha.element / alphaForUi - 1) * boundary
                    if (d < 1) {
                        currentAlpha.element -= stepSize
                        boundary += 1
                        applyAlpha(currentAlpha.element)
                    }
                }
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }
                override fun onAnimationEnd(animation: Animator) {
                    // Removal goes back through removeView while animating is still true.
                    removeView(context, targetView)
                    animating = false
                }
                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.interpolator = FastOutSlowInInterpolator()
            animator
                .setDuration(
                    if (isZeroDuration) 0 else animationDuration.toLong()
                )
                .start()
        }

        fun animateShow() {

            val animator = ValueAnimator.ofFloat(startAlpha, endAlpha)
            val currentAlpha = Ref.FloatRef()
            currentAlpha.element = startAlpha
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                var boundary = endAlpha / stepSize
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val alphaForUi = animation.animatedValue as Float
                    // With endAlpha 0.3, an update where the animated value is 0.01 and the
                    // tracked alpha is 0 gives d = (0 / 0.01 - 1) * 6 = -6, so alpha jumps to 0.05
                    // and boundary becomes 7; at an animated value of exactly 0, 0 / 0 is NaN and
                    // the test fails.
                    val d = (currentAlpha.element / alphaForUi - 1) * boundary
                    if (d < 1) {
                        currentAlpha.element += stepSize
                        boundary += 1
                        applyAlpha(currentAlpha.element)
                    }
                }
            })
            animator.interpolator = FastOutSlowInInterpolator()
            animator
                .setDuration(
                    if (isZeroDuration) 0 else animationDuration.toLong()
                )
                .start()
        }

        fun applyAlpha(alpha: Float) {
            targetView?.alpha = alpha
        }

        fun initAnimator() {
            // Resets the view to startAlpha before animateShow, so the fade begins from a known
            // value.
            targetView?.alpha = startAlpha
        }
    }

    /**
     * Fluent options for compatPadDialog; every setter returns the builder, and the fields can
     * change only through those setters.
     */
    class CompatDialogBuilder {
        var xOffset: Int = 0
            private set
        var yOffset: Int = 0
            private set

        /**
         * When false, the positioner adds no mask.
         */
        var dimEnable = true
            private set
        /**
         * Passed to createMaskView as the mask's fade-in alpha; a negative value keeps the
         * previous viewAlpha.
         */
        var dimAlpha = 0.3f
            private set

        /** target dialog gravity, default gravity is [Gravity.BOTTOM]*/
        var gravity: Int = Gravity.BOTTOM
            private set


        var outsideCancelTouchable = true
            private set

        /** target dialog's width, used only if greater than zero*/
        var targetDialogWidth: Int = -1
            private set

        /** target dialog's height, used only if greater than zero*/
        var targetDialogHeight: Int = -1
            private set

        /**
         * When true, the positioner subtracts the status bar height when computing y.
         */
        var hasStatusBar = false
            private set

        fun xOffset(xOffset: Int): CompatDialogBuilder {
            this.xOffset = xOffset
            return this
        }

        fun yOffset(yOffset: Int): CompatDialogBuilder {
            this.yOffset = yOffset
            return this
        }

        fun gravity(gravity: Int): CompatDialogBuilder {
            this.gravity = gravity
            return this
        }

        fun outsideCancelTouchable(outsideCancelTouchable: Boolean): CompatDialogBuilder {
            this.outsideCancelTouchable = outsideCancelTouchable
            return this
        }

        fun dimEnable(dimEnable: Boolean): CompatDialogBuilder {
            this.dimEnable = dimEnable
            return this
        }

        fun dimAlpha(dimAlpha: Float): CompatDialogBuilder {
            this.dimAlpha = dimAlpha
            return this
        }


        fun targetDialogWidth(targetDialogWidth: Int): CompatDialogBuilder {
            this.targetDialogWidth = targetDialogWidth
            return this
        }

        fun targetDialogHeight(targetDialogHeight: Int): CompatDialogBuilder {
            this.targetDialogHeight = targetDialogHeight
            return this
        }

        fun hasStatusBar(hasStatusBar: Boolean): CompatDialogBuilder {
            this.hasStatusBar = hasStatusBar
            return this
        }
    }

    companion object {
        @JvmStatic
        val INSTANCE: DialogUtils by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED, { DialogUtils() }
        )
    }
}

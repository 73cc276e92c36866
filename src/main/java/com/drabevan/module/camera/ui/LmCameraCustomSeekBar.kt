/*
 * Draws a seek bar as up to four layers (a background strip, a secondary fill, a primary fill and
 * a thumb) and turns touches along its longer side into an integer progress between minProgress
 * and maxProgress. progressRange and thumbWidth link pixels to progress: getProgressPercentage
 * maps a progress to a fraction of the track for drawing, and getProgressByTouch maps a touch
 * coordinate back to a progress. Touch handling and setProgressAndAnim both write currentProgress
 * and report it through progressChangedListener. While a finger is down, isTouch makes
 * setProgressAndAnim return without acting, and a new touch cancels any running animation.
 */
package com.drabevan.module.camera.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import com.drabevan.module.camera.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange

open class LmCameraCustomSeekBar(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) :
    View(context, attrs, defStyleAttr) {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.LmCameraCustomSeekBar
        )
        progressColor = getColor2(
            typedArray,
            R.styleable.LmCameraCustomSeekBar_seekbar_progressColor,
            Color.TRANSPARENT
        )
        backgroundColor = getColor2(
            typedArray,
            R.styleable.LmCameraCustomSeekBar_seekbar_backgroundColor,
            Color.TRANSPARENT
        )
        secondProgressColor = getColor2(
            typedArray,
            R.styleable.LmCameraCustomSeekBar_seekbar_secondProgressColor, Color.TRANSPARENT
        )
        thumbDrawable =
            typedArray.getDrawable(R.styleable.LmCameraCustomSeekBar_seekbar_thumbColor)
        thumbPadding =
            typedArray.getDimension(R.styleable.LmCameraCustomSeekBar_seekbar_thumbPadding, 0f)
        cornerRadius =
            typedArray.getDimension(R.styleable.LmCameraCustomSeekBar_seekbar_cornerRadius, 0f)
        isLeft2Right =
            typedArray.getBoolean(R.styleable.LmCameraCustomSeekBar_seekbar_isLeft2Right, true)
        isBottom2Top =
            typedArray.getBoolean(R.styleable.LmCameraCustomSeekBar_seekbar_isBottom2Top, true)
        showBubble =
            typedArray.getBoolean(R.styleable.LmCameraCustomSeekBar_seekbar_showBubble, true)
        isVerticalSeekBar =
            typedArray.getBoolean(R.styleable.LmCameraCustomSeekBar_seekbar_isVerticalSeekBar, false)
        // Must come after the last attribute read, because a recycled TypedArray can no longer be
        // used.
        typedArray.recycle()
    }

    /**
     * Shared by every draw step; each step sets the paint color just before drawing, so the order
     * of steps never leaks a color into the next layer.
     */
    private val mPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    /**
     * Fills the whole long axis and centres a strip of minimumWidth (vertical) or minimumHeight
     * (horizontal) on the short axis; a transparent color skips drawing entirely.
     */
    private fun drawBackground(canvas: Canvas) {
        if (backgroundColor != Color.TRANSPARENT) {
            mPaint.color = backgroundColor!!
            var left: Float
            var top: Float
            var right: Float
            var bottom: Float
            if (isVerticalSeekBar) {
                // Example: width 40 and minimumWidth 12 give a strip from x=14 to x=26.
                left = (width - minimumWidth) / 2f
                top = 0f
                right = (width - minimumWidth) / 2f + minimumWidth
                bottom = height.toFloat()
            } else {
                left = 0f
                top = (height - minimumHeight) / 2f
                right = width.toFloat()
                bottom = (height - minimumHeight) / 2f + minimumHeight
            }
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, mPaint)
        }
    }

    private fun drawProgress(canvas: Canvas) {
        if (progressColor != Color.TRANSPARENT) {
            mPaint.color = progressColor!!
            val progressDistance = progressRange.endInclusive - progressRange.start
            // Adding half a thumb puts tempProgress at the thumb's centre. Example: range 0..100,
            // progress 50, track 20..480 (distance 460): 0.5*460+20 = 250.
            val tempProgress = (getProgressPercentage(currentProgress)
                    * progressDistance + thumbWidth / 2)
            var left: Float
            var top: Float
            var right: Float
            var bottom: Float
            if (isVerticalSeekBar) {
                left = (width - minimumWidth) / 2f
                right = (width - minimumWidth) / 2f + minimumWidth
                // Bottom-to-top fills from tempProgress down to the bottom edge; otherwise the
                // fill runs from the top down to half a thumb past tempProgress.
                if (isBottom2Top) {
                    top = tempProgress
                    bottom = height.toFloat()
                } else {
                    top = -thumbWidth / 2f
                    bottom = tempProgress + thumbWidth / 2f
                }
            } else {
                if (isLeft2Right) {
                    left = 0f
                    top = (height - minimumHeight) / 2f
                    // The fill ends at the thumb's far edge (250+20 = 270 in the example above),
                    // so the bar reaches under the whole thumb.
                    right = tempProgress + thumbWidth / 2f
                    bottom = (height - minimumHeight) / 2f + minimumHeight
                } else {
                    // Right-to-left fills from the thumb's near edge to the right edge of the
                    // view.
                    left = tempProgress - thumbWidth / 2f
                    top = (height - minimumHeight) / 2f
                    right = width.toFloat()
                    bottom = (height - minimumHeight) / 2f + minimumHeight
                }
            }
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, mPaint)
        }
    }

    /**
     * Same geometry as drawProgress but driven by secondProgress. onDraw calls it first, so the
     * primary fill covers any overlap.
     */
    private fun drawSecondProgress(canvas: Canvas) {
        if (secondProgressColor != Color.TRANSPARENT) {
            mPaint.color = secondProgressColor!!
            val progressDistance = progressRange.endInclusive - progressRange.start
            val distance = (getProgressPercentage(secondProgress)
                    * progressDistance + thumbWidth / 2)
            var left: Float
            var top: Float
            var right: Float
            var bottom: Float
            if (isVerticalSeekBar) {
                top = 0f
                if (isBottom2Top) {
                    top = distance - thumbWidth / 2f
                    bottom = height.toFloat()
                } else {
                    bottom = distance + thumbWidth / 2f
                }
                left = (width - minimumWidth) / 2f
                right = (width - minimumWidth) / 2f + minimumWidth
            } else {
                left = 0f
                if (isLeft2Right) {
                    right = distance + thumbWidth / 2f
                } else {
                    left = distance - thumbWidth / 2f
                    right = width.toFloat()
                }
                top = (height - minimumHeight) / 2f
                bottom = (height - minimumHeight) / 2f + minimumHeight
            }
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, mPaint)
        }
    }

    private val thumbRectF = RectF()

    /**
     * Positions the thumb square along the long axis and spans the short axis from 0 to
     * thumbWidth. Example: progress 50 on a 500x40 view gives middle 250 and a rect 230..270 by
     * 0..40.
     */
    private fun drawThumb(canvas: Canvas) {
        val progressDistance = (progressRange.endInclusive
                - progressRange.start)
        val distance = (getProgressPercentage(currentProgress)
                * progressDistance)
        //当前区域滚过距离 + 半个滑块宽度 = 中心点距离
        val middle = distance + thumbWidth / 2
        val left: Float
        val right: Float
        val top: Float
        val bottom: Float
        if (isVerticalSeekBar) {
            left = 0f
            right = thumbWidth
            top = middle - thumbWidth / 2
            bottom = middle + thumbWidth / 2
        } else {
            left = middle - thumbWidth / 2
            right = middle + thumbWidth / 2
            top = 0f
            bottom = thumbWidth
        }
        // Kotlin's indexed-set syntax here calls RectF.set(left, top, right, bottom).
        thumbRectF[left, top, right] = bottom
        val padding = thumbPadding
        // Insets every side by thumbPadding; a padding of 4 turns 230..270 by 0..40 into 234..266
        // by 4..36.
        thumbRectF[thumbRectF.left + padding, thumbRectF.top + padding, thumbRectF.right - padding] =
            thumbRectF.bottom - padding
        val thumb = thumbDrawable
        // A BitmapDrawable gets bounds rounded outward to whole pixels. A ColorDrawable is drawn
        // as a rounded rect in its color. Any other Drawable type is not drawn.
        if (thumb is BitmapDrawable) {
            val realRect = Rect()
            thumbRectF.roundOut(realRect)
            thumb.bounds = realRect
            thumb.draw(canvas)
        } else if (thumb is ColorDrawable) {
            mPaint.color = thumb.color
            canvas.drawRoundRect(thumbRectF, cornerRadius, cornerRadius, mPaint)
        }
    }

    /**
     * The nullable colors stay null until the two-argument constructor fills them from attributes.
     */
    var progressColor: Int? = null
    var backgroundColor: Int? = null
    var secondProgressColor: Int? = null
    var thumbDrawable: Drawable? = null
    var thumbPadding = 0f
    var cornerRadius = 0f
    var isLeft2Right = true
    var isBottom2Top = true
    var showBubble = true
    var isVerticalSeekBar = false

    /**
     * Resolves a color attribute that may be either a literal color or a reference to a color
     * resource. With the transparent default every caller passes, a literal yields resource id 0
     * and is read by getColor. A reference is looked up through resources, and any exception falls
     * back to getColor.
     */
    private fun getColor2(typedArray: TypedArray, index: Int, defValue: Int): Int {
        var value = defValue
        try {
            val typeId = typedArray.getResourceId(index, defValue)
            value =
                if (typeId == 0) typedArray.getColor(index, defValue) else typedArray.resources.getColor(typeId)
        } catch (e: Exception) {
            value = typedArray.getColor(index, defValue)
        }
        return value
    }

    /**
     * isUp is true only when the finger lifts or the gesture is cancelled; fromUser is false for
     * setProgressAndAnim updates.
     */
    var progressChangedListener: ((progress: Int, isUp: Boolean, fromUser: Boolean) -> Unit)? =
        null

    var maxProgress = 100
    var minProgress = 0

    /**
     * Reading clamps the stored value: below minProgress gives minProgress, and above maxProgress
     * also gives minProgress (with range 0..100, a stored 120 reads as 0).
     */
    var currentProgress = 0
        get() {
            return when {
                minProgress > field -> minProgress
                field > maxProgress -> minProgress
                else -> field.coerceAtMost(maxProgress)
            }
        }

    /**
     * Readable from outside but settable only inside this class; drawSecondProgress uses it.
     */
    var secondProgress = 0
        private set

    /**
     * One Runnable instance, so removeCallbacks matches exactly what postDelayed queued.
     */
    private val longPressRunnableValue by lazy { Runnable { performLongClick() } }

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private var isTouch = false

    /**
     * Uses Y for a vertical bar and X otherwise, clamps it to the track, then scales linearly.
     * Example: 500x40 view, range 0..100, x=250 gives (250-20)*100/460 = 50.
     */
    private fun getProgressByTouch(currentX: Float, currentY: Float): Int {
        val halfThumbWidth = thumbWidth / 2
        val progressRange = progressRange
        var current = if (isVerticalSeekBar) {
            currentY
        } else {
            currentX
        }

        // Touches before the first thumb centre or past the last one snap to the ends, so the
        // result stays within minProgress..maxProgress.
        if (!progressRange.contains(current)) {
            current = if (current < progressRange.start) {
                progressRange.start
            } else {
                progressRange.endInclusive
            }
        }

        val progressDistance = (progressRange.endInclusive
                - progressRange.start)

        // Reversed mapping example: x=135 gives 1-(115/460) = 0.75, so progress 75.
        return if (isProgressReverse) {
            ((1f - (current - halfThumbWidth) / progressDistance) * (maxProgress - minProgress)).roundToInt() + minProgress
        } else {
            ((current - halfThumbWidth) * (maxProgress - minProgress) / progressDistance).roundToInt() + minProgress
        }
    }

    /**
     * Fraction of the track for a progress, mirrored when isProgressReverse is set; progress 25 of
     * 0..100 gives 0.25, or 0.75 reversed. It assumes maxProgress is greater than minProgress.
     */
    private fun getProgressPercentage(progress: Int): Float {
        return if (isProgressReverse) {
            1f - (progress - minProgress) * 1f / (maxProgress - minProgress)
        } else {
            (progress - minProgress) * 1f / (maxProgress - minProgress)
        }
    }

    /**
     * Only the progress-to-position mapping reads this flag; isLeft2Right and isBottom2Top only
     * choose the side a fill is drawn from.
     */
    var isProgressReverse = false

    /**
     * Set by the first ACTION_MOVE that counts as a drag and cleared on up or cancel.
     */
    private var isMove = false

    //进度范围
    private val progressRange: ClosedFloatingPointRange<Float>
        get() {
            val halfThumb = thumbWidth / 2
            // The range runs along the longer side from one thumb centre to the other. thumbWidth
            // never drops below the shorter side, so a 500x40 view gives 20..480.
            return halfThumb..(max(width, height) - halfThumb)
        }

    //滑块的宽度
    var thumbWidth = 0f
        get() {
            //滑块最小值为控件宽高中的较小值.
            return max(field, min(width, height).toFloat())
        }

    /**
     * 判断点是否在该view的区域内
     */
    private fun isPointInView(touchX: Float, touchY: Float, slop: Float): Boolean {
        // Coordinates are view-local, and the view's own width and height are widened by slop on
        // every side.
        return touchX >= -slop && touchY >= -slop
                && touchX < right - left + slop
                && touchY < bottom - top + slop
    }

    /**
     * 依靠动画来协助进度改变
     * @param progress 进度
     * @param duration 整个进度范围的动画时长 0时无动画
     */
    fun setProgressAndAnim(progress: Int, duration: Long = 0) {
        // A finger on the bar wins over programmatic changes; the call is dropped, not queued.
        if (isTouch) return
        // Out-of-range targets use the same rule as the currentProgress getter and become
        // minProgress.
        val resultProgress = if (progress > maxProgress || minProgress > progress) {
            minProgress
        } else {
            progress
        }
        // With no duration or no change, the progress is applied at once and any running animation
        // is stopped first.
        if (duration == 0L || resultProgress == currentProgress) {
            pauseProgress()
            currentProgress = resultProgress
            progressChangedListener?.invoke(resultProgress, false, false)
            invalidate()
            return
        }

        val valueAnimArray = intArrayOf(currentProgress, resultProgress)
        // Captures the starting value before the animator begins rewriting currentProgress; the
        // duration below depends on it.
        val curProgress = valueAnimArray[0]

        // Cancels any earlier animator so two animators never write currentProgress at once.
        pauseProgress()

        animator = ValueAnimator.ofInt(*valueAnimArray)
        animator?.apply {
            addUpdateListener { animation ->
                val animatedProgress = animation.animatedValue as Int
                currentProgress = animatedProgress
                progressChangedListener?.invoke(animatedProgress, false, false)
                invalidate()
            }
            interpolator = LinearInterpolator()
            //当前进度差 * 每进度单位时间 = 当前进度差应该执行的时间
            val ttt = duration * abs(curProgress - resultProgress) / (maxProgress - minProgress)
            setDuration(ttt)
            start()
        }
    }

    private var animator: ValueAnimator? = null
    /**
     * Cancelling leaves currentProgress at the last animated value and drops the animator.
     */
    fun pauseProgress() {
        animator?.cancel()
        animator = null
    }

    /**
     * Null when no animator exists, not false.
     */
    fun isAnimRunning() = animator?.isRunning

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // On the first draw, a zero minimum size becomes the full view size, so the bars fill the
        // short axis unless a minimum was set.
        if (minimumHeight == 0) {
            minimumHeight = height
        }
        if (minimumWidth == 0) {
            minimumWidth = width
        }
        // Back-to-front order: later layers cover earlier ones, and the thumb is always on top.
        drawBackground(canvas)
        drawSecondProgress(canvas)
        drawProgress(canvas)
        drawThumb(canvas)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) return false
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                pauseProgress()
                removeCallbacks(longPressRunnableValue)
                // If no drag starts before the system long-press timeout, performLongClick runs.
                postDelayed(
                    longPressRunnableValue,
                    ViewConfiguration.getLongPressTimeout().toLong()
                )
                isTouch = true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isMove = false
                isTouch = false
                removeCallbacks(longPressRunnableValue)
                // The lift position becomes the final progress and is reported with isUp true.
                currentProgress = getProgressByTouch(event.x, event.y)
                invalidate()
                progressChangedListener?.invoke(currentProgress, true, true)
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_MOVE -> {
                // Until a drag starts, moves outside the view plus touch slop only re-post the
                // long-press callback. The first move inside turns it into a drag, and from then
                // on every move updates progress wherever the finger is.
                if (!isMove && !isPointInView(
                        event.x,
                        event.y,
                        touchSlop.toFloat()
                    )
                ) {
                    postDelayed(
                        longPressRunnableValue,
                        ViewConfiguration.getLongPressTimeout().toLong()
                    )
                } else {
                    isMove = true
                    removeCallbacks(longPressRunnableValue)
                    currentProgress = getProgressByTouch(event.x, event.y)
                    progressChangedListener?.invoke(currentProgress, false, true)
                    invalidate()
                }
            }
        }
        // Consuming every event while enabled keeps the following move and up events coming to
        // this view.
        return true
    }

    /**
     * Redraws at once so the new thumb shows without a layout pass.
     */
    fun setThumb(thumb: Drawable) {
        this.thumbDrawable = thumb
        invalidate()
    }

    /**
     * Maps a progress value to label text and defaults to its plain decimal form.
     */
    var bubbleTextCallback: (Int) -> String = { it.toString() }
}

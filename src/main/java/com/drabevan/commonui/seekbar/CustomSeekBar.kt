/*
 * A custom View that draws a horizontal or vertical slider (track, secondary progress, primary
 * progress and thumb) and turns touch positions into an integer progress between minProgress and
 * maxProgress. Touch events reach onTouchEvent, which maps the coordinate along the long axis
 * through getProgressByTouch, stores the result in currentProgress, notifies
 * progressChangedListener and invalidates so onDraw repaints. Drawing and touch mapping share
 * progressRange, so a value and a thumb-centre pixel convert back and forth the same way. A
 * delayed long-press runnable and the animated setProgressAndAnim are the other writers of
 * currentProgress, and a popup bubble follows the thumb during touch when showBubble is set.
 */
package com.drabevan.commonui.seekbar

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
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import com.drabevan.commonui.R
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange

/**
 * 自定义滚动条
 */
class CustomSeekBar : View {
    /**
     * Bounds of the value range; their difference is the divisor whenever a value is converted to
     * or from a pixel position.
     */
    var minProgress = 0
    var maxProgress = 100

    /**
    * progress是否从左往右
    */
    var isLeft2Right = true

    /**
    * progress是否从底部往顶部
    */
    var isBottom2Top = true

    /**
    * 显示弹窗
    */
    var showBubble = true

    /**
    * 垂直状态
    */
    var isVerticalSeekBar = false

    //第二进度
    var secondProgress = 0
        /**
         * Drawn by drawSecondProgress underneath the primary progress, using secondProgressColor.
         */
        private set

    //是否正在拖拽
    private var isMove = false

    //是否反转进度方向，默认false
    var isProgressReverse = false

    //是否开始拖动，防止滑动长按同时执行
    private var isTouch = false
    //thumb大小，不小于控件宽高中的较小值
    var thumbWidth = 0F
        get() = Math.max(field, Math.min(width, height).toFloat())
    //progress颜色
    var progressColor: Int? = null
    //背景颜色
    var backgroundColor: Int? = null
    //第二progress颜色
    var secondProgressColor: Int? = null
    //thumb引用图片或颜色，只支持 BitmapDrawable、ColorDrawable
    var thumbDrawable: Drawable? = null
    /**
     * Inset applied on every side of the thumb square before drawing, e.g. thumbWidth 40 and
     * padding 4 give a 32-pixel thumb.
     */
    var thumbPadding = 0F
    //圆角半径，进度条背景和滑块
    var cornerRadius = 0F
    /**
     * Holds the running progress animation; pauseProgress cancels and clears it, so isAnimRunning
     * returns null when there is none.
     */
    private var animator: ValueAnimator? = null
    /**
     * Created on the first showBubble call and reused afterwards; the transparent background
     * leaves only the white 10sp text visible above the thumb.
     */
    private val bubblePopupWindow by lazy {
        val bubbleTextView = TextView(context)
        bubbleTextView.setTextColor(this@CustomSeekBar.context.resources.getColor(R.color.white, null))
        bubbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        PopupWindow(bubbleTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
    private val thumbRectF = RectF()
    /**
     * Used as the margin that widens the view bounds in pointInView_2.
     */
    private val mTouchSlop by lazy {
        val vc = ViewConfiguration.get(context)
        //最小滑动距离
        vc.scaledTouchSlop
    }
    /**
     * One paint shared by every draw method; each method sets its own color first, so no color
     * leaks from one layer to the next.
     */
    private val mPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
    }
    /**
     * Runs after the long-press timeout unless removed first; if the finger was lifted it does
     * nothing. It passes (height / 2, width / 2) as (x, y): with width 300, height 40 and
     * thumbWidth 40 a horizontal bar gets x = 20, the start of progressRange, so progress becomes
     * minProgress.
     */
    private val longPressRunnable: Runnable by lazy {
        Runnable {
            if (!isTouch) return@Runnable
            isMove = true
            currentProgress = getProgressByTouch(height / 2.0f, width / 2.0f)
            progressChangedListener?.invoke(currentProgress, false, true)
            invalidate()
        }
    }

    /**
     * The getter reports any stored value outside the bounds as minProgress, e.g. 150 with bounds
     * 0..100 reads as 0, which also covers bounds changed after the value was set.
     */
    var currentProgress = 0
        private set
        get() = if (minProgress > field || maxProgress < field) minProgress else field

    /**
     * Thumb-centre positions along the long axis, inset by half a thumb at each end: width 300,
     * height 40 and thumbWidth 40 give 20..280, a span of 260.
     */
    private val progressRange: ClosedFloatingPointRange<Float>
        get() {
            val thumbR = thumbWidth / 2
            return thumbR..(Math.max(width, height) - thumbR)
        }

    /**
     * Formats the value shown in the bubble; the default turns 42 into "42%" whatever the bounds
     * are.
     */
    var bubbleTextCallback: (Int) -> String = {
        "$it%"
    }

    /**
     * isStartTrack is true only on finger release; isFromUser is false only for values coming from
     * setProgressAndAnim.
     */
    var progressChangedListener: ((progress: Int, isStartTrack: Boolean, isFromUser: Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    /**
     * Only this constructor reads XML attributes; colors default to 0, which the draw methods
     * treat as "skip this layer".
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        context.obtainStyledAttributes(attrs, R.styleable.CustomSeekbar).apply {
            progressColor = getColor2(this, R.styleable.CustomSeekbar_seekbar_progressColor, 0)
            backgroundColor = getColor2(this, R.styleable.CustomSeekbar_seekbar_backgroundColor, 0)
            secondProgressColor = getColor2(this, R.styleable.CustomSeekbar_seekbar_secondProgressColor, 0)
            thumbDrawable = getDrawable(R.styleable.CustomSeekbar_seekbar_thumbColor)
            thumbPadding = getDimension(R.styleable.CustomSeekbar_seekbar_thumbPadding, 0F)
            cornerRadius = getDimension(R.styleable.CustomSeekbar_seekbar_cornerRadius, 0F)
            isLeft2Right = getBoolean(R.styleable.CustomSeekbar_seekbar_isLeft2Right, true)
            isBottom2Top = getBoolean(R.styleable.CustomSeekbar_seekbar_isBottom2Top, true)
            showBubble = getBoolean(R.styleable.CustomSeekbar_seekbar_showBubble, true)
            isVerticalSeekBar = getBoolean(R.styleable.CustomSeekbar_seekbar_isVerticalSeekBar, false)
            // The TypedArray must not be used after recycle, so every value is copied into fields
            // first.
            recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
    * 获取动画状态
    */
    fun isAnimRunning() = animator?.isRunning

    private fun dismissBubble() {
        bubblePopupWindow.dismiss()
    }

    /**
     * Layer order matters: the secondary progress, then the primary progress, then the thumb each
     * paint over what came before.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //最小宽高为0时使用控件宽高，否则背景、进度无法绘制
        if (minimumHeight == 0) minimumHeight = height
        // Once non-zero these stay fixed and serve as the track thickness, so a later resize does
        // not change it.
        if (minimumWidth == 0) minimumWidth = width
        drawBackground(canvas)
        drawSecondProgress(canvas)
        drawProgress(canvas)
        drawThumb(canvas)
    }

    /**
     * Draws the track as a strip of minimumHeight (or minimumWidth) centred across the view, e.g.
     * height 40 and minimumHeight 8 span 16..24.
     */
    private fun drawBackground(canvas: Canvas) {
        if (backgroundColor != null && backgroundColor == 0) return
        mPaint.color = backgroundColor!!
        if (isVerticalSeekBar) {
            canvas.drawRoundRect(
                    (width - minimumWidth) / 2F,
                    0F,
                    (width - minimumWidth) / 2F + minimumWidth,
                    height.toFloat(),
                    cornerRadius,
                    cornerRadius,
                    mPaint
            )
        } else {
            canvas.drawRoundRect(
                    0F,
                    (height - minimumHeight) / 2F,
                    width.toFloat(),
                    (height - minimumHeight) / 2F + minimumHeight,
                    cornerRadius,
                    cornerRadius,
                    mPaint
            )
        }
    }

    /**
     * thumb2Left is the thumb centre along the long axis: progress 50 of 0..100 with span 260
     * gives 0.5 * 260 + 20 = 150.
     */
    private fun drawProgress(canvas: Canvas) {
        if (progressColor != null && progressColor == 0) return
        mPaint.color = progressColor!!
        val progressRange = progressRange.endInclusive - progressRange.start
        val thumb2Left = getProgressPercentage(currentProgress) * progressRange + thumbWidth / 2
        if (isVerticalSeekBar) {
            var left = thumb2Left
            var right: Float
            // Bottom-to-top fills from the thumb centre down to the bottom edge; the other case
            // fills from half a thumb above the top down to the thumb's far edge.
            if (isBottom2Top) {
                //手指为中心，开始点在底部
                right = height.toFloat()
            } else {
                //手指为中心，开始点在顶部
                left = -thumbWidth / 2F
                right = thumb2Left + thumbWidth / 2F
            }
            canvas.drawRoundRect(
                    (width - minimumWidth) / 2F,
                    left,
                    (width - minimumWidth) / 2F + minimumWidth,
                    right,
                    cornerRadius,
                    cornerRadius,
                    mPaint
            )
        } else {
            var left = 0F
            var right = thumb2Left + thumbWidth / 2F
            // Left-to-right fills from 0 to the thumb's far edge (150 + 20 = 170 in the example);
            // right-to-left fills from the thumb's near edge (130) to the right edge.
            if (isLeft2Right) {
                //手指为中心，开始点在左
                right = thumb2Left + thumbWidth / 2F
            } else {
                //手指为中心，开始点在右
                left = thumb2Left - thumbWidth / 2F
                right = width.toFloat()
            }
            canvas.drawRoundRect(
                    left,
                    (height - minimumHeight) / 2F,
                    right,
                    (height - minimumHeight) / 2F + minimumHeight,
                    cornerRadius,
                    cornerRadius,
                    mPaint
            )
        }
    }

    /**
     * Same geometry as drawProgress but driven by secondProgress; it is painted first, so the
     * primary progress covers any overlap.
     */
    private fun drawSecondProgress(canvas: Canvas) {
        if (secondProgressColor != null && secondProgressColor == 0) return
        mPaint.color = secondProgressColor!!
        val progressRange = progressRange.endInclusive - progressRange.start
        val thumb2Left = getProgressPercentage(secondProgress) * progressRange + thumbWidth / 2
        if (isVerticalSeekBar) {
            var left = 0f
            var right = thumb2Left
            if (isBottom2Top) {
                //手指为中心，开始点在底部
                left = thumb2Left - thumbWidth / 2F
                right = height.toFloat()
            } else {
                //手指为中心，开始点在顶部
                right = thumb2Left + thumbWidth / 2F
            }
            canvas.drawRoundRect(
                    (width - minimumWidth) / 2F,
                    left,
                    (width - minimumWidth) / 2F + minimumWidth,
                    right,
                    cornerRadius,
                    cornerRadius,
                    mPaint
            )
        } else {
            var left = 0F
            var right = thumb2Left + thumbWidth / 2F
            if (isLeft2Right) {
                //手指为中心，开始点在左
                right = thumb2Left + thumbWidth / 2F
            } else {
                //手指为中心，开始点在右
                left = thumb2Left - thumbWidth / 2F
                right = width.toFloat()
            }
            canvas.drawRoundRect(
                    left,
                    (height - minimumHeight) / 2F,
                    right,
                    (height - minimumHeight) / 2F + minimumHeight,
                    cornerRadius,
                    cornerRadius,
                    mPaint
            )
        }
    }

    /**
     * The thumb is a thumbWidth square placed at 0 on the cross axis. Thumb centre 150 and
     * thumbWidth 40 give 130..170 by 0..40, and padding 4 shrinks this to 134..166 by 4..36.
     */
    private fun drawThumb(canvas: Canvas) {
        val progressRange = progressRange.endInclusive - progressRange.start
        val thumb2Left = getProgressPercentage(currentProgress) * progressRange + thumbWidth / 2
        if (isVerticalSeekBar) {
            var top = thumb2Left - thumbWidth / 2F
            var bottom = thumb2Left + thumbWidth / 2F
            thumbRectF.set(0F, top, thumbWidth, bottom)
        } else {
            var left = thumb2Left - thumbWidth / 2F
            var right = thumb2Left + thumbWidth / 2F
            thumbRectF.set(left, 0F, right, thumbWidth)
        }
        thumbRectF.set(
                thumbRectF.left + thumbPadding,
                thumbRectF.top + thumbPadding,
                thumbRectF.right - thumbPadding,
                thumbRectF.bottom - thumbPadding
        )
        thumbDrawable?.apply {
            if (this is BitmapDrawable) {
                val rect = Rect()
                // roundOut rounds outward to whole pixels so the bitmap bounds cover the whole
                // float rect.
                thumbRectF.roundOut(rect)
                bounds = rect
                draw(canvas)
            } else if (this is ColorDrawable) {
                // A ColorDrawable is not drawn through the drawable itself; only its color is
                // used, painted as a rounded rect with cornerRadius.
                mPaint.color = (thumbDrawable as ColorDrawable).color
                canvas.drawRoundRect(thumbRectF, cornerRadius, cornerRadius, mPaint)
            }
        }
    }

    /**
     * A reference to a color resource yields a non-zero resource id that is resolved through
     * Resources; a literal color gives id 0 and is read directly, and any exception falls back to
     * the direct read.
     */
    private fun getColor2(it: TypedArray, index: Int, color: Int): Int {
        //尝试获取是否是color的Resource，若不是，则获取整数的颜色值
        return try {
            val resourceId = it.getResourceId(index, color)
            if (resourceId == 0) {
                it.getColor(index, color)
            } else {
                it.resources.getColor(resourceId)
            }
        } catch (e: Exception) {
            it.getColor(index, color)
        }
    }

    /**
     * Uses y for vertical bars and x otherwise, clamps it into progressRange and maps it linearly
     * onto the bounds. With range 20..280 and bounds 0..100, x = 150 gives 130 * 100 / 260 = 50,
     * and x = 5 clamps to 20, giving 0. When showBubble is set it also moves the bubble as a side
     * effect.
     */
    private fun getProgressByTouch(x: Float, y: Float): Int {
        //点击事件触发当前点为thumb中心
        val thumbR = thumbWidth / 2.0f
        var mPointX = if (isVerticalSeekBar) y else x
        val range = progressRange
        if (!range.contains(mPointX)) {
            mPointX = if (mPointX < range.start) range.start else range.endInclusive
        }

        val progressRange = progressRange.endInclusive - progressRange.start

        // When reversed the fraction is flipped, so x = 20 gives (1 - 0) * 100 = 100, i.e.
        // maxProgress.
        var progress = if (isProgressReverse) ((1 - (mPointX - thumbR) / progressRange) * (maxProgress - minProgress)).roundToInt() else ((mPointX - thumbR) * (maxProgress - minProgress) / progressRange).roundToInt()

        progress += minProgress
        if (showBubble) {
            showBubble(mPointX, progress)
        }
        return progress
    }

    /**
     * Inverse of the touch mapping: with bounds 0..100, a value of 25 gives 0.25, or 0.75 when
     * reversed.
     */
    private fun getProgressPercentage(mProgress: Int): Float {
        return if (isProgressReverse) {
            1 - (mProgress - minProgress) * 1f / (maxProgress - minProgress)
        } else {
            (mProgress - minProgress) * 1f / (maxProgress - minProgress)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false leaves events unconsumed, so a disabled bar does not take the gesture.
        if (!isEnabled) return false
        if (event == null) return true
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //请求父View不拦截触摸事件
                parent.requestDisallowInterceptTouchEvent(true)
                // Stopping the animation here keeps a programmatic animation from overwriting the
                // value the finger is about to set.
                pauseProgress()
                // Removing before posting keeps at most one long-press runnable pending.
                removeCallbacks(longPressRunnable)
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                // While isTouch is set, setProgressAndAnim ignores programmatic updates.
                isTouch = true
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // If not yet dragging and the pointer is outside the view bounds widened by
                // mTouchSlop, the long-press runnable is posted again; any other move starts or
                // continues dragging.
                if (!isMove && !pointInView_2(event.x, event.y, mTouchSlop.toFloat())) {
                    //设置长按回调
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                } else {
                    isMove = true
                    //开始拖动，移除掉长按
                    removeCallbacks(longPressRunnable)
                    currentProgress = getProgressByTouch(event.x, event.y)
                    //滑动进度回调
                    progressChangedListener?.invoke(currentProgress, false, true)
                    invalidate()
                }
                true
            }
            // Cancel is treated like release: the final value comes from the event position and is
            // reported with isStartTrack true after the redraw is requested.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isMove = false
                isTouch = false
                removeCallbacks(longPressRunnable)
                currentProgress = getProgressByTouch(event.x, event.y)
                invalidate()
                progressChangedListener?.invoke(currentProgress, true, true)
                if (showBubble) {
                    dismissBubble()
                }

                //允许父View拦截触摸事件
                parent.requestDisallowInterceptTouchEvent(false)
                true
            }
            else -> true
        }
    }

    private fun pointInView_2(x: Float, y: Float, slop: Float): Boolean {
        // Coordinates are view-local, and the size comes from right - left and bottom - top; width
        // 300 and slop 8 accept x from -8 up to just under 308.
        return x >= -slop && y >= -slop && x < (right - left) + slop && y < (bottom - top) + slop
    }

    /**
     * Offsets are relative to showAsDropDown's anchor below the view's bottom-left corner:
     * horizontally, yOff = -(height + bubble height) lifts the bubble to sit just above the view,
     * and xOff centres it on the thumb centre.
     */
    private fun showBubble(mPointX: Float, mProgress: Int) {
        (bubblePopupWindow.contentView as? TextView)?.let {
            it.text = bubbleTextCallback(mProgress)
            var xOff: Int
            var yOff: Int
            if (isVerticalSeekBar){
                xOff = (-it.width / 2 + thumbWidth / 2F).toInt()
                yOff = mPointX.toInt() - height - it.height - (thumbWidth.toInt()) / 2
            }else{
                xOff = mPointX.toInt() - it.width / 2
                yOff = -(height + it.height)
            }

            if (!bubblePopupWindow.isShowing) {
                bubblePopupWindow.showAsDropDown(
                    this@CustomSeekBar,
                    xOff,
                    yOff
                )
            } else {
                // An existing popup is moved in place; passing -1 for width and height keeps its
                // current size.
                bubblePopupWindow.update(
                    this,
                    xOff,
                    yOff, -1, -1
                )
            }
        }
    }

    fun pauseProgress() {
        // cancel leaves currentProgress at the last animated value rather than jumping to the end
        // value.
        animator?.cancel()
        animator = null
    }

    /**
     * Out-of-range targets become minProgress. The duration scales with the distance covered, e.g.
     * 1000 ms from 20 to 70 in 0..100 gives 1000 * 50 / 100 = 500 ms, using integer division.
     * Every frame reports isFromUser false.
     */
    fun setProgressAndAnim(mProgress: Int, animDuration: Long = 0) {
        if (isTouch) return
        var newProgress = mProgress

        if (minProgress > newProgress || maxProgress < newProgress) {
            newProgress = minProgress
        }
        if (animDuration != 0L && newProgress != currentProgress) {
            //有动画且结束值与当前值不一样，开始动画
            pauseProgress()
            // Starts from the getter's value, so an out-of-range stored value animates from
            // minProgress.
            val progressTemp = currentProgress //开始值
            animator = ValueAnimator.ofInt(progressTemp, newProgress).apply {
                addUpdateListener {
                    val value = it.animatedValue as Int
                    currentProgress = value
                    progressChangedListener?.invoke(value, false, false)
                    invalidate()
                }
            }
            animator?.interpolator = LinearInterpolator()
            animator?.duration = animDuration * (Math.abs(progressTemp - newProgress)) / (maxProgress - minProgress)
            animator?.start()
        } else {
            //没有动画或者开始值和结束值一样，直接设置，并结束动画
            pauseProgress()
            currentProgress = newProgress
            progressChangedListener?.invoke(newProgress, false, false)
            invalidate()
        }
    }

    /**
     * Replaces the thumb and redraws; drawThumb draws only bitmap and color drawables.
     */
    fun setThumb(thumb: Drawable) {
        thumbDrawable = thumb
        invalidate()
    }
}

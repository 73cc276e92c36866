/*
 * Draws a round direction pad and turns touches into one of five region codes. onSizeChanged
 * derives the geometry from the view size, and onDraw paints into an offscreen layer so a centre
 * hole can be cleared. onTouchEvent uses getTouchedDirection to track the pressed region. A press
 * released before 500 ms reports a click; a longer one reports a long press, and its release or
 * drift reports a stop with DIRECTION_NONE. pressedDirection and isLongClick are shared by touch
 * handling, the delayed runnable and drawing.
 */
package com.drabevan.module.camera.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.drabevan.module.camera.R
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt

/**
 * PTZ 方向控制器
 * - 中心圆代表 0 (停止)
 * - 四个方向代表 1 (Top), 2 (Right), 3 (Bottom), 4 (Left)
 * - 支持半透明背景和透视式镂空
 * - 支持点击、长按、按住监听
 */
class PtzRoundControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Means nothing is pressed; it is also returned for touches beyond the outer circle, so
         * such touches start no press.
         */
        const val DIRECTION_NONE = -1
        const val DIRECTION_CENTER = 0
        const val DIRECTION_TOP = 1
        const val DIRECTION_RIGHT = 2
        const val DIRECTION_BOTTOM = 3
        const val DIRECTION_LEFT = 4
    }

    // 监听器接口
    interface OnDirectionClickListener {
        fun onDirectionClick(direction: Int)
    }

    interface OnDirectionLongClickListener {
        fun onDirectionLongClick(direction: Int)
    }

    /**
     * This view only calls it with DIRECTION_NONE, when a long press ends by release or by moving
     * to another region.
     */
    interface OnDirectionTouchListener {
        fun onDirectionTouch(event: MotionEvent, direction: Int)
    }

    /**
     * onTouchStart fires on any down inside the pad; onTouchEnd fires only if a region is still
     * pressed at up or cancel, so a press cancelled by moving gets no onTouchEnd.
     */
    interface OnTouchStateListener {
        fun onTouchStart()
        fun onTouchEnd()
    }

    // 监听器
    private var onClickListener: OnDirectionClickListener? = null
    private var onLongClickListener: OnDirectionLongClickListener? = null
    private var onTouchListener: OnDirectionTouchListener? = null
    private var onTouchStateListener: OnTouchStateListener? = null

    // 配置参数
    private var isLongClick = false
    /**
     * Both ratios scale the outer radius in onSizeChanged, after init may have replaced them from
     * XML attributes.
     */
    private var centerRadiusRatio: Float = 0.3f  // 中心区域占比
    private var arrowSizeRatio: Float = 0.1f     // 箭头大小占比

    // 画笔
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = 0x80000000.toInt() // 默认半透明黑色
    }

    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = 0xFFFFFFFF.toInt() // 默认白色
    }

    private val pressedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = 0x40FFFFFF.toInt() // 默认高亮白色半透明
    }

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    // 尺寸
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var centerRadius = 0f
    private var arrowSize = 0f

    // 按下状态
    private var pressedDirection: Int = DIRECTION_NONE

    init {
        // 读取属性
        context.obtainStyledAttributes(attrs, R.styleable.PtzRoundControlView).apply {
            try {
                bgPaint.color = getColor(R.styleable.PtzRoundControlView_ptz_bg_color, 0x80000000.toInt())
                arrowPaint.color = getColor(R.styleable.PtzRoundControlView_ptz_arrow_color, 0xFFFFFFFF.toInt())
                pressedPaint.color = getColor(R.styleable.PtzRoundControlView_ptz_pressed_color, 0x40FFFFFF.toInt())
                centerRadiusRatio = getFloat(R.styleable.PtzRoundControlView_ptz_center_radius_ratio, 0.3f)
                arrowSizeRatio = getFloat(R.styleable.PtzRoundControlView_ptz_arrow_size_ratio, 0.1f)
            } finally {
                recycle()
            }
        }
    }

    fun setOnDirectionClickListener(listener: OnDirectionClickListener?) {
        onClickListener = listener
    }

    fun setOnDirectionLongClickListener(listener: OnDirectionLongClickListener?) {
        onLongClickListener = listener
    }

    fun setOnDirectionTouchListener(listener: OnDirectionTouchListener?) {
        onTouchListener = listener
    }

    fun setOnTouchStateListener(listener: OnTouchStateListener?) {
        onTouchStateListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        // The 0.9 factor leaves a margin inside the smaller side. Example: w 400 and h 300 give
        // centre (200,150), radius 135, centerRadius 40.5 with ratio 0.3 and arrowSize 13.5 with
        // ratio 0.1.
        radius = min(w, h) / 2f * 0.9f
        centerRadius = radius * centerRadiusRatio
        arrowSize = radius * arrowSizeRatio // 箭头大小
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // An offscreen layer keeps the later CLEAR circle erasing only this view's own drawing, so
        // content behind the view shows through the hole.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        // 1. 画背景圆
        canvas.drawCircle(centerX, centerY, radius, bgPaint)

        // 2. 画按下态高亮
        if (pressedDirection != DIRECTION_NONE) {
            drawPressedEffect(canvas, pressedDirection)
        }

        // 3. 画四个箭头
        drawArrow(canvas, DIRECTION_TOP)
        drawArrow(canvas, DIRECTION_RIGHT)
        drawArrow(canvas, DIRECTION_BOTTOM)
        drawArrow(canvas, DIRECTION_LEFT)

        // 4. 镂空中心圆
        canvas.drawCircle(centerX, centerY, centerRadius, clearPaint)

        canvas.restoreToCount(saveCount)
    }

    private fun drawArrow(canvas: Canvas, direction: Int) {
        val path = Path()

        // 箭头基准为 90度扇形的中心
        val r = radius * 0.6f // 箭头中心距离圆心的距离

        when (direction) {
            DIRECTION_TOP -> { // 上方
                // Each arrow is a triangle whose tip points outward by arrowSize and whose base
                // lies 0.3 arrowSize inward of r; the other three branches mirror this one.
                path.moveTo(centerX, centerY - r - arrowSize)
                path.lineTo(centerX - arrowSize * 0.7f, centerY - r + arrowSize * 0.3f)
                path.lineTo(centerX + arrowSize * 0.7f, centerY - r + arrowSize * 0.3f)
                path.close()
            }
            DIRECTION_RIGHT -> { // 右方
                path.moveTo(centerX + r + arrowSize, centerY)
                path.lineTo(centerX + r - arrowSize * 0.3f, centerY - arrowSize * 0.7f)
                path.lineTo(centerX + r - arrowSize * 0.3f, centerY + arrowSize * 0.7f)
                path.close()
            }
            DIRECTION_BOTTOM -> { // 下方
                path.moveTo(centerX, centerY + r + arrowSize)
                path.lineTo(centerX - arrowSize * 0.7f, centerY + r - arrowSize * 0.3f)
                path.lineTo(centerX + arrowSize * 0.7f, centerY + r - arrowSize * 0.3f)
                path.close()
            }
            DIRECTION_LEFT -> { // 左方
                path.moveTo(centerX - r - arrowSize, centerY)
                path.lineTo(centerX - r + arrowSize * 0.3f, centerY - arrowSize * 0.7f)
                path.lineTo(centerX - r + arrowSize * 0.3f, centerY + arrowSize * 0.7f)
                path.close()
            }
        }
        canvas.drawPath(path, arrowPaint)
    }

    private fun drawPressedEffect(canvas: Canvas, direction: Int) {
        when (direction) {
            // Canvas angles run clockwise from the positive x axis, so 225 to 315 is the upper
            // quarter; the four sweeps match the sectors used by getTouchedDirection.
            DIRECTION_TOP -> drawSector(canvas, 225f, 90f, pressedPaint)
            DIRECTION_RIGHT -> drawSector(canvas, 315f, 90f, pressedPaint)
            DIRECTION_BOTTOM -> drawSector(canvas, 45f, 90f, pressedPaint)
            DIRECTION_LEFT -> drawSector(canvas, 135f, 90f, pressedPaint)
            DIRECTION_CENTER -> {
                // 中心环高亮
                val path = Path()

                // 绘制大圆 (CW)
                path.addCircle(centerX, centerY, centerRadius * 1.2f, Path.Direction.CW)
                // 绘制小圆 (CCW) - 这样中间就会空出来，形成环形
                path.addCircle(centerX, centerY, centerRadius * 0.8f, Path.Direction.CCW)

                // EVEN_ODD leaves the area inside the small circle unfilled whatever the circles'
                // winding directions.
                path.fillType = Path.FillType.EVEN_ODD

                canvas.drawPath(path, pressedPaint)
            }
        }
    }

    private fun drawSector(canvas: Canvas, startAngle: Float, sweepAngle: Float, paint: Paint) {
        // 绘制扇形
        val rectF = RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        val path = Path()
        path.moveTo(centerX, centerY)
        // arcTo joins the centre to the arc's start with a line, and close returns to the centre,
        // giving a pie slice bounded by the outer circle.
        path.arcTo(rectF, startAngle, sweepAngle)
        path.close()

        canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A down outside the outer circle yields DIRECTION_NONE, which arms no long press
                // and calls no listener.
                pressedDirection = getTouchedDirection(x, y)
                if (pressedDirection != DIRECTION_NONE) {
                    isLongClick = false
                    // The runnable is removed on up, cancel or a region change, so it only fires
                    // while one region stays held for 500 ms.
                    postDelayed(longClickRunnable, 500L)
                    onTouchStateListener?.onTouchStart()
                    invalidate()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val direction = getTouchedDirection(x, y)
                // After a reset pressedDirection is NONE, so moving back into any region resets
                // again instead of re-arming; the press stays cancelled until the next down.
                if (direction != pressedDirection) {
                    // 方向变化，重置状态
                    removeCallbacks(longClickRunnable)
                    if (isLongClick) {
                        onTouchListener?.onDirectionTouch(event, DIRECTION_NONE)
                    }

                    pressedDirection = DIRECTION_NONE
                    isLongClick = false
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(longClickRunnable)

                if (pressedDirection != DIRECTION_NONE) {
                    if (!isLongClick) {
                        // 短按结束 -> 触发单次点击
                        onClickListener?.onDirectionClick(pressedDirection)
                    } else {
                        // 长按结束 -> 触发停止触摸
                        onTouchListener?.onDirectionTouch(event, DIRECTION_NONE)
                    }

                    pressedDirection = DIRECTION_NONE
                    isLongClick = false
                    onTouchStateListener?.onTouchEnd()
                    invalidate()
                }
            }
        }
        return true
    }

    /**
     * Runs on the UI thread through postDelayed and reports pressedDirection as it is when the
     * delay ends.
     */
    private val longClickRunnable = Runnable {
        isLongClick = true
        // 触发长按（仅回调）
        onLongClickListener?.onDirectionLongClick(pressedDirection)
    }

    /**
     * 判断触摸点落在哪个区域
     */
    private fun getTouchedDirection(x: Float, y: Float): Int {
        val dx = x - centerX
        val dy = y - centerY
        val distance = sqrt(dx * dx + dy * dy)

        // 1. 检查中心圆
        if (distance <= centerRadius) {
            return DIRECTION_CENTER
        }

        // 2. 检查是否在控制圆内
        if (distance > radius) {
            return DIRECTION_NONE
        }

        // 3. 计算角度 (-180 ~ 180)
        // atan2 返回的是弧度，转为角度
        var angle = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())).toFloat()

        // 转为 0 ~ 360
        if (angle < 0) {
            angle += 360f
        }

        // 判断扇区
        // Right: 315 ~ 360 (-45 ~ 0), 0 ~ 45
        // Bottom: 45 ~ 135
        // Left: 135 ~ 225
        // Top: 225 ~ 315

        return when {
            // Each boundary belongs to the sector clockwise of it: exactly 45 degrees is BOTTOM
            // and exactly 315 is RIGHT.
            angle >= 315f || angle < 45f -> DIRECTION_RIGHT
            angle >= 45f && angle < 135f -> DIRECTION_BOTTOM
            angle >= 135f && angle < 225f -> DIRECTION_LEFT
            angle >= 225f && angle < 315f -> DIRECTION_TOP
            else -> DIRECTION_NONE
        }
    }
}

/*
 * Draws a rotary zoom dial: a translucent disc, one tick per 0.1 zoom step placed log2(zoom)·30°
 * from a rotating base angle, a fixed pointer at the top, and labels for the zoom under the
 * pointer and for a few fixed levels. Horizontal drags rotate the base angle within limits. During
 * a drag the zoom nearest the pointer is reported at most every 200 ms; on release the dial snaps
 * to that tick and reports it again. Each draw rebuilds zoomAngleMap, which findCloseScale,
 * getAngle(zoom) and moveToZoomLevel read, so they see the angles of the last completed draw.
 */
package com.drabevan.module.camera.widget.zoom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.amazonaws.mobile.auth.core.signin.ui.DisplayUtils
import com.drabevan.module.camera.R
import com.drabevan.module.rtsp.util.triggerVibration

import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Angles are in degrees in canvas coordinates, where y grows downward, so 270° points straight up
 * from the centre and larger angles turn clockwise.
 */
class ZoomWheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val TAG: String = this.javaClass.simpleName

    /**
     * Angle of the 1x tick; the tick for zoom z sits at currentAngle + log2(z)·30. It starts at
     * 270 so 1x is under the pointer, and drags keep it within [270 − maxAngleRange, 270].
     */
    private var currentAngle = TARGET_ANGLE
    /**
     * Finger angle from getAngle(x, y) at the previous touch event; each move adds only the
     * difference to currentAngle.
     */
    private var lastAngle = 0F
    /**
     * Touch-down position, compared on release against touchSlop to tell a tap from a drag.
     */
    var downX: Float = 0f
    var downY: Float = 0f
    /** Is the user is touching and dragging the swipper */
    var isRotating = false
        private set
    /**
     * Span from the minZoom tick to the maxZoom tick, recomputed on each draw; it stays 0 before
     * the first draw, which pins the drag range to exactly 270.
     */
    private var maxAngleRange = 0F
    private var lastTriggerTime = 0L
    /**
     * Whole zoom that last fired the vibration; reset to null off whole ticks so the same level
     * can fire again later.
     */
    private var lastTriggerZoomLevel: Float? = null
    private var outerRadius = 0F
    private var innerRadius = 0F
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Set once currentAngle has been clamped to that limit, so later moves past it return early
     * without reporting or redrawing.
     */
    private var arriveToLeftLimit = false
    private var arriveToRightLimit = false
    /** handlers */
    var onZoomChangeListener: OnZoomChangeListener? = null
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val scalePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBackGroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 初始缩放级别
    var minZoom = 1f
    var maxZoom = 9f
    /**
     * The setter clamps into [minZoom, maxZoom], so the bounds must be set first; coerceIn throws
     * if minZoom exceeds maxZoom.
     */
    var zoomLevel = 1f
        set(value) {
            field = value.coerceIn(minZoom, maxZoom)
        }
    private var centerX = 0F
    private var centerY = 0F
    /**
     * Zoom in 0.1 steps mapped to its tick angle at the last draw; mutableMapOf keeps insertion
     * order, so on a tie findCloseScale keeps the lower zoom.
     */
    private val zoomAngleMap = mutableMapOf<Float, Float>()
    var dismissListener: (() -> Unit)? = null

    /**
     * Bounds are read before initialZoom so the zoomLevel setter clamps against the attribute
     * values rather than the defaults.
     */
    init {
        val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.ZoomWheelView, 0, 0)
        minZoom = attributeSet.getFloat(R.styleable.ZoomWheelView_miZoom, 1f)
        maxZoom = attributeSet.getFloat(R.styleable.ZoomWheelView_maZoom, 9f)
        zoomLevel = attributeSet.getFloat(R.styleable.ZoomWheelView_initialZoom, 1f)
        attributeSet.recycle()
        setupPaints()
    }

    /**
     * Big labels get an x suffix and small ones none; the regex drops a trailing .0, so 2.0
     * becomes "2x" or "2" while 2.5 stays "2.5x" or "2.5". Rotating by angle − 270 keeps a label
     * under the pointer upright.
     */
    private fun drawText(canvas: Canvas, x: Float, y: Float, zoomLevel: Float, isBig: Boolean, angle: Float) {
        val text = if (isBig) {
            textPaint.color = Color.WHITE
            textPaint.textSize = 42f
            String.format("%.1fx", zoomLevel).replace(Regex("\\.0x+$"), "x")
        } else {
            textPaint.color = Color.parseColor("#99FFFFFF")
            textPaint.textSize = 36f
            String.format("%.1f", zoomLevel).replace(Regex("\\.0+$"), "")
        }
        drawRotatedText(canvas, text, x, y, angle - TARGET_ANGLE)
    }

    /**
     * Uses x alone: dy is fixed at height/4 − centerY. For h = 600, centerY = 400 and dy = −250; x
     * at centerX gives −90°, and 250 px to the right gives −45°. Dragging right therefore raises
     * currentAngle and lowers the zoom.
     */
    private fun getAngle(x: Float, y: Float): Float {
        val xIsp = x - centerX
        val yIsp = this.height / 4 - this.centerY
        val lastAngle = Math.toDegrees(atan2(yIsp.toDouble(), xIsp.toDouble())).toFloat()
        Log.d(TAG, "lastAngle=$lastAngle dx=${xIsp} dy=${yIsp}")
        return lastAngle
    }

    /**
     * Exact-key lookup into the last draw's table; 0 when the key is absent, for example before
     * the first draw.
     */
    private fun getAngle(zoomLevel: Float): Float {
        return zoomAngleMap[zoomLevel] ?: 0F
    }

    /**
     * Labels the tick nearest the pointer in large type, then the fixed labels, and vibrates once
     * when the nearest tick becomes a whole zoom.
     */
    private fun drawText(canvas: Canvas) {
        val zoomLevel = findCloseScale()
        if (zoomLevel != null) {
            drawInnerText(canvas, zoomLevel, true)
            drawScalesText(canvas, zoomLevel)
            if (zoomLevel % 1 == 0f) { // 高亮显示的底部刻度
                if (lastTriggerZoomLevel != zoomLevel) {
                    triggerVibration(context, 50)
                    lastTriggerZoomLevel = zoomLevel
                    Log.d(TAG, "trigger zoomLevel=$zoomLevel")
                }
            } else{
                // 不是整数倍的清除上次触发的值，可以运行下次在条件下重复触发
                lastTriggerZoomLevel = null
            }
        }
    }

    /**
     * Triangle pointing outward at 270°, with its tip 15 dp inside innerRadius and an 8 dp base on
     * innerRadius. Widening the base along x alone works only because the pointer is vertical.
     */
    private fun drawIndicator(canvas: Canvas) {
        val topRadius = this.innerRadius - DisplayUtils.dp(15)
        val baseRadius = this.innerRadius
        val topPoint = Math.toRadians(TARGET_ANGLE.toDouble())
        val pts = FloatArray(8)
        pts[0] = centerX + cos(topPoint).toFloat() * topRadius
        pts[1] =  centerY + topRadius * sin(topPoint).toFloat()
        pts[2] = centerX + cos(topPoint).toFloat() * baseRadius
        pts[3] = centerY + baseRadius * sin(topPoint).toFloat()

        val baseLeft = DisplayUtils.dp(4)
        val baseRight = DisplayUtils.dp(4)
        val path = Path()
        path.moveTo(pts[0], pts[1])
        path.lineTo(pts[2] + baseLeft, pts[3])
        path.lineTo(pts[2] - baseRight, pts[3])
        path.close()
        canvas.drawPath(path, indicatorPaint)
    }

    /**
     * Places a label 40 dp inside innerRadius at the tick's stored angle.
     */
    private fun drawInnerText(canvas: Canvas, zoomLevel: Float, isBig: Boolean = false) {
        val radius = getTextStartRadius()
        val angle = getAngle(zoomLevel)
        val startAngleInRadians = Math.toRadians(angle.toDouble())
        val startX = centerX + cos(startAngleInRadians).toFloat() * radius
        val startY = centerY + radius * sin(startAngleInRadians).toFloat()
        drawText(canvas, startX, startY, zoomLevel, isBig, angle)
    }

    /**
     * Translating before rotating turns the text about its own anchor; save/restore keeps the
     * transform from affecting later draws.
     */
    private fun drawRotatedText(canvas: Canvas, text: String, x: Float, y: Float, angle: Float) {
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        val textWidth = textBounds.width()
        val textHeight = textBounds.height()
        Log.d(TAG, "text=$text, (x,y)=($x, $y) angle=${angle} wh=(${textWidth}, ${textHeight})")
        canvas.save()
        canvas.translate(x, y)
        canvas.rotate(angle)
        canvas.drawText(text, 0f , 0f, textPaint)
        canvas.restore()
    }

    private fun drawScales(canvas: Canvas) {
        // Loops in tenths to stay integral: zoom 1..9 gives ticks 10..90, 81 in all.
        val startZoomTicks = (minZoom*10).toInt()
        val endZoomTicks = (maxZoom*10).toInt()
        for (zoomTicks in startZoomTicks..endZoomTicks) {
            val zoom = zoomTicks / 10.0F
            val angle = zoomLevelToAngle(zoom) + currentAngle
            zoomAngleMap[zoom] = angle
            // Whole zooms get a white 1 dp stroke; the tenths between them a translucent 1 px
            // stroke.
            if (zoomTicks % 10 == 0) {
                scalePaint.color = Color.WHITE
                scalePaint.strokeWidth = DisplayUtils.dp(1).toFloat()
            } else {
                scalePaint.color = Color.argb(150, 255, 255, 255)
                scalePaint.strokeWidth = 1f
            }
            val startRadius = getStartRadius()
            val endRadius = innerRadius
            val angleInRadians = Math.toRadians(angle.toDouble())
            val startX = centerX + cos(angleInRadians).toFloat() * startRadius
            val startY = centerY + startRadius * sin(angleInRadians).toFloat()
            val endX = centerX + cos(angleInRadians).toFloat() * endRadius
            val endY = centerY + endRadius * sin(angleInRadians).toFloat()
            canvas.drawLine(startX, startY, endX, endY, scalePaint)
        }
        // For 1..9 this is log2(9)·30 ≈ 95.1°, independent of currentAngle because both ends shift
        // by it.
        maxAngleRange = getAngle(maxZoom) - getAngle(minZoom)
    }

    /**
     * Hides each fixed label while the large label would sit near it: 1 shows above 1.3, 2 outside
     * 1.7–2.3, 3 outside 2.5–3.5, and 9 below 7.5.
     */
    private fun drawScalesText(canvas: Canvas, zoomLevel: Float) {
        if (zoomLevel > 1.3) {
            drawInnerText(canvas, 1f)
        }
        if (zoomLevel < 1.7 || zoomLevel > 2.3f) {
            drawInnerText(canvas, 2f)
        }
        if (zoomLevel < 2.5 || zoomLevel > 3.5 ) {
            drawInnerText(canvas, 3f)
        }
        if (zoomLevel < 7.5) {
            drawInnerText(canvas, 9f)
        }
    }

    /**
     * Picks the tick closest to 270°; 1000 exceeds any possible distance, so null comes back only
     * while the table is empty.
     */
    private fun findCloseScale(): Float? {
        if (zoomAngleMap.isEmpty()) {
            return null
        }
        var closestZoomLevel: Float? = null
        var closestDistance = 1000F
        for ((zoomLevel, angle) in zoomAngleMap) {
            val distance = abs(angle - TARGET_ANGLE)
            if (distance < closestDistance) {
                closestDistance = distance
                closestZoomLevel = zoomLevel
            }
        }
        return closestZoomLevel
    }

    private fun getStartRadius(): Float {
        return this.innerRadius - DisplayUtils.dp(20)
    }

    private fun getTextStartRadius(): Float {
        return this.innerRadius - DisplayUtils.dp(40)
    }

    private fun isInCircle(x: Float, y: Float): Boolean {
        val dx = x - centerX
        val dy = y - centerY
        val distance = sqrt(dx * dx + dy * dy)
        return distance <= outerRadius
    }

    /**
     * The disc is drawn first so the ticks lie on it, and drawScales must run before drawText,
     * which reads the table it refreshes.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制黑色的小圆
        canvas.drawCircle(centerX, centerY, outerRadius, circlePaint)
        drawScales(canvas)
        drawIndicator(canvas)
        drawText(canvas)
    }

    /**
     * Base styles only; drawScales and drawText overwrite scalePaint and textPaint colour, width
     * and size for every tick or label.
     */
    private fun setupPaints() {
        circlePaint.apply {
            style = Paint.Style.FILL
            color = Color.argb(153, 0, 0, 0)
        }
        indicatorPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        scalePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 1f
            color = Color.argb(100, 255, 255, 255)
        }
        textPaint.apply {
            textAlign = Paint.Align.CENTER
            textSize = 42f
            color = Color.WHITE
            typeface = Typeface.DEFAULT_BOLD

        }
        textBackGroundPaint.apply {
            style = Paint.Style.FILL
            color = Color.argb(153, 0, 0, 0)
        }
    }

    /**
     * The centre sits at two thirds of the height: w = 1080, h = 600 gives centre (540, 400) and
     * radius 300, so the disc spans y 100–700 and runs past the bottom edge.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f * 4 / 3
        outerRadius = 0.5f * min(w, h)
        // indicator 半圆环
        innerRadius = outerRadius - DisplayUtils.dp(4)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        ZoomLog.d(ZoomWheelView::class.java.simpleName, "onTouch ${event.action} (x,y)=(${event.x}, ${event.y})")
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Any down starts a rotation, inside the disc or not; recording only the baseline
                // angle keeps the first move from jumping.
                this.isRotating = true
                this.lastAngle = getAngle(x, y)
                downX = event.x
                downY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isRotating) {
                    // State changes by user interacting
                    val angle = getAngle(x, y)
                    val angleDelta = angle - lastAngle
                    currentAngle = currentAngle.let{ it + angleDelta }
                    Log.d(TAG, "(x,y)=(${x}, ${y}), angle=$angle, lastAngle=${lastAngle}, angleDelta=${angleDelta} ")
                    lastAngle = angle
                    // With minZoom = 1, the left limit brings the maxZoom tick under the pointer
                    // and the right limit brings 1x there.
                    val leftLimitAngle = TARGET_ANGLE - maxAngleRange
                    Log.d(TAG, "move currentAngle=$currentAngle  leftLimitAngle=$leftLimitAngle maxAngleRange=${maxAngleRange}")
                    if (currentAngle < leftLimitAngle) {
                        currentAngle = leftLimitAngle
                        // 抑制触发
                        if (arriveToLeftLimit) {
                            return true
                        }
                        arriveToLeftLimit = true
                    } else {
                        arriveToLeftLimit = false
                    }
                    val rightLimitAngle = TARGET_ANGLE
                    Log.d(TAG, "move currentAngle=$currentAngle  rightLimitAngle=$rightLimitAngle maxAngleRange=${maxAngleRange}")
                    if (currentAngle > rightLimitAngle) {
                        currentAngle = rightLimitAngle
                        if (arriveToRightLimit) {
                            return true
                        }
                        arriveToRightLimit = true
                    } else {
                        arriveToRightLimit = false
                    }
                    Log.d(TAG, "currentAngle=$currentAngle zoomLevel=$zoomLevel")
                    // Runs before invalidate, so the level is read from the angles of the previous
                    // draw.
                    triggerZoomChangeByTimer()

                    // 刷新 View 以显示更新后的 currentAngle
                    invalidate()

                    // 强制父类不处理手势

                    return true

                }

            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL  -> {
                isRotating = false
                val deltaX = abs(event.x - downX)
                val deltaY = abs(event.y - downY)
                // A release within touchSlop of the down point and outside the disc counts as a
                // dismissing tap; anything else snaps to the nearest tick and reports it.
                if (deltaX < touchSlop && deltaY < touchSlop && !isInCircle(event.x, event.y)) {
                    dismissListener?.invoke()
                    return super.onTouchEvent(event)
                }
                val zoomLevel = findCloseScale()
                Log.d(TAG, "action up zoomLevel=$zoomLevel")
                if (zoomLevel != null) {
                    moveToZoomLevel(zoomLevel)
                    onZoomChangeListener?.onZoomChanged(zoomLevel)
                }
                return true
            }

        }

        // 如果不处理手势，回退到默认实现
        return super.onTouchEvent(event)
    }

    /**
     * Limits drag reports to one per 200 ms; moves inside the gap only redraw, and the release
     * report gives the final level.
     */
    private fun triggerZoomChangeByTimer() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTriggerTime > 200) {
            // 触发 zoom 改变的逻辑
            val zoomLevel = findCloseScale()
            Log.d(TAG, "action move zoomLevel=$zoomLevel gap = ${currentTime - lastTriggerTime}")
            if (zoomLevel != null) {
                this.zoomLevel = zoomLevel
                onZoomChangeListener?.onZoomChanged(zoomLevel)
            }
            lastTriggerTime = currentTime
        }
    }

    /**
     * Each doubling adds 30°: 1x → 0°, 2x → 30°, 4x → 60°, 9x ≈ 95.1°.
     */
    private fun zoomLevelToAngle(zoomLevel: Float): Float {
        val angle = log2(zoomLevel) * BASE_ANGLE
        return angle.toFloat()
    }

    companion object {
        /** 每两倍缩放对应的刻度角度 */
        const val BASE_ANGLE = 30F
        /** 指针的角度*/
        const val TARGET_ANGLE = 270F
        const val TRIGGER_TIME_GAP = 200
    }

    /**
     * Before any draw, sets the angle directly (2x gives 240°) without clamping, setting zoomLevel
     * or invalidating. Afterwards it shifts by the tick's drawn offset from 270: if 2x is drawn at
     * 300°, moveAngle is 30, so currentAngle drops by 30 and is then clamped to the drag range.
     */
    fun moveToZoomLevel(zoomLevel: Float) {
        if (zoomAngleMap.isEmpty()) {
            currentAngle = TARGET_ANGLE -
                    zoomLevelToAngle(zoomLevel)
        } else {
            // 防止出现缩放级别的异常
            val zoomLevelRound = roundTo1Decimal(zoomLevel)
            val zoomLevelAngle = getAngle(zoomLevelRound)
            val moveAngle = zoomLevelAngle - TARGET_ANGLE
            Log.d(TAG, "move delta =" + moveAngle)
            if (moveAngle == 0f) return
            Log.d(TAG, "getAngle=" + zoomLevelAngle + " 1x angle=" + getAngle(1f))
            if (this.zoomLevel != zoomLevel || getAngle(1f) - currentAngle - moveAngle != 0F) {
                currentAngle = currentAngle - moveAngle
                this.zoomLevel = zoomLevel
                currentAngle = currentAngle.coerceIn(TARGET_ANGLE - maxAngleRange, TARGET_ANGLE)
                invalidate()
            } else {
                return
            }
        }
        Log.d(TAG, "zoomLevel=$zoomLevel, currentAngle=$currentAngle")
    }

    /**
     * Receives each reported zoom, throttled during drags and once more on release after snapping.
     */
    interface OnZoomChangeListener {
        fun onZoomChanged(zoomLevel: Float)
    }
}

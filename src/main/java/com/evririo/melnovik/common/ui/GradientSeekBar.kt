/*
 * Draws a stepped seek bar, vertical or horizontal, and lets a touch pick a stop. It shows a
 * rounded background bar, a filled part up to the current stop, tick lines at each stop and an
 * optional icon on the current stop. Styling and range are read from XML attributes once in init.
 * Each onDraw first works out the step size and stop positions while drawing the ticks, then
 * paints the bars and the icon. The touch handlers use those stored positions and that step size
 * to turn taps and drags into a stop index, and the listener hears only the final stop.
 */
package com.evririo.melnovik.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.evririo.melnovik.R
import kotlin.math.abs

class GradientSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Touch point at ACTION_DOWN; moves and the lift are measured as offsets from it.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Stop selected right after the down snap; drags add whole steps to this value.
     */
    private var downGradient: Int = 0
    /**
     * Pixel distance between neighbouring stops, set on each draw as the usable length divided by
     * maxGradient. For example, a 1000 px width with no padding and maxGradient 10 gives 100.
     */
    private var eachGradientSize: Float = 0f

    /**
     * Called with the chosen stop only when a gesture ends with ACTION_UP or ACTION_CANCEL, not
     * during drags.
     */
    interface OnGradientChangeListener {
        fun onGradientChange(gradient: Int)
    }

    var gradientChangeListener: OnGradientChangeListener? = null

    companion object {
        /**1垂直、2水平*/
        const val DIRECT_VERTICAL = 1
        const val DIRECT_HORIZONTAL = 2
    }

    /**方向 1:垂直，2:水平*/
    var direction = DIRECT_VERTICAL
    /**当前所在挡位*/
    var currentGradient = 3
    /**最大档位*/
    var maxGradient = 10
    /**进度条背景和前景圆角*/
    var progressLineRadio = 10f
    /**进度条背景颜色*/
    var backProgressColor: Int = Color.GRAY
    /**进度条当前进度颜色*/
    var currentProgressColor:Int = Color.RED
    /**档位间隔线颜色*/
    var gradientLineColor: Int = Color.GRAY
    /**档位间隔线宽度*/
    var gradientLineWidth: Float = 5f
    /**档位间隔线长度*/
    var gradientLineLength: Float = 100f
    /**是否展示第一根档位分割线*/
    var showFirstGradientLine: Boolean = true
    /**是否展示最后一根档位分割线*/
    var showLastGradientLine: Boolean = true



    /**进度icon背景 drawable*/
    var seekBarIcon: Drawable? = null
    /**进度icon宽高*/
    var seekBarIconWidth: Float = 0.0f
    /**旋转角度*/
    var seekBarIconDegrees: Float = 0.0f

    /**
     * Y coordinate of each stop, indexed by stop number and appended in drawGradientLinePath;
     * vertical touches and icon placement read it.
     */
    private val vPositionArray : ArrayList<Float> = arrayListOf()


    /**
     * X coordinate of each stop, indexed by stop number; horizontal touches and icon placement
     * read it.
     */
    private val hPositionArray : ArrayList<Float> = arrayListOf()

    private var progressPaint : Paint? = null

    private var seekIconPaint : Paint? = null

    private var gradientPaint : Paint? = null

    /**拦截点击事件*/
    private var interceptTouchEvent : Boolean = false

    /**最小档位*/
    var minGradient: Int = 0
        set(value) {
            field = value
        }


    init {
        // These attribute defaults override the property initialisers: direction falls back to
        // horizontal and currentGradient to 0.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LmRmExtraGradientSeekBar)
        direction = typedArray.getInt(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_seekbarDirection,
            DIRECT_HORIZONTAL
        )
        currentGradient = typedArray.getInt(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_currentGradient,
            0
        )
        minGradient = typedArray.getInt(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_minGradient,
            0
        )
        maxGradient = typedArray.getInt(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_maxGradient,
            10
        )
        progressLineRadio = typedArray.getDimension(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_progressLineRadio,
            0f
        )

        backProgressColor = typedArray.getColor(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_backProgressColor,
            Color.GRAY
        )

        currentProgressColor = typedArray.getColor(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_currentProgressColor,
            Color.RED
        )

        // Falls back to the backProgressColor read just above, so this read must stay after that
        // one.
        gradientLineColor = typedArray.getColor(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_gradientLineColor,
            backProgressColor
        )
        gradientLineWidth = typedArray.getDimension(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_gradientLineWidth,
            5f
        )
        gradientLineLength = typedArray.getDimension(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_gradientLineLength,
            100f
        )


        showFirstGradientLine = typedArray.getBoolean(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_showFirstGradientLine,
            true
        )
        showLastGradientLine = typedArray.getBoolean(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_showLastGradientLine,
            true
        )
        seekBarIcon = typedArray.getDrawable(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_seekBarIcon)
        seekBarIconWidth = typedArray.getDimension(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_seekBarIconWidth,
            0f
        )
        seekBarIconDegrees = typedArray.getFloat(
            R.styleable.LmRmExtraGradientSeekBar_lm_rm_extra_seekBarIconDegrees,
            0f
        )
    }

    /**
     * Snaps to the stop whose position lies within half a step of the touch along the bar's axis.
     * With 100 px steps, a tap at x=240 is 40 px from stop 2 and selects it. If no stop is that
     * close, the current stop stays. Stops minGradient..maxGradient are looked up in the position
     * arrays, which a draw must already have filled.
     */
    private fun changeByClickTouch(locationX: Float, locationY: Float, isUpAction: Boolean) {
        (minGradient..maxGradient).forEach { gradient ->
            if(direction == DIRECT_VERTICAL) {
                if(abs(vPositionArray[gradient] - locationY) < (eachGradientSize / 2)) {
                    currentGradient = gradient
                }
            } else {
                if(abs(hPositionArray[gradient] - locationX) < (eachGradientSize / 2)) {
                    currentGradient = gradient
                }
            }
        }
        // The call made at ACTION_DOWN passes false, so only the end of a gesture notifies.
        if(isUpAction) {
            gradientChangeListener?.onGradientChange(currentGradient)
        }
        invalidate()
    }

    private fun changeByMoveTouch(offsetX: Float, offsetY: Float, isUpAction: Boolean) {
        // Converts the drag length into whole steps, truncated toward zero. A 260 px drag with 100
        // px steps gives 2.6, then 2; -260 gives -2.
        val result = if(direction == DIRECT_VERTICAL) offsetY / eachGradientSize else offsetX / eachGradientSize
        // Clamped so a long drag stops at minGradient or maxGradient instead of leaving the range.
        val newGradient = (downGradient + result.toInt()).coerceIn(minGradient..maxGradient)
        currentGradient = newGradient
        if(isUpAction) {
            gradientChangeListener?.onGradientChange(newGradient)
        }
        invalidate()
    }

    private fun drawGradient(canvas: Canvas?) {
        drawGradientLinePath(canvas)
    }

    private fun drawGradientLinePath(canvas: Canvas?) {
        // With no steps there is nothing to divide by. The arrays stay empty, so drawSeekIcon
        // draws no icon either.
        if(maxGradient <= 0) return
        val paint = Paint().apply {
            strokeWidth = gradientLineWidth
            color = gradientLineColor
            style = Paint.Style.FILL
        }

        eachGradientSize = if(direction == DIRECT_VERTICAL) {
            (measuredHeight-paddingTop-paddingBottom) * 1.0F / maxGradient
        } else {
            (measuredWidth-paddingRight-paddingLeft) * 1.0F / maxGradient
        }
        (0..maxGradient).forEach { gradient ->
            vPositionArray.add(paddingTop + gradient * eachGradientSize)
            hPositionArray.add(paddingLeft + gradient * eachGradientSize)
            // Stop 0 is skipped only when showFirstGradientLine is false, and stop maxGradient
            // only when showLastGradientLine is false; every inner stop gets a line.
            if((showFirstGradientLine || gradient != 0) && (showLastGradientLine || gradient != maxGradient)) {
                if(direction == DIRECT_VERTICAL) {
                    // Vertical bar: a horizontal tick of gradientLineLength, centred across the
                    // view width at the stop's y.
                    canvas?.drawLine((measuredWidth-gradientLineLength)/2F,paddingTop + gradient * eachGradientSize, (measuredWidth+gradientLineLength)/2F,paddingTop + gradient * eachGradientSize, paint)
                }  else {
                    canvas?.drawLine(paddingLeft + gradient * eachGradientSize, (measuredHeight-gradientLineLength)/2F, paddingLeft + gradient * eachGradientSize, (measuredHeight+gradientLineLength)/2F, paint)
                }
            }
        }
    }


    /**
     * Fills the whole padded area with backProgressColor, then the part up to the current stop
     * with currentProgressColor. One path and one paint are reused, and both shapes use
     * progressLineRadio corners. Nothing is drawn until initPaint has created progressPaint.
     */
    private fun drawProgress(canvas: Canvas?) {
        val paint = progressPaint ?: return
        val path = Path()
        var rectF = getBackProgressRectF()
        path.addRoundRect(rectF, progressLineRadio, progressLineRadio, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        paint.color = backProgressColor
        canvas?.drawPath(path, paint)
        // Clears the background shape so the second fill holds only the progress rectangle.
        path.reset()
        rectF = getCurrentProgressRectF()
        path.addRoundRect(rectF, progressLineRadio, progressLineRadio, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        paint.color = currentProgressColor
        canvas?.drawPath(path, paint)
    }

    /**
     * Centres a square icon of side seekBarIconWidth on the current stop and on the bar's centre
     * line. In a 200 px wide vertical view, a 40 px icon gets left and right edges of 80 and 120.
     * If the stop has no stored position, no icon is drawn.
     */
    private fun drawSeekIcon(canvas: Canvas?) {
        if(direction == DIRECT_VERTICAL) {
            val locationY = vPositionArray.getOrNull(currentGradient) ?: return
            //相对中线对称
            seekBarIcon?.setBounds(
                (measuredWidth - seekBarIconWidth).toInt() / 2,
                (locationY - seekBarIconWidth / 2).toInt(),
                (measuredWidth + seekBarIconWidth).toInt() / 2,
                (locationY + seekBarIconWidth / 2).toInt()
            )
            // Only the vertical case rotates: the canvas turns by seekBarIconDegrees about the
            // icon centre before the icon is drawn.
            canvas?.rotate(seekBarIconDegrees, measuredWidth.toFloat() / 2, locationY)
        } else {
            val locationX = hPositionArray.getOrNull(currentGradient) ?: return
            seekBarIcon?.setBounds(
                (locationX - seekBarIconWidth / 2).toInt(),
                (measuredHeight - seekBarIconWidth).toInt() / 2,
                (locationX + seekBarIconWidth / 2).toInt(),
                (measuredHeight + seekBarIconWidth).toInt() / 2
            )
        }
        seekBarIcon?.apply {
            canvas?.let {
                draw(it)
            }
        }
    }

    private fun getBackProgressRectF(): RectF {
       return RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            measuredWidth.toFloat() - paddingRight,
            measuredHeight.toFloat() - paddingBottom
        )
    }

    /**
     * The filled part runs from the start edge (top or left) to the current stop. In a 500 px tall
     * vertical bar with maxGradient 10 and currentGradient 3, it ends 150 px below the top
     * padding.
     */
    private fun getCurrentProgressRectF(): RectF {
        if(maxGradient <= 0) {
            return RectF(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                measuredWidth.toFloat() - paddingRight,
                measuredHeight.toFloat() - paddingBottom
            )
        }
        // Same formula as in drawGradientLinePath, computed locally from the current measurements.
        val eachGradientSize = if(direction == DIRECT_VERTICAL) {
            (measuredHeight-paddingTop-paddingBottom) * 1.0F / maxGradient
        } else {
            (measuredWidth-paddingRight-paddingLeft) * 1.0F / maxGradient
        }
        return if(direction == DIRECT_VERTICAL) RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            measuredWidth.toFloat() - paddingRight,
            paddingTop + currentGradient * eachGradientSize
        ) else RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            paddingLeft + currentGradient * eachGradientSize,
            measuredHeight.toFloat() - paddingBottom
        )
    }


    /**
     * Each paint is created only on the first call; later draws reuse it.
     */
    private fun initPaint() {
        progressPaint = progressPaint ?: Paint()
        seekIconPaint = seekIconPaint ?: Paint()
        gradientPaint = gradientPaint ?: Paint()
    }

    /**
     * Order matters. The tick pass fills the stop positions and step size that the icon and touch
     * handling use. The bars then paint over the ticks where they overlap, and the icon goes last,
     * on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //初始化画笔
        initPaint()
        //画档位
        drawGradient(canvas)
        //画进度
        drawProgress(canvas)
        //画滑块
        drawSeekIcon(canvas)
    }

    /**
     * Only delegates to View; this class adds nothing to layout or measuring.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * A down snaps to the nearest stop, a move steps from that stop by the drag length, and an up
     * or cancel decides between tap and drag and notifies the listener.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                changeByClickTouch(downX, downY, false)
                // Read after the snap, so drag steps count from the stop the finger landed on.
                downGradient = currentGradient
                // Makes the method return true, so the view keeps receiving the rest of the
                // gesture.
                interceptTouchEvent = true
            }
            MotionEvent.ACTION_MOVE -> {
                changeByMoveTouch(event.x - downX, event.y - downY, false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val offsetX = event.x - downX
                val offsetY = event.y - downY
                // A lift within 1 px of the down point on both axes counts as a tap and re-snaps
                // at the down point; anything farther counts as a drag.
                if (abs(offsetX) <= 1f && abs(offsetY) <= 1f) {
                    changeByClickTouch(downX, downY, true)
                } else {
                    changeByMoveTouch(offsetX, offsetY, true)
                }
                interceptTouchEvent = false
            }
        }
        // Outside a gesture, the result falls back to View's own handling.
        return interceptTouchEvent || super.onTouchEvent(event)
    }

}

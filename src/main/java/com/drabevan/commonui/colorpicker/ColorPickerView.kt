/*
 * Lets a user pick a color by touching an image. Each touch is clamped inside the view and scaled
 * onto a bitmap rendered from the image drawable, or from the background when there is none. The
 * pixel found there becomes currentColor and is drawn as a filled rounded square over a border
 * drawable at the touch point. The reverse path, setPickerColor into findPositionByColor, scans
 * that bitmap off the main thread for the pixel nearest a given color and moves the picker there,
 * or waits for the first onDraw when the view has no size yet. The bitmap is cached by drawable
 * hashCode and dropped whenever a new image drawable is set.
 */
package com.drabevan.commonui.colorpicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import schedulers.AppSchedulers
import com.drabevan.commonui.R
import com.drabevan.commonui.utils.ColorSpaceConverter
import schedulers.IoScheduler
import io.reactivex.Single
import autodispose.AutoDisposeHelper
import com.uber.autodispose.android.ViewScopeProvider

/**
 * 在ImageView上滑动，取点的颜色作为结果
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 颜色选择器半径 ColorPickerRadius
     */
    private var pickerRadius: Float  = 25F

    /**
     * Half the side of the square the border drawable fills around the touch point; limitXY keeps
     * the touch point pickerBorder / 2 from each edge.
     */
    private var pickerBorder: Float  = 25F


    private var pickerWidth: Float  = 25F

    private var pickerHeight: Float  = 25F

    /**
     * Last picked or matched color; 0 means nothing is picked, and onDraw then draws no picker.
     */
    var currentColor = 0
       private set

    private var isMove:Boolean = false
    /**
     * How far a move may stray outside the view bounds in pointInView; read from ViewConfiguration
     * on first use.
     */
    private val mTouchSlop: Int by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    private var colorChangedListener: ((Int) -> Unit)? = null

    private val mPickerPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }

    private var pickerRectF: RectF = RectF()
    private var colorRectF = RectF()


    /**
     * Starts true so the first onDraw runs findPositionByColor; setPickerColor sets it again when
     * called before the view has a size.
     */
    private var delayDraw = true // 延迟绑定
    /**
     * Picker center in view pixels; -1 until a touch or a color search sets it.
     */
    private var touchX = -1f
    private var touchY = -1f

    private var colorPickerDrawable:Drawable? = null
    private var drawableBitmapCache: Bitmap? = null
    /**
     * hashCode of the drawable the cached bitmap was rendered from; a different hash forces a new
     * render.
     */
    private var lastDrawableHash: Int = 0

    /**
     * Posted on press after the long-press timeout; removed on drag, release, cancel and detach so
     * no late long click fires.
     */
    private val longPressRunnable = Runnable {
        performLongClick()
    }

    /**
     * Values read here replace the field defaults, and a missing dimension attribute gives 0.
     * Without colorPickerSrc the seekbar thumb drawable serves as the border.
     */
    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ColorPickerView,
            0,
            0
        ).also { a ->
            pickerRadius = a.getDimension(R.styleable.ColorPickerView_colorPickerRadius, 0f)
            pickerBorder = a.getDimension(R.styleable.ColorPickerView_colorPickerBorder, 0f)
            pickerWidth = a.getDimension(R.styleable.ColorPickerView_colorPickerWidth, 0f)
            pickerHeight = a.getDimension(R.styleable.ColorPickerView_colorPickerHeight, 0f)
            val borderWidthDefault = R.drawable.public_seekbar_thumb
            val borderImageId =
                a.getResourceId(R.styleable.ColorPickerView_colorPickerSrc, borderWidthDefault)
            if (borderImageId != -1) {
                AppCompatResources.getDrawable(context, borderImageId)?.also {
                    colorPickerDrawable = it
                }
            }
        }.recycle()
    }


    /**
     * 按 redmean 加权的欧氏距离计算两个颜色（0xRRGGBB）的差异
     * @return 颜色差异值
     */
    fun calculateColorDifference(left: Long, right: Long): Double {
        // Only the low 24 bits of each value are read, so alpha is ignored. Example: 0xFF0000
        // against 0x000000 gives reDmean 127 by integer division and reD 255; (639 * 65025) shr 8
        // is 162308, so the result is about 402.9.
        val colorR1 = left shr 16 and 0xFF
        val colorG1 = left shr 8 and 0xFF
        val colorB1 = left and 0xFF
        val colorR2 = right shr 16 and 0xFF
        val colorG2 = right shr 8 and 0xFF
        val colorB2 = right and 0xFF

        val reDmean = (colorR1 + colorR2) / 2
        val reD = colorR1 - colorR2
        val gD = colorG1 - colorG2
        val bD = colorB1 - colorB2

        return Math.sqrt(
            (((512.toLong() + reDmean) * reD * reD).shr(
                8
            ) + 4 * gD * gD + ((767.toLong() - reDmean) * bD * bD).shr(8))
                .toDouble()
        )
    }

    /**
     * Both shapes are centered on touchX and touchY: the border drawable fills a square of side 2
     * * pickerBorder, then a square of side 2 * pickerRadius with corner radius pickerRadius / 2
     * is filled with currentColor, painted last so it sits on top.
     */
    private fun drawPicker(canvas: Canvas) {
        // Draw Border.
        pickerRectF.set(
            touchX - pickerBorder,
            touchY - pickerBorder,
            touchX + pickerBorder,
            touchY + pickerBorder
        )


        colorPickerDrawable?.let { drawable ->
            drawable.setBounds(
                pickerRectF.left.toInt(),
                pickerRectF.top.toInt(),
                pickerRectF.right.toInt(),
                pickerRectF.bottom.toInt()
            )
        }

        colorPickerDrawable?.draw(canvas)

        mPickerPaint.style = Paint.Style.FILL
        mPickerPaint.color = currentColor
        colorRectF.set(
            touchX - pickerRadius,
            touchY - pickerRadius,
            touchX + pickerRadius,
            touchY + pickerRadius
        )
        canvas.drawRoundRect(colorRectF, pickerRadius / 2, pickerRadius / 2, mPickerPaint)
    }

    /**
     * Maps view coordinates proportionally onto the bitmap and clamps to its last pixel: with view
     * width 300 and bitmap width 100, x = 150 reads column 50 and x = 300 reads column 99. Returns
     * 0 when no bitmap can be made, which hides the picker.
     */
    private fun convertTouchToColor(x: Float, y: Float): Int {
        // 已知 bitmap view上的比例，通过view的宽高和bitmap的宽高，则可以确定颜色
        getBitmapFromDrawable()?.let { bitmap ->
            val viewWidth = width.toFloat()
            val viewHeight = height.toFloat()
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            val bitmapX = ((x / viewWidth) * bitmapWidth).toInt().coerceIn(0, bitmapWidth - 1)
            val bitmapY = ((y / viewHeight) * bitmapHeight).toInt().coerceIn(0, bitmapHeight - 1)
            return bitmap.getPixel(bitmapX, bitmapY)
        }
        return 0
    }


    /**
     * Renders the drawable at its intrinsic size; a drawable without an intrinsic width or height
     * yields null.
     */
    private fun getBitmapFromDrawable(): Bitmap? {
        // 优先使用图片资源
        val drawable = this.drawable ?: this.background ?: return null

        val drawableHash = drawable.hashCode()

        // 使用 drawable 的 hashCode 作为缓存校验
        if (drawableBitmapCache != null && drawableHash == lastDrawableHash) return drawableBitmapCache

        return if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            null
        } else {
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            // Bounds are set to the new bitmap's size before drawing so the whole drawable lands
            // in it.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            // 缓存 bitmap 和 drawable 的 hashCode
            this.drawableBitmapCache = bitmap
            this.lastDrawableHash = drawableHash

            bitmap
        }
    }

    /**
     * 把坐标限制在 View 内（留出半个边框的距离）
     */
    private fun limitXY(x: Float, y: Float) {
        // Example: width 300 and pickerBorder 20 allow x from 10 to 290, so x = -5 becomes 10 and
        // x = 400 becomes 290.
        val maxX = width - pickerBorder / 2
        val minX = pickerBorder / 2
        val maxY = height - pickerBorder / 2
        val minY = pickerBorder / 2
        if (x >= minX && x <= maxX) {
            touchX = x
        } else if (x <= minX) {
            touchX = minX
        } else if (x >= maxX) {
            touchX = maxX
        }
        if (y >= minY && y <= maxY) {
            touchY = y
        } else if (y <= minY) {
            touchY = minY
        } else if (y >= maxY) {
            touchY = maxY
        }
    }

    /**
     * 清除选择器
     */
    fun clearPicker() {
        // Zero hides the picker in onDraw; the touch point and cached bitmap are kept.
        currentColor = 0
        invalidate() // 使选择器重新绘制
    }

    /**
     * 找到颜色在bitmap上的位置，并把选择器移到该位置
     */
    fun findPositionByColor(
        inputColor: Int,
        blockWidth: Int = 3,
        threshold: Double = 3.0,
        first: ((Float, Float, Int) -> Unit)? = null
    ) {

        // With no bitmap, it returns without calling first. View and bitmap sizes are captured
        // here on the main thread before the scan moves to the IO scheduler.
        val bitmap: Bitmap = getBitmapFromDrawable() ?: return
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // Alpha is dropped so only RGB takes part in the comparison.
        val targetColor = inputColor and 0x00FFFFFF
        Single.fromCallable {
            // 按 blockWidth 步长扫描 bitmap，取与目标颜色差异最小的点
            val step = blockWidth.coerceAtLeast(1)
            // The center pixel is only a starting value; the first sampled pixel always replaces
            // it, since any difference is below Double.MAX_VALUE.
            var bestPoint = Point(bitmapWidth / 2, bitmapHeight / 2)
            var bestColor = bitmap.getPixel(bestPoint.x, bestPoint.y)
            var bestDifference = Double.MAX_VALUE
            for (y in 0 until bitmapHeight step step) {
                for (x in 0 until bitmapWidth step step) {
                    val pixel = bitmap.getPixel(x, y)
                    val difference =
                        calculateColorDifference(targetColor.toLong(), (pixel and 0x00FFFFFF).toLong())
                    if (difference < bestDifference) {
                        bestDifference = difference
                        bestPoint = Point(x, y)
                        bestColor = pixel
                        // The scan runs row by row from the top left and stops at the first
                        // sampled pixel within threshold, so a closer match further on is not
                        // looked at.
                        if (difference <= threshold) {
                            return@fromCallable Triple(bestPoint, bestColor, bestDifference)
                        }
                    }
                }
            }
            Triple(bestPoint, bestColor, bestDifference)
        }
            .subscribeOn(IoScheduler.io())
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(ViewScopeProvider.from(this)))
            .subscribe(
                { (p, x) ->
                    val positionX = (p.x.toFloat() / bitmapWidth) * viewWidth
                    val positionY = (p.y.toFloat() / bitmapHeight) * viewHeight
                    touchX = positionX
                    touchY = positionY;
                    limitXY(touchX, touchY)
                    // This is the matched pixel, alpha included, not the color that was asked for.
                    currentColor = x // 设置当前颜色
                    requestLayout()
                    invalidate() // 使选择器重新绘制
                    // first receives the position before clamping.
                    first?.invoke(positionX, positionY, x);
                },
                {
                    // Errors are only printed; the picker keeps its previous position and color.
                    it.printStackTrace()
                }
            )

    }

    /**
     * Only hue and saturation set the position: hue 180 gives x = width / 2, and saturation 0.25
     * gives y = 0.75 * height. currentColor is left as it is.
     */
    fun findPositionByHSV(color: Int) {
        // 将输入颜色转换为HSV
        val (r, g, b) = ColorSpaceConverter.rgbIntToRgb(color)
        val (h, s, v) = ColorSpaceConverter.rgbToHsv(r, g, b)

        // 将HSV值映射到View的坐标系（依赖于你的HSV值域）
        val hueFactor = h.coerceIn(0f, 360f) / 360f  // H值映射到[0, 1]
        val saturationFactor = s.coerceIn(0f, 1f)    // S值映射到[0, 1]

        // 根据HSV映射坐标位置
        val x = hueFactor * width
        val y = (1f - saturationFactor) * height

        // 更新触摸坐标
        touchX = x
        touchY = y

        // 限制坐标在View范围内
        limitXY(x, y)

        // 重绘View
        invalidate()
    }

    /**
     * Recycles the cached bitmap, so no one may keep drawing it; the next lookup renders a fresh
     * one.
     */
    fun invalidateDrawableBitmap() {
        drawableBitmapCache?.recycle()
        drawableBitmapCache = null
        lastDrawableHash = 0
    }

    /**
     * Drops a pending long press so it cannot fire after the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(longPressRunnable)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The search needs width and height, which are known by the time the view draws.
        if (delayDraw) {
            delayDraw = false
            findPositionByColor(currentColor)
        }

        // No picker is drawn without a border drawable or while currentColor is 0.
        if (colorPickerDrawable == null || currentColor == 0) {
            return
        }
        drawPicker(canvas)
    }

    /**
     * Returns true even when disabled, so touches never pass to views behind it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stops a scrolling parent from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true)
                    // 按下事件
                    removeCallbacks(longPressRunnable)
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                    // While this is true, every move updates the color and cancels the long press.
                    isMove = true
                    limitXY(event.x, event.y);
                    currentColor = convertTouchToColor(touchX, touchY);
                    invalidate() // 使选择器重新绘制
                }
                MotionEvent.ACTION_MOVE -> {
                    // 滑动事件
                    if (isMove || !pointInView(event.x, event.y, mTouchSlop.toFloat())) {
                        isMove = true
                        removeCallbacks(longPressRunnable)
                        limitXY(event.x, event.y);
                        currentColor = convertTouchToColor(touchX, touchY);
                        invalidate() // 使选择器重新绘制
                    } else {
                        postDelayed(
                            longPressRunnable,
                            ViewConfiguration.getLongPressTimeout().toLong()
                        )
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 释放事件
                    parent.requestDisallowInterceptTouchEvent(false)
                    removeCallbacks(longPressRunnable)
                    // The listener hears only the color at release or cancel, not each move.
                    colorChangedListener?.invoke(currentColor)
                }
            }
        }
        return true
    }

    override fun pointInView(x: Float, y: Float, slop: Float): Boolean {
        // Bounds are widened by slop on each side: width 100 with slop 8 accepts x from -8 up to,
        // but not including, 108.
        return x >= -slop && y >= -slop && x < ((right - left) + slop) && y < ((bottom - top) + slop)
    }

    /**
     * A new image clears the cached bitmap, so the next pick reads from the new image.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        invalidateDrawableBitmap()
    }

    /**
     * 把color 转为不透明的颜色（0xFFRRGGBB）
     * @return 不透明的色值
     */
    private fun parseColor(color: Int): Int {
        // Example: 0x12345678 becomes 0xFF345678.
        return Color.argb(
            0xFF,            // "ff" 转换为 255
            (color and 0xFF0000) shr 16, // 直接提取并重新组织
            (color and 0x00FF00) shr 8,
            (color and 0x0000FF)
        )
    }

    /**
     * A color within a difference of 50 of the current one is ignored, comparing RGB only: moving
     * from 0x000000 to 0x000A00 scores 20 and changes nothing. The stored color is made opaque
     * before the search.
     */
    fun setPickerColor(color: Int) {
        if (currentColor == color) return
        val difference = calculateColorDifference(currentColor.toLong(), color.toLong())
        if (difference <= 50) return;
        currentColor = parseColor(color)
        // Before layout, the search waits for the first onDraw through delayDraw.
        if (width == 0 || height == 0) {
            delayDraw = true
            return
        }
        findPositionByColor(currentColor)
    }

    /**
     * Replaces any earlier listener; onTouchEvent calls it on release or cancel.
     */
    fun setPickerColorListener(colorChanged: (Int) -> Unit) {
        colorChangedListener = colorChanged
    }


    companion object {
        const val TAG = "ColorPickerView"
    }
}

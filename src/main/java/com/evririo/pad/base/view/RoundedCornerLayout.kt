/*
 * FrameLayout that clips its children to a rounded rectangle. The constructor reads a general
 * radius and four per-corner radii from LmRmExtraRoundedCornerLayout attributes, falling back to a
 * 15dp default, and sets up two paints. dispatchDraw turns on outline clipping and installs an
 * outline provider built from cornerRadius alone. Only the attrs constructor is declared, so
 * creating the view from code needs an AttributeSet.
 */
package com.evririo.pad.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.evririo.melnovik.R

class RoundedCornerLayout : FrameLayout {
    companion object {
        /**
         * Default radius in dp, converted to pixels when the layout radius attribute is absent.
         */
        const val CORNER_RADIUS = 15.0f
    }

    // 圆角大小
    var cornerRadius: Float = 0.0f

    /**
     * These initial values are overwritten in the constructor.
     */
    var topLeftRadius: Float = 15.0f

    var topRightRadius: Float = 15.0f

    var bottomLeftRadius: Float = 15.0f

    var bottomRightRadius: Float = 15.0f

    // 画笔
    var roundPaint: Paint
    var maskPaint: Paint


    // 构造函数
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // 读取自定义圆角属性,并设置
        val displayMetrics = context.resources.displayMetrics

        // Attributes are read with no default style attribute or resource; the array is recycled
        // after all five reads.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LmRmExtraRoundedCornerLayout, 0, 0
        )

        // Example: with no attribute at density 2.0, 15dp becomes 30px.
        cornerRadius = typedArray.getDimension(
            R.styleable.LmRmExtraRoundedCornerLayout_lm_rm_extra_layoutRadius,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS, displayMetrics)
        )
        // The default is cornerRadius, already in pixels, passed again as dp: cornerRadius 30px at
        // density 2.0 gives 60px here.
        topLeftRadius = typedArray.getDimension(
            R.styleable.LmRmExtraRoundedCornerLayout_lm_rm_extra_layoutTopLeftRadius,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, displayMetrics)

        )
        topRightRadius = typedArray.getDimension(
            R.styleable.LmRmExtraRoundedCornerLayout_lm_rm_extra_layoutTopRightRadius,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, displayMetrics)
        )
        bottomLeftRadius = typedArray.getDimension(
            R.styleable.LmRmExtraRoundedCornerLayout_lm_rm_extra_layoutBottomLeftRadius,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, displayMetrics)

        )
        bottomRightRadius = typedArray.getDimension(
            R.styleable.LmRmExtraRoundedCornerLayout_lm_rm_extra_layoutBottomRightRadius,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, displayMetrics)
        )
        typedArray.recycle()

        // 实例化
        roundPaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            style = Paint.Style.FILL
            // DST_OUT makes filled areas erase what is already drawn beneath instead of painting
            // white.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            xfermode = null
        }
    }


    //左上角
    private fun drawTopLeft(canvas: Canvas?) {
        if (topLeftRadius > 0) {
            val path = Path().apply {
                moveTo(0f, topLeftRadius)
                lineTo(0f, 0f)
                lineTo(topLeftRadius, 0f)
                arcTo(RectF(0f, 0f, topLeftRadius * 2, topLeftRadius * 2), -90f, -90f)
                close()
            }
            canvas?.drawPath(path, roundPaint)
        }
    }

    //右上角
    private fun drawTopRight(canvas: Canvas?) {
        if (topRightRadius > 0) {
            val path = Path().apply {
                moveTo(width - topRightRadius, 0f)
                lineTo((width).toFloat(), 0f)
                lineTo(width.toFloat(), topRightRadius)
                arcTo(RectF((width - topRightRadius * 2), 0f, width.toFloat(), topRightRadius * 2), 0f, -90f)
                close()
            }
            canvas?.drawPath(path, roundPaint)
        }
    }

    //左下角
    private fun drawBottomLeft(canvas: Canvas?) {
        if (bottomLeftRadius > 0) {
            val path = Path().apply {
                moveTo(0f, height - bottomLeftRadius)
                lineTo(0f, height.toFloat())
                lineTo(bottomLeftRadius, height.toFloat())
                arcTo(RectF(0f, (height - bottomLeftRadius * 2), bottomLeftRadius * 2, height.toFloat()), 90f, 90f)
                close()
            }
            canvas?.drawPath(path, roundPaint)
        }
    }

    //右下角
    private fun drawBottomRight(canvas: Canvas?) {
        if (bottomRightRadius > 0) {
            val path = Path().apply {
                moveTo(width - bottomRightRadius, height.toFloat())
                lineTo(width.toFloat(), height.toFloat())
                lineTo(width.toFloat(), height - bottomRightRadius)
                arcTo(RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width.toFloat(), height.toFloat()), 0f, 90f)
                close()
            }
            canvas?.drawPath(path, roundPaint)
        }
    }


    // 按 cornerRadius 以圆角轮廓裁剪
    override fun dispatchDraw(canvas: Canvas) {
        // Clipping to the outline cuts children to the rounded rectangle; the per-corner radii do
        // not affect this clip.
        setClipToOutline(true)
        super.dispatchDraw(canvas)
        // Set after the children are drawn; assigning outlineProvider makes the view rebuild its
        // outline, which covers the full width and height with cornerRadius corners.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0, width, height, cornerRadius)
            }
        }
    }
}

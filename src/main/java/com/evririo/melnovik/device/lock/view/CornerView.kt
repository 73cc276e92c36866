/*
 * Erases up to four rounded corners of a view by clearing the area outside a quarter circle at
 * each corner whose radius is above zero. The three-argument constructor reads the radii and a
 * color from the LmRmExtraCornerView styleable. onDraw then adds each corner's outline to one
 * shared Path and draws it with a paint whose CLEAR mode wipes the pixels it covers. The
 * two-argument constructor forwards with defStyle 0, and the one-argument constructor only sets up
 * the paint, so every radius stays 0 and nothing is erased.
 */
package com.evririo.melnovik.device.lock.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.evririo.melnovik.R

class CornerView: View {

    /**
     * Radii in pixels, as returned by getDimension; onDraw leaves a corner untouched when its
     * value is 0 or below.
     */
    private var cornerTopLeft = 0f
    private var connerTopRight = 0f
    private var cornerBottomLeft = 0f
    private var connerBottomRight = 0f
    /**
     * Color read from the color attribute; under CLEAR mode the covered pixels are erased whatever
     * this color is.
     */
    private var ratioColor = 0

    constructor(context: Context): super(context) {
        paint.color = ratioColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 2f
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        paint.color = ratioColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 2f
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        // Only attributes that are actually set appear in the indexCount loop, so any corner that
        // is not set keeps its 0f default.
        val a = context.theme.obtainStyledAttributes(attributeSet,
                R.styleable.LmRmExtraCornerView, defStyle, 0)
        val n = a.indexCount
        for (i in 0 until n){
            val index = a.getIndex(i)
            val attr = a.getIndex(i)
            if (attr == R.styleable.LmRmExtraCornerView_lm_rm_extra_corner_top_left) {
                cornerTopLeft = a.getDimension(index, 0f)
            } else if (attr == R.styleable.LmRmExtraCornerView_lm_rm_extra_corner_top_right) {
                connerTopRight = a.getDimension(index, 0f)
            } else if (attr == R.styleable.LmRmExtraCornerView_lm_rm_extra_corner_bottom_left) {
                cornerBottomLeft = a.getDimension(index, 0f)
            } else if (attr == R.styleable.LmRmExtraCornerView_lm_rm_extra_corner_bottom_right) {
                connerBottomRight = a.getDimension(index, 0f)
            } else if (attr == R.styleable.LmRmExtraCornerView_lm_rm_extra_corner_color) {
                ratioColor = a.getColor(index, 0)
            }
        }

        // The TypedArray has to be recycled once it has been read, and it is not used after this.
        a.recycle()
    }

    /**
     * These property initializers run before either constructor body, so paint already exists when
     * the constructors configure it.
     */
    val paint = Paint()
    val path = Path()

    // Each configured corner is cut out by drawing its outer region with a CLEAR paint
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rightCorner = width.toFloat()
        val bottomCorner = height.toFloat()
        if (cornerTopLeft>0){
            path.moveTo(0f, 0f)
            path.lineTo(0f, cornerTopLeft)
            // Example with radius 20: the outline runs from (0,0) to (0,20). The arc over oval
            // (0,0,40,40), starting at -180° and sweeping 90°, runs from (0,20) to (20,0), and
            // lineTo returns to (0,0). This encloses the corner outside the quarter circle.
            path.addArc(0f, 0f, cornerTopLeft * 2, cornerTopLeft * 2, -180f, 90f)
            path.lineTo(0f, 0f)
            canvas.drawPath(path, paint)
        }
        if (connerTopRight>0){
            path.moveTo(rightCorner, 0f)
            path.lineTo(rightCorner, connerTopRight)
            path.addArc(rightCorner - connerTopRight * 2, 0f, rightCorner, connerTopRight * 2, 0f, -90f)
            path.lineTo(rightCorner, 0f)
            canvas.drawPath(path, paint)
        }
        if (cornerBottomLeft>0){
            path.moveTo(0f, bottomCorner)
            path.lineTo(0f, bottomCorner - cornerBottomLeft)
            path.addArc(0f, bottomCorner - cornerBottomLeft * 2, cornerBottomLeft * 2, bottomCorner, 90f, 90f)
            path.lineTo(0f, bottomCorner)
            canvas.drawPath(path, paint)
        }

        if (connerBottomRight > 0){
            path.moveTo(rightCorner, bottomCorner)
            path.lineTo(rightCorner, bottomCorner - connerBottomRight)
            path.addArc(rightCorner - connerBottomRight * 2, bottomCorner - connerBottomRight * 2, rightCorner, bottomCorner, 0f, 90f)
            path.lineTo(rightCorner, bottomCorner)
            canvas.drawPath(path, paint)
        }
    }
}

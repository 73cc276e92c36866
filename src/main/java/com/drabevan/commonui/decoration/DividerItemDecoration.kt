package com.drabevan.commonui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws each row's divider lines, as getDivider returns them for the row's adapter position
 * (none for null), and leaves room for them.
 */
abstract class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val mDensity = context.resources.displayMetrics.density
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    abstract fun getDivider(position: Int): Divider?

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val bottom = getDivider(parent.getChildAdapterPosition(view))?.bottomSideLine
        outRect.set(0, 0, 0, if (bottom != null && bottom.isHave) px(bottom.widthDp) else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val line = getDivider(parent.getChildAdapterPosition(child))?.bottomSideLine ?: continue
            if (!line.isHave) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            mPaint.color = line.color
            c.drawRect(
                (child.left - params.leftMargin + px(line.startPaddingDp)).toFloat(), top.toFloat(),
                (child.right + params.rightMargin - px(line.endPaddingDp)).toFloat(), (top + px(line.widthDp)).toFloat(),
                mPaint
            )
        }
    }

    private fun px(dp: Float): Int = (dp * mDensity + 0.5f).toInt()
}

/**
 * A line along one side of a row: whether it is drawn, its color, its width and its insets at
 * the start and end, in dp.
 */
class SideLine(val isHave: Boolean, val color: Int, val widthDp: Float, val startPaddingDp: Float, val endPaddingDp: Float)

/**
 * The lines of one row.
 */
class Divider(val bottomSideLine: SideLine?)

class DividerBuilder {
    private var mBottomSideLine: SideLine? = null

    fun setBottomSideLine(isHave: Boolean, color: Int, widthDp: Float, startPaddingDp: Float, endPaddingDp: Float): DividerBuilder {
        mBottomSideLine = SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp)
        return this
    }

    fun create(): Divider = Divider(mBottomSideLine)
}

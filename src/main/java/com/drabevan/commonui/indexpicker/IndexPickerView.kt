package com.drabevan.commonui.indexpicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.drabevan.commonui.R
import java.util.Locale

/**
 * Draws a vertical column of index labels into a cached bitmap, then paints the selected label
 * over it as a filled dot with white text, and reports drag selections to an IndexListener.
 */
class IndexPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        /**
         * Default labels, loaded by init; their count of 27 caps how many labels updateIndexList
         * keeps, so that every label has a slot in mWordsRect.
         */
        private val WORDS = arrayOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"
        )

        private const val mAlphabetLeftPadding = 0
    }

    /**
     * Labels currently shown, top to bottom; a label's position here is its touch index and the
     * key into mWordsRect.
     */
    private val characters = mutableListOf<String>()

    fun updateIndexList(newChaList: List<String>) {
        characters.clear()
        indexMap.clear()
        // Lists longer than WORDS are cut to their first 27 entries, because mWordsRect holds only
        // 27 rects.
        val chaList = if (newChaList.size > WORDS.size)
            newChaList.subList(0, WORDS.size) else newChaList
        characters.addAll(chaList)
        // Later duplicates overwrite earlier entries, so a repeated label maps to its last
        // position.
        for ((index, item) in characters.withIndex()) {
            indexMap[item] = index
        }
        // Rebuilds the rects and bitmap for the new labels; if the view has not been measured yet,
        // readyIndex returns early and onMeasure does it later.
        updateView()
    }

    interface IndexListener {
        fun onIndexSelect(text: String)
    }

    private var textPaint: Paint? = null
    private lateinit var celectTextPaint: Paint
    private lateinit var focusDotPaint: Paint
    private lateinit var mBitmapPaint: Paint

    var indexBitmap: Bitmap? = null
    private var mFastScrollViewHeight = 0
    /**
     * One rect per label row, filled by initAlphabetRect; entries past the label count keep older
     * rects or stay null.
     */
    private val mWordsRect = arrayOfNulls<Rect>(27)
    private var mStepPixel = 0
    /**
     * -1 means no selection; onDraw and getTouchText ignore any value outside the label range.
     */
    private var touchIndex = -1
    /**
     * Top of the first row, chosen so the label column is centred vertically in the measured
     * height.
     */
    private var offsetY = 0
    private var mHeight = 0
    private var mWidth = 0
    private var mDisplayHeight = 0
    private val dotRadiusSize: Int

    /**
     * Used only for the vertical offsets in drawCanvas and onDraw; the paints get their own size
     * from a dimension in init.
     */
    var textSize = 0f
    private var mAlphabetSize = 0

    init {
        alpha = 1.0f
        dotRadiusSize = context.resources.getDimensionPixelOffset(R.dimen.px7)
        init(context)
    }

    private var listener: IndexListener? = null

    private val indexMap = mutableMapOf<String, Int>()

    fun setIndexListener(listener: IndexListener?) {
        this.listener = listener
    }

    fun getTouchIndex(): Int = touchIndex

    /**
     * Out-of-range indices are ignored, so the previous selection stays.
     */
    fun setTouchIndex(index: Int) {
        if (index >= 0 && index < characters.size) {
            touchIndex = index
            postInvalidate()
        }
    }

    /**
     * Unknown labels leave the selection unchanged; matching is exact, unlike getIndex, which
     * ignores case.
     */
    fun setTouchIndex(text: String) {
        val index = indexMap[text] ?: -1
        if (index >= 0) {
            touchIndex = index
            postInvalidate()
        }
    }

    fun getIndex(text: String): Int {
        var index = -1
        for (item in characters) {
            if (item.lowercase(Locale.getDefault()) == text.lowercase(Locale.getDefault())) {
                return index
            }
            index++
        }
        return index
    }

    fun getTouchText(): String? {
        if (touchIndex >= 0 && touchIndex < characters.size) {
            return characters[touchIndex]
        }
        return null
    }

    /**
     * Every paint is created here before any draw, which the lateinit fields and the textPaint!!
     * in drawCanvas rely on.
     */
    private fun init(context: Context) {
        characters.addAll(WORDS)

        textPaint = Paint()
        val size = resources.getDimensionPixelOffset(R.dimen.sp10).toFloat()
        textPaint?.let { paint ->
            paint.color = (ContextCompat.getColor(getContext(), R.color.public_color_58aefc))
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = size
            paint.isAntiAlias = true
        }

        celectTextPaint = Paint().apply {
            color = (ContextCompat.getColor(getContext(), android.R.color.white))
            textAlign = Paint.Align.CENTER
            textSize = size
            isAntiAlias = true
        }

        focusDotPaint = Paint().apply {
            color = (ContextCompat.getColor(getContext(), R.color.public_color_58aefc))
            textAlign = Paint.Align.CENTER
        }

        mBitmapPaint = Paint().apply {
            textAlign = Paint.Align.CENTER
        }

        // Each row's height and the view's fixed width both come from the same dimension; mHeight
        // and mWidth are applied in onAttachedToWindow.
        mStepPixel = resources.getDimensionPixelOffset(R.dimen.px15)
        mHeight = context.resources.getDimensionPixelOffset(R.dimen.px420)
        mWidth = context.resources.getDimensionPixelOffset(R.dimen.px15)
    }

    private fun drawCanvas(canvas: Canvas) {
        for (i in characters.indices) {
            canvas.drawText(
                characters[i],
                mWordsRect[i]!!.left.toFloat() + dotRadiusSize,
                mWordsRect[i]!!.bottom - ((mStepPixel - textSize) * 0.5).toInt() + mStepPixel.toFloat() / 2,
                textPaint!!
            )
        }
    }

    private fun initAlphabetRect() {
        for (i in characters.indices) {
            mWordsRect[i] = Rect()
            mWordsRect[i]!!.left = mAlphabetLeftPadding
            mWordsRect[i]!!.right = mWidth
            // Rows are stacked without gaps: row i spans offsetY + i·mStepPixel to offsetY +
            // (i+1)·mStepPixel.
            if (i == 0) {
                mWordsRect[i]!!.top = offsetY
                mWordsRect[i]!!.bottom = offsetY + mStepPixel
            } else {
                mWordsRect[i]!!.top = mWordsRect[i - 1]!!.top + mStepPixel
                mWordsRect[i]!!.bottom = mWordsRect[i]!!.top + mStepPixel
            }
        }
    }

    private fun readyIndex() {
        // Skips the work before the first measure pass, so no zero-sized bitmap is created.
        if (measuredWidth == 0 || measuredHeight == 0) return
        mFastScrollViewHeight = mStepPixel * characters.size
        // For example, with 27 labels, a 15px step and a measured height of 420px, the column is
        // 405px tall and offsetY is 7.
        offsetY = (measuredHeight - mFastScrollViewHeight) / 2
        initAlphabetRect()
        // A new bitmap is built on every measure or label update; only the unselected labels go
        // into it, so a selection change just needs a redraw.
        indexBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        indexBitmap?.let { drawCanvas(Canvas(it)) }
    }

    private fun updateView() {
        readyIndex()
        postInvalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutParams.height = mHeight
        layoutParams.width = mWidth
        // Assigning the params back is what makes the view request a new layout with the fixed
        // size.
        layoutParams = layoutParams
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Needs readyIndex to have run with a non-zero measured size; the cached bitmap is drawn
        // first so the selection paints on top.
        canvas.drawBitmap(indexBitmap!!, 0.0f, 0.0f, mBitmapPaint)

        if (touchIndex < mWordsRect.size && touchIndex >= 0) {
            val drawX = mWordsRect[touchIndex]!!.left + dotRadiusSize
            // Same baseline as drawCanvas, so the white selected text lands exactly over the blue
            // label it covers.
            val baseY = mWordsRect[touchIndex]!!.bottom - ((mStepPixel - textSize) * 0.5).toInt()
            canvas.drawCircle(
                drawX.toFloat(),
                (baseY + mStepPixel * 3 / 4).toFloat() - dotRadiusSize,
                dotRadiusSize.toFloat(),
                focusDotPaint
            )
            canvas.drawText(
                characters[touchIndex],
                drawX.toFloat(),
                baseY + mStepPixel.toFloat() / 2,
                celectTextPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        readyIndex()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Maps the touch to a row. With offsetY 7 and a 15px step, y = 40 gives (33 / 15)
                // = 2, the third label. Conversion truncates toward zero, so touches up to one
                // step above the column also give 0.
                val touchY = ((event.y - offsetY) / mStepPixel).toInt()
                // The listener is only called when the row changes, not on every move event inside
                // one row.
                if (touchY != touchIndex) {
                    touchIndex = touchY
                    if (touchIndex in 0..characters.size - 1) {
                        listener?.onIndexSelect(characters[touchIndex].uppercase(Locale.getDefault())[0].toString())
                    } else {
                        // Clamp touches above or below the letters to the first or last index
                        if (touchIndex < 0) touchIndex = 0
                        else {
                            // Touches below the column select the last label and report it.
                            // Touches above the column select the first label without calling the
                            // listener.
                            touchIndex = characters.size - 1
                            if (listener != null) {
                                listener!!.onIndexSelect(characters[touchIndex].uppercase(Locale.getDefault())[0].toString())
                            }
                        }
                    }
                    invalidate()
                }
            }
        }
        // All events are consumed so the view keeps receiving the move events of a drag.
        return true
    }
}

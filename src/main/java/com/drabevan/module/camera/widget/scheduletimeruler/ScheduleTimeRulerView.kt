package com.drabevan.module.camera.widget.scheduletimeruler

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.drabevan.module.camera.utils.dpToPx
import com.drabevan.module.camera.widget.scheduletimeruler.model.CardModel

/**
 * The camera's recording schedule on a [TimeRulerView]: the recorded spans ([setData]) as bars
 * beside the line, the clips of a second source ([setSecondData]) as narrower bars beside them,
 * and the events ([setEventData]) as short marks of [setEventHeight] px. A pinch steps through
 * the zoom levels given by [setLevelTimeValues]; while [disable] is set (a seek runs) the ruler
 * takes no touch.
 */
class ScheduleTimeRulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TimeRulerView(context, attrs, defStyleAttr) {

    private var cards: List<CardModel> = emptyList()
    private var secondCards: List<CardModel> = emptyList()
    private var eventCards: List<CardModel> = emptyList()
    private var eventHeight = dpToPx(context, 1f).toInt()
    private val barWidth = dpToPx(context, 12f)
    private val cardRect = RectF()

    private var levels: Map<Int, ScaleTimeRulerEntity> = emptyMap()

    /** The zoom level in use (a key of [setLevelTimeValues]'s map). */
    var scaleLevelMinutes: Int = 0
        set(value) {
            field = value
            levels[value]?.let { applyLevel(it) }
        }

    /** While true the ruler ignores touches. */
    var disable: Boolean = false

    private var pinchScale = 1f

    fun setLevelTimeValues(levelTimeValues: Map<Int, ScaleTimeRulerEntity>) {
        levels = levelTimeValues.toSortedMap()
        levels[scaleLevelMinutes]?.let { applyLevel(it) }
    }

    fun setEventHeight(height: Int) {
        eventHeight = height
        invalidate()
    }

    fun setData(data: List<CardModel>) {
        cards = data
        invalidate()
    }

    fun setSecondData(data: List<CardModel>) {
        secondCards = data
        invalidate()
    }

    fun setEventData(data: List<CardModel>) {
        eventCards = data
        invalidate()
    }

    private fun applyLevel(entity: ScaleTimeRulerEntity) {
        setKeyTickTimeValue(entity.keyTickTimeValue)
        keyTickTextInterval = entity.textInterval
        keyTickSpace = entity.keyTickSpace
    }

    /**
     * Spreading the fingers (the scale growing past 1.25) goes to the next finer level (the lower
     * key), pinching (below 0.8) to the next coarser one.
     */
    override fun onScaleBy(scaleFactor: Float): Boolean {
        if (levels.isEmpty()) return false
        pinchScale *= scaleFactor
        val keys = levels.keys.toList()
        val index = keys.indexOf(scaleLevelMinutes).coerceAtLeast(0)
        val next = when {
            pinchScale > 1.25f && index > 0 -> keys[index - 1]
            pinchScale < 0.8f && index < keys.size - 1 -> keys[index + 1]
            else -> return false
        }
        pinchScale = 1f
        scaleLevelMinutes = next
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (disable) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) pinchScale = 1f
        return super.onTouchEvent(event)
    }

    override fun onDrawContent(canvas: Canvas) {
        val left = baselinePosition + baselineWidth
        drawSpans(canvas, cards, left, left + barWidth, true)
        drawSpans(canvas, secondCards, left + barWidth, left + barWidth * 1.5f, true)
        for (card in eventCards) {
            val y = timeToY(card.time)
            if (y < -eventHeight || y > height + eventHeight) continue
            paint.color = card.bgColor
            cardRect.set(left, y - eventHeight / 2f, left + barWidth * 1.5f, y + eventHeight / 2f)
            canvas.drawRect(cardRect, paint)
        }
    }

    private fun drawSpans(canvas: Canvas, spans: List<CardModel>, left: Float, right: Float, resColor: Boolean) {
        for (card in spans) {
            val top = minOf(timeToY(card.startTime), timeToY(card.endTime))
            val bottom = maxOf(timeToY(card.startTime), timeToY(card.endTime))
            if (bottom < 0 || top > height) continue
            paint.color = if (resColor) ContextCompat.getColor(context, card.getBackgroundResId()) else card.bgColor
            // A span shorter than a pixel still shows.
            cardRect.set(left, top, right, maxOf(bottom, top + 1))
            canvas.drawRect(cardRect, paint)
        }
    }
}

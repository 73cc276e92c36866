/*
 * Text view for live recognition text that, once the text overflows two lines, keeps roughly the
 * last two lines' worth of characters and draws an ellipsis over the first one kept.
 */
package com.drabevan.module.voice.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class StartEllipsizedTextView(
    context: Context, attributeSet: AttributeSet?,
) : AppCompatTextView(context, attributeSet) {

    fun setAsrText(text: String) {
        setText(text)
    }

    override fun setText(text: CharSequence, type: BufferType) {
        val l = layout
        if (l != null && l.lineCount > 2 && text.isNotEmpty()) {
            // 只保留末尾约两行的文字，首字符用省略号代替
            val lastLineStartChar = l.getLineEnd(1)
            // For example, 40 characters on those lines and a 100-character new text give index
            // 59, keeping characters 59 to 99; a shorter text gives a negative index and is kept
            // whole.
            val index = text.length - 1 - lastLineStartChar
            val displayText = text.subSequence(if (index < 0) 0 else index, text.length)

            val sbt = SpannableString(displayText)
            // Spans only the first character, which is then measured and drawn as three dots.
            sbt.setSpan(EllipsizeSpan(), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            super.setText(sbt, TextView.BufferType.SPANNABLE)
        } else {
            super.setText(text, type)
        }
    }

    inner class EllipsizeSpan : ReplacementSpan() {
        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int,
            end: Int, x: Float, top: Int, y: Int,
            bottom: Int, paint: Paint,
        ) {
            canvas.drawText("...", x, y.toFloat(), paint)
        }

        override fun getSize(
            paint: Paint, text: CharSequence?, start: Int,
            end: Int, fm: Paint.FontMetricsInt?,
        ): Int {
            return paint.measureText("...").toInt()
        }
    }
}

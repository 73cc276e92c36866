/*
 * Holds the pending piece and its spans until the next append or create, then appends the piece
 * and spans its whole range; create returns the live builder, not a copy.
 */
package com.drabevan.external.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan

/**
 * Builds styled text piece by piece: each style set on the builder applies to the piece appended
 * last (the first piece is the text given to [getBuilder]).
 */
object RxTextUtils {

    @JvmStatic
    fun getBuilder(text: CharSequence): Builder = Builder(text)

    class Builder internal constructor(text: CharSequence) {
        private val builder = SpannableStringBuilder()
        private var start = 0
        private var piece: CharSequence = text
        private val spans = mutableListOf<Any>()

        fun append(text: CharSequence): Builder {
            flush()
            piece = text
            return this
        }

        fun setUnderline(): Builder = style(UnderlineSpan())

        fun setForegroundColor(color: Int): Builder = style(ForegroundColorSpan(color))

        fun setClickSpan(span: ClickableSpan): Builder = style(span)

        fun create(): SpannableStringBuilder {
            flush()
            return builder
        }

        private fun style(span: Any): Builder {
            spans.add(span)
            return this
        }

        // Spans cover [start, end of piece) with EXCLUSIVE_EXCLUSIVE, e.g. pieces "ab" then "cde":
        // the second piece's spans cover 2 to 5, and text inserted at either edge is not styled.
        private fun flush() {
            start = builder.length
            builder.append(piece)
            spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            spans.clear()
            // Emptied so a second create() appends nothing more and adds no spans.
            piece = ""
        }
    }
}

/*
 * Serves MarkwonAdapter rows. createHolder inflates the layout and finds its TextView. bindHolder
 * renders each node only once, caching the Spanned until clear, and sets it on the view. When a
 * listener is set, an inner movement method turns a tap that lands on a URL span into a listener
 * call.
 */
package com.drabevan.module.voice.view

import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.noties.markwon.Markwon
import io.noties.markwon.recycler.MarkwonAdapter
import org.commonmark.node.Node

/**
 * A markdown node rendered into a TextView, as Markwon's SimpleEntry does, whose link taps go to the
 * chat's link listener (the reply's openWithApp) instead of opening the URL; without a listener links
 * open as usual.
 */
class CustomSimpleEntry private constructor(
    private val layoutResId: Int,
    private val textViewIdRes: Int
) : MarkwonAdapter.Entry<Node, CustomSimpleEntry.Holder>() {

    /**
     * Keyed by node, so rebinding a row to the same node reuses the earlier rendering; entries are
     * removed only by clear.
     */
    private val cache = HashMap<Node, Spanned>()
    private var linkClickListener: ChatItemView.OnMarkdownLinkClickListener? = null

    companion object {
        fun createTextViewIsRoot(layoutResId: Int) = CustomSimpleEntry(layoutResId, 0)

        fun create(layoutResId: Int, textViewIdRes: Int) = CustomSimpleEntry(layoutResId, textViewIdRes)
    }

    fun setOnLinkClickListener(listener: ChatItemView.OnMarkdownLinkClickListener?) {
        linkClickListener = listener
    }

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = inflater.inflate(layoutResId, parent, false)
        // An id of zero means the inflated root itself is the TextView; any other id must exist in
        // the layout.
        val textView = if (textViewIdRes == 0) view as TextView else view.findViewById(textViewIdRes)
        return Holder(view, textView)
    }

    override fun bindHolder(markwon: Markwon, holder: Holder, node: Node) {
        val spanned = cache.getOrPut(node) { markwon.render(node) }
        markwon.setParsedMarkdown(holder.textView, spanned)
        // The movement method is installed only while a listener exists. If the listener is
        // cleared later, the movement method stays but falls back to default link handling.
        if (linkClickListener != null) holder.textView.movementMethod = LinkMovement()
    }

    override fun clear() {
        cache.clear()
    }

    class Holder(itemView: View, val textView: TextView) : MarkwonAdapter.Holder(itemView)

    /** Hands a tapped link's URL to the listener. */
    private inner class LinkMovement : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val listener = linkClickListener
            if (listener == null || event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)
            val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
            // Maps the touch to a text offset by subtracting padding and adding scroll. For
            // example, y=100 with top padding 20 and scrollY 0 looks up the line at vertical
            // position 80.
            val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
            val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
            val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                ?: return super.onTouchEvent(widget, buffer, event)
            listener.onLinkClick(link.url)
            return true
        }
    }
}

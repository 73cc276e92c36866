/*
 * Inflates a single chat request bubble whose text is selectable and whose maximum width follows
 * the width given to updateWidth; both methods return the view for chaining.
 */
package com.drabevan.module.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabevan.module.voice.R
import com.drabevan.module.voice.model.ChatBean

class ChatRequestView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tvCmd: TextView

    init {
        View.inflate(context, R.layout.item_chat_request_new, this)
        tvCmd = findViewById(R.id.tv_request)
    }

    fun bindRequest(chatRequest: ChatBean): ChatRequestView {
        tvCmd.text = chatRequest.text
        tvCmd.setTextIsSelectable(true)
        return this
    }

    fun updateWidth(width: Int): ChatRequestView {
        // Caps the bubble at 80% of the given width, e.g. 1000 px gives a maximum of 800.
        tvCmd.maxWidth = (width * 0.8).toInt()
        return this
    }
}

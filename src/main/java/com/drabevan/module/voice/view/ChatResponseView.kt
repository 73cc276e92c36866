/*
 * Renders one chat response into an inflated layout, switching between a streaming plain-text
 * style and a finished style with rendered markdown, rating buttons and extra card views.
 * bindResponse is the only entry point and rebuilds every visible part from the bean, so a
 * recycled view carries nothing over from the previous response. User actions change the bean's
 * like and ifPrint fields and are reported through onChatActionListener. Click lambdas read the
 * listener when they fire, while the card creator is given the listener held at bind time.
 * isLastIndex is queried only in the finished branch to decide whether printEnd and finish are
 * reported.
 */
package com.drabevan.module.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.voice.R
import com.drabevan.module.voice.model.ChatBean
import com.drabevan.module.voice.model.ChatBeanType
import com.drabevan.module.voice.model.OnChatActionListener

class ChatResponseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val chatItem: ChatItemView
    private val tvContent: TextView
    private val llItemView: LinearLayout
    private val imvAction: ImageView
    private val llStop: LinearLayout
    private val radioAction: RadioGroup
    private val radioGood: RadioButton
    private val radioBad: RadioButton
    private val llContainer: LinearLayout
    var onChatActionListener: OnChatActionListener? = null
    /**
     * Defaults to false, so printEnd and finish are never reported unless a caller supplies its
     * own check.
     */
    var isLastIndex: () -> Boolean = { false }

    init {
        View.inflate(context, R.layout.item_chat_result_new, this)
        llContainer = findViewById(R.id.view_container)
        llStop = findViewById(R.id.ll_stop)
        llItemView = findViewById(R.id.ll_item_view)
        imvAction = findViewById(R.id.imv_action)
        radioAction = findViewById(R.id.radio_action)
        radioGood = findViewById(R.id.radio_good)
        radioBad = findViewById(R.id.radio_bad)

        chatItem = findViewById(R.id.chat_item_view)
        tvContent = findViewById(R.id.tv_content)
    }

    /**
     * like 1 means good, 2 means bad, and any other value means unrated; the rating buttons show
     * only when the response is unrated and ifSupportLike is true.
     */
    fun bindResponse(chatResponseBean: ChatBean) {
        when (chatResponseBean.like) {
            1 -> {
                imvAction.setImageResource(R.drawable.vassistant_good)
                radioAction.isVisible = false
            }
            2 -> {
                imvAction.setImageResource(R.drawable.vassistant_bad)
                radioAction.isVisible = false
            }
            else -> {
                imvAction.setImageResource(R.drawable.vassistant_bg_trans)
                radioAction.isVisible = chatResponseBean.ifSupportLike
            }
        }

        // Handlers are reassigned on every bind so they capture the current bean; writing like
        // onto the bean makes a later bind show the chosen icon with the buttons hidden.
        radioGood.clickWithFilter {
            chatResponseBean.like = 1
            imvAction.setImageResource(R.drawable.vassistant_good)
            onChatActionListener?.like(chatResponseBean.id, true)
            radioAction.isVisible = false
        }
        radioBad.clickWithFilter {
            chatResponseBean.like = 2
            imvAction.setImageResource(R.drawable.vassistant_bad)
            onChatActionListener?.like(chatResponseBean.id, false)
            radioAction.isVisible = false
        }

        // Cleared before branching so cards from a previously bound bean never linger in a reused
        // view.
        llContainer.isVisible = false
        llContainer.removeAllViews()

        llItemView.layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT

        val hasWidget = !chatResponseBean.widgets.isNullOrEmpty()

        // A termination-type or abnormal response counts as the last output: it hides the stop
        // button while printing and the rating buttons once finished.
        val lastPrint = chatResponseBean.type == ChatBeanType.TERMINATION || chatResponseBean.ifAbnormal
        if (chatResponseBean.ifPrint) {
            //打印中的样式
            tvContent.isVisible = true
            chatItem.isVisible = false
            llContainer.isVisible = false
            tvContent.text = chatResponseBean.text
            onChatActionListener?.printing(chatResponseBean.id)
            radioAction.isVisible = false
            llStop.isVisible = !lastPrint
            llStop.clickWithFilter {
                // Stop is ignored unless both ids are non-empty; clearing ifPrint makes a later
                // bind of this bean take the finished branch.
                if (!chatResponseBean.id.isNullOrEmpty() && !chatResponseBean.dialogId.isNullOrEmpty()) {
                    chatResponseBean.ifPrint = false
                    onChatActionListener?.stopResponse(chatResponseBean.id?:"", chatResponseBean.dialogId?:"")
                }
            }
        } else {
            tvContent.isVisible = false
            //不是打印中
            chatItem.isVisible = chatResponseBean.text.isNotEmpty()
            //替换markdown文字
            val hint = chatResponseBean.text
                .replace("  \n  \n", "<br><br>")
                .replace("<br>|", "\n  \n|")
                .replace("|<br>", "|  \n  \n")
            chatItem.setData(hint)

            if (chatResponseBean.ifPrint || hasWidget) {
                llItemView.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            }

            llStop.isVisible = false
            // Stricter than the earlier when block: any like other than 0 hides the buttons here,
            // including values other than 1 and 2.
            radioAction.isVisible =
                !lastPrint && chatResponseBean.ifSupportLike && chatResponseBean.like == 0

            if (chatResponseBean.ifAbnormal) {
                llItemView.setBackgroundResource(R.drawable.vassistant_result_red_stroke)
            } else {
                llItemView.setBackgroundResource(R.drawable.vassistant_result_white_bg)
            }
            //卡片处理
            val views = ChatResponseViewCreator.instance.setOnChatActionListener(onChatActionListener).create(llContainer.context,chatResponseBean)
            // The final width depends only on whether the creator returned card views, overriding
            // the width chosen just above.
            if (views.isNullOrEmpty()) {
                llItemView.layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            } else {
                llItemView.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                llContainer.isVisible = true
                llContainer.removeAllViews()
                views.forEachIndexed { index, view ->
                    llContainer.addView(view)
                    if (index != views.lastIndex) {
                        val line = View(llContainer.context)
                        val layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1
                        ).apply {
                            val margin = app.resources.getDimensionPixelOffset(R.dimen.px12)
                            setMargins(0, margin, 0, margin)
                        }
                        line.layoutParams = layoutParams
                        line.setBackgroundResource(R.color.vassistant_line_gray_color)
                        llContainer.addView(line)
                    }
                }
            }

            // Only the item the caller reports as last sends printEnd, and it sends finish only
            // when the bean is marked finished.
            if (isLastIndex()) {
                onChatActionListener?.printEnd(chatResponseBean.id)
                if (chatResponseBean.isFinish){
                    onChatActionListener?.finish(chatResponseBean.id)
                }
            }
        }

        chatItem.setOnMarkdownLinkClickListener(null)

        // Installed on every bind so markdown link taps reach openWithApp through whatever
        // listener is current when the tap happens.
        chatItem.setOnMarkdownLinkClickListener(object :
            ChatItemView.OnMarkdownLinkClickListener {
            override fun onLinkClick(url: String) {
                onChatActionListener?.openWithApp(url)
            }
        })
    }
}

/*
 * Inflates the shared error layout into itself and exposes a title, a content line, an action
 * button and a back image, each shown or hidden through its own setter. Clicks on the button and
 * the image are routed through two nullable listener fields, so listeners can be swapped or
 * cleared at any time after construction.
 */
package com.drabevan.melnovik.assistant.common.views.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.drabevan.melnovik.assistant.R
import kotlinx.android.synthetic.main.view_common_error.view.*

open class CommonErrorView : FrameLayout {

    // The click wrappers installed in init read these fields at click time, so a null value makes
    // the click do nothing.
    private var actionClickListener: OnClickListener? = null
    private var backClickListener: OnClickListener? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context)
    }


    // Every constructor calls this, and it attaches the layout with this view as parent so the
    // synthetic references below resolve against it.
    private fun init(context: Context) {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.view_common_error, this, true)

        contentView.btn_action.setOnClickListener{
            actionClickListener?.onClick(it)
        }
        contentView.iv_back.setOnClickListener{
            backClickListener?.onClick(it)
        }
    }

    fun addOnActionClickListener(l : OnClickListener?){
        actionClickListener = l
    }

    fun addOnBackClickListener(l : OnClickListener?){
        backClickListener = l
    }

    // Returns the content text as a plain String, so any styling spans are dropped.
    fun getContent() : String {
        return tv_sub.text.toString()
    }

    // A null text hides the button but keeps its old label; setContent and setTitle follow the
    // same rule.
    fun setActionText(text : String?){
        if (text != null){
            btn_action.text = text
            btn_action.visibility = View.VISIBLE
        }else{
            btn_action.visibility = View.GONE
        }
    }

    fun setContent(text : String?){
        if (text != null){
            tv_sub.text = text
            tv_sub.visibility = View.VISIBLE
        }else{
            tv_sub.visibility = View.GONE
        }
    }

    fun isShowing() : Boolean{
        return this.visibility == View.VISIBLE
    }

    fun setNavImgVisibility(isShow: Boolean){
        iv_back.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setTitle(text : String?){
        if (text != null){
            tv_main.text = text
            tv_main.visibility = View.VISIBLE
        }else{
            tv_main.visibility = View.GONE
        }
    }
}

/*
 * A search box made of a ClearableEditText, a cancel TextView and a divider line, inflated into
 * this layout when it is built. Every text change calls textChanged with false, and the send or
 * enter key calls it with true and hides the keyboard. Focus changes show or hide the cancel
 * button and the line, and then call focusChanged. Tapping cancel sets isCancel, clears the text
 * and focus, and hides the keyboard and both views, and gaining focus resets isCancel. Listeners
 * read the callback fields only when events fire, so callbacks can be set at any time after
 * construction.
 */
package com.drabevan.commonui.search

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import com.drabevan.commonui.R
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.layout.RxFrameLayout
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.withAlpha
import org.jetbrains.anko.sdk27.coroutines.onClick
import support.KeyboardHelper

/**
 * 带有清除和取消按钮的搜索框
 * */
class ClearableEditLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RxFrameLayout(context, attrs, defStyleAttr) {

    private var edit_search: ClearableEditText? = null
    private var tv_cancel: TextView? = null
    private var v_line: View? = null

    /**
     * Null until setEditFinishListener is called, so events fired before that reach no one.
     */
    private var textChanged: ((CharSequence?, Boolean) -> Unit)? = null
    private var focusChanged: ((Boolean) -> Unit)? = null
    /**
     * Starts as a no-op so it can be invoked without a null check, and setCancelListener replaces
     * it.
     */
    private var isCancelBlock: ((Boolean) -> Unit) = {}

    /**
     * 是否为取消状态
     */
    var isCancel: Boolean = false

    //初始化布局
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this as the root attaches the inflated children to this layout, so rootView is
        // this view and the lookups search its children.
        val rootView = View.inflate(context, R.layout.public_layout_clearable_edit, this)
        // A missing id or a different view type gives null here, and every later use goes through
        // a null-checked call.
        tv_cancel = rootView.findViewById<View>(R.id.tv_cancel) as? TextView
        v_line = rootView.findViewById(R.id.v_line)
        edit_search = rootView.findViewById<View>(R.id.edit_search) as? ClearableEditText
        edit_search?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        edit_search?.singleLine = true

        edit_search?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the action so the editor does not handle it further, and
                // false lets other actions through.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    textChanged?.invoke(v.text, true)//执行搜索
                    edit_search?.apply { KeyboardHelper.hideSoftInput(this) }
                    return true
                }
                return false
            }
        })

        edit_search?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Also fires for text set in code, so cancel's setText("") reaches textChanged
                // with empty text and false.
                textChanged?.invoke(s, false)
            }

        })


        edit_search?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {

                // After losing focus the button stays visible only for non-blank text. For
                // example, "ab" keeps it shown, while "" or "  " hides it.
                tv_cancel?.visibility = if (hasFocus) {
                    View.VISIBLE
                } else {
                    val text = edit_search?.text
                    if (text.isNullOrBlank()) View.GONE else View.VISIBLE
                }

                v_line?.visibility = if (hasFocus) {
                    View.VISIBLE
                } else {
                    val text = edit_search?.text
                    if (text.isNullOrBlank()) View.GONE else View.VISIBLE
                }

                if (hasFocus) {
                    edit_search?.text?.apply {
                        if (!isBlank()) {
                            edit_search?.apply {
                                // Puts the cursor after the last character when focus arrives, so
                                // typing appends to the existing text.
                                setSelection(text!!.length)
                            }
                        }
                    }
                }
                if (hasFocus) {
                    isCancel = false
                    isCancelBlock.invoke(false)
                }

                // Called after the visibility updates, so the callback sees the cancel button and
                // line already in their new state.
                focusChanged?.invoke(hasFocus)
            }

        }

        tv_cancel?.onClick {
            // isCancelBlock(true) runs before setText(""), so the empty-text callback arrives
            // after the cancel flag is set. clearFocus then runs the focus listener with false if
            // the field had focus, and that already hides both views because the text is empty.
            isCancel = true
            isCancelBlock.invoke(true)
            edit_search?.setText("")
            edit_search?.clearFocus()
            edit_search?.apply {
                KeyboardHelper.hideSoftInput(this)
            }
            v_line?.isVisible = false
            tv_cancel?.isVisible = false
        }

    }


    /**
     * 获取取消按钮绑定
     */
    fun getCancelBtn(): TextView? {
        return tv_cancel
    }

    /**
     * 获取文本输入框对象
     */
    fun getEditText(): ClearableEditText? {
        return edit_search
    }

    /**
     * 判断当前事件点击是否在区域外,用这个接口即可再点击输入框外的区域用隐藏输入键盘
     *
     * @param event touch 时间对象
     */
    fun outsideTouchHideInput(event: MotionEvent): Boolean {
        // When the edit field is missing, the method skips the check and reports the touch as
        // outside.
        edit_search?.apply {
            return outsideTouchHideInput(this, event)
        }
        return true
    }

    /**
     * True when the touch falls outside the view's area on screen; the keyboard is hidden then.
     */
    private fun outsideTouchHideInput(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Uses raw screen coordinates on both sides. For example, with the view at (100, 200) and
        // size 300×80, a touch at rawX 450 is past 100+300, so it counts as outside and the
        // keyboard is hidden. A touch exactly on an edge counts as inside.
        val outside = event.rawX < location[0] || event.rawX > location[0] + view.width ||
                event.rawY < location[1] || event.rawY > location[1] + view.height
        if (outside) {
            KeyboardHelper.hideSoftInput(view)
        }
        return outside
    }


    /**
     * 点击编辑框时和请求弹出输入键盘
     */
    fun requestFocusAndShowInput() {
        edit_search?.apply {
            requestFocus()
            KeyboardHelper.showKeyboard(this)
        }
    }

    /**
     * 取消按钮高亮
     */
    fun setCancelHighlight() {
        v_line?.setBackgroundColor(Color.parseColor("#33000000"))
        tv_cancel?.setTextColor(Color.parseColor("#FF4660FF"))
    }

    /**
     * 点击取消时的回调
     */
    fun setCancelListener(cancelBlock: (isCancel: Boolean) -> Unit) {
        // Only one cancel callback is kept, and each call replaces the previous one.
        isCancelBlock = cancelBlock
    }

    /**
     * 编辑框内容修改时的监听
     *
     * @param textChanged 输入监听 ，第二个参数为是否执行了搜索，输入内容放生改变时，第二个参数为false
     */
    fun setEditFinishListener(textChanged: (CharSequence?, Boolean) -> Unit) {
        // Only one callback is kept. Its second argument is true only for a search or enter
        // action.
        this.textChanged = textChanged
    }

    /**
     * 编辑框的焦点监听
     */
    fun setFocusListener(focusChanged: (Boolean) -> Unit) {
        this.focusChanged = focusChanged
    }

    /**
     * 设置搜索框的文本字体颜色（编辑框，取消按钮）
     */
    fun setTextColor(textColorValue: Int) {
        edit_search?.setTextColor(textColorValue)
        // The hint uses the same color value with its alpha set to 204 through withAlpha.
        edit_search?.setHintTextColor(textColorValue.withAlpha(204))
        tv_cancel?.setTextColor(textColorValue)
    }

}

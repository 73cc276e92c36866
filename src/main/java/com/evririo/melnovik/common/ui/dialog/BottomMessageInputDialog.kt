/*
 * Shows a bottom-anchored input dialog with a title, a description, a text field and a
 * cancel/confirm button pair, all wired from the constructor. Typing enables the confirm button
 * only once the text reaches minLength. Confirming passes the trimmed text to the InputListener
 * and then dismisses, while cancel just dismisses. Password mode changes the field's input type.
 */
package com.evririo.melnovik.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons
import io.reactivex.disposables.CompositeDisposable

/**
 * inputType has a default but is followed by parameters without one. Callers can leave it out only
 * by passing the other arguments by name.
 */
class BottomMessageInputDialog
    (context: Context, var inputType: Int = INPUT_TYPE_NORMAL, var title: String, var desc: String, var content: String, var minLength: Int, var inputListener: InputListener?) : Dialog(context, R.style.PickerDialog) {

    companion object {
        const val INPUT_TYPE_PASSWORD = 0x01
        const val INPUT_TYPE_NORMAL = 0x02
    }

    lateinit var tv_title: TextView
    lateinit var tv_desc: TextView
    lateinit var etInput: EditText
    lateinit var selAdapterBtns: SelfAdaptionButtons
    var disposables: CompositeDisposable = CompositeDisposable()

    init {
        initView()
    }

    private fun initView() {
        val view: View =
                LayoutInflater.from(getContext())
                        .inflate(R.layout.dialog_message_input_layout, null)
        setContentView(view)
        val layoutParams: WindowManager.LayoutParams? = if (window != null) {
            window!!.attributes
        } else {
            return
        }
        if (layoutParams == null) {
            return
        }
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        if (window != null) {
            window!!.attributes = layoutParams
        }
        tv_title = view.findViewById(R.id.tv_title)
        tv_desc = view.findViewById(R.id.tv_desc)
        selAdapterBtns = view.findViewById(R.id.layout_btns)
        etInput = view.findViewById(R.id.et_input)
        // 0x90: TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        if (inputType == INPUT_TYPE_PASSWORD)
            etInput.inputType = 0x90
        // An empty content shows the title as the hint; otherwise content prefills the field. This
        // runs before the text watcher is attached, so prefilling does not change the confirm
        // button's state.
        if (TextUtils.isEmpty(content))
            etInput.hint = title
        else
            etInput.setText(content)
        tv_title.text = title
        tv_desc.text = desc
        selAdapterBtns.setButtonTexts(context.getString(R.string.common_cancel), context.getString(R.string.common_confirm_ok))
        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Counts untrimmed characters, spaces included. With minLength 4, typing the third
            // character leaves confirm disabled and the fourth enables it. Deleting back below 4
            // disables it again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    selAdapterBtns.setRightOrDownBtnEnable(s.length >= minLength)
                }
            }

        })
        selAdapterBtns.setOnButtonsClickListener(object : SelfAdaptionButtons.OnButtonsClickListener {
            override fun onLeftOrUpClick(v: View?) {
                dismiss()
            }

            // Reads and trims the field before dismissing, so "  abc " reaches the listener as
            // "abc". With no listener, the dialog just closes.
            override fun onRightOrDownClick(v: View?) {
                inputListener?.inputFinish(etInput.text.toString().trim())
                dismiss()
            }
        })

    }

    fun getEditText(): EditText {
        return etInput
    }


    // Registering a dismiss listener also disposes the disposables at that moment, unless they are
    // already disposed.
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
        if (!disposables.isDisposed)
            disposables.dispose()
    }

    interface InputListener {
        fun inputFinish(content: String)
    }
}

/*
 * Shows a bottom-sheet dialog whose title, content, description, colours and two buttons all come
 * from a Builder passed to the constructor. Builder setters record values and return the builder
 * for chaining, and build() wraps it in a new dialog. Once the view exists, initView copies the
 * builder's values into the layout's views. It hides each text view whose string is blank, and
 * hides the gap between the buttons unless both are shown. Taps pass the clicked view and this
 * fragment to the builder's listeners, and the dialog does not dismiss itself.
 */
package com.drabevan.sdk.device.function.common.widgets.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener
import kotlinx.android.synthetic.main.lm_device_function_dialog_bottom_text_content.*

class BottomTextContentDialog(private val builder: Builder) : BottomSheetDialogFragment(),
    AndroidExtensions by AndroidExtensionsImpl() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the Dialog, or the theme would
        // not apply.
        setStyle(STYLE_NO_TITLE, R.style.LmDeviceFunctionBottomDialogStyle)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(
            R.layout.lm_device_function_dialog_bottom_text_content,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView can only run here, since the synthetic view properties look up views inside the
        // fragment's created view.
        initView()
    }

    private fun initView() {
        val dialog = this
        tv_title.text = builder.title
        tv_content.gravity = builder.gravity
        tv_content.text = builder.content
        if (builder.bold) {
            tv_content.typeface = Typeface.DEFAULT_BOLD
        } else {
            tv_content.typeface = Typeface.DEFAULT
        }
        tv_desc.text = builder.desc
        tv_cancel.text = builder.cancelText
        tv_confirm.text = builder.confirmText
        // -1 is the "unset" marker and leaves the layout's size. Any other value is applied in raw
        // pixels, for example 42f gives 42px on every screen density.
        if (builder.contentTextSize != -1f) {
            tv_content
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.contentTextSize)
        }
        // Null or blank leaves the default background. Any other string goes to Color.parseColor,
        // which throws IllegalArgumentException for a format it does not accept.
        builder.confirmBtnBgColor?.let {
            if (it.isNotBlank()) {
                // SRC_IN recolours the background drawable's opaque pixels, so the button keeps
                // its shape.
                tv_confirm.background.setColorFilter(
                    Color.parseColor(it),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        builder.confirmBtnTextColor?.let {
            if (it.isNotBlank()) {
                tv_confirm.setTextColor(Color.parseColor(it))
            }
        }
        builder.textColor?.let {
            if (it.isNotBlank()) {
                tv_content.setTextColor(Color.parseColor(it))
            }
        }
        // The visibility of each view follows its text alone, so an empty title or description
        // takes no space.
        tv_title
            .setVisibility(if (builder.title.isBlank()) View.GONE else View.VISIBLE)
        tv_content.setVisibility(
            if (builder.content.isBlank())
                View.GONE else View.VISIBLE
        )
        tv_desc
            .setVisibility(if (builder.desc.isBlank()) View.GONE else View.VISIBLE)

        tv_cancel
            .setVisibility(if (builder.cancelText.isBlank()) View.GONE else View.VISIBLE)
        tv_confirm
            .setVisibility(if (builder.confirmText.isBlank()) View.GONE else View.VISIBLE)
        // The spacer is only ever hidden here. When both buttons show, it keeps whatever
        // visibility the layout gives it.
        if (tv_cancel.visibility == View.GONE || tv_confirm.visibility == View.GONE
        ) {
            space_between_btn.visibility = View.GONE
        }
        // When no listener was set, a tap does nothing. The listener itself must dismiss the
        // dialog if it should close.
        tv_cancel.setOnClickListener {
            builder.onCancelClickListener?.onItemClick(it, dialog)
        }
        tv_confirm.setOnClickListener {
            builder.onConfirmClickListener?.onItemClick(it, dialog)
        }
    }

    class Builder {

        /**
         * Every field is writable only through the chained setters below; the defaults give a
         * dialog with all texts hidden.
         */
        var title: String = ""
            private set
        var content: String = ""
            private set//提示内容
        var textColor: String? = null
            private set//提示内容 textColor
        /**
         * Left-aligned content unless setContentGravity overrides it.
         */
        var gravity: Int = Gravity.LEFT
            private set//提示内容 位置
        var bold: Boolean = false
            private set//提示内容 粗体
        /**
         * -1F means "keep the layout's text size" (see initView).
         */
        var contentTextSize: Float = -1F
            private set//提示内容 字体大小 单位(像素)
        var desc: String = ""
            private set
        /**
         * Null keeps the layout's background. The setter takes non-null strings, but a blank
         * string has the same effect as null, because initView checks isNotBlank.
         */
        var confirmBtnBgColor: String? = null
            private set//确定按钮颜色， null 就用默认的
        var confirmBtnTextColor: String? = null
            private set//确定按钮字体颜色， null 就用默认的
        var cancelText: String = ""
            private set
        var confirmText: String = ""
            private set
        var onCancelClickListener: OnItemClickListener? = null
            private set
        var onConfirmClickListener: OnItemClickListener? = null
            private set

        /**
         * Each call creates a new dialog that shares this builder. Setter calls made before a
         * dialog's view is created still show up in that dialog.
         */
        fun build(): BottomTextContentDialog {
            return BottomTextContentDialog(this)
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        /**
         * 提示内容 textColor
         */
        fun setContentTextColor(color: String): Builder {
            this.textColor = color
            return this
        }

        /**
         * 提示内容 位置
         */
        fun setContentGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        /**
         * 提示内容 bold
         */
        fun setContentBold(bold: Boolean): Builder {
            this.bold = bold
            return this
        }

        /**
         * 提示内容 字体大小 单位(像素)
         */
        fun setContentTextSize(contentTextSize: Float): Builder {
            this.contentTextSize = contentTextSize
            return this
        }

        fun setDesc(desc: String): Builder {
            this.desc = desc
            return this
        }

        /**
         * 设置确定按钮颜色， null 就用默认的
         */
        fun setConfirmBtnBgColor(confirmBtnBgColor: String): Builder {
            this.confirmBtnBgColor = confirmBtnBgColor
            return this
        }

        /**
         * 设置确定按钮字体颜色， null 就用默认的
         */
        fun setConfirmBtnTextColor(confirmBtnTextColor: String): Builder {
            this.confirmBtnTextColor = confirmBtnTextColor
            return this
        }

        /**
         * Text and listener are set together. Blank text hides the button, so its listener can
         * never fire.
         */
        fun setCancelBtn(cancelText: String, clickListener: OnItemClickListener): Builder {
            this.cancelText = cancelText
            this.onCancelClickListener = clickListener
            return this
        }

        fun setConfirmBtn(confirmText: String, clickListener: OnItemClickListener): Builder {
            this.confirmText = confirmText
            this.onConfirmClickListener = clickListener
            return this
        }
    }
}

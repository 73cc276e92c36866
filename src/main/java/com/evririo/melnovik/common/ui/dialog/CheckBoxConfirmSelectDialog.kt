/*
 * Shows a full-width, bottom-anchored confirmation dialog whose right (confirm) button only works
 * while a checkbox is ticked. A Builder collects the text, checkbox and button settings, and
 * build() hands it to the private constructor. The dialog reads those settings at several points:
 * style and cancelability in onCreate, window placement in onCreateDialog, width in onResume, and
 * views and click handlers in onViewCreated. When checkboxes are disabled, the checkbox is hidden
 * but forced checked, so the right button always fires and the checkbox text appears in hintDesc
 * instead. show() adds the fragment with a commit that tolerates state loss.
 */
package com.evririo.melnovik.common.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.evririo.melnovik.R

/**
 * Builder.build() is the only way to create an instance. The builder reference is kept, so setter
 * calls made after build() but before the view is created are still picked up.
 */
class CheckBoxConfirmSelectDialog private constructor(val builder: Builder) : DialogFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var btnLeft: TextView
    private lateinit var btnRight: TextView
    private lateinit var checkBox: AppCompatCheckBox
    private lateinit var hintDesc: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CommonDialog)
        //isCancelable 设置 true 点击返回、外部区域都可取消对话框 ; 设置 false 点击返回、外部区域都不可取消对话窗。
        isCancelable = builder.isCancelable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Pins the window to the bottom edge at full width, with its height fitted to the content.
        dialog.window!!.apply {
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            attributes = lp
            setNavigationBarColor(Color.WHITE)
            lp.windowAnimations = R.style.BottomDialogAnimation
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means the root's XML layout params are not applied, which
        // is why onResume sets the width again.
        return inflater.inflate(R.layout.dialog_lock_remote_alert, null)
    }

    override fun onResume() {
        super.onResume()
        val manager = activity?.windowManager
        // Reapplies the display width on each resume. If there is no activity, the width stays as
        // onCreateDialog set it.
        val width = manager?.defaultDisplay?.width
        if (width != null) {
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvTitle = view.findViewById(R.id.titleText) //标题
        tvDesc = view.findViewById(R.id.descText) //描述
        checkBox = view.findViewById(R.id.checkBox) //复选框
        hintDesc = view.findViewById(R.id.hintDesc)
        btnLeft = view.findViewById(R.id.btn_left) //左边按钮
        btnRight = view.findViewById(R.id.btn_right) //右边按钮

        // 设置标题（若为空则隐藏）
        tvTitle.visibility = if (builder.title.isEmpty()) View.GONE else View.VISIBLE
        tvTitle.text = builder.title

        // 设置描述（若为空则隐藏）
        tvDesc.visibility = if (builder.desc.isEmpty()) View.GONE else View.VISIBLE
        tvDesc.text = builder.desc

        // 复选框是否可用
        if (builder.checkBoxEnable) {
            // A null drawable leaves the layout's default checkbox button in place.
            if (null != builder.checkBoxButtonDrawable) {
                // 设置复选框样式
                checkBox.setButtonDrawable(builder.checkBoxButtonDrawable)
            }

            // 设置复选框状态（选中/未选中）
            checkBox.isChecked = builder.isChecked
            // Applies only in checkbox mode. In hint mode the same text goes to hintDesc.
            checkBox.text = builder.checkBoxText

            // checkBox点击的时候解锁和锁定正面的button
            checkBox.setOnClickListener {
                // This handler only gives visual feedback; the real gate is the isChecked test in
                // btnRight's listener. With the default unCheckedAlpha of 0.2, unticking dims the
                // button to 20% opacity and ticking restores it to 1.
                if (checkBox.isChecked) {
                    btnRight.alpha = 1f
                } else {
                    btnRight.alpha = builder.unCheckedAlpha
                }
            }

            // Checkbox mode shows the checkbox and hides hintDesc. The else branch does the
            // reverse and forces isChecked to true, so the right button's check below always
            // passes.
            checkBox.visibility = View.VISIBLE
            hintDesc.visibility = View.GONE
        } else {
            // 强制取消复选框绘制样式
            checkBox.setButtonDrawable(null)
            // 强制设置为选中状态（不可改变）
            checkBox.isChecked = true
            // 设置空的点击事件
            checkBox.setOnClickListener { }

            // 显示自定义提示文本（用于替代复选框区域的说明）
            hintDesc.text = builder.checkBoxText

            // 隐藏复选框控件
            checkBox.visibility = View.GONE
            // 显示提示描述文本视图
            hintDesc.visibility = View.VISIBLE
        }


        // 左按钮
        btnLeft.text = builder.leftButtonText
        if (null != builder.leftButtonDrawable) {
            // 设置自定义背景图
            btnLeft.background = builder.leftButtonDrawable
        }

        // Dismisses first and then runs the optional callback, so the callback sees a dialog that
        // is already closing.
        btnLeft.setOnClickListener {
            dismissAllowingStateLoss()
            builder.leftButtonClickListener?.onClick(it)
        }

        // 右按钮
        btnRight.text = builder.rightButtonText
        if (null != builder.rightButtonDrawable) {
            // 设置自定义背景图
            btnRight.background = builder.rightButtonDrawable
        }
        // 初始化 alpha（未勾选状态下透明度降低）
        if (builder.checkBoxEnable){
            // Dims the button at the start only in checkbox mode and only when the checkbox is not
            // pre-ticked. In hint mode the checkbox is always checked, so alpha stays 1.
            if(!checkBox.isChecked){
                btnRight.alpha = builder.unCheckedAlpha
            }
        }

        // 右侧按钮的点击事件：仅在复选框被选中时才触发回调并关闭对话框
        btnRight.setOnClickListener {

            // A tap while the checkbox is unticked does nothing: the dialog stays open and no
            // callback runs.
            if (checkBox.isChecked) {
                dismissAllowingStateLoss()
                builder.rightButtonClickListener?.onClick(it)
            }
        }
    }

    /**
     * 显示对话框
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Unlike a plain commit, commitAllowingStateLoss does not throw when called after the
        // host's state has been saved, but this add is then not part of the saved state.
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /************************************************** 构建者模式 */
    class Builder {
        /**
         * An empty title or desc hides its TextView rather than showing blank space.
         */
        var title: String = ""
        var desc: String = ""
        /**
         * Copied to isCancelable in onCreate. When false, neither back nor an outside tap closes
         * the dialog.
         */
        var isCancelable: Boolean = true
        /**
         * False by default, so a fresh builder gives the hint-text layout, where the right button
         * is always enabled.
         */
        var checkBoxEnable: Boolean = false
        var checkBoxButtonDrawable: Drawable? = null
        var checkBoxText: String = ""
        /**
         * The initial tick state, used only when checkBoxEnable is true.
         */
        var isChecked: Boolean = false
        var leftButtonText: String = ""
        /**
         * Optional. When null, the left button just dismisses the dialog.
         */
        var leftButtonClickListener: View.OnClickListener? = null
        /**
         * A null drawable keeps the layout's default button background.
         */
        var leftButtonDrawable: Drawable? = null
        var rightButtonText: String = ""
        /**
         * Runs only after a tap made while the checkbox is checked.
         */
        var rightButtonClickListener: View.OnClickListener? = null
        var rightButtonDrawable: Drawable? = null
        /**
         * The opacity applied to the right button while the checkbox is unticked. The value is
         * passed to View.alpha without clamping.
         */
        var unCheckedAlpha: Float = 0.2f

        /**
         * 标题
         */
        fun title(title: String): Builder {
            // Like every setter here, this stores the value and returns the same builder so calls
            // can be chained.
            this.title = title
            return this
        }

        /**
         * 描述
         */
        fun desc(desc: String): Builder {
            this.desc = desc
            return this
        }

        /**
         * 是否可取消对话框
         */
        fun isCancelable(isCancelable: Boolean): Builder {
            this.isCancelable = isCancelable
            return this
        }

        /**
         * checkBox 是否显示
         */
        fun checkBoxEnable(checkBoxEnable: Boolean): Builder {
            this.checkBoxEnable = checkBoxEnable
            return this
        }

        /**
         * checkBox 样式
         */
        fun checkBoxButtonDrawable(checkBoxButtonDrawable: Drawable?): Builder {
            // Passing null restores the default: the layout's own checkbox button is kept.
            this.checkBoxButtonDrawable = checkBoxButtonDrawable
            return this
        }

        /**
         * 复选项内容
         */
        fun checkBoxText(checkBoxText: String): Builder {
            this.checkBoxText = checkBoxText
            return this
        }

        /**
         * 是否勾选
         */
        fun isChecked(isChecked: Boolean): Builder {
            // Ignored when checkBoxEnable is false, because that branch forces the checkbox to
            // checked.
            this.isChecked = isChecked
            return this
        }

        /**
         * 左按钮名称
         */
        fun leftButtonText(text: String): Builder {
            this.leftButtonText = text
            return this
        }

        /**
         * 左按钮的点击回调
         */
        fun leftButtonClickListener(listener: View.OnClickListener): Builder {
            // Called after dismissAllowingStateLoss, with the tapped button as its argument.
            this.leftButtonClickListener = listener
            return this
        }

        /**
         * 左按钮 背景
         */
        fun leftButtonDrawable(leftButtonDrawable: Drawable?): Builder {
            this.leftButtonDrawable = leftButtonDrawable
            return this
        }

        /**
         * 右按钮名称
         */
        fun rightButtonText(text: String): Builder {
            this.rightButtonText = text
            return this
        }

        /**
         * 右按钮的点击回调
         */
        fun rightButtonClickListener(listener: View.OnClickListener): Builder {
            this.rightButtonClickListener = listener
            return this
        }

        /**
         * 右按钮 背景
         */
        fun rightButtonDrawable(rightButtonDrawable: Drawable?): Builder {
            this.rightButtonDrawable = rightButtonDrawable
            return this
        }

        /**
         * 未勾选 透明度
         */
        fun unCheckedAlpha(unCheckedAlpha: Float): Builder {
            // For example, 0.5 leaves the unticked right button at half opacity.
            this.unCheckedAlpha = unCheckedAlpha
            return this
        }


        /**
         * 构建 CheckBoxConfirmSelectDialog 对象
         */
        fun build() = CheckBoxConfirmSelectDialog(this)
    }
}

/*
 * Builds a configurable confirm/cancel dialog. Callers chain setters to store text, listeners,
 * gravity and a UI type in fields, and onViewCreated later reads those fields to wire the views,
 * style the buttons and show or hide the title, link text and check box. The setters must
 * therefore run before the view is created, because values set afterwards are not pushed into
 * views that already exist. getGravity and getWidth size the window from the same gravity field. A
 * configuration change dismisses the dialog instead of rebuilding it.
 */
package com.drabevan.module.camera.ui.dialog

import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatCheckBox
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.OnLinkDescClickListener
import com.drabevan.external.utils.isTablet
import com.drabevan.module.camera.R

class SecondaryConfirmationDialog : BaseDialogFragment() {

    /**
     * 确定按钮点击事件回调
     */
    private var confirmClickListener: OnClickListener? = null

    /**
     * 取消按钮点击事件回调
     */
    private var cancelClickListener: OnClickListener? = null

    /**
     * 链接文字，如：家庭协议，隐私协议。。。
     */
    private var onLinkDescClickListener: OnLinkDescClickListener? = null

    /**
     * 选择框选中回调事件
     */
    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    //dialog的大小
    private var width = 0

    //dialog所在位置
    private var gravity = Gravity.BOTTOM

    //dialog中文本内容的gravity
    private var contentGravity = Gravity.CENTER

    private var confirmView: TextView? = null
    private var cancelView: TextView? = null
    private var contentView: TextView? = null
    private var editView: EditText? = null
    private var tvLinkDesc: TextView? = null
    /**
     * Looked up lazily from the fragment's root view on first use, so it must not be read before
     * onViewCreated; the result is cached by lazy and is not looked up again if the view is
     * recreated.
     */
    private val cbRecord by lazy { view?.findViewById<View>(R.id.cb_record_confirm) as AppCompatCheckBox }
    private var tvTitle: TextView? = null

    /**
     * 文本内容
     */
    private var content = ""

    /**
     * 取消按钮文本内容
     */
    private var cancelString = ""

    /**
     * 确定按钮文本内容
     */
    private var confirmString = ""

    /**
     * dialogue头部标题文本
     */
    private var title: String = ""

    /**
     * 超链接文本 如：家庭协议，隐私协议。。。。。
     */
    private var linkDescStr = ""

    /**
     * 复选框文本
     */
    private var checkBoxStr = ""

    /**
     * -1 as a ColorInt is opaque white; it stays so unless setLinkDescClickListener supplies a
     * color, and it is applied only in the two link UI types.
     */
    @ColorInt
    private var linkDescColor = -1

    /**
     * UI结构类型：例如，type_linkDesc会在下方新增一个带有超链接的文本。
     */
    var uiType = TYPE_DELETE

    /**
     * Applies the stored configuration in a fixed order: click handlers, content text, hiding the
     * link and check box by default, per-type button styling, then title, centered background and
     * content gravity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmView = view.findViewById(R.id.tv_confirm)
        cancelView = view.findViewById(R.id.tv_cancel)
        tvTitle = view.findViewById(R.id.tv_title)
        //点击事件
        if (cancelClickListener == null) {
            // Without a cancel listener the cancel button only dismisses; with one, the listener
            // is called instead and closing the dialog is left to it.
            cancelView?.setOnClickListener { dismiss() }
        } else {
            cancelView!!.setOnClickListener {
                cancelClickListener!!.onClick(
                    this, ""
                )
            }
        }
        // With no confirm listener no click handler is attached here; the dialog itself and an
        // empty string are passed to the listener.
        confirmClickListener?.let { listener ->
            confirmView?.setOnClickListener { listener.onClick(this, "") }
        }

        //文本内容
        contentView = view.findViewById(R.id.tv_content)
        contentView?.text = content
        tvLinkDesc = view.findViewById(R.id.tv_link_desc)
        // Link text and check box start hidden; only the link and check-box branches below make
        // them visible again.
        tvLinkDesc?.visibility = View.GONE
        cbRecord.visibility = View.GONE //默认隐藏记住选项
        //UI显示
        when (uiType) {
            // Red confirm button labelled with the delete string unless confirm text was set;
            // initConfirmUI is not called, so the cancel button keeps the layout's text.
            TYPE_DELETE -> {
                confirmView?.apply {
                    setBackgroundResource(R.drawable.public_shape_btn_red_round)
                    setTextColor(resources.getColor(R.color.public_red_ee1e1e))
                    text =
                        if (confirmString.isNullOrEmpty()) resources.getString(R.string.doorlock_delete) else confirmString
                }
            }

            TYPE_CONFIRM -> {
                initConfirmUI()
            }

            // Cancel is hidden and confirm is stretched across the row with px24 margins on both
            // sides; the cast requires confirm's parent to be a LinearLayout.
            TYPE_WITHOUT_CANCEL -> {
                initConfirmUI()
                cancelView?.visibility = View.GONE
                confirmView?.apply {
                    val layoutParams = confirmView!!.layoutParams as LinearLayout.LayoutParams
                    layoutParams.width = MATCH_PARENT
                    layoutParams.marginStart = this@SecondaryConfirmationDialog.resources.getDimension(R.dimen.px24).toInt()
                    layoutParams.marginEnd = this@SecondaryConfirmationDialog.resources.getDimension(R.dimen.px24).toInt()
                    confirmView!!.layoutParams = layoutParams
                }
            }

            // The check box label is replaced only when checkBoxStr is non-empty, and the stored
            // listener is attached even when null; isChecked() reads the resulting state.
            TYPE_CHECK_BOX -> {
                initConfirmUI()
                cbRecord.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(checkBoxStr)) cbRecord.text = checkBoxStr
                cbRecord.setOnCheckedChangeListener(onCheckedChangeListener)
            }

            TYPE_LINK_DESC, TYPE_LINK_DESC_WITHOUT_CANCEL -> {
                // The link row is shown only when a link text was set; the button styling below
                // still runs when it stays hidden.
                if (!TextUtils.isEmpty(linkDescStr) && tvLinkDesc != null) {
                    tvLinkDesc!!.apply {
                        text = linkDescStr
                        paint.flags = Paint.UNDERLINE_TEXT_FLAG
                        setTextColor(linkDescColor)
                        setOnClickListener {
                            // 点击协议跳转
                            onLinkDescClickListener?.onLinkDescClick(this@SecondaryConfirmationDialog)
                        }
                        visibility = View.VISIBLE
                    }
                }
                // Without cancel: a blue, full-width confirm that falls back to the delete string
                // when no confirm text is set.
                if (uiType == TYPE_LINK_DESC_WITHOUT_CANCEL) {
                    cancelView?.visibility = View.GONE
                    confirmView?.apply {
                        setBackgroundResource(R.drawable.public_shape_btn_blue_round)
                        setTextColor(resources.getColor(android.R.color.white))
                        text =
                            if (this@SecondaryConfirmationDialog.confirmString.isEmpty()) resources.getString(R.string.doorlock_delete) else this@SecondaryConfirmationDialog.confirmString
                    }
                    confirmView?.apply {
                        val layoutParams = confirmView!!.layoutParams as LinearLayout.LayoutParams
                        layoutParams.width = MATCH_PARENT
                        layoutParams.marginStart =
                            this@SecondaryConfirmationDialog.resources.getDimension(R.dimen.px24).toInt()
                        layoutParams.marginEnd =
                            this@SecondaryConfirmationDialog.resources.getDimension(R.dimen.px24).toInt()
                        confirmView!!.layoutParams = layoutParams
                    }
                } else {
                    // With cancel: a gray confirm with red text; cancel keeps the layout's text
                    // because initConfirmUI is not called in this branch.
                    confirmView?.apply {
                        setBackgroundResource(R.drawable.public_shape_btn_gray_round)
                        setTextColor(resources.getColor(R.color.public_red_ee1e1e))
                        text = if (confirmString.isNullOrEmpty()) resources.getString(R.string.doorlock_delete) else confirmString
                    }
                }
            }
        }
        // An empty title hides the title view, while its text is still assigned.
        if (tvTitle != null) {
            tvTitle!!.visibility = if (!TextUtils.isEmpty(title)) View.VISIBLE else View.GONE
            tvTitle!!.text = title
        }
        //居中显示，修改背景
        if (gravity == Gravity.CENTER) {
            // Only centered dialogs get the rounded white background on the container R.id.cl;
            // other gravities keep the layout's background.
            val cl = view.findViewById<ViewGroup>(R.id.cl)
            cl.setBackgroundResource(R.drawable.public_dialog_round_white_bg)
        }
        // Applied after the type branches, so it holds for every UI type.
        contentView?.gravity = contentGravity
    }

    /**
     * 初始化确认按钮UI
     */
    private fun initConfirmUI() {
        // Shared by TYPE_CONFIRM, TYPE_WITHOUT_CANCEL and TYPE_CHECK_BOX: blue confirm with white
        // text, with both buttons falling back to the common OK/Cancel strings when their texts
        // are empty.
        confirmView?.apply {
            setBackgroundResource(R.drawable.public_shape_btn_blue_round)
            setTextColor(resources.getColor(android.R.color.white))
            text =
                if (confirmString.isNullOrEmpty()) resources.getString(R.string.common_ok) else confirmString
        }
        cancelView?.apply {
            text =
                if (cancelString.isNullOrEmpty()) resources.getString(R.string.common_cancel) else cancelString
        }
    }

    override fun getResLayout(): Int {
        return R.layout.lm_camera_public_bottom_secondary_confirm_dialog_layout
    }

    override fun getGravity(): Int {
        return gravity
    }

    /**
     * Tablets get 30% of the screen width regardless of gravity or setWidthPx. On phones a
     * centered dialog uses the width from setWidthPx, or 90% of the screen when it is 0 (a 1080 px
     * screen gives 972). Any other gravity fills the width.
     */
    override fun getWidth(): Int {
        return if (isTablet()!!) {
            (getScreenWidth() * 0.3).toInt()
        } else when (gravity) {
            Gravity.CENTER -> width.takeIf { it != 0 } ?: (getScreenWidth() * 0.9).toInt()
            else -> WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Reads the field below, which defaults to true unless setCanceledOnTouchOutside(false) was
     * called.
     */
    override fun isCanceledOnTouchOutside() = canceledOnTouchOutside

    private var canceledOnTouchOutside = true

    /**
     * The dialog is dismissed instead of being redrawn for the new configuration; isAdded skips
     * fragments no longer attached, and dismissAllowingStateLoss does not fail when state was
     * already saved.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * An empty confirm text makes onViewCreated use a per-type default label.
     */
    fun setConfirmClickListener(
        confirmString: String = "",
        listener: OnClickListener
    ) = apply {
        this.confirmString = confirmString
        confirmClickListener = listener
    }

    /**
     * A cancel listener replaces the default dismiss-on-click, so the listener must dismiss the
     * dialog itself if that is wanted.
     */
    fun setCancelClickListener(
        cancelString: String = "",
        listener: OnClickListener
    ) = apply {
        this.cancelString = cancelString
        cancelClickListener = listener
    }

    fun setContentInfo(content: String) = apply {
        this.content = content
    }

    /**
     * Only read by TYPE_LINK_DESC and TYPE_LINK_DESC_WITHOUT_CANCEL; the color has no default
     * here, so every caller passes one.
     */
    fun setLinkDescClickListener(
        linkDescStr: String = "",
        @ColorInt linkDescColor: Int,
        onLinkDescClickListener: OnLinkDescClickListener?
    ) = apply {
        this.linkDescStr = linkDescStr
        this.linkDescColor = linkDescColor
        this.onLinkDescClickListener = onLinkDescClickListener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog window is created.
        setStyle(STYLE_NO_TITLE, R.style.publicFullDialogStyle)
    }

    /**
     * Only consulted for centered dialogs on phones; 0 selects 90% of the screen width.
     */
    fun setWidthPx(width: Int) {
        this.width = width
    }

    /**
     * Also decides the width rule in getWidth and, for Gravity.CENTER, the rounded white
     * background.
     */
    fun setGravity(gravity: Int) = apply {
        this.gravity = gravity
    }

    fun setContentGravity(contentGravity: Int) =apply{
        this.contentGravity = contentGravity
    }

    /**
     * Expects one of the TYPE_ constants; any other value matches no branch, so the buttons keep
     * the layout's styling and only the shared steps apply.
     */
    fun setUIType(mUIType: Int) =apply{
        uiType = mUIType
    }

    fun setTitle(title: String) =apply{
        this.title = title
    }

    fun setOnCheckedChangeLinstener(listener: CompoundButton.OnCheckedChangeListener) =apply{
        onCheckedChangeListener = listener
    }

    fun setCheckBoxTxt(cbText: String) =apply{
        checkBoxStr = cbText
    }

    /**
     * Goes through the lazy lookup, so it needs the view to exist; it reflects user input only in
     * TYPE_CHECK_BOX, where the box is shown.
     */
    fun isChecked(): Boolean {
        return cbRecord.isChecked
    }

    fun setCanceledOnTouchOutside( canceledOnTouchOutside: Boolean) =apply{
        this.canceledOnTouchOutside = canceledOnTouchOutside
    }

    companion object {
        /**
         * Default UI type: the confirm button is styled as a red delete button next to cancel.
         */
        const val TYPE_DELETE = 1000

        /**
         * 提示框上只有“取消”，“确定”字样,点击默认dismiss掉对话框
         */
        const val TYPE_CONFIRM = 1001

        /**
         * 只有确认按钮，取消按钮消失
         */
        const val TYPE_WITHOUT_CANCEL = 1002

        /**
         * 提示框上带有“取消”，“确定”字样,点击默认dismiss掉对话框,提示框上标签，其中会携带一个超链接。只添加到对话框下方
         */
        const val TYPE_LINK_DESC = 1003

        /**
         * 多了一个选择框的
         */
        const val TYPE_CHECK_BOX = 1004

        /**
         * 一个约束性超链接，只有确定，没有取消
         */
        const val TYPE_LINK_DESC_WITHOUT_CANCEL = 1005
    }
}

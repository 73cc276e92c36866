/*
 * A confirmation dialog fragment, shown at the bottom of the screen by default or centered, is
 * configured through chained setters that only store values in fields. onViewCreated reads those
 * fields once: it inflates a vertical or horizontal button row, binds content and title, and
 * styles the buttons according to the uiType code. Setters called after the view exists have no
 * effect on what is already shown. Button and link callbacks receive this dialog, and the dismiss
 * listener runs from onDismiss. Any configuration change closes the dialog instead of rebuilding
 * it.
 */
package com.drabevan.commonui.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.isVisible
import com.drabevan.commonui.R
import com.drabevan.commonui.DeviceUtilsKt.isTablet
import org.jetbrains.anko.textColor

class SecondaryConfirmationDialog : BaseImplDialogFragment() {

    /**
     * Selects the branch of the when in onViewCreated; defaults to the red delete style.
     */
    private var uiType = TYPE_DELETE
    private var content = ""
    private var contentSpan: SpannableString? = null
    /**
     * Zero means "use the default", so black is applied; a fully transparent color (0) therefore
     * cannot be chosen.
     */
    private var contentColorInt: Int = 0
    private var cancelString = ""
    private var cancelClickListener: OnClickListener? = null
    private var linkDescStr = ""
    /**
     * -0x1 is all 32 bits set, i.e. the ARGB color 0xFFFFFFFF (opaque white), used if
     * setLinkDescClickListener is never called.
     */
    private var linkDescColor = -0x1
    private var onLinkDescClickListener: OnLinkDescClickListener? = null
    private var confirmString = ""
    private var confirmClickListener: OnClickListener? = null
    private var cancelBgColorInt: Int = 0
    private var cancelBgResourceId: Int = 0
    private var confirmBgColorInt: Int = 0
    private var confirmBgResourceId: Int = 0
    private var confirmTextColorInt: Int = 0
    private var cancelTextColorInt: Int = 0
    private var checkBoxStr = ""
    private var checkBoxTextColor = 0
    private var confirmView: TextView? = null
    private var btnVertical: Boolean = false
    private var cancelView: TextView? = null
    private var tvLinkDesc: TextView? = null
    private var tvTitle: TextView? = null
    /**
     * Resolved through the fragment's current view on first access and cached; it must not be read
     * before onViewCreated, because a null view makes the cast to AppCompatCheckBox throw.
     */
    private val cbRecordLazy: AppCompatCheckBox by lazy {
        view?.findViewById<View>(R.id.cb_record_confirm) as AppCompatCheckBox
    }
    private var editView: EditText? = null
    private var contentView: TextView? = null
    private var title = ""
    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * Besides window placement, Gravity.CENTER also switches the container to a rounded background
     * and the width to 90% of the screen.
     */
    private var gravity = Gravity.BOTTOM
    /**
     * CENTER_HORIZONTAL (0x01) or CENTER_VERTICAL (0x10) gives 0x11, the same value as
     * Gravity.CENTER.
     */
    private var titleGravity = Gravity.CENTER_HORIZONTAL.or(Gravity.CENTER_VERTICAL)
    private var contentGravity = Gravity.START
    private var onDialogDismissListener: OnDialogDismissListener? = null
    /**
     * Returned from isCanceledOnTouchOutside; false unless setCanceledOnTouchOutside(true) is
     * called.
     */
    private var canceledOnTouchOutside: Boolean = false

    /**
     * Ten layout codes, 1000 to 1009, passed to setUIType; a value outside this set matches no
     * branch and leaves the buttons as the inflated layout defines them.
     */
    companion object {
        const val TYPE_DELETE = 1000
        const val TYPE_CONFIRM = 1001
        const val TYPE_WITHOUT_CANCEL = 1002
        const val TYPE_LINK_DESC = 1003
        const val TYPE_CHECK_BOX = 1004
        const val TYPE_LINK_DESC_WITHOUT_CANCEL = 1005
        const val TYPE_DELETE_WITH_CHECK_BOX = 1006
        const val TYPE_CONFIRM_WITH_LINK_DESC = 1007
        const val TYPE_WITHOUT_CONFIRM = 1008
        const val TYPE_WITHOUT_CONFIRM_WITH_CHECK_BOX = 1009
    }

    /**
     * Closes the dialog on any configuration change rather than re-laying it out;
     * dismissAllowingStateLoss avoids the exception dismiss() raises when the host state has
     * already been saved.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    private fun getCbRecord(): AppCompatCheckBox {
        return cbRecordLazy
    }

    /**
     * Shared "confirm" styling: blue rounded background, white text and the common OK label,
     * unless a custom background, color or string was set. It also sets the cancel label, so
     * cancel-less types still assign text to the hidden view.
     */
    private fun initConfirmUI() {
        confirmView?.run {
            if (confirmBgResourceId == 0) {
                setBackgroundResource(R.drawable.public_shape_btn_blue_round)
            } else {
                setBackgroundResource(confirmBgResourceId)
            }

            if (confirmTextColorInt == 0) {
                setTextColor(resources.getColor(android.R.color.white))
            } else {
                setTextColor(confirmTextColorInt)
            }
            text = if (confirmString.isNullOrEmpty()) resources.getString(R.string.common_ok) else confirmString
        }
        cancelView?.run {
            text = if (cancelString.isNullOrEmpty()) resources.getString(R.string.common_cancel) else cancelString
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the window title and applies the full-dialog style before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.publicFullDialogStyle)
    }

    override fun getResLayout(): Int {
        return R.layout.public_bottom_secondary_confirm_dialog_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inflating with a null parent drops the inner layout's root layout_* attributes, so it
        // gets the default layout params of the R.id.cl container it is added to.
        var innerView: View?
        if (btnVertical) {
            innerView = LayoutInflater.from(context).inflate(R.layout.public_layout_bottom_secondary_confirm_btn_vertical, null)
        } else {
            innerView = LayoutInflater.from(context).inflate(R.layout.public_layout_bottom_secondary_confirm_btn_horizontal, null)
        }
        view.findViewById<ViewGroup>(R.id.cl)!!.addView(innerView)

        // These lookups search the whole tree, so they only find the buttons because the inner
        // layout was added just before.
        confirmView = view.findViewById(R.id.tv_confirm)
        cancelView = view.findViewById(R.id.tv_cancel)
        tvTitle = view.findViewById(R.id.tv_title)

        tvTitle?.gravity = titleGravity

        // A custom cancel listener replaces the default dismiss, so that listener must close the
        // dialog itself if needed; the second argument is always an empty string.
        if (cancelClickListener == null) {
            cancelView?.setOnClickListener { dismiss() }
        } else {
            cancelView!!.setOnClickListener { cancelClickListener!!.onClick(this@SecondaryConfirmationDialog, "") }
        }

        // Without a confirm listener no click handler is attached to the confirm button here.
        confirmClickListener?.apply {
            confirmView?.setOnClickListener { onClick(this@SecondaryConfirmationDialog, "") }
        }

        contentView = view.findViewById(R.id.tv_content)

        // A non-null span wins over the plain content string; the view is hidden when the
        // resulting text is empty.
        contentView?.text = contentSpan ?: content
        contentView?.run {
            textColor = if (contentColorInt == 0) Color.BLACK else contentColorInt
        }
        contentView?.run {
            visibility = if (text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // Assigned to the field as well; the local keeps the later smart-cast-free calls simple.
        // It starts hidden and is shown only by the link types when a text was given.
        val tvLinkDesc: TextView? = view.findViewById(R.id.tv_link_desc)
        this.tvLinkDesc = tvLinkDesc
        tvLinkDesc?.visibility = View.GONE

        // Hidden by default; only the three checkbox types make it visible. A color of 0 falls
        // back to the gray resource.
        getCbRecord().visibility = View.GONE
        getCbRecord().textColor = if (checkBoxTextColor == 0) resources.getColor(R.color.public_color_999999) else checkBoxTextColor

        when (uiType) {
            // Delete style: red rounded background, red text and the delete label unless
            // overridden. Example: with no setters called, confirmString is "" and the label comes
            // from R.string.doorlock_delete.
            TYPE_DELETE -> {
                confirmView?.run {
                    if (confirmBgResourceId == 0) {
                        setBackgroundResource(R.drawable.public_shape_btn_red_round)
                    } else {
                        setBackgroundResource(confirmBgResourceId)
                    }

                    if (confirmTextColorInt == 0) {
                        setTextColor(resources.getColor(R.color.public_red_ee1e1e))
                    } else {
                        setTextColor(confirmTextColorInt)
                    }
                    text = if (confirmString.isNullOrEmpty()) resources.getString(R.string.doorlock_delete) else confirmString
                }
                cancelView?.run {
                    text = if (cancelString.isNullOrEmpty()) resources.getString(R.string.common_cancel) else cancelString
                }
            }

            TYPE_CONFIRM -> {
                initConfirmUI()
            }

            TYPE_WITHOUT_CANCEL -> {
                initConfirmUI()

                // Hides cancel and stretches confirm across the row; the cast requires the
                // button's parent in both inflated layouts to be a LinearLayout, otherwise it
                // throws ClassCastException.
                cancelView?.isVisible = false
                confirmView?.run {
                    val s = layoutParams as LinearLayout.LayoutParams
                    s.width = LinearLayout.LayoutParams.MATCH_PARENT
                    s.marginStart = 0
                    s.marginEnd = 0
                    layoutParams = s
                }
            }

            // Three types share the underlined link row; it stays hidden if linkDescStr is empty,
            // and the nested when then styles the confirm button per type.
            TYPE_LINK_DESC, TYPE_LINK_DESC_WITHOUT_CANCEL, TYPE_CONFIRM_WITH_LINK_DESC -> {
                if (!TextUtils.isEmpty(linkDescStr)) {
                    tvLinkDesc?.run {
                        text = linkDescStr
                        // Sets the paint flags to the underline flag alone.
                        paint.flags = Paint.UNDERLINE_TEXT_FLAG
                        setTextColor(linkDescColor)
                        setOnClickListener {
                            if (onLinkDescClickListener != null) {
                                onLinkDescClickListener?.onLinkDescClick(this@SecondaryConfirmationDialog)
                            }
                        }
                        visibility = View.VISIBLE
                    }
                }
                when (uiType) {
                    // Confirm-only variant: blue style, full width, but the fallback label is the
                    // delete string rather than OK.
                    TYPE_LINK_DESC_WITHOUT_CANCEL -> {
                        cancelView?.isVisible = false
                        confirmView?.run {
                            if (confirmBgResourceId == 0) {
                                setBackgroundResource(R.drawable.public_shape_btn_blue_round)
                            } else {
                                setBackgroundResource(confirmBgResourceId)
                            }

                            if (confirmTextColorInt == 0) {
                                setTextColor(resources.getColor(android.R.color.white))
                            } else {
                                setTextColor(confirmTextColorInt)
                            }
                            text = if (confirmString.isEmpty()) {
                                resources.getString(R.string.doorlock_delete)
                            } else {
                                confirmString
                            }
                        }
                        confirmView?.run {
                            val s = layoutParams as LinearLayout.LayoutParams
                            s.width = LinearLayout.LayoutParams.MATCH_PARENT
                            s.marginStart = 0
                            s.marginEnd = 0
                            layoutParams = s
                        }
                    }
                    TYPE_CONFIRM_WITH_LINK_DESC -> {
                        initConfirmUI()
                    }
                    else -> {
                        confirmView?.run {
                            if (confirmBgResourceId == 0) {
                                setBackgroundResource(R.drawable.public_shape_btn_light_red_round)
                            } else {
                                setBackgroundResource(confirmBgResourceId)
                            }

                            if (confirmTextColorInt == 0) {
                                setTextColor(resources.getColor(R.color.public_red_ee1e1e))
                            } else {
                                setTextColor(confirmTextColorInt)
                            }
                            text = if (confirmString.isNullOrEmpty()) resources.getString(R.string.doorlock_delete) else confirmString
                        }
                    }
                }


            }

            // OK-style buttons plus the checkbox; an empty checkBoxStr keeps the text from the
            // layout, and a null listener clears any previous one.
            TYPE_CHECK_BOX -> {
                initConfirmUI()
                val cbRecord = getCbRecord()
                cbRecord.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(checkBoxStr)) cbRecord.text = checkBoxStr
                cbRecord.setOnCheckedChangeListener(onCheckedChangeListener)
            }

            // Delete-style buttons plus the checkbox, with the same text and listener rules as
            // TYPE_CHECK_BOX.
            TYPE_DELETE_WITH_CHECK_BOX -> {
                confirmView?.run {
                    if (confirmBgResourceId == 0) {
                        setBackgroundResource(R.drawable.public_shape_btn_red_round)
                    } else {
                        setBackgroundResource(confirmBgResourceId)
                    }

                    if (confirmTextColorInt == 0) {
                        setTextColor(resources.getColor(R.color.public_red_ee1e1e))
                    } else {
                        setTextColor(confirmTextColorInt)
                    }
                    text = if (confirmString.isNullOrEmpty()) resources.getString(R.string.doorlock_delete) else confirmString
                }
                val cbRecord = getCbRecord()
                cbRecord.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(checkBoxStr)) cbRecord.text = checkBoxStr
                cbRecord.setOnCheckedChangeListener(onCheckedChangeListener)
            }

            // Inverse of TYPE_WITHOUT_CANCEL: confirm is hidden and cancel fills the row with blue
            // text; initConfirmUI runs first only for its cancel label.
            TYPE_WITHOUT_CONFIRM -> {
                initConfirmUI()
                //只显示左侧按钮（取消）
                confirmView?.isVisible = false

                cancelView?.run {
                    setTextColor(resources.getColor(R.color.public_color_4660ff))
                }
                cancelView?.run {
                    val s = layoutParams as LinearLayout.LayoutParams
                    s.width = LinearLayout.LayoutParams.MATCH_PARENT
                    s.marginStart = 0
                    s.marginEnd = 0
                    layoutParams = s
                }
            }

            // Same single cancel button as TYPE_WITHOUT_CONFIRM, with the checkbox added.
            TYPE_WITHOUT_CONFIRM_WITH_CHECK_BOX -> {
                initConfirmUI()
                //只显示左侧按钮（取消）
                confirmView?.isVisible = false

                cancelView?.run {
                    setTextColor(resources.getColor(R.color.public_color_4660ff))
                }
                cancelView?.run {
                    val s = layoutParams as LinearLayout.LayoutParams
                    s.width = LinearLayout.LayoutParams.MATCH_PARENT
                    s.marginStart = 0
                    s.marginEnd = 0
                    layoutParams = s
                }

                val cbRecord = getCbRecord()
                cbRecord.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(checkBoxStr)) cbRecord.text = checkBoxStr
                cbRecord.setOnCheckedChangeListener(onCheckedChangeListener)
            }
        }

        // Applied after the type styling; an empty title hides the title view.
        tvTitle?.run {
            visibility = if (TextUtils.isEmpty(title)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            text = title
        }

        // Only exact Gravity.CENTER gets the rounded background; a combined value such as CENTER
        // or TOP does not match.
        if (gravity == Gravity.CENTER) {
            view.findViewById<ViewGroup>(R.id.cl)!!.setBackgroundResource(R.drawable.public_dialog_round_white_bg)
        }

        contentView?.run {
            gravity = contentGravity
        }
    }

    /**
     * Runs for every dismissal, including the one triggered by a configuration change, after the
     * superclass has handled it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissListener?.run { onDismiss(this@SecondaryConfirmationDialog) }
    }

    override fun getGravity(): Int = gravity

    /**
     * The tablet check comes first, so tablets always use 30% whatever the gravity. Example: a
     * 2000 px wide tablet gives 600; a 1080 px phone with CENTER gives 972; otherwise the window
     * matches the parent width.
     */
    override fun getWidth(): Int {
        if (isTablet(activity)) {
            return (getScreenWidth() * 0.3).toInt()
        }
        if (gravity == Gravity.CENTER) {
            return (getScreenWidth() * 0.9).toInt()
        }
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    /**
     * Like every setter below, only stores the value and returns this for chaining; it must be
     * called before the view is created to take effect.
     */
    fun setContentInfo(content: String): SecondaryConfirmationDialog {
        this.content = content
        return this
    }

    /**
     * Takes precedence over setContentInfo whenever non-null; passing null falls back to the plain
     * string.
     */
    fun setContentSpan(contentSpan: SpannableString?): SecondaryConfirmationDialog {
        this.contentSpan = contentSpan
        return this
    }

    fun setTitle(title: String): SecondaryConfirmationDialog {
        this.title = title
        return this
    }

    /**
     * The default empty string makes each type choose its own label: OK for confirm styles, delete
     * for delete styles.
     */
    fun setConfirmClickListener(
        string: String = "", listener: OnClickListener
    ): SecondaryConfirmationDialog {
        this.confirmString = string
        this.confirmClickListener = listener
        return this
    }

    fun setCancelClickListener(
        string: String = "", listener: OnClickListener
    ): SecondaryConfirmationDialog {
        this.cancelString = string
        this.cancelClickListener = listener
        return this
    }

    /**
     * Used only by the three link types; the color is applied exactly as given, with no zero
     * fallback.
     */
    fun setLinkDescClickListener(
        string: String = "", @ColorInt linkDescColor: Int, onLinkDescClickListener: OnLinkDescClickListener?
    ): SecondaryConfirmationDialog {
        this.linkDescStr = string
        this.linkDescColor = linkDescColor
        this.onLinkDescClickListener = onLinkDescClickListener
        return this
    }

    fun setCheckBoxTxt(cbText: String): SecondaryConfirmationDialog {
        checkBoxStr = cbText
        return this
    }

    /**
     * Attached only for TYPE_CHECK_BOX, TYPE_DELETE_WITH_CHECK_BOX and
     * TYPE_WITHOUT_CONFIRM_WITH_CHECK_BOX.
     */
    fun setOnCheckedChangeLinstener(listener: CompoundButton.OnCheckedChangeListener): SecondaryConfirmationDialog {
        onCheckedChangeListener = listener
        return this
    }

    /**
     * 0 restores the per-type default text color.
     */
    fun setConfirmTextColor(color: Int): SecondaryConfirmationDialog {
        confirmTextColorInt = color
        return this
    }

    fun setCheckBoxTextColor(color: Int): SecondaryConfirmationDialog {
        checkBoxTextColor = color
        return this
    }

    fun setCancelTextColor(color: Int): SecondaryConfirmationDialog {
        cancelTextColorInt = color
        return this
    }

    /**
     * 0 restores the black default.
     */
    fun setContentColor(color: Int): SecondaryConfirmationDialog {
        contentColorInt = color
        return this
    }

    fun setCancelBgResource(bgResId: Int): SecondaryConfirmationDialog {
        cancelBgResourceId = bgResId
        return this
    }

    fun setCancelBgColor(color: Int): SecondaryConfirmationDialog {
        cancelBgColorInt = color
        return this
    }

    fun setConfirmBgResource(bgResId: Int): SecondaryConfirmationDialog {
        confirmBgResourceId = bgResId
        return this
    }

    fun setConfirmBgColor(color: Int): SecondaryConfirmationDialog {
        confirmBgColorInt = color
        return this
    }

    /**
     * Chaining form; setUiType below stores the same field without returning the dialog.
     */
    fun setUIType(uiType: Int): SecondaryConfirmationDialog {
        this.uiType = uiType
        return this
    }

    /**
     * One-way switch; there is no setter to return to the horizontal row.
     */
    fun setBtnVertical(): SecondaryConfirmationDialog {
        btnVertical = true
        return this
    }

    fun setOnDialogDismissListener(listener: OnDialogDismissListener): SecondaryConfirmationDialog {
        onDialogDismissListener = listener
        return this
    }


    /**
     * Same effect as setUIType, for callers that do not chain.
     */
    fun setUiType(uiType: Int) {
        this.uiType = uiType
    }


    public fun getUiType(): Int {
        return uiType
    }

    /**
     * Controls placement, width and, for CENTER, the rounded background.
     */
    fun setGravity(gravity: Int): SecondaryConfirmationDialog {
        this.gravity = gravity
        return this
    }

    fun setTitleGravity(titleGravity: Int): SecondaryConfirmationDialog {
        this.titleGravity = titleGravity
        return this
    }

    fun setContentGravity(contentGravity: Int): SecondaryConfirmationDialog {
        this.contentGravity = contentGravity
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): SecondaryConfirmationDialog {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    /**
     * Reads the lazily found checkbox, so it must only be called after onViewCreated; it reports
     * the box's state even when the current type keeps it hidden.
     */
    fun isChecked(): Boolean = getCbRecord().isChecked
}

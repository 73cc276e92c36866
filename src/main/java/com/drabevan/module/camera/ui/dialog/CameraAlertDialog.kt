/*
 * Builds and shows a configurable alert dialog for the camera module, with a title, content text,
 * an optional image, either one confirm button or a left/right pair, and an optional checkbox.
 * Callers fill in a Builder and call build(). The constructor's init block copies every Builder
 * value into the dialog's fields, applies cancelability and then runs initView. initView inflates
 * the layout, wires the text, visibility, styling and click handlers, and sets it as the content
 * view. Because all views are created during construction, setTitle and setTitleText can be called
 * any time after build(), and values changed on the Builder afterwards have no effect.
 */
package com.drabevan.module.camera.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.text.LineBreaker
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.drabevan.commonui.R
import com.drabevan.commonui.dialog.prioty.IWindow
import com.drabevan.commonui.dialog.prioty.OnWindowDismissListener
import kotlin.properties.Delegates

/**
 * The layout is built once, in the constructor, so listener setters called later only reach click
 * handlers that read the field when clicked.
 */
class CameraAlertDialog(builder: Builder) : Dialog(builder.context, R.style.publicPickerDialog),
    IWindow {
    private var mContext: Context
    private var mTitle: String? = null
    private var mContent: String? = null
    private var imageURL: String? = null
    private var titleGravity: Int = 0
    private var contentGravity: Int = 0
    private var mDialogOk: String? = null
    private var mDialogLeft: String? = null
    private var mDialogRight: String? = null
    private var mOkListener: View.OnClickListener? = null
    private var mLeftListener: View.OnClickListener? = null
    private var mRightListener: View.OnClickListener? = null
    private var mCancleable = false
    private var mOnDialogLeftClickListener: OnDialogLeftClickListener? = null
    private var mOnCheckBoxDialogLeftClickListener: OnCheckBoxDialogLeftClickListener? = null
    private var mOnDialogRightClickListener: OnDialogRightClickListener? = null
    private var tvColorReverse = false
    private var checkBoxContent: String? = null
    private var isCheck: Boolean? = null
    private var gravity: Int? = null
    private var resId: Int? = null
    private var mBackgroundResId: Int? = null
    private var contentColor: Int? = null
    private var contentSize: Int? = null
    private var titleColor: Int? = null
    private var titleSize: Int? = null
    private var layoutMinWidth: Int? = null
    private var layoutMinHeight: Int? = null
    private lateinit var mTvTitle: TextView
    /**
     * Set in initView during construction, so it is readable as soon as build() returns; reading
     * it earlier throws because of the notNull delegate.
     */
    var tvDialogRight: TextView by Delegates.notNull()
    /**
     * The activity argument is ignored; the dialog is shown with its own construction context.
     */
    override fun show(activity: Activity?) {
        super.show()
    }

    /**
     * Holds the raw settings the dialog reads once in its init block, so all changes must be made
     * before build().
     */
    class Builder(val context: Context) {

        /**
         * 主标题
         */
        var title //标题
                : String? = null

        /**
         * 内容
         */
        var content: String? = null
        var imageURL: String? = null
        /**
         * Layout resource inflated by initView; it is force-unwrapped there, so it must not be set
         * to null.
         */
        var resId: Int? = com.drabevan.module.camera.R.layout.lm_camera_alert_dialog
        var titleGravity: Int = Gravity.CENTER
        var contentGravity: Int = Gravity.LEFT

        /**
         * 底部确认按钮
         */
        var dialogOk: String? = null

        /**
         * 底部左按钮
         */
        var dialogLeft: String? = null

        /**
         * 底部右按钮
         */
        var dialogRight: String? = null
        var okListener: View.OnClickListener? = null
        var leftListener: View.OnClickListener? = null
        var rightListener: View.OnClickListener? = null
        var cancelable = false
        var onDialogLeftClickListener: OnDialogLeftClickListener? = null
        var onCheckBoxDialogLeftClickListener: OnCheckBoxDialogLeftClickListener? = null
        var onDialogRightClickListener: OnDialogRightClickListener? = null
        var tvColorReverse = false
        var checkBoxContent: String? = null
        var isCheck: Boolean? = null
        /**
         * Window gravity, applied to the dialog window in initView, with CENTER used as the
         * fallback when null.
         */
        var gravity: Int? = Gravity.CENTER
        /**
         * A drawable resource id, applied to ll_container as its background.
         */
        var backgroundRes: Int? = null
        var contentColor: Int? = null
        var contentSize: Int? = null
        var titleColor: Int? = null
        var titleSize: Int? = null
        var layoutMinWidth: Int? = null
        var layoutMinHeight: Int? = null

        fun imageURL(url: String): Builder {
            imageURL = url
            return this
        }

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        fun content(content: String?): Builder {
            this.content = content
            return this
        }

        /**
         * 设置标题布局gravity
         */
        fun titleGravity(titleGravity: Int): Builder {
            this.titleGravity = titleGravity
            return this
        }

        /**
         * 设置内容布局gravity
         */
        fun contentGravity(contentGravity: Int): Builder {
            this.contentGravity = contentGravity
            return this
        }

        fun dialogOk(dialogOk: String?): Builder {
            this.dialogOk = dialogOk
            return this
        }

        /**
         * Sets both texts, which is the condition under which the dialog shows the two-button row
         * instead of the confirm button, unless dialogOk is also set.
         */
        fun dialogLeftAndRight(dialogLeft: String?, dialogRight: String?): Builder {
            this.dialogLeft = dialogLeft
            this.dialogRight = dialogRight
            return this
        }

        fun setRight(dialogRight: String?): Builder {
            this.dialogRight = dialogRight
            return this
        }

        fun addOkListener(dialogOk: String?, okListener: View.OnClickListener?): Builder {
            this.dialogOk = dialogOk
            this.okListener = okListener
            return this
        }

        /**
         * A plain View.OnClickListener set here takes precedence over an OnDialogLeftClickListener
         * from the other overload; neither dismisses the dialog on its own.
         */
        fun addLeftListener(
            dialogLeft: String?,
            leftListener: View.OnClickListener?
        ): Builder {
            this.dialogLeft = dialogLeft
            this.leftListener = leftListener
            return this
        }

        /**
         * As with the left button, a View.OnClickListener set here wins over an
         * OnDialogRightClickListener.
         */
        fun addRightListener(
            dialogRight: String?,
            rightListener: View.OnClickListener?
        ): Builder {
            this.dialogRight = dialogRight
            this.rightListener = rightListener
            return this
        }

        fun addLeftListener(
            dialogLeft: String?,
            onDialogLeftClickListener: OnDialogLeftClickListener?
        ): Builder {
            this.dialogLeft = dialogLeft
            this.onDialogLeftClickListener = onDialogLeftClickListener
            return this
        }

        fun addRightListener(
            dialogRight: String?,
            onDialogRightClickListener: OnDialogRightClickListener?
        ): Builder {
            this.dialogRight = dialogRight
            this.onDialogRightClickListener = onDialogRightClickListener
            return this
        }

        /**
         * Used only when checkbox text is also set; it then replaces any other left-button handler
         * and receives the checkbox state at click time.
         */
        fun addCheckBoxLeftListener(
            dialogLeft: String?,
            onCheckBoxDialogLeftClickListener: OnCheckBoxDialogLeftClickListener?
        ): Builder {
            this.dialogLeft = dialogLeft
            this.onCheckBoxDialogLeftClickListener = onCheckBoxDialogLeftClickListener
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * 设置left tv是否显示蓝色
         *
         * @param tvColorReverse
         * @return Builder
         */
        fun setTvColorReverse(tvColorReverse: Boolean): Builder {
            this.tvColorReverse = tvColorReverse
            return this
        }

        /**
         * 设置checkbox内容
         *
         * @param checkBoxContent
         * @return Builder
         */
        fun setCheckboxContent(checkBoxContent: String?): Builder {
            this.checkBoxContent = checkBoxContent
            return this
        }

        /**
         * 设置checkbox状态
         *
         * @param isCheck
         * @return Builder
         */
        fun setCheckBoxState(isCheck: Boolean?): Builder {
            this.isCheck = isCheck
            return this
        }

        fun setBackgroundResId(i: Int): Builder {
            this.backgroundRes = i
            return this
        }

        fun setContentColor(i: Int): Builder {
            this.contentColor = i
            return this
        }

        /**
         * Interpreted as raw pixels, not sp: a value of 36 gives 36 px text.
         */
        fun setContentSize(i: Int): Builder {
            this.contentSize = i
            return this
        }

        /**
         * Expects a color resource id, not a packed ARGB color, because the value is resolved
         * through resources.getColor.
         */
        fun setTitleColor(i: Int): Builder {
            this.titleColor = i
            return this
        }

        fun setTitleSize(i: Int): Builder {
            this.titleSize = i
            return this
        }

        /**
         * Becomes ll_container's minimum width, with its width switched to WRAP_CONTENT so the
         * minimum can take effect.
         */
        fun setLayoutMinWidth(i: Int): Builder {
            this.layoutMinWidth = i
            return this
        }

        fun setLayoutMinHeight(i: Int): Builder {
            this.layoutMinHeight = i
            return this
        }

        fun build(): CameraAlertDialog {
            return CameraAlertDialog(this)
        }
    }

    fun setOnCheckBoxDialogLeftClickListener(mOnCheckBoxDialogLeftClickListener: OnCheckBoxDialogLeftClickListener?) {
        this.mOnCheckBoxDialogLeftClickListener = mOnCheckBoxDialogLeftClickListener
    }

    fun setOnDialogLeftClickListener(mOnDialogLeftClickListener: OnDialogLeftClickListener?) {
        this.mOnDialogLeftClickListener = mOnDialogLeftClickListener
    }

    fun setOnDialogRightClickListener(mOnDialogRightClickListener: OnDialogRightClickListener?) {
        this.mOnDialogRightClickListener = mOnDialogRightClickListener
    }

    interface OnDialogLeftClickListener {
        fun onDialogLeftClick(view: View?, dialog: Dialog?)
    }

    interface OnCheckBoxDialogLeftClickListener {
        fun onDialogLeftClick(view: View?, isChecked: Boolean, dialog: Dialog?)
    }

    interface OnDialogRightClickListener {
        fun onDialogRightClick(view: View?, dialog: Dialog?)
    }

    /**
     * Replaces any dismiss listener set earlier, since the Dialog holds only one, and forwards
     * each dismissal to the window-priority listener.
     */
    override fun setOnWindowDismissListener(onWindowDismissListener: OnWindowDismissListener) {
        this.setOnDismissListener { onWindowDismissListener.onWindowDismiss() }
    }

    /**
     * Runs once from the init block; it reads the fields copied from the Builder, so it must come
     * after them.
     */
    private fun initView() {
        // The window may be null, so its animation and gravity are only set when it exists.
        val dialogWindow: Window? = this.window
        dialogWindow?.let {
            dialogWindow.setWindowAnimations(R.style.publicDialogStyle)
            dialogWindow.setGravity(gravity ?: Gravity.CENTER)
        }
        val inflater = LayoutInflater.from(mContext)
        // Inflated without a parent, so the root view has no layout params until setContentView
        // attaches it.
        val contentView = inflater.inflate(resId!!, null)
        mTvTitle = contentView.findViewById(R.id.tv_title)
        val tvContent = contentView.findViewById<TextView>(R.id.tv_content)
        val tvDialogOk = contentView.findViewById<TextView>(R.id.tv_dialog_ok)
        val tvDialogLeft = contentView.findViewById<TextView>(R.id.tv_dialog_left)
        tvDialogRight = contentView.findViewById(R.id.tv_dialog_right)
        val llDialogBtn = contentView.findViewById<View>(R.id.layout_dialog_btn)
        val ivImage = contentView.findViewById<ImageView>(R.id.iv_image)
        mTvTitle.gravity = this.titleGravity
        mTvTitle.text = mTitle
        mTvTitle.visibility = if (TextUtils.isEmpty(mTitle)) View.GONE else View.VISIBLE
        tvContent.gravity = this.contentGravity
        tvContent.text = mContent
        // Simple line breaking is set only on API 29 and later, where these LineBreaker constants
        // exist.
        if (Build.VERSION.SDK_INT >= 29) {
            tvContent.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
        }
        // The image is loaded only when a URL is given and the chosen layout contains iv_image.
        if (!TextUtils.isEmpty(imageURL) && ivImage != null) {
            Glide.with(ivImage)
                .load(imageURL)
                .into(ivImage);
        }
        // Without content the title may wrap onto as many lines as it needs; with content it is
        // capped at two lines.
        if (TextUtils.isEmpty(mContent)) {
            tvContent.visibility = View.GONE
            mTvTitle.isSingleLine = false
        } else {
            tvContent.visibility = View.VISIBLE
            mTvTitle.maxLines = 2
        }
        // The button row appears only when there is no confirm text and both side texts are set.
        // For example, with only dialogLeft set, the confirm button is shown, with empty text, and
        // the row stays hidden.
        if (TextUtils.isEmpty(mDialogOk) && (!TextUtils.isEmpty(mDialogLeft) && !TextUtils.isEmpty(
                mDialogRight
            ))
        ) {
            tvDialogOk.visibility = View.GONE
            llDialogBtn.visibility = View.VISIBLE
        } else {
            tvDialogOk.visibility = View.VISIBLE
            llDialogBtn.visibility = View.GONE
        }

        // The bottom bar is hidden when no button text is set
        val stubFlBottom = runCatching {
            contentView.findViewById<View>(R.id.fl_bottom)
        }
        if (stubFlBottom.isSuccess) {
            val flBottom: View? = stubFlBottom.getOrNull()
            if (TextUtils.isEmpty(mDialogOk) && TextUtils.isEmpty(mDialogLeft) && TextUtils.isEmpty(
                    mDialogRight
                )
            ) {
                flBottom?.visibility = View.GONE
            } else {
                flBottom?.visibility = View.VISIBLE
            }
        }

        // Optional styling runs inside runCatching: an exception is printed and the remaining
        // styling steps are skipped, but the button wiring below still runs.
        val result = runCatching {
            val llContainer = contentView.findViewById<LinearLayout>(R.id.ll_container)

            if (this.mBackgroundResId != null) {
                llContainer?.setBackgroundResource(this.mBackgroundResId!!)
            }
            if (this.titleSize != null) {
                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleSize!!.toFloat())
            }
            if (this.titleColor != null) {
                mTvTitle.setTextColor(context.resources.getColor(this.titleColor!!))
            }
            contentSize?.let {
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
            }
            contentColor?.let {
                tvContent.setTextColor(context.resources.getColor(it))
            }
            layoutMinWidth?.let {
                llContainer?.minimumWidth = it
                // If ll_container is the inflated root, its layoutParams are null here, so only
                // the minimum size is applied.
                llContainer?.layoutParams?.width = LinearLayout.LayoutParams.WRAP_CONTENT
            }
            layoutMinHeight?.let {
                llContainer?.minimumHeight = it

                llContainer?.layoutParams?.height = LinearLayout.LayoutParams.WRAP_CONTENT
            }
        }
        result.exceptionOrNull()?.printStackTrace()

        tvDialogOk.text = mDialogOk
        tvDialogLeft.text = mDialogLeft
        tvDialogRight.text = mDialogRight
        // When set, the left button gets the blue tone and the right button the grey one.
        if (tvColorReverse) {
            tvDialogLeft.setTextColor(
                ContextCompat.getColor(
                    tvContent.context,
                    R.color.public_color_6092FA
                )
            )
            tvDialogRight.setTextColor(
                ContextCompat.getColor(
                    tvContent.context,
                    R.color.public_color_777777
                )
            )
        }

        // The confirm button always dismisses the dialog first and then calls the optional
        // listener.
        if (mOkListener != null) {
            tvDialogOk.setOnClickListener { v ->
                dismiss()
                if (mOkListener != null) {
                    mOkListener!!.onClick(v)
                }
            }
        } else {
            tvDialogOk.setOnClickListener { dismiss() }
        }
        // The left handler is attached only if some listener existed at build time; the attached
        // lambda then reads the field again on each click.
        if (mLeftListener != null) {
            tvDialogLeft.setOnClickListener(mLeftListener)
        } else {
            if (mOnDialogLeftClickListener != null) {
                tvDialogLeft.setOnClickListener { view ->
                    mOnDialogLeftClickListener!!.onDialogLeftClick(
                        view,
                        this
                    )
                }
            }
        }
        // When no plain listener is given, the right lambda is always attached and checks the
        // field on each click, so setOnDialogRightClickListener also works after build().
        if (mRightListener != null) {
            tvDialogRight.setOnClickListener(mRightListener)
        } else {
            tvDialogRight.setOnClickListener { view ->
                if (mOnDialogRightClickListener != null) {
                    mOnDialogRightClickListener!!.onDialogRightClick(
                        view,
                        this
                    )
                }
            }
        }
        // The checkbox stub is inflated only for non-empty checkbox text; a ViewStub can be
        // inflated only once, which holds because initView runs once.
        if (checkBoxContent != null && checkBoxContent!!.length > 0) {
            val checkboxView = contentView.findViewById<ViewStub>(R.id.view_stub_checkbox)
            val view = checkboxView.inflate()
            val llCheckbox = view.findViewById<LinearLayout>(R.id.ll_checkbox)
            val cb_dialog: CheckBox = view.findViewById<CheckBox>(R.id.cb_dialog)
            val tvCbContent = view.findViewById<TextView>(R.id.tv_cb_content)
            llCheckbox.visibility = View.VISIBLE
            // Tapping anywhere on the row, not only the box, toggles the checkbox.
            llCheckbox.setOnClickListener {
                cb_dialog.setChecked(
                    !cb_dialog.isChecked()
                )
            }
            tvCbContent.text = this.checkBoxContent
            // A null isCheck starts the checkbox unchecked.
            cb_dialog.setChecked(if (isCheck != null) isCheck!! else false)
            // Assigned after the earlier left-button wiring, so this handler replaces both
            // leftListener and onDialogLeftClickListener.
            if (mOnCheckBoxDialogLeftClickListener != null) {
                tvDialogLeft.setOnClickListener { view ->
                    mOnCheckBoxDialogLeftClickListener!!.onDialogLeftClick(
                        view,
                        cb_dialog.isChecked(),
                        this
                    )
                }
            }
        }
        // The view tree is attached to the dialog only after every view has been configured.
        this.setContentView(contentView)
    }

    /**
     * 初始化各种信息
     *
     * @param builder
     */
    init {
        this.mContext = builder.context
        this.mTitle = builder.title
        this.mContent = builder.content
        this.imageURL = builder.imageURL
        this.titleGravity = builder.titleGravity
        this.contentGravity = builder.contentGravity
        this.mDialogOk = builder.dialogOk
        this.mDialogLeft = builder.dialogLeft
        this.mDialogRight = builder.dialogRight
        this.mOkListener = builder.okListener
        this.mLeftListener = builder.leftListener
        this.mRightListener = builder.rightListener
        this.mCancleable = builder.cancelable
        this.mOnDialogLeftClickListener = builder.onDialogLeftClickListener
        this.mOnCheckBoxDialogLeftClickListener = builder.onCheckBoxDialogLeftClickListener
        this.mOnDialogRightClickListener = builder.onDialogRightClickListener
        this.tvColorReverse = builder.tvColorReverse
        this.checkBoxContent = builder.checkBoxContent
        this.isCheck = builder.isCheck
        this.gravity = builder.gravity
        this.resId = builder.resId
        this.mBackgroundResId = builder.backgroundRes
        this.contentColor = builder.contentColor
        this.contentSize = builder.contentSize
        this.titleColor = builder.titleColor
        this.titleSize = builder.titleSize
        this.layoutMinWidth = builder.layoutMinWidth
        this.layoutMinHeight = builder.layoutMinHeight
        // Uses the value copied from the Builder, which defaults to false, so back presses and
        // outside touches do not cancel unless enabled.
        this.setCancelable(mCancleable)
        // Must run after all fields are copied; mTvTitle and tvDialogRight exist only after this
        // call.
        initView()
    }


    /**
     * Changes only the displayed text; the visibility chosen in initView is kept, so a dialog
     * built without a title keeps its title view hidden.
     */
    fun setTitle(title: String?) {
        mTvTitle.text = title
    }

    fun setTitleText(id: Int) {
        mTvTitle.setText(id)
    }
}

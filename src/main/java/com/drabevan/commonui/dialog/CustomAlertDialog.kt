/*
 * Builds a modal alert dialog from a mutable Builder and implements IWindow so it can be shown and
 * dismissed through that interface. The constructor copies every Builder value into private fields
 * once, applies cancelability, then calls initView, which inflates the layout, fills the title,
 * content, image and buttons, and wires the click callbacks. After construction the Builder is no
 * longer read, so later changes to it do not affect a built dialog. Click callbacks read some
 * listener fields when a button is pressed, so a few post-build setters still take effect.
 */
package com.drabevan.commonui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.drabevan.commonui.R
import com.drabevan.commonui.dialog.prioty.IWindow
import com.drabevan.commonui.dialog.prioty.OnWindowDismissListener
import kotlin.properties.Delegates

/**
 * Button callbacks receive this dialog, so left and right handlers can dismiss it themselves. Only
 * the OK button dismisses automatically.
 */
class CustomAlertDialog constructor(builder: Builder) : Dialog(builder.context, R.style.publicPickerDialog), IWindow {
    private var mContext: Context
    private var mTitle: String? = null
    private var mContent: String? = null
    private var titleGravity: Int = 0
    private var contentGravity: Int = 0
    private var mDialogOk: String? = null
    private var mDialogLeft: String? = null
    private var mDialogRight: String? = null
    private var mOkListener: View.OnClickListener? = null
    private var mLeftListener: View.OnClickListener? = null
    private var mRightListener: View.OnClickListener? = null
    private var mCancleable: Boolean = false
    private var mOnDialogLeftClickListener: OnDialogLeftClickListener? = null
    private var mOnCheckBoxDialogLeftClickListener: OnCheckBoxDialogLeftClickListener? = null

    private var mOnDialogRightClickListener: OnDialogRightClickListener? = null
    private var tvColorReverse = false
    private var checkBoxContent: String? = null
    /**
     * Nullable initial checkbox state. Null is treated as unchecked when the checkbox is inflated.
     */
    private var isCheck: Boolean? = null
    private var gravity: Int? = null
    private var resId: Int? = null
    private var imageURL: String? = null

    /**
     * Drawable resource ID for the container background. Null keeps the layout's own background.
     */
    private var mBackgroundResId: Int? = null

    /**
     * Color fields hold color resource IDs, not ARGB values. initView resolves them through the
     * Resources object.
     */
    private var contentColor: Int? = null
    private var contentSize: Int? = null
    private var titleColor: Int? = null
    private var titleSize: Int? = null

    /**
     * Minimum container size in pixels. Null leaves the layout's own sizing untouched.
     */
    private var layoutMinWidth: Int? = null
    private var layoutMinHeight: Int? = null

    private lateinit var mTvTitle: TextView
    /**
     * Public so callers can restyle the right button after construction. initView assigns it
     * during construction, so any read after construction succeeds.
     */
    var tvDialogRight: TextView by Delegates.notNull()

    init {
        mContext = builder.context
        mTitle = builder.title
        mContent = builder.content
        titleGravity = builder.titleGravity
        contentGravity = builder.contentGravity
        mDialogOk = builder.dialogOk
        mDialogLeft = builder.dialogLeft
        mDialogRight = builder.dialogRight
        mOkListener = builder.okListener
        mLeftListener = builder.leftListener
        mRightListener = builder.rightListener
        mCancleable = builder.cancelable
        mOnDialogLeftClickListener = builder.onDialogLeftClickListener
        mOnCheckBoxDialogLeftClickListener = builder.onCheckBoxDialogLeftClickListener
        mOnDialogRightClickListener = builder.onDialogRightClickListener
        tvColorReverse = builder.tvColorReverse
        checkBoxContent = builder.checkBoxContent
        isCheck = builder.isCheck
        gravity = builder.gravity
        resId = builder.resId
        imageURL = builder.imageURL
        mBackgroundResId = builder.backgroundRes

        contentColor = builder.contentColor
        contentSize = builder.contentSize
        titleColor = builder.titleColor
        titleSize = builder.titleSize

        layoutMinWidth = builder.layoutMinWidth
        layoutMinHeight = builder.layoutMinHeight

        // Cancelability must be applied before initView so the dialog is configured before its
        // content view exists. The Builder defaults it to false, so back-press and outside taps do
        // nothing unless enabled.
        setCancelable(mCancleable)
        initView()
    }

    /**
     * The layout given by resId must contain tv_title, tv_content, tv_dialog_ok, tv_dialog_left,
     * tv_dialog_right and layout_dialog_btn, or the non-null assertions below throw. The views
     * iv_image, fl_bottom and ll_container may be absent.
     */
    private fun initView() {
        window?.let {
            it.setWindowAnimations(R.style.publicDialogStyle)
            // A null gravity from the Builder falls back to center, the same value as the
            // Builder's default.
            it.setGravity(gravity ?: Gravity.CENTER)
        }
        val inflater = LayoutInflater.from(mContext)
        // resId is non-null unless a caller explicitly set the Builder field to null; the default
        // is the library's standard layout.
        val view = inflater.inflate(resId!!, null)
        mTvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        val tvContent = view.findViewById<TextView>(R.id.tv_content)!!
        val tvDialogOk = view.findViewById<TextView>(R.id.tv_dialog_ok)!!
        val tvDialogLeft = view.findViewById<TextView>(R.id.tv_dialog_left)!!
        tvDialogRight = view.findViewById<TextView>(R.id.tv_dialog_right)!!
        val layoutDialogBtn = view.findViewById<View>(R.id.layout_dialog_btn)!!

        // Optional view, looked up without an assertion because custom layouts may omit it.
        val ivImage = view.findViewById<ImageView>(R.id.iv_image)

        mTvTitle.gravity = titleGravity
        mTvTitle.text = mTitle
        // The title is hidden when null or empty. setTitle and setTitleText later change only the
        // text, so a title hidden here stays hidden.
        mTvTitle.visibility = if (TextUtils.isEmpty(mTitle)) View.GONE else View.VISIBLE

        tvContent.gravity = contentGravity
        tvContent.text = mContent
        // The simple break strategy is applied only on Android 10 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tvContent.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        }
        // The image loads only when a URL was supplied and the layout actually has iv_image.
        if (!TextUtils.isEmpty(imageURL) && ivImage != null) {
            Glide.with(ivImage).load(imageURL).into(ivImage)
        }


        // With no content, the title becomes the whole message. It gets equal top and bottom
        // padding and may wrap freely. With content, it gets top padding only and is capped at two
        // lines.
        if (TextUtils.isEmpty(mContent)) {
            tvContent.visibility = View.GONE
            mTvTitle.setPadding(0, context.resources.getDimensionPixelSize(R.dimen.px33), 0, context.resources.getDimensionPixelSize(R.dimen.px33))
            mTvTitle.isSingleLine = false

        } else {
            tvContent.visibility = View.VISIBLE
            mTvTitle.setPadding(0, context.resources.getDimensionPixelSize(R.dimen.px19), 0, 0)
            mTvTitle.maxLines = 2
        }

        //按钮区域
        if (TextUtils.isEmpty(mDialogOk) && !TextUtils.isEmpty(mDialogLeft) && !TextUtils.isEmpty(mDialogRight)) {
            // The two-button row appears only when the OK text is empty and both left and right
            // texts are set. For example, dialogLeftAndRight with two labels and no dialogOk shows
            // the row. Any other mix, such as only a left label, shows the single OK button
            // instead.
            tvDialogOk.visibility = View.GONE
            layoutDialogBtn.visibility = View.VISIBLE
        } else {
            tvDialogOk.visibility = View.VISIBLE
            layoutDialogBtn.visibility = View.GONE
        }

        //底部布局，在部分各层下没有的
        runCatching { view.findViewById<View>(R.id.fl_bottom) }.onSuccess {
            // The bottom area is hidden only when all three button texts are empty. The null-safe
            // call covers layouts without fl_bottom.
            if (TextUtils.isEmpty(mDialogOk) && TextUtils.isEmpty(mDialogLeft) && TextUtils.isEmpty(mDialogRight)) {
                it?.visibility = View.GONE
            } else {
                it?.visibility = View.VISIBLE
            }
        }

        // Styling overrides are wrapped so a failure is printed and the rest of initView still
        // runs to setContentView.
        runCatching {
            val llContainer = view.findViewById<LinearLayout>(R.id.ll_container)
            if (mBackgroundResId != null) {
                llContainer?.setBackgroundResource(mBackgroundResId!!)
            }
            if (titleSize != null) {
                // Sizes are applied in raw pixels, so setTitleSize(36) means 36 px, not 36 sp.
                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize!!.toFloat())
            }
            if (titleColor != null) {
                mTvTitle.setTextColor(context.resources.getColor(titleColor!!))
            }

            if (contentSize != null) {
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize!!.toFloat())
            }
            if (contentColor != null) {
                tvContent.setTextColor(context.resources.getColor(contentColor!!))
            }

            // The minimum width plus wrap_content lets the container grow past the minimum. For
            // example, layoutMinWidth 600 gives a container at least 600 px wide, wider if its
            // content needs it.
            if (layoutMinWidth != null) {
                llContainer?.setMinimumWidth(layoutMinWidth!!)
                llContainer?.layoutParams?.let {
                    it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            if (layoutMinHeight != null) {
                llContainer?.setMinimumHeight(layoutMinHeight!!)
                llContainer?.layoutParams?.let {
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

        }.onFailure { it.printStackTrace() }


        tvDialogOk.text = mDialogOk
        tvDialogLeft.text = mDialogLeft
        tvDialogRight.text = mDialogRight
        // Applies two fixed color resources to the left and right buttons, replacing the layout's
        // defaults.
        if (tvColorReverse) {
            tvDialogLeft.setTextColor(ContextCompat.getColor(tvContent.context, R.color.public_color_6092FA));
            tvDialogRight.setTextColor(ContextCompat.getColor(tvContent.context, R.color.public_color_777777));
        }
        // The OK button always dismisses first, then calls the optional listener.
        if (mOkListener != null) {
            tvDialogOk.setOnClickListener {
                dismiss()
                mOkListener?.onClick(it)
            }
        } else {
            tvDialogOk.setOnClickListener {
                dismiss()
            }
        }
        // The plain View.OnClickListener wins over OnDialogLeftClickListener. The latter's field
        // is read at click time, but only if it was non-null here.
        if (mLeftListener != null) {
            tvDialogLeft.setOnClickListener(mLeftListener)
        } else if (mOnDialogLeftClickListener != null) {
            tvDialogLeft.setOnClickListener { mOnDialogLeftClickListener!!.onDialogLeftClick(it, this) }
        }
        // When no plain listener was given, the lambda checks mOnDialogRightClickListener on each
        // click. This means setOnDialogRightClickListener works after construction, and a null
        // listener makes the click a no-op.
        if (mRightListener != null) {
            tvDialogRight.setOnClickListener(mRightListener)
        } else {
            tvDialogRight.setOnClickListener { if (mOnDialogRightClickListener != null) mOnDialogRightClickListener!!.onDialogRightClick(it, this) }
        }

        //如果有Checkbox
        if (checkBoxContent?.length ?: 0 > 0) {
            // Reached only when checkBoxContent is non-null and non-empty. The layout must then
            // provide view_stub_checkbox, which is inflated here once.
            val view_stub_checkbox = view.findViewById<ViewStub>(R.id.view_stub_checkbox)!!
            val checkBoxView = view_stub_checkbox.inflate()
            val llCheckBox = checkBoxView.findViewById<LinearLayout>(R.id.ll_checkbox)!!
            val llCheckBoxContent = checkBoxView.findViewById<CheckBox>(R.id.cb_dialog)!!
            val mTvCbContent = checkBoxView.findViewById<TextView>(R.id.tv_cb_content)!!
            llCheckBox.visibility = View.VISIBLE
            // 点击整行时切换勾选状态
            llCheckBox.setOnClickListener { llCheckBoxContent.isChecked = !llCheckBoxContent.isChecked }
            // The row-wide click flips the box, so tapping the label text toggles it too.
            mTvCbContent.text = checkBoxContent
            llCheckBoxContent.isChecked = isCheck
                    ?: false

            // Set after the left listener above, so when present it replaces that listener. The
            // left button then reports the checkbox state at click time.
            if (mOnCheckBoxDialogLeftClickListener != null) {
                tvDialogLeft.setOnClickListener { mOnCheckBoxDialogLeftClickListener!!.onDialogLeftClick(it, llCheckBoxContent.isChecked, this) }
            }
        }
        // Runs last so the content view is set only after every child is configured.
        setContentView(view)
    }

    /**
     * Fields are public vars with fluent setters. Either style works, and the last write before
     * build wins.
     */
    class Builder(val context: Context) {
        var title: String? = null
        var content: String? = null
        var titleGravity = Gravity.CENTER
        var contentGravity = Gravity.LEFT
        var dialogOk: String? = null
        var dialogLeft: String? = null
        var dialogRight: String? = null
        var okListener: View.OnClickListener? = null
        var leftListener: View.OnClickListener? = null
        var rightListener: View.OnClickListener? = null
        var cancelable = false
        var imageURL: String? = null

        var onDialogLeftClickListener: OnDialogLeftClickListener? = null
        var onCheckBoxDialogLeftClickListener: OnCheckBoxDialogLeftClickListener? = null
        var onDialogRightClickListener: OnDialogRightClickListener? = null
        var tvColorReverse = false
        var checkBoxContent: String? = null
        var isCheck: Boolean? = null
        /**
         * Window gravity for the dialog. initView treats null as center.
         */
        var gravity: Int? = Gravity.CENTER
        /**
         * Default layout resource. A replacement must keep the view IDs initView requires.
         */
        var resId: Int? = R.layout.public_layout_custom_alert_dialog

        var backgroundRes: Int? = null

        var contentColor: Int? = null
        var contentSize: Int? = null
        var titleColor: Int? = null
        var titleSize: Int? = null

        var layoutMinWidth: Int? = null
        var layoutMinHeight: Int? = null

        fun dialogOk(dialogOk: String?): Builder {
            this.dialogOk = dialogOk
            return this
        }

        /**
         * Sets both labels without listeners. The left button then does nothing when tapped, and
         * the right button does nothing unless a right listener is added later.
         */
        fun dialogLeftAndRight(dialogLeft: String?, dialogRight: String?): Builder {
            this.dialogLeft = dialogLeft
            this.dialogRight = dialogRight
            return this
        }

        fun content(content: String?): Builder {
            this.content = content
            return this
        }

        fun contentGravity(contentGravity: Int): Builder {
            this.contentGravity = contentGravity
            return this
        }

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        fun titleGravity(titleGravity: Int): Builder {
            this.titleGravity = titleGravity
            return this
        }

        fun imageURL(url: String): Builder {
            this.imageURL = url
            return this
        }

        /**
         * Each call creates a new dialog from the Builder's current values.
         */
        fun build(): CustomAlertDialog {
            return CustomAlertDialog(this)
        }

        fun setBackgroundResId(@DrawableRes backgroundRes: Int): Builder {
            this.backgroundRes = backgroundRes
            return this;
        }

        /**
         * 设置 内容的 颜色
         */
        fun setContentColor(@ColorRes contentColor: Int): Builder {
            this.contentColor = contentColor
            return this;
        }

        /**
         * 设置 内容的 大小
         */
        fun setContentSize(contentSize: Int): Builder {
            this.contentSize = contentSize
            return this;
        }

        /**
         * 设置 标题的 颜色
         */
        fun setTitleColor(@ColorRes titleColor: Int): Builder {
            this.titleColor = titleColor
            return this;
        }

        /**
         * 设置 标题的 大小
         */
        fun setTitleSize(titleSize: Int): Builder {
            // The value is in pixels, as initView applies it with COMPLEX_UNIT_PX.
            this.titleSize = titleSize
            return this;
        }

        fun setLayoutMinWidth(layoutMinWidth: Int): Builder {
            this.layoutMinWidth = layoutMinWidth;
            return this;
        }

        fun setLayoutMinHeight(layoutMinHeight: Int): Builder {
            this.layoutMinHeight = layoutMinHeight;
            return this;
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this;
        }

        fun addOkListener(dialogOk: String?, okListener: View.OnClickListener?): Builder {
            this.dialogOk = dialogOk
            this.okListener = okListener
            return this
        }

        fun addLeftListener(dialogLeft: String?, leftListener: View.OnClickListener?): Builder {
            this.dialogLeft = dialogLeft
            this.leftListener = leftListener
            return this
        }

        fun setTvColorReverse(tvColorReverse: Boolean): Builder {
            this.tvColorReverse = tvColorReverse
            return this
        }

        fun addRightListener(dialogRight: String?, rightListener: View.OnClickListener?): Builder {
            this.dialogRight = dialogRight
            this.rightListener = rightListener
            return this
        }

        /**
         * Overload taking the dialog-aware callback. If a View.OnClickListener was also set via
         * the other addLeftListener, that listener takes precedence.
         */
        fun addLeftListener(dialogLeft: String?, onDialogLeftClickListener: OnDialogLeftClickListener?): Builder {
            this.dialogLeft = dialogLeft
            this.onDialogLeftClickListener = onDialogLeftClickListener
            return this
        }

        /**
         * Used only when checkbox content is set. It then overrides both other left-button
         * listeners.
         */
        fun addCheckBoxLeftListener(dialogLeft: String?, onCheckBoxDialogLeftClickListener: OnCheckBoxDialogLeftClickListener?): Builder {
            this.dialogLeft = dialogLeft
            this.onCheckBoxDialogLeftClickListener = onCheckBoxDialogLeftClickListener
            return this
        }

        fun addRightListener(dialogRight: String?, onDialogRightClickListener: OnDialogRightClickListener?): Builder {
            this.dialogRight = dialogRight
            this.onDialogRightClickListener = onDialogRightClickListener
            return this
        }

        fun setRight(dialogRight: String?): Builder {
            this.dialogRight = dialogRight
            return this
        }

        fun setCheckboxContent(checkboxContent: String?): Builder {
            this.checkBoxContent = checkboxContent
            return this
        }

        fun setCheckBoxState(isCheck: Boolean?): Builder {
            this.isCheck = isCheck
            return this
        }
    }

    /**
     * initView copies this field into the left button's listener only while building, so calling
     * this after construction does not reach the button.
     */
    fun setOnCheckBoxDialogLeftClickListener(onCheckBoxDialogLeftClickListener: OnCheckBoxDialogLeftClickListener?) {
        mOnCheckBoxDialogLeftClickListener = onCheckBoxDialogLeftClickListener
    }

    /**
     * After construction this replaces the callback only if one was set at build time and no plain
     * left listener was given.
     */
    fun setOnDialogLeftClickListener(mOnDialogLeftClickListener: OnDialogLeftClickListener?) {
        this.mOnDialogLeftClickListener = mOnDialogLeftClickListener
    }

    fun setOnDialogRightClickListener(mOnDialogRightClickListener: OnDialogRightClickListener?) {
        this.mOnDialogRightClickListener = mOnDialogRightClickListener
    }

    /**
     * Dialog keeps a single dismiss listener, so this replaces any dismiss listener set earlier
     * through setOnDismissListener.
     */
    override fun setOnWindowDismissListener(onWindowDismissListener: OnWindowDismissListener) {
        this.setOnDismissListener { onWindowDismissListener.onWindowDismiss() }
    }

    /**
     * Unlike the other two callbacks this is not a fun interface, so Kotlin callers cannot pass a
     * lambda for it.
     */
    interface OnCheckBoxDialogLeftClickListener {
        fun onDialogLeftClick(view: View?, isCheck: Boolean, dialog: Dialog?)
    }

    fun interface OnDialogLeftClickListener {
        fun onDialogLeftClick(view: View?, dialog: Dialog?)
    }

    fun interface OnDialogRightClickListener {
        fun onDialogRightClick(view: View?, dialog: Dialog?)
    }

    /**
     * Changes only the text, not visibility.
     */
    fun setTitle(title: String?) {
        this.mTvTitle.text = title
    }

    fun setTitleText(resId: Int) {
        this.mTvTitle.setText(resId)
    }

    /**
     * The activity argument is ignored. The dialog shows with the context it was built with.
     */
    override fun show(activity: Activity?) {
        super.show()
    }
}

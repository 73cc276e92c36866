/*
 * A settings-style row view: a left title with an optional subtitle and icon, and on the right a
 * text, button or switch, a dot or icon, an arrow and a bottom divider. Each constructor reads the
 * XML attributes into the private fields (init), inflates the row layout into this view and
 * applies the mode (initView). Every public setter changes one field and then re-applies only the
 * matching part of the views. updateCellMode re-applies the whole row through updateUIByModel and
 * rebinds the right-hand click handler. State lives only in the fields, so values set before
 * inflation are pushed to the views later.
 */
package com.drabevan.commonui.cell

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.drabevan.commonui.R
import org.jetbrains.anko.dimen

class MultiLineTextCell : ConstraintLayout {

    /**
     * Child views are looked up on first access and cached. They exist only after initView has
     * inflated the layout into this view.
     */
    private val tvTitle: TextView by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    private val tvSubTitle: TextView by lazy {
        findViewById<TextView>(R.id.tv_sub_title)
    }
    private val vBottomLine: View by lazy {
        findViewById<View>(R.id.bottom_line)
    }
    private val tvRightTitle: TextView by lazy {
        findViewById<TextView>(R.id.tv_right)
    }
    private val ivRightArrow: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_right_arrow)
    }
    private val ivPlaceHolder: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_place_holder)
    }
    private val itemView: View by lazy {
        findViewById<View>(R.id.item_layout)
    }
    private val ivLeft: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_left)
    }
    private var title: String = ""
    /**
     * Sizes are stored in pixels and applied with COMPLEX_UNIT_PX, so they are not scaled a second
     * time. These initializers run before any constructor body, and they remain the values when
     * there are no XML attributes.
     */
    private var titleSize: Int = dimen(R.dimen.sp15)
    private var titleColor: Int = context.resources.getColor(R.color.public_color_333333)
    private var subTitle: String = ""
    private var subTitleSize: Int = dimen(R.dimen.sp12)
    private var subTitleColor: Int = context.resources.getColor(R.color.public_color_666666)
    private var rightTitle: String = ""
    private var rightSize: Int = dimen(R.dimen.sp12)
    /**
     * This grey is also the "not customised" marker. The Button and ButtonArrow modes replace it
     * with their own colour.
     */
    private var rightColor: Int = context.resources.getColor(R.color.public_color_909090)
    private var showBottomLine: Boolean = true
    /**
     * Null means plain mode: the right text is shown only when it is not blank, and no click
     * handler is attached to it.
     */
    private var cellMode: CellMode? = null
    private var isSwitchSelected: Boolean = false
    /**
     * Background drawables for the two switch states. XML can override them, and updateSelected
     * copies one of them into rightBtnBg.
     */
    private var switchOn = R.drawable.public_switch_on
    private var switchOff = R.drawable.public_switch_off
    private var isShowDot: Boolean = false
    private var isShowArrow: Boolean = false
    @DrawableRes
    private var rightBtnBg: Int = 0
    @DrawableRes
    private var leftIcon: Int = -1
    @DrawableRes
    private var rightIcon: Int = -1

    private var onItemClickListener: OnItemClickListener? = null
    private var onButtonClickListener: OnButtonClickListener? = null
    private var onSelectedListener: OnSwitchSelectedListener? = null

    /**
     * Only the field values are read at this point. The lazy view fields must not be touched
     * before initView inflates the layout.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
        initView()
    }

    /**
     * With null attrs nothing is read, so the property initializers stay in effect. The TypedArray
     * is recycled once every attribute has been read.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.public_multiline_text)
            title = typedArray.getString(R.styleable.public_multiline_text_public_title_text) ?: ""
            subTitle = typedArray.getString(R.styleable.public_multiline_text_public_sub_title_text) ?: ""
            titleColor = typedArray.getColor(R.styleable.public_multiline_text_public_title_color, context.resources.getColor(R.color.public_color_333333))
            subTitleColor = typedArray.getColor(R.styleable.public_multiline_text_public_sub_title_color, context.resources.getColor(R.color.public_color_666666))
            rightTitle = typedArray.getString(R.styleable.public_multiline_text_public_right_title_text) ?: ""
            showBottomLine = typedArray.getBoolean(R.styleable.public_multiline_text_public_bottom_line, true)
            // XML mode values map as follows: 5 is Switch, 6 is ButtonArrow and 7 is Button. Any
            // other value, including the default 0, leaves cellMode null.
            val mode = typedArray.getInt(R.styleable.public_multiline_text_public_cell_mode, 0)
            cellMode = when (mode) {
                5 -> CellMode.Switch
                6 -> CellMode.ButtonArrow
                7 -> CellMode.Button
                else -> null
            }
            isSwitchSelected = typedArray.getBoolean(R.styleable.public_multiline_text_public_selected, false)
            switchOff = typedArray.getResourceId(R.styleable.public_multiline_text_public_right_normal, R.drawable.public_switch_off)
            switchOn = typedArray.getResourceId(R.styleable.public_multiline_text_public_right_selected, R.drawable.public_switch_on)
            isShowDot = typedArray.getBoolean(R.styleable.public_multiline_text_public_show_dot, false)
            rightBtnBg = typedArray.getResourceId(R.styleable.public_multiline_text_public_right_btn_bg, 0)
            // Dimension attributes are converted to whole pixels here, with the same defaults as
            // the property initializers.
            titleSize = typedArray.getDimensionPixelSize(
                R.styleable.public_multiline_text_public_title_size,
                dimen(R.dimen.sp15)
            )
            rightSize = typedArray.getDimensionPixelSize(
                R.styleable.public_multiline_text_public_right_title_size,
                dimen(R.dimen.sp12)
            )
            subTitleSize = typedArray.getDimensionPixelSize(
                R.styleable.public_multiline_text_public_sub_title_size,
                dimen(R.dimen.sp12)
            )
            leftIcon = typedArray.getResourceId(R.styleable.public_multiline_text_public_left_icon, -1)
            isShowArrow = typedArray.getBoolean(R.styleable.public_multiline_text_public_show_arrow, false)
            rightIcon = typedArray.getResourceId(R.styleable.public_multiline_text_public_right_icon, -1)
            typedArray.recycle()
        }
    }

    private fun initView() {
        // Existing children are cleared so that the inflated row is the only content. Inflating
        // with this as the root attaches the row directly.
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.public_cell_multi_line_text, this)
        updateCellMode(cellMode)
    }

    /**
     * 获取左侧标题内容
     *
     * @return String 左侧标题内容
     */
    fun getLeftContent(): String {
        return title
    }

    /**
     * 设置左侧标题内容
     *
     * @param content 左侧标题内容
     */
    fun titleContent(content: String) {
        title = content
        updateTvTitle()
    }

    /**
     * 设置左侧标题内容
     *
     * @param resId 标题
     */
    fun titleContent(@StringRes resId: Int) {
        title = context.getString(resId)
        updateTvTitle()
    }

    /**
     * 设置左侧标题大小
     *
     * @param textSize 标题大小
     */
    fun titleSize(@DimenRes textSize: Int) {
        // The argument is a dimension resource id, not a size, and it is converted to pixels here.
        titleSize = context.resources.getDimensionPixelSize(textSize)
        updateTvTitle()
    }

    /**
     * 设置左侧标题颜色
     *
     * @param titleColor 标题颜色
     */
    fun titleColor(titleColor: Int) {
        this.titleColor = titleColor
        updateTvTitle()
    }

    /**
     * 设置左侧副标题内容
     *
     * @param text 左侧副标题内容
     */
    fun subTitleContent(text: String) {
        subTitle = text
        updateTvSubTitle()
    }

    /**
     * 设置左侧副标题内容
     *
     * @param resId 左侧副标题内容
     */
    fun subTitleContent(@StringRes resId: Int) {
        subTitle = context.getString(resId)
        updateTvSubTitle()
    }

    /**
     * 设置左侧副标题大小
     *
     * @param textSize 标题大小
     */
    fun subTitleSize(@DimenRes textSize: Int) {
        subTitleSize = context.resources.getDimensionPixelSize(textSize)
        updateTvSubTitle()
    }

    /**
     * 设置左侧副标题颜色
     *
     * @param subTitleColor 副标题颜色
     */
    fun subTitleColor(subTitleColor: Int) {
        this.subTitleColor = subTitleColor
        updateTvSubTitle()
    }

    /**
     * 获取右侧提示内容
     *
     * @return String 右侧提示内容
     */
    fun getRightContent(): String {
        return rightTitle
    }

    /**
     * 设置右侧提示内容
     *
     * @param content 右侧提示内容
     */
    fun rightTitle(content: String) {
        rightTitle = content
        updateRightTitle()
    }

    /**
     * 设置右侧提示内容
     *
     * @param resId 右侧提示内容
     */
    fun rightTitle(@StringRes resId: Int) {
        rightTitle = context.getString(resId)
        updateRightTitle()
    }

    /**
     * 设置右侧提示大小
     *
     * @param textSize 标题大小
     */
    fun rightTitleSize(@DimenRes textSize: Int) {
        rightSize = context.resources.getDimensionPixelSize(textSize)
        updateRightTitle()
    }

    /**
     * 设置右侧提示颜色
     *
     * @param rightColor 提示颜色
     */
    fun rightTitleColor(rightColor: Int) {
        this.rightColor = rightColor
        updateRightTitle()
    }

    /**
     * 底部分割线是否可视
     *
     * @param showBottomLine Boolean 是否可视
     */
    fun bottomLineVisibility(showBottomLine: Boolean) {
        this.showBottomLine = showBottomLine
        updateBottomLine()
    }

    /**
     * 是否显示红点
     *
     * @param isShowDot Boolean
     */
    fun dotVisibility(isShowDot: Boolean) {
        this.isShowDot = isShowDot
        updateShowDot()
    }

    /**
     * 设置按钮样式
     * 更新UI、监听器
     *
     * @param cellMode CellMode
     */
    fun updateCellMode(cellMode: CellMode?) {
        // The mode is stored first, so later calls and the switch click handler see the new mode.
        this.cellMode = cellMode
        updateUIByModel(cellMode)
    }

    /**
     * 设置文字结果监听器
     *
     * @param listener OnItemClickListener
     */
    fun setOnItemListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * 设置文字右侧按钮监听器
     *
     * @param listener OnButtonClickListener
     */
    fun setOnButtonListener(listener: OnButtonClickListener) {
        this.onButtonClickListener = listener
    }

    /**
     * 设置开关监听器
     *
     * @param listener OnSwitchSelectedListener
     */
    fun setOnSwitchListener(listener: OnSwitchSelectedListener) {
        this.onSelectedListener = listener
    }

    /**
     * item点击监听
     */
    interface OnItemClickListener {
        fun onItemClick(view: View)
    }

    /**
     * 按钮点击监听
     */
    interface OnButtonClickListener {
        fun onButtonClick(view: View)
    }

    /**
     * 开关点击监听
     */
    interface OnSwitchSelectedListener {
        fun onSelected(isSelected: Boolean)
    }

    /**
     * 根据[cellMode]的类型更新UI
     * 以及设置不同监听器
     *
     * @param model CellMode?
     */
    private fun updateUIByModel(model: CellMode?) {
        // This becomes true for every non-null mode. It forces the right view to stay visible even
        // when rightTitle is blank.
        var dependOther = false
        when (model) {
            CellMode.Switch -> {
                dependOther = true
                // This paints the current switch state right away, by setting rightBtnBg and
                // forcing the right view visible.
                updateSelected(isSwitchSelected)
                isShowArrow = false
                // Each tap flips the stored state, redraws the background and then tells the
                // listener the new value. Only this mode toggles the state.
                tvRightTitle.setOnClickListener {
                    isSwitchSelected = !isSwitchSelected
                    updateSelected(isSwitchSelected)
                    onSelectedListener?.onSelected(isSwitchSelected)
                }
            }
            CellMode.ButtonArrow -> {
                dependOther = true
                isShowArrow = true
                // Defaults are filled in only where the caller left the marker values. For
                // example, rightBtnBg 0 becomes the border drawable, while a chosen drawable is
                // kept.
                rightBtnBg = if (rightBtnBg == 0) R.drawable.public_border_7096e5_14 else
                    rightBtnBg
                // A colour equal to the grey default is treated as unset and replaced. So a caller
                // who set that exact grey still gets the mode's colour.
                rightColor =
                    if (rightColor != context.resources.getColor(R.color.public_color_909090)) rightColor else
                        context.resources.getColor(R.color.public_color_7096e5)
                // A blank right text is replaced by the device_identify string, so the button
                // always has a label.
                rightTitle = if (rightTitle.isBlank()) context.getString(R.string.device_identify) else rightTitle
                tvRightTitle.setOnClickListener {
                    onButtonClickListener?.onButtonClick(it)
                }
            }
            CellMode.Button -> {
                dependOther = true
                isShowArrow = false
                rightBtnBg = if (rightBtnBg == 0) R.drawable.public_shape_7096e5_14 else
                    rightBtnBg
                rightColor =
                    if (rightColor != context.resources.getColor(R.color.public_color_909090)) rightColor else
                        context.resources.getColor(android.R.color.white)
                rightTitle = if (rightTitle.isBlank()) context.getString(R.string.device_identify) else rightTitle
                tvRightTitle.setOnClickListener {
                    onButtonClickListener?.onButtonClick(it)
                }
            }
            else -> {
                dependOther = false
            }
        }
        // These calls re-apply every field. updateShowDot runs before updateRightIcon, so a right
        // icon can override the dot's 8px size. It also runs before the arrow line, so a shown dot
        // sets isShowArrow and makes the arrow visible in every mode, including Switch.
        updateTvTitle()
        updateTvSubTitle()
        updateRightTitle(dependOther)
        updateShowDot()
        updateBottomLine()
        updateLeftIcon(leftIcon)
        updateRightIcon(rightIcon)
        ivRightArrow.visibility = if (isShowArrow) View.VISIBLE else View.GONE
    }

    /**
     * 更新左侧标题
     *
     */
    private fun updateTvTitle() {
        tvTitle.text = title
        // The text size is in raw pixels, because the field already holds a pixel value.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
        tvTitle.setTextColor(titleColor)
    }

    /**
     * 更新左侧添加的字符串是否可见
     *
     */
    private fun updateTvSubTitle() {
        tvSubTitle.text = subTitle
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize.toFloat())
        tvSubTitle.setTextColor(subTitleColor)
        // A blank subtitle removes the view with GONE, so it takes no space in the layout.
        tvSubTitle.visibility = if (subTitle.isBlank()) View.GONE else View.VISIBLE
    }

    /**
     * 更新右侧按钮是否可见
     * [isBtnShow]为true时按钮可见；为false时分两种情况：
     * 1.[rightTitle]为空，那么按钮不可见
     * 2.[rightTitle]不为空，那么按钮可见
     *
     * @param isBtnShow Boolean 是否强制显示右侧按钮
     */
    private fun updateRightTitle(isBtnShow: Boolean = false) {
        // A zero rightBtnBg clears any previous background. In Switch mode the background is the
        // switch drawable itself.
        tvRightTitle.text = rightTitle
        tvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize.toFloat())
        tvRightTitle.setTextColor(rightColor)
        tvRightTitle.setBackgroundResource(rightBtnBg)
        // isGone is true when the view should be shown, which is the reverse of its name. For
        // example, a blank text with isBtnShow false gives GONE, while a blank text with isBtnShow
        // true gives VISIBLE. Public setters pass the default false, so in that case visibility
        // depends only on the text.
        val isGone = if (rightTitle.isBlank() && !isBtnShow) false else true
        tvRightTitle.visibility = if (isGone) View.VISIBLE else View.GONE
    }

    /**
     * 更新右侧按钮的状态选中或者不选中
     * 根据[isSelected]判断，如果为true，那么按钮背景图设置为[switchOn]，反之为[switchOff]
     *
     * @param isSelected Boolean 开关选中状态
     */
    private fun updateSelected(isSelected: Boolean) {
        // This overwrites rightBtnBg, so a custom button background does not survive a switch
        // state change.
        rightBtnBg = if (isSelected) switchOn else switchOff
        updateRightTitle(true)
    }

    /**
     * 更新红点是否可见
     * 红点显示的前提：[isShowDot]为true
     *
     */
    private fun updateShowDot() {
        // The dot and the right icon share ivPlaceHolder. Showing the dot sets isShowArrow, but
        // the arrow view only changes on the next updateUIByModel call.
        ivPlaceHolder.visibility = if (isShowDot) View.VISIBLE else View.GONE
        if (isShowDot) {
            isShowArrow = true
        }
        // The size is reset to 8px on every call, whether or not the dot is visible.
        ivPlaceHolder.layoutParams.width = dimen(R.dimen.px8)
        ivPlaceHolder.layoutParams.height = dimen(R.dimen.px8)
    }

    /**
     * 设置底部分割线是否可见
     *
     */
    private fun updateBottomLine() {
        vBottomLine.visibility = if (showBottomLine) View.VISIBLE else View.GONE
    }

    fun updateLeftIcon(url: String) {
        // A blank url hides the left icon. Otherwise Glide loads the image into it as its content,
        // asynchronously.
        val isShown = url.isNotBlank()
        ivLeft.visibility = if (isShown) View.VISIBLE else View.GONE
        if (!isShown) {
            return
        }
        Glide.with(ivLeft.context).load(url).into(ivLeft)
    }

    /**
     * This stores the id even when it is <= 0. Such a value leaves visibility as it is, and a
     * valid id is set as the view background, not as its image.
     */
    fun updateLeftIcon(@DrawableRes leftIcon: Int) {
        this.leftIcon = leftIcon
        if (leftIcon <= 0) {
            return
        }
        ivLeft.visibility = View.VISIBLE
        ivLeft.setBackgroundResource(this.leftIcon)
    }

    fun updateRightIcon(url: String) {
        // While the dot is shown, the right icon request is ignored. The int overload then does
        // not store the id either.
        if (isShowDot) {
            return
        }
        val isShown = url.isNotBlank()
        ivPlaceHolder.visibility = if (isShown) View.VISIBLE else View.GONE
        if (!isShown) {
            return
        }
        Glide.with(ivPlaceHolder.context).load(url).into(ivPlaceHolder)
        // The right icon is sized at 34px, replacing the 8px used for the dot on the same view.
        ivPlaceHolder.layoutParams.width = ivPlaceHolder.dimen(R.dimen.px34)
        ivPlaceHolder.layoutParams.height = ivPlaceHolder.dimen(R.dimen.px34)
    }

    /**
     * An id <= 0 is stored but makes no change to the view. A valid id shows the placeholder with
     * the drawable as its background.
     */
    fun updateRightIcon(@DrawableRes rightIcon: Int) {
        if (isShowDot) {
            return
        }
        this.rightIcon = rightIcon
        if (rightIcon <= 0) {
            return
        }
        ivPlaceHolder.visibility = View.VISIBLE
        ivPlaceHolder.setBackgroundResource(this.rightIcon)
        ivPlaceHolder.layoutParams.width = ivPlaceHolder.dimen(R.dimen.px34)
        ivPlaceHolder.layoutParams.height = ivPlaceHolder.dimen(R.dimen.px34)
    }

}

/*
 * An AlertDialog that collects a short masked code across up to four input boxes and hands the
 * joined code to a TCodeChangeListener. onCreate inflates the layout, loads colours and sizes from
 * resources, then calls initView, which finds the views, styles each box, shows the first mSize
 * boxes, links neighbours and puts the visible boxes in mTcodeList. The last box in that list gets
 * mLastActionListener, which builds the code with generatePwdFromEditList and passes it on. Focus
 * and keyboard go through focusEdit, triggered after attach and by touches on the container, while
 * dismiss hides the keyboard first. Setters for title, tips and close action store their values so
 * initView can apply them if they are called before the dialog is shown.
 */
package com.drabevan.arn.widget.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.drabevan.arn.R
import support.KeyboardHelper

class RNPasswordDialog : AlertDialog {
    private var mAuthCodeLayout: FrameLayout? = null
    private var mCodeOneLayout: FrameLayout? = null
    private var mCodeTwoLayout: FrameLayout? = null
    private var mCodeThreeLayout: FrameLayout? = null
    private var mCodeFourLayout: FrameLayout? = null

    private var mEtCodeOne: RNTCodeEditText? = null
    private var mEtCodeTwo: RNTCodeEditText? = null
    private var mEtCodeThree: RNTCodeEditText? = null
    private var mEtCodeFour: RNTCodeEditText? = null

    private var mTvSetPwd: TextView? = null
    private var mTvSetPwdTips: TextView? = null
    private var mClose: Button? = null
    var mTipsTitle: String? = null
    var mTipsSubTitle: String? = null
    private var mListener: TCodeChangeListener? = null
    var mWrongSubTitle: String? = null
    var mWrongColor: Int = 0
    var mSubTitleColor: Int = 0
    var mSize: Int = 4
    var mTextColor: Int = 0
    var mUnderlineLength: Int = 0
    var mDinTypeface: Typeface? = null
    var mIsShowTips = true
    var mTextSize: Int = 0
    var underLineVisible: Boolean = false
    var mCurFocusEdit: EditText? = null
    var mCenterSpace: Int = 0
    var editItemWidth: Int = 0
    var editItemHeight: Int = 0
    var mTcodeList: MutableList<RNTCodeEditText>? = ArrayList()
    var editItemBackground: Int = 0
    var mCloseClickListener: View.OnClickListener? = null

    /**
     * Uses the stored subtitle and colour; the tips view is dereferenced without a null check, so
     * call it only after onCreate has found the views.
     */
    fun setNormalInfo() {
        if (mTipsSubTitle != null) {
            mTvSetPwdTips!!.text = mTipsSubTitle
            mTvSetPwdTips!!.setTextColor(mSubTitleColor)
        }
    }

    /**
     * Stores both values so the no-argument setWrongInfo can show the same error text and colour
     * again later.
     */
    fun setWrongInfo(mWrongSubTitle: String?, mWrongColor: Int) {
        this.mWrongSubTitle = mWrongSubTitle
        this.mWrongColor = mWrongColor
        if (mTvSetPwdTips != null) {
            mTvSetPwdTips!!.text = this.mWrongSubTitle
            mTvSetPwdTips!!.setTextColor(mWrongColor)
        }
    }

    fun setNormalInfo(mTipsSubTitle: String?) {
        this.mTipsSubTitle = mTipsSubTitle
        if (mTvSetPwdTips != null) {
            mTvSetPwdTips!!.text = this.mTipsSubTitle
            mTvSetPwdTips!!.setTextColor(mSubTitleColor)
        }
    }

    fun setWrongInfo(mWrongSubTitle: String?) {
        this.mWrongSubTitle = mWrongSubTitle
        if (mTvSetPwdTips != null) {
            mTvSetPwdTips!!.text = this.mWrongSubTitle
            mTvSetPwdTips!!.setTextColor(mWrongColor)
        }
    }

    /**
     * Like setNormalInfo(), this needs onCreate to have run whenever a wrong subtitle is stored.
     */
    fun setWrongInfo() {
        if (mWrongSubTitle != null) {
            mTvSetPwdTips!!.text = mWrongSubTitle
            mTvSetPwdTips!!.setTextColor(mWrongColor)
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    /**
     * Must run after setContentView, because every lookup here reads the inflated dialog layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        mTvSetPwd = findViewById(R.id.tv_set_pwd)
        if (mTipsTitle != null && mTvSetPwd != null) {
            mTvSetPwd!!.text = mTipsTitle
        }
        mTvSetPwdTips = findViewById(R.id.tv_set_pwd_tips)
        if (mTipsSubTitle != null && mTvSetPwdTips != null) {
            mTvSetPwdTips!!.text = mTipsSubTitle
        }
        // The bottom margin is applied only when the tips view sits in a ConstraintLayout;
        // mCenterSpace comes from a default dimension loaded in onCreate.
        if (mTvSetPwdTips?.layoutParams is ConstraintLayout.LayoutParams) {
            val lp = if (mTvSetPwdTips != null) {
                mTvSetPwdTips?.layoutParams as ConstraintLayout.LayoutParams
            } else {
                null
            }
            lp!!.bottomMargin = mCenterSpace
        }
        mClose = findViewById(R.id.close_btn)
        mEtCodeOne = findViewById(R.id.et_code_one)
        mCodeOneLayout = findViewById(R.id.code_one_layout)
        mEtCodeTwo = findViewById(R.id.et_code_two)
        mCodeTwoLayout = findViewById(R.id.code_two_layout)
        mEtCodeThree = findViewById(R.id.et_code_three)
        mCodeThreeLayout = findViewById(R.id.code_three_layout)
        mEtCodeFour = findViewById(R.id.et_code_four)
        mCodeFourLayout = findViewById(R.id.code_four_layout)
        mAuthCodeLayout = findViewById(R.id.auth_code_layout)
        if (mClose != null) {
            mClose!!.setOnClickListener(mCloseClickListener)
        }

        // All four boxes are styled, including boxes that the loop below leaves out of mTcodeList.
        setEditItem(mEtCodeOne!!)
        setEditItem(mEtCodeTwo!!)
        setEditItem(mEtCodeThree!!)
        setEditItem(mEtCodeFour!!)
        // With mIsShowTips false, both the title and the tips text are removed from layout.
        if (!mIsShowTips) {
            if (mTvSetPwd != null) {
                mTvSetPwd!!.visibility = View.GONE
            }
            if (mTvSetPwdTips != null) {
                mTvSetPwdTips!!.visibility = View.GONE
            }
        }
        // Show the first mSize boxes and link each one to its neighbours
        for (i in 0 until mSize) {
            // Example with mSize 3: boxes one, two and three are added in order and linked one to
            // two and two to three, while box four is neither added nor made visible. Indexes of 4
            // or more match no branch.
            when (i) {
                0 -> {
                    mTcodeList!!.add(mEtCodeOne!!)
                    if (mCodeOneLayout != null) {
                        mCodeOneLayout!!.visibility = View.VISIBLE
                    }
                }
                1 -> {
                    mTcodeList!!.add(mEtCodeTwo!!)
                    if (mCodeTwoLayout != null) {
                        mCodeTwoLayout!!.visibility = View.VISIBLE
                    }
                    if (mEtCodeOne != null) {
                        mEtCodeOne!!.setNextEditText(mEtCodeTwo)
                    }
                    if (mEtCodeTwo != null) {
                        mEtCodeTwo!!.setPreEditText(mEtCodeOne)
                    }
                }
                2 -> {
                    mTcodeList!!.add(mEtCodeThree!!)
                    if (mCodeThreeLayout != null) {
                        mCodeThreeLayout!!.visibility = View.VISIBLE
                    }
                    if (mEtCodeTwo != null) {
                        mEtCodeTwo!!.setNextEditText(mEtCodeThree)
                    }
                    if (mEtCodeThree != null) {
                        mEtCodeThree!!.setPreEditText(mEtCodeTwo)
                    }
                }
                else -> if (i == 3) {
                    mTcodeList!!.add(mEtCodeFour!!)
                    if (mCodeFourLayout != null) {
                        mCodeFourLayout!!.visibility = View.VISIBLE
                    }
                    if (mEtCodeThree != null) {
                        mEtCodeThree!!.setNextEditText(mEtCodeFour)
                    }
                    if (mEtCodeFour != null) {
                        mEtCodeFour!!.setPreEditText(mEtCodeThree)
                    }
                }
            }
        }
        if (mAuthCodeLayout != null) {
            mAuthCodeLayout!!.isClickable = true
        }
        if (mAuthCodeLayout != null) {
            // The container is clickable and takes focus ahead of its boxes.
            mAuthCodeLayout!!.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        }
        if (mAuthCodeLayout != null) {
            // Touches that reach the container are consumed and turned into a focusEdit call,
            // which chooses the box that should get focus.
            mAuthCodeLayout!!.setOnTouchListener { v: View?, event: MotionEvent? ->
                focusEdit()
                true
            }
        }
        // Only the last visible box gets the listener, so finishing that box delivers the code.
        mTcodeList!![mTcodeList!!.size - 1].setLastActionListener(mLastActionListener)
    }

    private fun setEditItem(editText: RNTCodeEditText) {
        editText.setTransformationMethod(MaskTransformation())
        editText.setTextColor(mTextColor)
        // Zero, the default, keeps the background the layout gives each box.
        if (this.editItemBackground > 0) {
            editText.setBackground(context.resources.getDrawable(this.editItemBackground))
        }
    }

    private fun showKeyBroad(editText: RNTCodeEditText) {
        // The editText argument is not used: the keyboard is shown for whichever view has focus,
        // so callers request focus first. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        val view = currentFocus as View
        val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(view, 1)
    }

    /**
     * This does nothing until initView has filled the list. Otherwise it empties every box and
     * moves focus back to the first.
     */
    fun clearCode() {
        if (mTcodeList!!.size <= 0) {
            return
        }
        for (editText: TextView in mTcodeList!!) {
            editText.text = ""
        }
        mTcodeList!![0].requestFocus()
    }

    /**
     * The keyboard is hidden while the focused view is still attached, before the window goes
     * away.
     */
    override fun dismiss() {
        hideEdit()
        super.dismiss()
    }

    /**
     * Receives the final action of the last visible box and passes the code built from all boxes
     * in list order.
     */
    var mLastActionListener: RNTCodeEditText.LastActionListener = object : RNTCodeEditText.LastActionListener {
        override fun lastAction() {
            val password = generatePwdFromEditList()
            if (mListener != null) {
                mListener!!.onLastAction(password)
            }
        }
    }

    // Focuses the box after the last filled one (or the first box) and shows the keyboard
    fun focusEdit() {
        // The scan runs from the last box backwards. Example with boxes "1","2","","": indexes 3
        // and 2 are empty, index 1 is filled and below the last index, so i becomes 2 and box
        // three gets focus. If every box is filled, focus stays on the last one.
        var i = mTcodeList!!.size - 1
        while (i >= 0) {
            if (mTcodeList!![i].text == null || mTcodeList!![i].text!!.isEmpty()) {
                i--
                continue
            }
            if (i < mTcodeList!!.size - 1) {
                i++
                mTcodeList!![i].requestFocus(View.FOCUS_RIGHT)
            } else {
                mTcodeList!![i].requestFocus(View.FOCUS_RIGHT)
            }
            showKeyBroad(mTcodeList!![i])
            return
        }
        // Reached when no box has text, so entry starts at the first box.
        if (mTcodeList!!.size > 0) {
            mTcodeList!![0].requestFocus()
            showKeyBroad(mTcodeList!![0])
        }
    }

    /**
     * The code is the box texts joined in list order; an empty box adds nothing, so "1","","3"
     * gives "13". The result is null only when the list itself is null.
     */
    fun generatePwdFromEditList(): String? {
        if (mTcodeList == null) {
            return null
        }
        val password = StringBuilder()
        for (editText in mTcodeList!!) {
            password.append(editText.text)
        }
        return password.toString()
    }

    fun hideEdit() {
        // This only acts when some view in the dialog holds focus: the keyboard is hidden through
        // KeyboardHelper, then focus is cleared.
        val view = currentFocus
        if (context != null && view != null) {
            KeyboardHelper.hideKeyboard(view)
            view.clearFocus()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The delay posts focusEdit on the container after it joins the window. It relies on
        // initView having found mAuthCodeLayout.
        mAuthCodeLayout!!.postDelayed({ focusEdit() }, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.lm_rn_card_pwd_layout)

        // Defaults are loaded from resources on every create, replacing earlier values of these
        // fields.
        mWrongColor = context.resources.getColor(R.color.lm_rn_color_F34242)
        mSubTitleColor = context.resources.getColor(R.color.lm_rn_color_0C061C)
        // mSize is set to 4 here, so a value assigned before the dialog is shown does not reach
        // initView.
        mSize = 4
        mTextColor = context.resources.getColor(R.color.lm_rn_color_0C061C)
        mUnderlineLength = context.resources.getDimensionPixelOffset(R.dimen.px42)
        mTextSize = context.resources.getDimensionPixelOffset(R.dimen.px36)
        mCenterSpace = context.resources.getDimensionPixelOffset(R.dimen.tcode_center_space_default)
        editItemWidth = context.resources.getDimensionPixelOffset(R.dimen.px50)
        editItemHeight = context.resources.getDimensionPixelSize(R.dimen.px56)
        // Keeps mSize within 0 to 5 before initView uses it as the loop bound.
        if (mSize > 5) {
            mSize = 5
        } else if (mSize < 0) {
            mSize = 0
        }
        initView()
    }

    override fun onStart() {
        super.onStart()
        // The window background, centred gravity and fixed width from the px247 dimension are set
        // again each time the dialog starts.
        val dialogWindow = window!!
        dialogWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.lm_rn_pwd_card_bg, null))
        val lp = dialogWindow.attributes
        lp.gravity = Gravity.CENTER
        lp.width = context.resources.getDimension(R.dimen.px247).toInt()
        dialogWindow.attributes = lp
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The listener is stored so initView can attach it if the dialog is not yet created; otherwise
     * it is applied to the button at once.
     */
    fun setCloseClickListener(mCloseClickListener: View.OnClickListener?) {
        this.mCloseClickListener = mCloseClickListener
        if (mClose != null) {
            mClose!!.setOnClickListener(mCloseClickListener)
        }
    }

    /**
     * Receives the joined code once the last visible box reports its final action.
     */
    interface TCodeChangeListener {
        fun onLastAction(password: String?)
    }

    fun setListener(listener: TCodeChangeListener?) {
        mListener = listener
    }

    /**
     * The title is stored for initView and also applied at once if the title view already exists.
     */
    fun setTitle(title: String?) {
        mTipsTitle = title
        if (mTvSetPwd != null) {
            mTvSetPwd!!.text = mTipsTitle
        }
    }
}

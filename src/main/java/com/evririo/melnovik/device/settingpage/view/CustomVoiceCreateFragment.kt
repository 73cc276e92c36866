/*
 * A fragment screen where the user writes a title and body for a custom voice on a device, either
 * creating a new one or editing one passed in. getInstance packs the arguments, onCreate reads
 * them into mDid, mMode and mPreVoice, and onViewCreated uses them to pick the title bar text and
 * prefill both fields. Two text watchers and the focus listener share one validity check,
 * DateTimeUtils.isValidName, to recolor the input boxes and show error text, and both watchers
 * call updateTitleBar. Saving sends the text through DeviceCloudApi and pops with RESULT_OK, while
 * leaving with edits asks for confirmation first.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle

import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.common.ui.dialog.BottomCommonConfirmDialog
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingpage.view.bean.VoiceBean

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import schedulers.AppSchedulers

import cloud.ellazo.DeviceCloudApi

import support.KeyboardHelper

class CustomVoiceCreateFragment : BaseFragment<MvpPresenter<*>>(),
        View.OnClickListener,
        View.OnFocusChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    companion object {
        const val MODE_CREATE = 0 // 创建
        const val MODE_EDIT = 1   // 编辑
        const val TITLE_LENGTH_LIMIT = 40
        const val CONTENT_LENGTH_LIMIT = 100

        /**
         * Mode is derived only from whether bean is null, so passing any bean selects edit mode.
         * The keys "did", "mode" and "voice" must match the ones read back in onCreate.
         */
        fun getInstance(did: String, bean: VoiceBean? = null): CustomVoiceCreateFragment {
            return CustomVoiceCreateFragment().apply {
                val bundle = Bundle()
                bundle.putString("did", did)
                bundle.putInt("mode", if (bean == null) MODE_CREATE else MODE_EDIT)
                bundle.putParcelable("voice", bean)
                arguments = bundle
            }
        }
    }

    /**
     * Filled from the arguments in onCreate, and passed to DeviceCloudApi on save.
     */
    var mDid: String = ""
    var mMode: Int = MODE_CREATE
    /**
     * Null in create mode. When set, its fileId is sent on save, and its fileName and body are the
     * baseline that onBackPressedSupport compares against.
     */
    var mPreVoice: VoiceBean? = null

    lateinit var rootView: LinearLayout
    lateinit var scrollContentView: ScrollView
    lateinit var titleBar: TitleBar
    lateinit var layoutTitle: ConstraintLayout
    lateinit var etTitle: EditText
    lateinit var ivClearTitle: ImageView
    lateinit var tvTitleLimit: TextView
    lateinit var layoutContent: ConstraintLayout
    lateinit var etContent: EditText
    lateinit var tvContentLimit: TextView
    lateinit var tvTitleInvalidDesc: TextView
    lateinit var tvContentInvalidDesc: TextView

    /**
     * Remaining characters, recomputed by the watchers on every edit. For example, a 12-character
     * title leaves 28.
     */
    var restTitleChars = TITLE_LENGTH_LIMIT
    var restContentChars = CONTENT_LENGTH_LIMIT

    /**
     * Y of the last ACTION_DOWN on the scroll view, checked again on ACTION_UP.
     */
    var lastY = 0f

    /**
     * The watchers are attached before the prefill setText calls, so prefilling in edit mode runs
     * them and updates the counters, the validity colors and the save button. The explicit
     * updateTitleBar call covers create mode, where no text change fires.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view.findViewById(R.id.root_view)
        rootView.setOnClickListener(this)
        scrollContentView = view.findViewById(R.id.scroll_content_view)
        layoutTitle = view.findViewById(R.id.layout_title)
        etTitle = view.findViewById(R.id.et_title)
        tvTitleLimit = view.findViewById(R.id.tv_title_limit)
        ivClearTitle = view.findViewById(R.id.iv_clear_title)
        ivClearTitle.setOnClickListener(this)
        layoutContent = view.findViewById(R.id.layout_content)
        etContent = view.findViewById(R.id.et_content)
        tvContentLimit = view.findViewById(R.id.tv_content_limit)
        tvTitleInvalidDesc = view.findViewById(R.id.tv_title_invalid_desc)
        tvContentInvalidDesc = view.findViewById(R.id.tv_content_invalid_desc)
        etContent.movementMethod = ScrollingMovementMethod()
        etTitle.hint = getString(R.string.device_setup_voice_10)
        etContent.hint = getString(R.string.device_setup_voice_11)
        etTitle.addTextChangedListener(titleWatcher)
        etTitle.onFocusChangeListener = this
        etContent.addTextChangedListener(contentWatcher)
        etContent.onFocusChangeListener = this
        etContent.setScrollBarFadeDuration(3000)
        tvTitleLimit.text = "0/$TITLE_LENGTH_LIMIT"
        tvContentLimit.text = "0/$CONTENT_LENGTH_LIMIT"

        // Length filters cut typed or pasted input at the limit, so the counters stay within 40
        // and 100.
        etTitle.filters = arrayOf(InputFilter.LengthFilter(TITLE_LENGTH_LIMIT))
        etContent.filters = arrayOf(InputFilter.LengthFilter(CONTENT_LENGTH_LIMIT))

        titleBar = view.findViewById(R.id.title_bar)
        titleBar.setOnClickListener(this)
        titleBar.setTextCenter(getString(if (mMode == MODE_EDIT) R.string.device_setup_voice_9 else R.string.device_setup_voice_8))
        // Save runs only when updateTitleBar has enabled the right-hand button.
        titleBar.setOnRightClickListener {
            createVoice()
        }

        titleBar.setOnLeftClickListener {
            onBackPressedSupport()
        }

        mPreVoice?.let {
            etTitle.setText(it.fileName)
            etContent.setText(it.body)
        }
        updateTitleBar()
        // Removed again in onDestroyView, so each view instance registers once.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        // Tapping below the content box hides the keyboard
        scrollContentView.setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    // The decision uses the press position, not the release position. Returning
                    // false below lets the ScrollView still handle scrolling for the same gesture.
                    if (lastY > layoutContent.bottom) {
                        KeyboardHelper.hideKeyboard(view)
                    }
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * A missing "did" becomes an empty string, and a missing "mode" falls back to create.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            mDid = getString("did") ?: ""
            mMode = getInt("mode", MODE_CREATE)
            mPreVoice = getParcelable("voice")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_custom_voice_create, container, false)
    }

    /**
     * Unregisters before the view is torn down so onGlobalLayout stops touching this fragment's
     * views.
     */
    override fun onDestroyView() {
        this.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDestroyView()
    }


    /**
     * In edit mode, "changed" means either field differs from the original. Typing "AB" over a
     * title "A" and deleting back to "A" counts as unchanged and pops at once. In create mode, any
     * non-empty field counts as changed. Always returns true, so the back press is consumed either
     * way.
     */
    override fun onBackPressedSupport(): Boolean {

        val changed = mPreVoice?.let { voice ->
            if (TextUtils.equals(etTitle.text.toString(), voice.fileName) && TextUtils.equals(etContent.text.toString(), voice.body)) {
                false
            } else
                true
        } ?: run {
            TextUtils.isEmpty(etTitle.text.toString()).not() || TextUtils.isEmpty(etContent.text.toString()).not()
        }
        if (changed) {
            showChangeTipDialog()
        } else {
            setFragmentResult(Activity.RESULT_CANCELED, Bundle())
            pop()
        }
        return true
    }

    private fun showChangeTipDialog() {
        // context!! throws if the fragment is no longer attached when this runs.
        val dialog = BottomCommonConfirmDialog(context!!, null, getString(R.string.other_common_modify_quit_tips))
        dialog.setConfirmClickListener(object : BottomCommonConfirmDialog.OnConfirmClickListener {
            // Only confirming cancels and pops. Otherwise the dialog stays open and the user
            // remains on the screen.
            override fun onClick() {
                dialog.dismiss()
                setFragmentResult(Activity.RESULT_CANCELED, Bundle())
                pop()
            }
        })
        dialog.show()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.root_view, R.id.title_bar -> {
                KeyboardHelper.hideKeyboard(view)
            }
            // Clearing goes through setText, so titleWatcher hides this icon, resets the counter
            // to 0/40 and disables save.
            R.id.iv_clear_title -> {
                etTitle.setText("")
            }
        }
    }

    /**
     * Empty text counts as valid here, so an empty title shows the blue border rather than the red
     * one with error text. The clear icon uses INVISIBLE, which keeps its space in the layout.
     */
    var titleWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            restTitleChars = TITLE_LENGTH_LIMIT - etTitle.text.length
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            restTitleChars = TITLE_LENGTH_LIMIT - etTitle.text.length
            ivClearTitle.visibility = if (TextUtils.isEmpty(etTitle.text.toString())) View.INVISIBLE else View.VISIBLE
            if (TextUtils.isEmpty(etTitle.text.toString()) || DateTimeUtils.isValidName(etTitle.text.toString())) {
                layoutTitle.setBackgroundResource(R.drawable.round_color_f2f4f7_radius_10_stroke_blue)
                tvTitleInvalidDesc.visibility = View.GONE
            } else {
                layoutTitle.setBackgroundResource(R.drawable.round_color_f2f4f7_radius_10_stroke_red)
                tvTitleInvalidDesc.visibility = View.VISIBLE
            }
        }

        override fun afterTextChanged(s: Editable?) {
            restTitleChars = TITLE_LENGTH_LIMIT - etTitle.text.length
            // Shows the current length over the limit, for example "12/40".
            tvTitleLimit.text = etTitle.text.length.toString() + "/$TITLE_LENGTH_LIMIT"
            updateTitleBar()
        }
    }
    /**
     * Applies the same isValidName check as the title to the body text, but the body has no clear
     * button.
     */
    var contentWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            restContentChars = CONTENT_LENGTH_LIMIT - etContent.text.length
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            restContentChars = CONTENT_LENGTH_LIMIT - etContent.text.length
            if (TextUtils.isEmpty(etContent.text.toString()) || DateTimeUtils.isValidName(etContent.text.toString())) {
                layoutContent.setBackgroundResource(R.drawable.round_color_f2f4f7_radius_10_stroke_blue)
                tvContentInvalidDesc.visibility = View.GONE
            } else {
                layoutContent.setBackgroundResource(R.drawable.round_color_f2f4f7_radius_10_stroke_red)
                tvContentInvalidDesc.visibility = View.VISIBLE
            }
        }

        override fun afterTextChanged(s: Editable?) {
            restContentChars = CONTENT_LENGTH_LIMIT - etContent.text.length
            tvContentLimit.text = etContent.text.length.toString() + "/$CONTENT_LENGTH_LIMIT"
            updateTitleBar()
        }

    }

    /**
     * A focused field gets a blue or red border depending on validity. An unfocused field always
     * gets the plain background. Error text visibility changes only when focus is gained, so
     * leaving an invalid field keeps its error text shown under a neutral border until the next
     * edit.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        when (view?.id) {
            R.id.et_title -> {
                layoutTitle.setBackgroundResource(if (hasFocus) {
                    if (TextUtils.isEmpty(etTitle.text.toString()) || DateTimeUtils.isValidName(etTitle.text.toString())) {
                        tvTitleInvalidDesc.visibility = View.GONE
                        R.drawable.round_color_f2f4f7_radius_10_stroke_blue
                    } else {
                        tvTitleInvalidDesc.visibility = View.VISIBLE
                        R.drawable.round_color_f2f4f7_radius_10_stroke_red
                    }
                } else R.drawable.round_color_f2f4f7_radius_10)
            }
            R.id.et_content -> {
                layoutContent.setBackgroundResource(if (hasFocus) {
                    if (TextUtils.isEmpty(etContent.text.toString()) || DateTimeUtils.isValidName(etContent.text.toString())) {
                        tvContentInvalidDesc.visibility = View.GONE
                        R.drawable.round_color_f2f4f7_radius_10_stroke_blue
                    } else {
                        tvContentInvalidDesc.visibility = View.VISIBLE
                        R.drawable.round_color_f2f4f7_radius_10_stroke_red
                    }
                } else R.drawable.round_color_f2f4f7_radius_10)
            }
        }
    }

    /**
     * Keyboard height is taken as the root height minus the bottom of the visible frame. For
     * example, with a root of 2400 and a visible bottom of 1500, that gives 900, which is above
     * 2400/3 = 800, so the keyboard counts as open.
     */
    override fun onGlobalLayout() {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = rootView.rootView.height
        val keypadHeight = screenHeight - r.bottom
        if (keypadHeight > screenHeight / 3) {
            // regard as keyboard in screen
            scrollContentView.post(Runnable {
                // With the numbers above and a 150-pixel title bar, the scroll area becomes 2400 -
                // 900 - 150 = 1350, so it fits above the keyboard.
                val height = rootView.rootView.height - keypadHeight - titleBar.height
                val params = scrollContentView.layoutParams
                params.height = height
                scrollContentView.layoutParams = params

            })
        } else {
            // regard as no keyboard in screen
            scrollContentView.post(Runnable {
                val params = scrollContentView.layoutParams
                // Going back to WRAP_CONTENT undoes the fixed height set while the keyboard was
                // open.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                scrollContentView.layoutParams = params

            })
        }
    }

    /**
     * The save button only checks that both fields are non-empty, so validity is checked here.
     * Invalid text shows a toast and sends nothing.
     */
    fun createVoice() {
        val title = etTitle.text.toString()
        val body = etContent.text.toString()
        if (!DateTimeUtils.isValidName(title) || !DateTimeUtils.isValidName(body)) {
            showToast(getString(R.string.device_setup_tips))
        } else {
            showLoading()
            // The fileId is null in create mode and the original's id in edit mode, which is how
            // one call serves both modes.
            DeviceCloudApi.observeSetDeviceFile(mDid, mPreVoice?.fileId, title, body, "tts")
                    .observeOn(AppSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable<String>(AndroidLifecycleScopeProvider.from(this@CustomVoiceCreateFragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        dismissLoading()
                        //创建/编辑语音成功
                        setFragmentResult(Activity.RESULT_OK, Bundle())
                        pop()
                    }, { throwable: Throwable ->
                        dismissLoading()
                        // On failure, loading is dismissed and the screen stays open with the
                        // entered text, so the user can retry.
                        showToast(throwable.message)
                    })
        }
    }


    fun updateTitleBar() {
       // Only emptiness decides whether save is enabled. Invalid but non-empty text still enables
       // it and is rejected later in createVoice.
       val enable = etTitle.text.toString().isNotEmpty() && etContent.text.toString().isNotEmpty()
        titleBar.tvRight.isEnabled = enable
        titleBar.tvRight.setTextColor(resources.getColor(if (enable) R.color.colorPrimary else R.color.color_909090))
    }
}

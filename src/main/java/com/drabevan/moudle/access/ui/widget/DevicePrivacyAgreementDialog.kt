/*
 * Shows a centered privacy-consent dialog fragment with a scrollable agreement text, a tips line
 * that ends in a clickable link, and confirm and cancel buttons. onCreateView inflates the layout,
 * binds the lateinit views, builds the styled link text and then attaches the button handler.
 * onResume sizes, dims and positions the window and routes back-press cancels to the same cancel
 * logic as the cancel button. Confirm calls the caller's listener and then always dismisses. For
 * cancel, a caller's listener replaces the default dismiss. The listeners are read at click time,
 * so they can be set any time before the user taps.
 */
package com.drabevan.moudle.access.ui.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.R.id as ViewIds

/**
 * 授权提示Dialog
 */
class DevicePrivacyAgreementDialog : DialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    private lateinit var privacyContent: TextView
    private lateinit var privacyBtnConfirm: TextView
    private lateinit var privacyBtnCancel: TextView
    private lateinit var privacyTips: TextView
    private lateinit var privacyLink: TextView

    /**
     * Called before the dialog dismisses itself on confirm; the dismiss happens whether or not
     * this is set.
     */
    var confirmClickListener: View.OnClickListener? = null //确认监听
    /**
     * When set, it replaces the default dismiss for both the cancel button and a back-press
     * cancel, so it must close the dialog itself.
     */
    var cancelClickListener: View.OnClickListener? = null //取消监听
    /**
     * Receives clicks on the link part of the tips line; with none set, tapping the link does
     * nothing.
     */
    var privacyClickListener: View.OnClickListener? = null //隐私监听

    val gravity: Int
        get() = Gravity.CENTER

    val resLayout: Int
        get() = R.layout.access_common_dialog_privacy_agreement_layout

    /**
     * Example: if R.dimen.px360 resolves to 1000 px, getDimension returns 1000.0 and the width is
     * 900. Before the fragment has a context, it falls back to WRAP_CONTENT.
     */
    val width: Int
        get() {
            val activity = context
            return if (activity != null) {
                (activity.resources.getDimension(R.dimen.px360) * 0.9).toInt()
            } else WindowManager.LayoutParams.WRAP_CONTENT
        }

    val height: Int
        get() = WindowManager.LayoutParams.WRAP_CONTENT

    val isCanceledOnTouchOutside: Boolean
        get() = false

    /**
     * Cancel and confirm differ on purpose in this code: cancel either delegates or dismisses,
     * never both, while confirm always dismisses after any listener runs.
     */
    var dialogListener = View.OnClickListener { view ->
        val id = view.id
        when (id) {
            ViewIds.btn_privacy_cancel -> if (cancelClickListener != null) {
                cancelClickListener!!.onClick(view)
            } else {
                this@DevicePrivacyAgreementDialog.dismiss()
            }

            ViewIds.btn_privacy_confirm -> {
                if (confirmClickListener != null) {
                    confirmClickListener!!.onClick(view)
                }
                this@DevicePrivacyAgreementDialog.dismiss()
            }
        }
    }

    /**
     * Needs the button fields bound, so it may run only after the findViewById calls in
     * onCreateView; touching the lateinit fields earlier throws.
     */
    fun initView() {
        privacyBtnConfirm.setOnClickListener(dialogListener)
        privacyBtnCancel.setOnClickListener(dialogListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(resLayout, container, false)
        view?.run {
            privacyContent = findViewById(ViewIds.privacy_content)
            privacyBtnConfirm = findViewById(ViewIds.btn_privacy_confirm)
            privacyBtnCancel = findViewById(ViewIds.btn_privacy_cancel)
            privacyTips = findViewById(ViewIds.privacy_tips)
        }
        // Lets the agreement text scroll inside its own TextView without a ScrollView.
        privacyContent.movementMethod = ScrollingMovementMethod.getInstance()
        val privacyText=getString(R.string.common_read)
        val privacyLink=getString(R.string.doorlock_privacy_warning_link_tag)
        // If either string is empty, the tips line is left blank rather than showing a half-built
        // link.
        if (!TextUtils.isEmpty(privacyText) && !TextUtils.isEmpty(privacyLink)) {
            //消除链接点击的高亮区域
            privacyTips.setHighlightColor(resources.getColor(android.R.color.transparent))
            // All three spans run from privacyText.length to the end, covering the space and the
            // link. Example: "Read" plus "Terms" gives "Read Terms" (length 10), so the spans
            // cover indices 4 to 10, " Terms".
            val spannableString = SpannableString(String.format("%s %s", privacyText, privacyLink))
            spannableString.setSpan(
                UnderlineSpan(),
                privacyText.length,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (null != privacyClickListener) {
                            privacyClickListener!!.onClick(widget)
                        }
                    }

                    // Keeps the inherited link drawing, including the underline, then sets the
                    // colour to the same resource the ForegroundColorSpan uses and removes any
                    // shadow.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = resources.getColor(R.color.public_color_7096e5)
                        ds.clearShadowLayer()
                    }
                },
                privacyText.length,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.public_color_7096e5))
            spannableString.setSpan(foregroundColorSpan, privacyText.length, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod, the TextView would not pass touches to the
            // ClickableSpan.
            privacyTips.movementMethod = LinkMovementMethod.getInstance()
            privacyTips.text = spannableString
        } else {
            privacyTips.text = ""
        }
        initView()
        return view
    }


    override fun onResume() {
        super.onResume()
        // Reapplied on every resume; it returns early when the fragment has no dialog or the
        // dialog has no window.
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        val window = dialog.window ?: return
        val params = window.attributes
        params.dimAmount = 0.5f
        // The transparent window background lets the layout's own background set the visible
        // shape, and the dim flag with dimAmount 0.5 darkens what is behind by half.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        if (gravity > 0) {
            params.gravity = gravity
        }
        window.attributes = params
        window.setLayout(width, height)
        // A back press cancels the dialog. If a cancel listener is set, it gets a null view and
        // this code does not dismiss, so the listener must handle closing.
        dialog.setOnCancelListener { dialogInterface ->
            if (cancelClickListener != null) {
                cancelClickListener!!.onClick(null)
            } else {
                this@DevicePrivacyAgreementDialog.dismiss()
            }
        }
    }

    /**
     * Does nothing for an Activity that is not a FragmentActivity; the tag is the class's
     * toString, of the form "class <full class name>".
     */
    fun show(activity: Activity) {
        if (activity is FragmentActivity)
            show(activity.supportFragmentManager, DevicePrivacyAgreementDialog::class.java.toString())
    }
}

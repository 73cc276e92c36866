/*
 * Presents a centered XPopup dialog that asks the user to accept the car privacy agreement. The
 * constructor is private, so callers build the dialog through newInstance. XPopup then calls
 * initPopupContent, which binds the views, fills the title and body, and builds a tappable terms
 * link that opens privacyUrl in the web activity. Both buttons go through dialogListener, which
 * runs the caller's confirm or cancel listener and then dismisses. Acceptance is stored per user
 * and per model in shared preferences through the companion helpers.
 */
package com.drabevan.module.carmanager.ui.fragment

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lxj.xpopup.XPopup
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.AppConfigManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.isTablet
import com.drabevan.module.facemanager.R
import com.lxj.xpopup.core.CenterPopupView
import java.util.Locale

class CarPrivacyAgreementDialog
/**
 * 构造方法
 *
 * @param context
 */
private constructor(
    context: Context,
    val privacyUrl: String,
    val privacyContent: String,
    val link: String,
    val forceUrl: Boolean
) : CenterPopupView(context) {
    private lateinit var privacyTitle: TextView
    private lateinit var privacyContentTv: TextView
    private lateinit var privacyBtnConfirm: TextView
    private lateinit var privacyBtnCancel: TextView
    private lateinit var privacyTips: TextView
    private lateinit var privacyLink: TextView

    private var cancelClickListener: OnClickListener? = null
    private var confirmClickListener: OnClickListener? = null
    private var termsClickListener: OnClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.lm_face_dialog_privacy_agreement_layout
    }

    // The width is a fraction of the screen width: on a 1080 px phone the dialog is 972 px wide
    // (90%), while tablets use 30%.
    override fun getPopupWidth(): Int {

        return if (isTablet()) {
            (AppUtils.getScreenWidth(getApp()) * 0.3).toInt()
        } else {
            (AppUtils.getScreenWidth(getApp()) * 0.9).toInt()
        }

    }

    override fun initPopupContent() {
        super.initPopupContent()
        privacyTitle = findViewById(R.id.privacy_title)
        privacyContentTv = findViewById(R.id.privacy_content)
        privacyBtnConfirm = findViewById(R.id.btn_privacy_confirm)
        privacyBtnCancel = findViewById(R.id.btn_privacy_cancel)
        privacyTips = findViewById(R.id.privacy_tips)

        privacyTitle.text = getApp().getString(R.string.app_camera_pop_car_authorizations_pact)
        privacyContentTv.text = privacyContent

        // The language test uses endsWith, so any default locale language ending in "ko" gets the
        // reversed word order below.
        val isKorean = Locale.getDefault().language.endsWith("ko")
        val haveRead = getApp().getString(R.string.other_user_have_read)
        val termsPrivacyPolicy = link


        val textView = privacyTips

        // If either string is empty, the tips line is left blank and no link is built.
        if (TextUtils.isEmpty(haveRead) || TextUtils.isEmpty(termsPrivacyPolicy)) {
            textView.text = ""
        } else {
            // A transparent highlight keeps LinkMovementMethod from painting a selection
            // background when the link is tapped.
            textView.highlightColor = resources.getColor(android.R.color.transparent)

            // In Korean the link text comes first, followed by the "have read" phrase.
            val format = if (isKorean) {
                String.format("%s %s", termsPrivacyPolicy, haveRead)
            } else {
                String.format("%s %s", haveRead, termsPrivacyPolicy)
            }
            val spannableString = SpannableString(format)
            val underline = UnderlineSpan()
            val spanStart = if (isKorean) 0 else haveRead.length + 1
            val spanEnd = if (isKorean) termsPrivacyPolicy.length else spannableString.length

            spannableString.setSpan(underline, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ARouter.getInstance()
                        .build(AppConfigManager.webActivityPath)
                        .withString("url", privacyUrl + "?language=" + language)
                        .withString("title", "")
                        .navigation()
                }

                // super applies the default link underline and color, then the color is replaced
                // by the dialog's own blue and any shadow is cleared.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.lm_face_color_7096E5)
                    ds.clearShadowLayer()
                }
            }

            // All three spans share the same range, so underline, click target and color always
            // line up.
            spannableString.setSpan(clickableSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val colorSpan = ForegroundColorSpan(resources.getColor(R.color.lm_face_color_7096E5))
            spannableString.setSpan(colorSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Without LinkMovementMethod the TextView would not deliver touches to the
            // ClickableSpan.
            privacyTips.movementMethod = LinkMovementMethod.getInstance()
            privacyTips.text = spannableString
        }

        // Both buttons share one listener that branches on the view id.
        privacyBtnConfirm.setOnClickListener(dialogListener)
        privacyBtnCancel.setOnClickListener(dialogListener)
    }


    fun getConfirmClickListener(): OnClickListener? {
        return confirmClickListener
    }

    fun setConfirmClickListener(confirmClickListener: OnClickListener?) {
        this.confirmClickListener = confirmClickListener
    }

    fun getCancelClickListener(): OnClickListener? {
        return cancelClickListener
    }

    fun setCancelClickListener(cancelClickListener: OnClickListener?) {
        this.cancelClickListener = cancelClickListener
    }

    fun getTermsClickListener(): OnClickListener? {
        return termsClickListener
    }

    fun setTermsClickListener(termsClickListener: OnClickListener?) {
        this.termsClickListener = termsClickListener
    }

    // The caller's listener runs before dismiss, and a null listener still dismisses; clicks from
    // any other view id are ignored.
    var dialogListener: OnClickListener = OnClickListener { view ->
        val id = view.id
        if (id == R.id.btn_privacy_cancel) {
            cancelClickListener?.onClick(view)
            dismiss()
        } else if (id == R.id.btn_privacy_confirm) {
            confirmClickListener?.onClick(view)
            dismiss()
        }
    }

    // The language is read again on every access, so the link carries whatever language is current
    // at tap time.
    val language: String?
        get() =  LumiConfigWrapper.getLanguage()

    companion object {
        private const val SP_KEY_PRIVACY_AGREE_END = "_agree_face_privacy"
        const val REQ_OPEN_BLE = 1000


        // Keys combine the current user id and the model, for example user "u1" and model "m2"
        // give "u1_m2_agree_car_privacy", so each user and model pair has its own acceptance.
        private fun getCarPrivacyKey(owner: String): String =
            LumiConfigWrapper.getUserId() + "_" + owner + "_agree_car_privacy"

        fun getCarPrivacyAgreeState(model: String): Boolean {
            // Reads from the "share_data" preference file and returns false when nothing has been
            // stored yet.
            return SPUtils.get(getCarPrivacyKey(model), false, "share_data") as Boolean
        }


        fun setCarPrivacyAgreeState (model: String, value: Boolean) {
            SPUtils.put(getCarPrivacyKey(model), value, "share_data")
        }

        fun newInstance(
            context: Context,
            privacyUrl: String,
            privacyContent: String,
            link: String,
            forceUrl: Boolean = false,
            targetFragment: Fragment
        ): CarPrivacyAgreementDialog {
            // Touches outside the dialog do not dismiss it, and the view returned by asCustom is
            // cast back to this class for the caller.
            return XPopup.Builder(context)
                .hostFragment(targetFragment)
                .dismissOnTouchOutside(false)
                .asCustom(
                    CarPrivacyAgreementDialog(
                        context,
                        privacyUrl,
                        privacyContent,
                        link,
                        forceUrl
                    )
                ) as CarPrivacyAgreementDialog
        }
    }
}

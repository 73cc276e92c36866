/*
 * Center popup asking the user to accept face privacy terms, plus helpers that store that consent
 * per user and device model in shared preferences. newInstance builds it through XPopup, bound to
 * a fragment, with outside taps not closing it. initPopupContent binds the views, fills the title
 * and body, and builds a tips line whose link part is underlined, colored and opens privacyUrl
 * with the app language in the in-app web page. Both buttons share dialogListener, which calls the
 * matching external listener before dismissing.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.AppConfigManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.SPUtils.get
import com.drabevan.external.utils.SPUtils.put
import com.drabevan.external.utils.isTablet
import com.drabevan.module.facemanager.R
import com.lxj.xpopup.core.CenterPopupView

import java.util.Locale

import com.lxj.xpopup.XPopup

class FacePrivacyAgreementDialog private constructor(
    context: Context,
    val privacyUrl: String,
    val privacyContent: String,
    val link : String,
    val forceUrl : Boolean = false,
    ) : CenterPopupView(context) {
    /**
     * These lateinit views are assigned in initPopupContent, and reading them before that throws.
     */
    private lateinit var privacyTitle: TextView
    private lateinit var privacyContentTv: TextView
    private lateinit var privacyBtnConfirm: TextView
    private lateinit var privacyBtnCancel: TextView
    private lateinit var privacyTips: TextView
    private lateinit var privacyLink: TextView
    /**
     * Optional caller hooks; each runs just before the dialog dismisses.
     */
    var confirmClickListener: OnClickListener? = null
    var cancelClickListener: OnClickListener? = null
    var termsClickListener: OnClickListener? = null



    companion object {
        const val REQ_OPEN_BLE = 1000
        private const val SP_KEY_PRIVACY_AGREE_END = "_agree_face_privacy"

        private fun getFacePrivacyKey(deviceMode: String?): String {
            // The key joins the current user id, the model and a fixed suffix, keeping consent
            // apart per user and model; a null model is written as the text null.
            return "${LumiConfigWrapper.userId}_$deviceMode${SP_KEY_PRIVACY_AGREE_END}"
        }

        fun getFacePrivacyAgreeState(model: String): Boolean {
            // Returns false when nothing is stored under the key in the share_data store.
            return get(getFacePrivacyKey(model), false, "share_data") as Boolean
        }

        fun setFacePrivacyAgreeState(model: String, deviceAgree: Boolean) {
            put(getFacePrivacyKey(model), deviceAgree, "share_data")
        }

        fun newInstance(context: Context, privacyUrl: String, privacyContent: String,link : String, forceUrl : Boolean = false,targetFragment: Fragment): FacePrivacyAgreementDialog {
            // The asCustom result is cast back so that callers can set the listeners on the
            // returned dialog.
            return XPopup.Builder(context)
                .bindFragment(targetFragment)
                .dismissOnTouchOutside(false)
                .asCustom(FacePrivacyAgreementDialog(context, privacyUrl, privacyContent ,link ,forceUrl))  as FacePrivacyAgreementDialog
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.lm_face_dialog_privacy_agreement_layout
    }

    fun getLanguage():String?{
        var language = LumiConfigWrapper.getLanguage()
        return language
    }

    override fun getPopupWidth(): Int {
        // Tablets get 30% of the screen width and phones 90%; for example, a 1080 px wide phone
        // gives 972.
        return if (isTablet()) {
            (AppUtils.getScreenWidth(app) * 0.3).toInt()
        } else {
            (AppUtils.getScreenWidth(app) * 0.9).toInt()
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()

        privacyTitle = findViewById(R.id.privacy_title)
        privacyContentTv = findViewById(R.id.privacy_content)
        privacyBtnConfirm = findViewById(R.id.btn_privacy_confirm)
        privacyBtnCancel = findViewById(R.id.btn_privacy_cancel)
        privacyTips = findViewById(R.id.privacy_tips)

        privacyTitle.text = app.getString(R.string.camera_face_privacy_agreement_title)
        privacyContentTv.text = privacyContent
        val locale = Locale.getDefault().language
        // In Korean the link text comes before the sentence instead of after it.
        val isKo: Boolean = locale.endsWith("ko")
        val text =  app.getString(R.string.other_user_have_read)
        // With no sentence or no link, the tips line is blanked and no spans or click handling are
        // set.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(link)) {
            privacyTips.text = ""
        } else {
            // A transparent highlight hides the press tint when the link is tapped.
            privacyTips.highlightColor = resources.getColor(android.R.color.transparent)
            var comboText = if (isKo) String.format("%s %s", link, text) else String.format("%s %s", text,link)
            val spannableComboText = SpannableString(comboText)
            // The +1 skips the single space that the format puts between the two parts.
            val linkTextStart = if (isKo) 0 else text.length + 1
            val linkTextEnd = if (isKo) link.length else spannableComboText.length
            // show underline
            spannableComboText.setSpan(UnderlineSpan(), linkTextStart, linkTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // click action
            spannableComboText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ARouter.getInstance()
                        .build(AppConfigManager.webActivityPath)
                        .withString("url", "${privacyUrl}?language=${getLanguage()}")
                        .withString("title", "")
                        .navigation()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Overrides the link color set by super with the module color and drops any
                    // shadow, while keeping the underline.
                    ds!!.color = resources.getColor(R.color.lm_face_color_7096E5)
                    ds!!.clearShadowLayer()
                }
            }, linkTextStart, linkTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // change text color
            val linkColor: Int = resources.getColor(R.color.lm_face_color_7096E5)
            spannableComboText.setSpan(ForegroundColorSpan(linkColor), linkTextStart, linkTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            privacyTips.movementMethod = LinkMovementMethod.getInstance()
            privacyTips.text = spannableComboText
        }
        // Both buttons share one listener that dispatches by view id.
        privacyBtnConfirm.setOnClickListener(dialogListener)
        privacyBtnCancel.setOnClickListener(dialogListener)
    }

    /**
     * Initialized with the instance, so it already exists when initPopupContent attaches it to the
     * buttons.
     */
    var dialogListener: OnClickListener = OnClickListener { v: View ->
        val id = v.id
        when(id){
            R.id.btn_privacy_cancel -> {
                // The external listener runs before dismiss, so it is called while the popup is
                // still showing.
                cancelClickListener?.onClick(v)
                dismiss()
            }
            R.id.btn_privacy_confirm -> {
                confirmClickListener?.onClick(v)
                dismiss()
            }
        }
    }


}

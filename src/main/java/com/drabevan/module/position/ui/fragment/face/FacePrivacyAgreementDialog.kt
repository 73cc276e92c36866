/*
 * Center popup asking the user to accept face privacy terms. It shows the given content and a tips
 * line whose link part is underlined, colored and clickable, opening privacyUrl with a language
 * parameter through the web service. Agreement is stored per user and model in the "share_data"
 * preferences through the companion helpers. Instances come from newInstance, which binds the
 * popup to a fragment and blocks dismissal by an outside touch; the confirm and cancel buttons
 * call their listeners and then dismiss.
 */
package com.drabevan.module.position.ui.fragment.face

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
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.web.ICommonWeb
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.isTablet
import com.drabevan.module.position.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import java.util.Locale

class FacePrivacyAgreementDialog : CenterPopupView {

    private lateinit var privacyTips: TextView
    private lateinit var privacyLink: TextView
    private lateinit var privacyContentTv: TextView
    private lateinit var privacyBtnConfirm: TextView
    private lateinit var privacyBtnCancel: TextView

    var cancelClickListener: OnClickListener? = null
    var confirmClickListener: OnClickListener? = null
    var termsClickListener: OnClickListener? = null

    val privacyUrl: String
    val privacyContent: String
    val link: String
    val forceUrl: Boolean

    private constructor(
        context: Context,
        privacyUrl: String,
        privacyContent: String,
        link: String,
        forceUrl: Boolean = false
    ) : super(context) {
        this.privacyUrl = privacyUrl
        this.privacyContent = privacyContent
        this.link = link
        this.forceUrl = forceUrl
    }

    companion object {
        const val REQ_OPEN_BLE = 1000
        private const val SP_KEY_PRIVACY_AGREE_END = "_agree_face_privacy"

        /**
         * For userId "u1" and model "m2" the key is "u1_m2_agree_face_privacy"; with no account
         * service the user part is left out.
         */
        private fun getFacePrivacyKey(model: String): String {
            val accountService = ARouter.getInstance().build("/account/IAccount").navigation() as IAccount?
            val userId: String = accountService?.getUserId() ?: ""
            return "$userId${"_$model"}${SP_KEY_PRIVACY_AGREE_END}"
        }

        fun newInstance(
            context: Context,
            privacyUrl: String,
            privacyContent: String,
            link: String,
            forceUrl: Boolean = false,
            targetFragment: Fragment
        ): FacePrivacyAgreementDialog {
            val builder = XPopup.Builder(context)
            // asCustom returns the general popup type, so the result is cast back.
            return builder.bindFragment(targetFragment)
                .dismissOnTouchOutside(false)
                .asCustom(FacePrivacyAgreementDialog(context, privacyUrl, privacyContent, link, forceUrl)) as FacePrivacyAgreementDialog
        }

        fun getFacePrivacyAgreeState(model: String): Boolean {
            // Returns false when nothing has been stored for this user and model.
            return SPUtils.get(getFacePrivacyKey(model), false, "share_data") as Boolean
        }

        fun setFacePrivacyAgreeState(model: String, isAgreed: Boolean) {
            SPUtils.put(getFacePrivacyKey(model), isAgreed, "share_data")
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.position_dialog_privacy_agreement_layout
    }

    /**
     * Takes 30% of the screen width on tablets and 90% otherwise, so a 1080 px wide phone gets 972
     * px.
     */
    override fun getPopupWidth(): Int {
        return if (isTablet()) {
            (AppUtils.getScreenWidth(getApp()) * 0.3).toInt()
        } else {
            (AppUtils.getScreenWidth(getApp()) * 0.9).toInt()
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()
        privacyContentTv = findViewById(R.id.privacy_content)
        privacyBtnConfirm = findViewById(R.id.btn_privacy_confirm)
        privacyBtnCancel = findViewById(R.id.btn_privacy_cancel)
        privacyTips = findViewById(R.id.privacy_tips)
        privacyContentTv.text = privacyContent
        val language: String = Locale.getDefault().language
        // In Korean the link comes before the tips text, which changes both the text order and the
        // span range.
        val koLanguage = language.endsWith("ko")

        val contentTips = getApp().getString(R.string.other_user_have_read)
        // With no tips text or no link, the tips line stays blank and gets no spans.
        if (TextUtils.isEmpty(contentTips) || TextUtils.isEmpty(link)) {
            privacyTips.text = ""
        } else {
            // Transparent highlight keeps the text background from changing color after a long
            // press.
            privacyTips.highlightColor =
                resources.getColor(android.R.color.transparent)    //消除长按文字后，Tv文字背景变色
            val spannableString = if (koLanguage){
                SpannableString(String.format("%s %s", link, contentTips))
            }else{
                SpannableString(String.format("%s %s", contentTips, link))
            }
            val underlineSpan = UnderlineSpan()
            val start = if(koLanguage) 0
            else contentTips.length + 1
            val end = if(koLanguage) link.length else spannableString.length
            spannableString.setSpan(
                underlineSpan,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                // The terms listener is notified before the URL opens, and the current language is
                // added as a query parameter.
                override fun onClick(widget: View) {
                    termsClickListener?.onClick(widget)
                    val iCommonWeb =
                        ARouter.getInstance().build("/webCommon/ICommonWeb").navigation() as ICommonWeb?
                    iCommonWeb?.goTargetUrlWithActivity("$privacyUrl?language=${getLanguage()}", "")
                }

                // Keeps the underline set by the parent but replaces the link color and removes
                // any shadow.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.position_color_7096E5)
                    ds.clearShadowLayer()
                }
            }
            spannableString.setSpan(
                clickableSpan,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val foregroundColorSpan = ForegroundColorSpan(
                resources.getColor(R.color.position_color_7096E5)
            )
            spannableString.setSpan(
                foregroundColorSpan,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            privacyTips.movementMethod = LinkMovementMethod.getInstance()
            privacyTips.text = spannableString
        }
        privacyBtnConfirm.setOnClickListener(dialogListener)
        privacyBtnCancel.setOnClickListener(dialogListener)
    }

    /**
     * Initialized when the popup is constructed, so it is already set when initPopupContent
     * attaches it to both buttons.
     */
    var dialogListener = OnClickListener { v ->
        when (v.id) {
            R.id.btn_privacy_cancel -> {
                cancelClickListener?.onClick(v)
                dismiss()
            }
            R.id.btn_privacy_confirm -> {
                confirmClickListener?.onClick(v)
                dismiss()
            }
        }
    }

    /**
     * Gives the language code added to the privacy URL.
     */
    fun getLanguage(): String? {
        return LumiConfigWrapper.getLanguage()
    }
}

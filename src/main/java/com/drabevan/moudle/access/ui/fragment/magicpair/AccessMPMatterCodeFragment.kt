/*
 * Lets the user type a Matter setup code and, if it parses, opens the Matter connect page. A
 * TextWatcher on the input field regroups the digits as they are typed and enables the bottom
 * button only for stripped lengths of 11 or 21. Tapping that button sends the text to
 * handleMatterQRCode, which parses it with the lazily built parser. On success it hides the
 * keyboard, clears AccessMatterManager's references and starts the connect fragment. On failure
 * the field is cleared and an error tip is shown.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.moudle.access.AccessMatterManager
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.utils.clickWithFilter

import kotlinx.android.synthetic.main.access_fragment_matter_code.*

import matter.onboardingpayload.OnboardingPayload
import matter.onboardingpayload.OnboardingPayloadParser

import me.yokeyword.fragmentation.ISupportFragment

import support.KeyboardHelper

@Route(path = "/access/MP_inputMatterCode")
class AccessMPMatterCodeFragment : AccessBaseFragment() {
    override var pageId: String = "/access/MP_inputMatterCode"
    override fun getResLayoutId(): Int = R.layout.access_fragment_matter_code
    /**
     * Set by each successful parse in handleMatterQRCode; a failed parse returns before assigning,
     * so the previous value remains.
     */
    private var setupPayload: OnboardingPayload? = null

    /** The parser used to parse an onboarding code or a QR code. */
    private val setupPayloadParser: OnboardingPayloadParser by lazy {
        OnboardingPayloadParser()
    }

    /**
     * Opens the soft keyboard on the code field only once the enter animation has finished.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        showSoftInput(edit_code)
    }

    /**
     * Strips dashes and spaces, then inserts separators at indices shifted by earlier inserts,
     * each gated on the stripped length. Example: "12345678901" becomes "1234-5678901" and then
     * "1234-567-8901". The length checks keep every index within the builder's current length.
     */
    private fun formatText(s: String): String {
        val sb = s.replace("-", "").replace(" ", "")
        val sbr = StringBuilder(sb)
        if (sb.length >= 5) {
            sbr.insert(4, "-")
        }
        if (sb.length >= 8) {
            sbr.insert(8, "-")
        }
        if (sb.length >= 12) {
            sbr.insert(13, " ")
        }
        if (sb.length >= 16) {
            sbr.insert(18, "-")
        }
        if (sb.length >= 19) {
            sbr.insert(22, "-")
        }
        if (sb.length >= 21) {
            sbr.insert(25, "-")
        }
        return sbr.toString()
    }


    /**
     * Routes through jumpByPageId with the incoming arguments plus the device code and home id and
     * name. It sets accessMode to "matter" first.
     */
    private fun goToMatterConnectPage(deviceCode: String) {
        dismissDialog()
        AccessPageRouteManager.accessMode = "matter"
        val targetPage = "/access/matterConnectPage"
        jumpByPageId(targetPage, {
            it.with(arguments).withString("key_device_code", deviceCode)
                .withString("access_home_id", homeId)
                .withString("access_home_name", homeName)
        }, false)
    }

    /**
     * Returns true only when the text parses and navigation starts. Any exception from the parser
     * returns false, and the button's click handler then resets the field.
     */
    private fun handleMatterQRCode(code: String): Boolean {
        // The parser receives the text without the grouping characters that formatText inserts.
        val deviceCode = code.replace("-", "").replace(" ", "")
        try {
            // Text starting with "MT:" is parsed as a QR payload; anything else is parsed as a
            // manual pairing code.
            setupPayload = if (deviceCode.startsWith("MT:")) {
                setupPayloadParser.parseQrCode(deviceCode)
            } else {
                setupPayloadParser.parseManualPairingCode(deviceCode)
            }
        } catch (e: Exception) {
            return false
        }

        if (edit_code != null) {
            KeyboardHelper.hideKeyboard(edit_code)
        }
        // Clears AccessMatterManager's references before the connect page is pushed.
        AccessMatterManager.getInstance().clearRefs()
        if (setupPayload != null) {
            val fragment = ARouter.getInstance()
                .build("/access/matterConnectPage")
                .with(arguments).withString("key_device_code", deviceCode)
                .withString("access_home_id", homeId)
                .withString("access_home_name", homeName)
                .navigation() as ISupportFragment
            start(fragment)
            return true
        }
        return false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button stays disabled and dimmed until the watcher sees a valid length.
        tv_bottom.isEnabled = false
        tv_bottom.alpha = 0.3f
        iv_nav
            ?.clickWithFilter { _mActivity.onBackPressed() }
        edit_code
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Length is judged without separators, so "1234-567-8901" counts as 11.
                    val text = charSequence?.toString()?.replace("-", "")?.replace(" ", "")
                    tv_bottom.isEnabled =
                        text?.length == 11 || text?.length == 21
                    tv_bottom.alpha =
                        if (tv_bottom.isEnabled) 1f else 0.3f
                    // The input error tip is shown whenever the length is neither 11 nor 21,
                    // including while the user is still typing.
                    tv_error
                        .text = getString(R.string.access_matter_code_input_error_tip)
                    tv_error.visibility =
                        if (tv_bottom.isEnabled) View.INVISIBLE else View.VISIBLE
                }

                // Replacing the Editable below calls this watcher again; the flag makes that
                // nested call return at once, so formatting cannot recurse.
                private var isFormatting = false;
                override fun afterTextChanged(s: Editable?) {
                    if (isFormatting) {
                        return
                    }

                    s?.let {
                        val value = it.toString()
                        val regFormat =
                            formatText(value)
                        // An unchanged result returns early, which stops repeated rewrites.
                        if (value == regFormat) {
                            return
                        }
                        isFormatting = true
                        it.replace(0, it.length, regFormat)
                        // Moves the cursor to the end after the text is replaced.
                        edit_code.setSelection(
                            edit_code.text?.length ?: 0
                        )
                        isFormatting = false
                    }

                }

            })
        tv_bottom
            ?.clickWithFilter {
                // On a failed parse the field is cleared, and the button is disabled and dimmed.
                // The general code error tip then replaces the length tip.
                if (!handleMatterQRCode(
                        edit_code?.text.toString()
                    )
                ) {
                    edit_code.setText("")
                    tv_bottom.isEnabled = false
                    tv_bottom.alpha = 0.3f
                    tv_error
                        .text = getString(R.string.access_code_input_error_tip)
                    tv_error.visibility = View.VISIBLE
                }
            }
    }

}

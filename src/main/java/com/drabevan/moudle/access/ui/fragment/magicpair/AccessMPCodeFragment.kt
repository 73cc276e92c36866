/*
 * Collects a pairing code typed by the user, keeps it formatted with dash and space separators
 * while they type, and routes it to either a magic-pair connect page or a Matter connect page.
 * Each text change strips the separators, enables the submit button only for the lengths that
 * scanType allows, and rewrites the field through formatText. Pressing the button runs handleCode,
 * which reads the stripped code through getCode and tries the parsers that scanType selects. The
 * first parser that succeeds navigates away; if none does, an error label is shown. The keyboard
 * is opened only after the enter animation ends.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairCodePairingEntity
import com.drabevan.moudle.access.AccessMatterManager
import com.drabevan.moudle.access.MatterJoinType
import com.drabevan.moudle.access.ProtocolType
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.utils.clickWithFilter

import matter.onboardingpayload.OnboardingPayload
import matter.onboardingpayload.OnboardingPayloadParser

import me.yokeyword.fragmentation.ISupportFragment

import support.KeyboardHelper

@Route(path = "/access/MP_inputPairCode")
class AccessMPCodeFragment : AccessBaseFragment() {

    /**
     * Result of the last Matter parse; a null result stops navigation.
     */
    private var setupPayload: OnboardingPayload? = null
    /**
     * Created on the first Matter attempt and reused for later ones.
     */
    private var setupPayloadParser: OnboardingPayloadParser? = null

    override fun getResLayoutId(): Int {
        return R.layout.access_fragment_mp_code
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarEnable(true)
            .navigationBarColor(getNavigationBgColor())
            .navigationBarDarkIcon(isDarkMode())
            .keyboardEnable(true, 512)
            .statusBarDarkFont(isDarkMode())
            .init()
    }

    /**
     * Focus and keyboard wait until the enter transition has finished, so the field is laid out
     * and can accept input.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        val editCode = requireView().findViewById<ClearableEditText>(R.id.edit_code)
        editCode?.requestFocus()
        requireView().findViewById<ClearableEditText>(R.id.edit_code).apply {
            showKeyBoard(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_nav)?.let {
            it.clickWithFilter {
                onBackPressedSupport()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_scan_desc)?.let {
            it.clickWithFilter {
                start(
                    ARouter.getInstance().build("/access/scanQRGuidePage").with(arguments)
                        .navigation() as ISupportFragment
                )
            }
        }

        requireView().findViewById<RxTextView>(R.id.tv_bottom)?.let {
            it.clickWithFilter {
                handleCode()
            }
        }

        // Each edit first updates the button from the separator-free text, then reformats the
        // field if the formatted form differs.
        requireView().findViewById<ClearableEditText>(R.id.edit_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateBtnEnable(s?.toString()?.replace("-", "")?.replace(" ", ""))
            }

            override fun afterTextChanged(s: Editable?) {
                val content: String = s.toString()
                formatText(content).let {
                    if (content != it) {
                        // The watcher is detached while the text is replaced, because setText
                        // would otherwise call this same watcher again and re-enter the reformat.
                        requireView().findViewById<ClearableEditText>(R.id.edit_code)
                            .removeTextChangedListener(this)
                        requireView().findViewById<ClearableEditText>(R.id.edit_code).setText(it)
                        val editable = requireView().findViewById<ClearableEditText>(R.id.edit_code).text ?: return
                        // The cursor is moved to the end of the reformatted text, so an edit in
                        // the middle of the code also leaves the cursor at the end.
                        val position = editable.length
                        runCatching {
                            requireView().findViewById<ClearableEditText>(R.id.edit_code)
                                .setSelection(kotlin.math.min(position, editable.length))
                        }
                        // Reattached so that later edits are formatted again.
                        requireView().findViewById<ClearableEditText>(R.id.edit_code).addTextChangedListener(this)
                    }
                }
            }
        })
    }

    /**
     * Strips any existing separators and inserts them again; each insert index counts the
     * separators already added. A 21-character input 012345678901234567890 becomes 0123-456-7890
     * 1234-567-89-0, an 11-character one becomes 0123-456-7890, and an 8-character one becomes
     * 0123-4567.
     */
    private fun formatText(content: String): String {
        val content = content.replace("-", "")
            .replace(" ", "")
        val one = StringBuilder(content)
        if (content.length >= 5) one.insert(4, '-')
        if (content.length >= 9) one.insert(8, '-')
        // Index 13 falls after 11 raw characters plus the two dashes, so the first groups of 4, 3
        // and 4 are split from the rest by a space.
        if (content.length >= 12) one.insert(13, ' ')
        if (content.length >= 16) one.insert(18, '-')
        if (content.length >= 19) one.insert(22, '-')
        if (content.length >= 21) one.insert(25, '-')
        return one.toString()
    }

    /**
     * The loading dialog is shown and dismissed around synchronous parsing; on success, navigation
     * has already started before the error label is hidden.
     */
    private fun handleCode() {
        showLoadingDialog()
        val code = getCode()
        val isSuccess = when (scanType) {
            ProtocolType.MATTER_CODE -> {
                handleMatterQRCode(code)
            }

            ProtocolType.MAGIC_PAIR_CODE -> {
                handleMagicPairCode(code)
            }

            else -> {
                handleMagicPairCode(code).takeIf {
                    it
                } ?: handleMatterQRCode(code)
            }
        }
        dismissDialog()

        //success error
        requireView().findViewById<TextView>(R.id.tv_error)?.visibility = if (isSuccess) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    private fun handleMagicPairCode(code: String): Boolean {
        // Only 8-character codes are tried; a null result from parseData falls through to false.
        if (code.length == 8) {
            val magicPairCodePairingEntity = MagicPairCodePairingEntity.parseData(code)
            magicPairCodePairingEntity?.let {
                Logs.d("配对码数据：${it}")
                hideSoftInput()
                // The current arguments are forwarded together with the parsed entity under
                // key_magic_pair_pair_code.
                jumpByPageId("/access/MP_connectDevice", { postcard ->
                    postcard.with(arguments)
                        .withParcelable(
                            "key_magic_pair_pair_code",
                            magicPairCodePairingEntity
                        )
                })
                return true
            }
        }
        return false
    }

    private fun handleMatterQRCode(code: String): Boolean {
        // Accepts a QR payload with the MT: prefix, or a manual code of 11 or 21 characters;
        // anything else returns false without touching the parser.
        if (code.startsWith("MT:") || code.length == 11 || code.length == 21) {
            if (setupPayloadParser == null) {
                setupPayloadParser = OnboardingPayloadParser()
            }

            // Any parse exception counts as failure, which leaves the error label visible and
            // keeps the previous payload, since the assignment never completes.
            try {
                setupPayload = if (code.startsWith("MT:")) {
                    setupPayloadParser?.parseQrCode(code)
                } else {
                    setupPayloadParser?.parseManualPairingCode(code)
                }
            } catch (e: Exception) {
                return false
            }

            requireView().findViewById<ClearableEditText>(R.id.edit_code)?.let {
                KeyboardHelper.hideKeyboard(it)
            }

            // Runs after a parse that did not throw, whether or not a payload was produced;
            // commissioner joins keep the manager's references.
            if (matterJoinType != MatterJoinType.COMMISSIONER_JOIN) {
                AccessMatterManager.getInstance().clearRefs()
            }

            if (setupPayload != null) {
                dismissDialog()
                ARouter.getInstance().build("/access/matterConnectPage")
                    .with(arguments)
                    .withString("key_device_code", code)
                    .withString("access_home_id", homeId)
                    .withString("access_home_name", homeName)
                    .withSerializable("access_matter_join_type", matterJoinType)
                    .apply {
                        // Commissioner joins also pass the commissioner id and flags for skipping
                        // the guide page and the multi-protocol page.
                        if (matterJoinType == MatterJoinType.COMMISSIONER_JOIN){
                            this.withString("access_matter_commissioner_id", commissionerId)
                                .withBoolean("key_skip_guide_page", true)
                                .withBoolean("key_jump_multi_protocol_page", false)
                        }
                    }.apply {
                        start(this.navigation() as ISupportFragment)
                    }
                return true
            }
        }
        return false
    }

    /**
     * The 50 ms delay posts the request to a later pass of the message loop, so the focused view
     * can receive the soft keyboard.
     */
    private fun showKeyBoard(editCode: View?) {
        // Message loop exceution
        editCode?.postDelayed({
            val inputManager: InputMethodManager? =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.showSoftInput(editCode, InputMethodManager.SHOW_FORCED)
        }, 50L)
    }

    /**
     * Takes the separator-free text; the allowed lengths match the checks in the two handlers, and
     * a disabled button is dimmed to 0.3 alpha.
     */
    private fun updateBtnEnable(s: String?) {
        val enable = when (scanType) {
            ProtocolType.MATTER_CODE -> {
                s?.length == 11 || s?.length == 21
            }

            ProtocolType.MAGIC_PAIR_CODE -> {
                s?.length == 8
            }

            else -> {
                s?.length == 8 || s?.length == 11 || s?.length == 21
            }
        }
        requireView().findViewById<RxTextView>(R.id.tv_bottom).apply {
            this.isEnabled = enable
            this.alpha = if (enable) 1.0f else 0.3f
        }
    }


    /**
     * Returns the field text with dashes and spaces removed, or an empty string if the field or
     * its text is missing.
     */
    private fun getCode(): String {
        return requireView().findViewById<ClearableEditText>(R.id.edit_code)?.text?.toString()?.replace("-", "")
            ?.replace(" ", "")
            ?: ""
    }

    /**
     * Matches the route path declared on the class.
     */
    override var pageId: String = "/access/MP_inputPairCode"

}

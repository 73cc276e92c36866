/*
 * Builds a scan-QR guide page with a back arrow and two hint texts, each ending in a tappable
 * link. Each hint is composed as body text plus a link label with " >" appended. A ClickableSpan
 * covers only that label, and when tapped it builds an ARouter route forwarding this fragment's
 * arguments and starts the resulting fragment on top. The link is drawn in the primary colour with
 * no underline. LinkMovementMethod is set on each TextView so taps reach the span.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.utils.clickWithFilter
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/access/scanQRGuidePage")
class AccessScanQRGuideFragment: AccessBaseFragment() {

    override fun getResLayoutId(): Int {
        return R.layout.access_fragment_scan_qr_guide;
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Every lookup goes through view?, so if the view does not exist yet, nothing is bound.
        super.initData(savedInstanceState)
        // 返回
        view?.findViewById<ImageView>(R.id.iv_nav)?.clickWithFilter(
        ) {
            onBackPressedSupport()
        }


        // The first link follows the note on the same line, because no newline separates descAll
        // from sub2.
        val descAll = getString(R.string.app_device_matter_add_tip) + "\n" + getString(R.string.app_device_matter_add_note)
        val descSub = getString(R.string.app_device_matter_add_note_continue)
        val sub2 = descSub + " >"
        val span = SpannableString(descAll + sub2)
        span.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                // The cast requires the route to resolve to an ISupportFragment; any other result,
                // including null, throws.
                val rightFm = ARouter.getInstance().build("/access/matterThirdEcoPage")
                    .with(arguments).navigation() as ISupportFragment
                start(rightFm)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = LumiConfigWrapper.getApp().getColor(R.color.public_colorPrimary);
                ds.setUnderlineText(false);
            }
        }, (descAll + sub2).length - sub2.length, (descAll + sub2).length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
        view?.findViewById<TextView>(R.id.tv_guide6)?.text = span
        // Without this movement method, the TextView would not deliver taps to the ClickableSpan.
        view?.findViewById<TextView>(R.id.tv_guide6)?.movementMethod = LinkMovementMethod.getInstance();

        // The trailing newline puts this link on its own line, unlike the first hint.
        val descAll1 = getString(R.string.app_device_matter_no_qr_tip) + "\n"
        val descSub1 = getString(R.string.app_device_number_pairing)
        val sub3 = descSub1 + " >"
        val span1 = SpannableString(descAll1 + sub3)
        span1.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                // Besides the forwarded arguments, this route receives
                // key_jump_multi_protocol_page set to false and key_skip_guide_page set to true.
                val rightFm = ARouter.getInstance().build("/access/MP_inputPairCode")
                    .with(arguments)
                    .withBoolean("key_jump_multi_protocol_page", false)
                    .withBoolean("key_skip_guide_page", true)
                    .navigation() as ISupportFragment
                start(rightFm)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = LumiConfigWrapper.getApp().getColor(R.color.public_colorPrimary);
                ds.setUnderlineText(false);
            }
        }, (descAll1 + sub3).length - sub3.length, (descAll1 + sub3).length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
        view?.findViewById<TextView>(R.id.tv_guide8)?.text = span1
        view?.findViewById<TextView>(R.id.tv_guide8)?.movementMethod = LinkMovementMethod.getInstance();
    }
}

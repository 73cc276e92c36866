/*
 * Binds the feedback description row, view type 1, to an AlbumFeedbackDesEntity. The EditText
 * shows the entity's desc, and every edit is written back to it; the field is enabled only when
 * the entity is editable. Below it, a hint chosen by editability is followed by the privacy
 * agreement title in 《》 brackets, and that bracketed part is a clickable, underlined span that
 * forwards taps to onPrivateUrlClickListener.
 */
package com.drabevan.module.camera.melnovik.album

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.widget.addTextChangedListener

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.AlbumFeedbackDesEntity
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

class AlbumFeedbackDescItemProvider(
    val onItemClick: ((data: ItemEntity<*>, position: Int, selected: Boolean) -> Unit)?,
    val onDataSetChanged: ((ItemEntity<*>, Int) -> Unit)?
) : BaseItemProvider<ItemEntity<*>>() {

    /**
     * Read when the link is clicked rather than when the row is bound, so it can be assigned after
     * binding.
     */
    var onPrivateUrlClickListener: View.OnClickListener? = null
    override val layoutId: Int = R.layout.lm_camera_album_feedback_desc_item

    override val itemViewType: Int = 1

    override fun convert(helper: com.chad.library.adapter.base.viewholder.BaseViewHolder, data: ItemEntity<*>) {
        val etDesc = helper.getView<EditText>(R.id.et_desc)
        val tvHint = helper.getView<TextView>(R.id.tv_hint)

        val italics = data.userData
        if (italics is AlbumFeedbackDesEntity) {
            // The text is set before this bind's change listener is attached, so loading the
            // stored value does not pass through this new listener.
            etDesc.setText(italics.desc)
            etDesc.addTextChangedListener(afterTextChanged = {
                italics.desc = it?.toString() ?: ""
            })

            etDesc.setEnabled(italics.editable)

            val hint =
                if(italics.editable)context.getString(R.string.camera_device_video_feedback_state) + " " else context.getString(R.string.camera_device_withdrawal_tip) + " "
            // Example: a hint of "Tip " has length 4; with a title of "Policy" the full text is
            // "Tip 《Policy》" of length 12, so the span covers offsets 4 to 12, brackets included.
            val hintLength = hint.length
            val privateUrlHint =
                hint + "《" + context.getString(R.string.user_device_privacy_agreement) + "》"
            val privateLength = privateUrlHint.length
            val ssb = SpannableStringBuilder(privateUrlHint)

            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onPrivateUrlClickListener?.onClick(widget)
                }


                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    //设置文字颜色
                    ds.color = Color.parseColor("#4660FF")
                    ds.isUnderlineText = true
                }
            }, hintLength, privateLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // A transparent highlight stops the tapped link from showing a colored selection
            // background.
            tvHint.highlightColor = Color.TRANSPARENT
            // ClickableSpan only gets clicks when the TextView uses a link movement method.
            tvHint.movementMethod = LinkMovementMethod.getInstance()
            tvHint.text = ssb

        }
    }


}

/*
 * Styles the empty-ringtone buttons and texts from a Boolean flag. True hides the right button and
 * gives the left one a filled background with white text. For jump sources other than 1 it also
 * sets the add-title label and the empty title and content texts. False shows the right button and
 * gives the left one a light background with accent-colored text.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import android.view.View
import android.widget.TextView
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.color
import com.evririo.melnovik.R

internal class EmptyRingtoneStateHandler(private val tvEmptyRingtoneBtnRight: TextView?,
                                         private val fragment: CustomRingManageFragment,
                                         private val tvEmptyRingtoneBtnLeft: TextView) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // The right button may be null; then only the left button and the texts change.
        tvEmptyRingtoneBtnRight?.visibility = if (it) View.GONE else View.VISIBLE
        if (it) {
            // Texts change only on true, so a false flag keeps whatever labels were set before.
            if (fragment.mJumpSource != 1) {
                tvEmptyRingtoneBtnLeft?.text = fragment.getString(R.string.device_set_bell_add_title)
                fragment.tvEmptyTitle.text = fragment.getString(R.string.device_bell_null)
                fragment.tvEmptyContent.text = fragment.getString(R.string.device_bell_library_null_1)
            } else {
                tvEmptyRingtoneBtnLeft?.text = fragment.getString(R.string.device_set_bell_add)
            }
        }
        // background
        tvEmptyRingtoneBtnLeft.setBackgroundResource(if (it) R.drawable.ringtone_shape_7096e5 else R.drawable.ringtone_shape_f2f4f7)
        // text color
        tvEmptyRingtoneBtnLeft.setTextColor(color(app, if (it) android.R.color.white else R.color.color_7096E5))
    }
}

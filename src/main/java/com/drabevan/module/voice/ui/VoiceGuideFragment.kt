/*
 * Shows a guide dialog whose two buttons each dismiss it and then run one of the constructor
 * callbacks: tv_go runs start and tv_close runs notNow. The dialog background is picked by
 * isTablet(), using the centred drawable on tablets and the bottom drawable otherwise.
 */
package com.drabevan.module.voice.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.voice.R

class VoiceGuideFragment(private val notNow: () -> Unit, private val start: () -> Unit) :
    VoiceBaseFragment() {

    override fun getResLayout(): Int = R.layout.fragment_voice_guide

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ConstraintLayout>(R.id.fm_dialog)
            .setBackgroundResource(if (isTablet()) R.drawable.vassistant_center_dialog else R.drawable.vassistant_bottom_dialog)
        (view.findViewById<View>(R.id.tv_go) as? TextView)?.apply {
            // Because of the as? cast, no click handler is attached if tv_go is not a TextView.
            clickWithFilter {
                // Dismiss runs before the callback in both handlers, so start and notNow run with
                // the guide already dismissed.
                dismiss()
                start()
            }
        }
        view.findViewById<View>(R.id.tv_close)?.apply {
            clickWithFilter {
                dismiss()
                notNow()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Both show methods ignore the caller's tag, so the dialog is always added under
        // voiceGuideDialog and can only be looked up by that tag.
        super.show(manager, "voiceGuideDialog")
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, "voiceGuideDialog")
    }
}

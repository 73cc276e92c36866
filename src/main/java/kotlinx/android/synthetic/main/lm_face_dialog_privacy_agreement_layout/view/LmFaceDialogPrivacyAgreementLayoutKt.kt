/*
 * Exposes the dialog's two buttons and three text fields as properties on any View, each resolved
 * under that View by ViewFinder.find with TextView as the expected class.
 */
package kotlinx.android.synthetic.main.lm_face_dialog_privacy_agreement_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

/**
 * The getter has no backing field, so every read repeats the lookup.
 */
val View.btn_privacy_cancel: TextView get() {
    return ViewFinder.find(this, R.id.btn_privacy_cancel, TextView::class.java)
  }

val View.btn_privacy_confirm: TextView get() {
    return ViewFinder.find(this, R.id.btn_privacy_confirm, TextView::class.java)
  }

val View.privacy_content: TextView get() {
    return ViewFinder.find(this, R.id.privacy_content, TextView::class.java)
  }

val View.privacy_tips: TextView get() {
    return ViewFinder.find(this, R.id.privacy_tips, TextView::class.java)
  }

val View.privacy_title: TextView get() {
    return ViewFinder.find(this, R.id.privacy_title, TextView::class.java)
  }

/*
 * Offers View-based versions of the cancel, select_album and take_photo getters, each finding a
 * TextView under the receiver View through ViewFinder.find and repeating the lookup on every read.
 */
package kotlinx.android.synthetic.main.lm_face_dialog_select_pic.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

val View.cancel: TextView get() {
    return ViewFinder.find(this, R.id.cancel, TextView::class.java)
  }

val View.select_album: TextView get() {
    return ViewFinder.find(this, R.id.select_album, TextView::class.java)
  }

val View.take_photo: TextView get() {
    return ViewFinder.find(this, R.id.take_photo, TextView::class.java)
  }

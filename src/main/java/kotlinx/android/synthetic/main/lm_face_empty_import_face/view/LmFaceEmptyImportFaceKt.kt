package kotlinx.android.synthetic.main.lm_face_empty_import_face.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

/**
 * These View getters take the id from the shared `R.id`, so `empty_image`,
 * `empty_text` and `retry_button` resolve the same ids as in the sync-face layout.
 */
val View.empty_image: ImageView get() {
    return ViewFinder.find(this, R.id.empty_image, ImageView::class.java)
  }

val View.empty_text: TextView get() {
    return ViewFinder.find(this, R.id.empty_text, TextView::class.java)
  }

val View.empty_text2: TextView get() {
    return ViewFinder.find(this, R.id.empty_text2, TextView::class.java)
  }

val View.retry_button: TextView get() {
    return ViewFinder.find(this, R.id.retry_button, TextView::class.java)
  }

val View.tv_add_and_import: TextView get() {
    return ViewFinder.find(this, R.id.tv_add_and_import, TextView::class.java)
  }

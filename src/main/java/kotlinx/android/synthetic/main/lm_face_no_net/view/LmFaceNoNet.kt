/*
 * Gives the same three lm_face_no_net views as extensions on any View. Each one is found from that
 * View through ViewFinder.find, so it needs no ViewOwner receiver.
 */
package kotlinx.android.synthetic.main.lm_face_no_net.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

// file name: LmFaceNoNet.kt

val View.retry_button: android.widget.Button
    get() = ViewFinder.find(this, R.id.retry_button, android.widget.Button::class.java)

val View.error_text: android.widget.TextView
    get() = ViewFinder.find(this, R.id.error_text, android.widget.TextView::class.java)


val View.error_image: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.error_image, android.widget.ImageView::class.java)

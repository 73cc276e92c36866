/*
 * Gives the four lm_face_retry_send_dialog views as extensions on any View. Each is found under
 * that View through ViewFinder.find with its R.id constant and class, so a dialog's content view
 * can be queried without implementing ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_face_retry_send_dialog.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

// file name: LmFaceRetrySendDialog.kt

val View.tv_content: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_content, android.widget.TextView::class.java)

val View.iv_icon: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, android.widget.ImageView::class.java)

val View.tv_confirm: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_confirm, android.widget.TextView::class.java)

val View.tv_cancel: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_cancel, android.widget.TextView::class.java)

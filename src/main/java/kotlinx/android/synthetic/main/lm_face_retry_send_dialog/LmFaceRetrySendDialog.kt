/*
 * Exposes the lm_face_retry_send_dialog layout's views as typed properties on Activity and
 * Fragment: a content text, an icon, and confirm and cancel text views. Each getter casts the
 * receiver to ViewOwner and passes the R.id constant and widget class to findViewByIdCached. A
 * receiver that lacks ViewOwner fails the cast with ClassCastException. Nothing is held between
 * reads, so each access repeats the call.
 */
package kotlinx.android.synthetic.main.lm_face_retry_send_dialog

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

// file name: LmFaceRetrySendDialog.kt

//Activity
val Activity.tv_content: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, android.widget.TextView::class.java)

val Activity.iv_icon: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, android.widget.ImageView::class.java)

/**
 * The class argument makes the expected type TextView for tv_confirm, and tv_cancel uses the same
 * type.
 */
val Activity.tv_confirm: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_confirm, android.widget.TextView::class.java)

val Activity.tv_cancel: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cancel, android.widget.TextView::class.java)

//Fragment
val Fragment.tv_content: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, android.widget.TextView::class.java)

/**
 * This mirrors the Activity getter, passing the Fragment as the owner argument instead.
 */
val Fragment.iv_icon: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, android.widget.ImageView::class.java)

val Fragment.tv_confirm: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_confirm, android.widget.TextView::class.java)

val Fragment.tv_cancel: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cancel, android.widget.TextView::class.java)

//ViewOwner
private val ViewOwner.tv_content: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_content, android.widget.TextView::class.java)

/**
 * These file-private variants call findViewByIdCached directly, because the receiver already has
 * the type that the cast supplies elsewhere.
 */
private val ViewOwner.iv_icon: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, android.widget.ImageView::class.java)

private val ViewOwner.tv_confirm: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_confirm, android.widget.TextView::class.java)

private val ViewOwner.tv_cancel: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_cancel, android.widget.TextView::class.java)

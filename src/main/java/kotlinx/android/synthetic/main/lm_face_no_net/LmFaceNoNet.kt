/*
 * Exposes the retry_button, error_text and error_image views of the lm_face_no_net layout as typed
 * extension properties on Activity and Fragment. Each getter passes the receiver, an R.id constant
 * and the expected widget class to ViewOwner.findViewByIdCached. Nothing is stored here, so every
 * read repeats that call. The receiver must implement ViewOwner, because the getter casts this to
 * it and the cast throws ClassCastException otherwise.
 */
package kotlinx.android.synthetic.main.lm_face_no_net

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

// file name: LmFaceNoNet.kt

//Activity
val Activity.retry_button: android.widget.Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.retry_button, android.widget.Button::class.java)

/**
 * The class argument fixes the returned type, so the element with id error_text must be a
 * TextView.
 */
val Activity.error_text: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.error_text, android.widget.TextView::class.java)


val Activity.error_image: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.error_image, android.widget.ImageView::class.java)

//Fragment
val Fragment.retry_button: android.widget.Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.retry_button, android.widget.Button::class.java)

val Fragment.error_text: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.error_text, android.widget.TextView::class.java)


val Fragment.error_image: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.error_image, android.widget.ImageView::class.java)

//ViewOwner
private val ViewOwner.retry_button: android.widget.Button
    get() = findViewByIdCached(this, R.id.retry_button, android.widget.Button::class.java)

/**
 * These file-private ViewOwner variants call the lookup directly with no cast, and code outside
 * this file cannot see them.
 */
private val ViewOwner.error_text: android.widget.TextView
    get() = findViewByIdCached(this, R.id.error_text, android.widget.TextView::class.java)


private val ViewOwner.error_image: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.error_image, android.widget.ImageView::class.java)

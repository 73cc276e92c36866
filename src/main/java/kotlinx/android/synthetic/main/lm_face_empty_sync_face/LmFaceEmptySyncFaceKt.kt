/*
 * Gives Activities and Fragments properties for the three views of the face-sync empty state:
 * empty_image as an ImageView, and empty_text and retry_button as TextViews. Public getters cast
 * the receiver to ViewOwner and call findViewByIdCached on it, and private getters do the same
 * from a ViewOwner receiver.
 */
package kotlinx.android.synthetic.main.lm_face_empty_sync_face

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

/**
 * No getter has a backing field, so every read calls findViewByIdCached again, and any reuse of
 * results depends on that method.
 */
private val ViewOwner.empty_image: ImageView get() {
    return findViewByIdCached(this, R.id.empty_image, ImageView::class.java)
  }

private val ViewOwner.empty_text: TextView get() {
    return findViewByIdCached(this, R.id.empty_text, TextView::class.java)
  }

private val ViewOwner.retry_button: TextView get() {
    return findViewByIdCached(this, R.id.retry_button, TextView::class.java)
  }

val Activity.empty_image: ImageView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.empty_image, ImageView::class.java)
  }

val Activity.empty_text: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.empty_text, TextView::class.java)
  }

val Activity.retry_button: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.retry_button, TextView::class.java)
  }

/**
 * The Fragment cast fails with ClassCastException unless the Fragment implements ViewOwner.
 */
val Fragment.empty_image: ImageView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.empty_image, ImageView::class.java)
  }

val Fragment.empty_text: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.empty_text, TextView::class.java)
  }

val Fragment.retry_button: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.retry_button, TextView::class.java)
  }

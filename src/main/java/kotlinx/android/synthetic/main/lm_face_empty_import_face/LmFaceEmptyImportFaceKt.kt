/*
 * Gives Activities and Fragments properties for the empty-state views of the face-import layout:
 * one ImageView and four TextViews, among them retry_button and tv_add_and_import. Each public
 * getter casts its receiver to ViewOwner and asks findViewByIdCached for the view by R.id constant
 * and class, so only ViewOwner implementations can use them. Private ViewOwner getters repeat the
 * same five lookups directly on an owner.
 */
package kotlinx.android.synthetic.main.lm_face_empty_import_face

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

/**
 * The class argument sets the expected type, and empty_image is the only lookup here typed as
 * ImageView while the rest use TextView.
 */
private val ViewOwner.empty_image: ImageView get() {
    return findViewByIdCached(this, R.id.empty_image, ImageView::class.java)
  }

private val ViewOwner.empty_text: TextView get() {
    return findViewByIdCached(this, R.id.empty_text, TextView::class.java)
  }

/**
 * empty_text2 and tv_add_and_import have getters here but not in the sync-face layout, whose
 * getters cover only empty_image, empty_text and retry_button.
 */
private val ViewOwner.empty_text2: TextView get() {
    return findViewByIdCached(this, R.id.empty_text2, TextView::class.java)
  }

private val ViewOwner.retry_button: TextView get() {
    return findViewByIdCached(this, R.id.retry_button, TextView::class.java)
  }

private val ViewOwner.tv_add_and_import: TextView get() {
    return findViewByIdCached(this, R.id.tv_add_and_import, TextView::class.java)
  }

/**
 * Casting with as throws ClassCastException for an Activity that is not a ViewOwner, and the owner
 * is also passed as the first argument.
 */
val Activity.empty_image: ImageView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.empty_image, ImageView::class.java)
  }

val Activity.empty_text: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.empty_text, TextView::class.java)
  }

val Activity.empty_text2: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.empty_text2, TextView::class.java)
  }

val Activity.retry_button: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.retry_button, TextView::class.java)
  }

val Activity.tv_add_and_import: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.tv_add_and_import, TextView::class.java)
  }

/**
 * Fragment getters follow the same pattern, so a Fragment using them must implement ViewOwner as
 * well.
 */
val Fragment.empty_image: ImageView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.empty_image, ImageView::class.java)
  }

val Fragment.empty_text: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.empty_text, TextView::class.java)
  }

val Fragment.empty_text2: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.empty_text2, TextView::class.java)
  }

val Fragment.retry_button: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.retry_button, TextView::class.java)
  }

val Fragment.tv_add_and_import: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.tv_add_and_import, TextView::class.java)
  }

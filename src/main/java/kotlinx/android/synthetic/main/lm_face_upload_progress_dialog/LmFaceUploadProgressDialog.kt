/*
 * Gives Activity and Fragment receivers typed access to three views of one layout: ivWaiting,
 * tv_content and tv_countdown. Each getter casts the receiver to ViewOwner and calls
 * findViewByIdCached with that owner, a resource id and the view class. File-private counterparts
 * declared on ViewOwner make the same call directly, with no cast.
 */
package kotlinx.android.synthetic.main.lm_face_upload_progress_dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

/**
 * Private to this file; the same names on Activity and Fragment are separate properties because
 * their receiver types differ.
 */
private val ViewOwner.ivWaiting: ImageView
  get() = findViewByIdCached(this, R.id.ivWaiting, ImageView::class.java)

private val ViewOwner.tv_content: TextView
  get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val ViewOwner.tv_countdown: TextView
  get() = findViewByIdCached(this, R.id.tv_countdown, TextView::class.java)

// The Activity and Fragment receivers are cast to the view cache owner to look up their views.
public val Activity.ivWaiting: ImageView
  get() {
  // A plain as cast, so an Activity that does not implement ViewOwner throws ClassCastException
  // here before any lookup runs.
  val ownerAdapter = this as ViewOwner
  // The owner is both the receiver of the call and its first argument, and the explicit type
  // argument matches the class that is passed.
  return ownerAdapter.findViewByIdCached<ImageView>(ownerAdapter, R.id.ivWaiting,
      ImageView::class.java)
}

public val Activity.tv_content: TextView
  get() {
  val ownerAdapter = this as ViewOwner
  return ownerAdapter.findViewByIdCached<TextView>(ownerAdapter, R.id.tv_content,
      TextView::class.java)
}

public val Activity.tv_countdown: TextView
  get() {
  val ownerAdapter = this as ViewOwner
  return ownerAdapter.findViewByIdCached<TextView>(ownerAdapter, R.id.tv_countdown,
      TextView::class.java)
}

/**
 * The Fragment getters repeat the Activity ones with the same ids, so a Fragment must also
 * implement ViewOwner or the cast throws.
 */
public val Fragment.ivWaiting: ImageView
  get() {
  val ownerAdapter = this as ViewOwner
  return ownerAdapter.findViewByIdCached<ImageView>(ownerAdapter, R.id.ivWaiting,
      ImageView::class.java)
}

public val Fragment.tv_content: TextView
  get() {
  val ownerAdapter = this as ViewOwner
  return ownerAdapter.findViewByIdCached<TextView>(ownerAdapter, R.id.tv_content,
      TextView::class.java)
}

public val Fragment.tv_countdown: TextView
  get() {
  val ownerAdapter = this as ViewOwner
  return ownerAdapter.findViewByIdCached<TextView>(ownerAdapter, R.id.tv_countdown,
      TextView::class.java)
}

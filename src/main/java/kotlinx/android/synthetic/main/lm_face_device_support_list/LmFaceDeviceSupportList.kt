/*
 * Exposes clContent, ivDevice, tvName and tvHead as typed properties on Fragment and Activity,
 * each casting the receiver to ViewOwner and passing a module R id and class literal to
 * findViewByIdCached. The Fragment and Activity getters return the same view types for the same
 * ids, so a call site reads the same from either host. A receiver that does not implement
 * ViewOwner fails the cast with ClassCastException on the first read.
 */
package kotlinx.android.synthetic.main.lm_face_device_support_list

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

val Fragment.clContent: ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.clContent, ConstraintLayout::class.java)
  }

/**
 * File-private form for a receiver already typed as ViewOwner, so no cast is needed and the
 * receiver is also the owner argument.
 */
private val ViewOwner.clContent: ConstraintLayout
  get() = findViewByIdCached(this, R.id.clContent, ConstraintLayout::class.java)

val androidx.fragment.app.Fragment.ivDevice: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ivDevice, ImageView::class.java)
  }

private val ViewOwner.ivDevice: ImageView
  get() = findViewByIdCached(this, R.id.ivDevice, ImageView::class.java)

val androidx.fragment.app.Fragment.tvName: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvName, TextView::class.java)
  }

private val ViewOwner.tvName: TextView
  get() = findViewByIdCached(this, R.id.tvName, TextView::class.java)

val androidx.fragment.app.Fragment.tvHead: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvHead, TextView::class.java)
  }

private val ViewOwner.tvHead: TextView
  get() = findViewByIdCached(this, R.id.tvHead, TextView::class.java)

val Activity.clContent: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.clContent, ConstraintLayout::class.java)

val android.app.Activity.ivDevice: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ivDevice, ImageView::class.java)

val android.app.Activity.tvName: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvName, TextView::class.java)

val android.app.Activity.tvHead: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvHead, TextView::class.java)

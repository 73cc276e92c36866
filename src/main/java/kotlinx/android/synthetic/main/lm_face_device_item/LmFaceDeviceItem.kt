/*
 * Gives Fragment and Activity receivers typed access to the item_name, check_state and off_line
 * views by casting the receiver to ViewOwner and calling its findViewByIdCached with an id and
 * class literal. The receiver must implement ViewOwner, or the as cast throws ClassCastException
 * before any lookup runs.
 */
package kotlinx.android.synthetic.main.lm_face_device_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

val Fragment.item_name: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.item_name, TextView::class.java)
  }

/**
 * File-private form for a receiver already typed as ViewOwner, so no cast is needed and the
 * receiver is also the owner argument.
 */
private val ViewOwner.item_name: TextView
  get() = findViewByIdCached(this, R.id.item_name, TextView::class.java)

val androidx.fragment.app.Fragment.check_state: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.check_state, ImageView::class.java)
  }

private val ViewOwner.check_state: ImageView
  get() = findViewByIdCached(this, R.id.check_state, ImageView::class.java)

val androidx.fragment.app.Fragment.off_line: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.off_line, TextView::class.java)
  }

private val ViewOwner.off_line: TextView
  get() = findViewByIdCached(this, R.id.off_line, TextView::class.java)

val Activity.item_name: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.item_name, TextView::class.java)

val android.app.Activity.check_state: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.check_state, ImageView::class.java)

val android.app.Activity.off_line: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.off_line, TextView::class.java)

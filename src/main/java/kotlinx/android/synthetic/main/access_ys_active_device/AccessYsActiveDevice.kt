/*
 * Exposes the notice image and the next button of the access_ys_active_device layout on Activity
 * and Fragment. It casts the receiver to ViewOwner and looks up each view through
 * findViewByIdCached by id and class.
 */
package kotlinx.android.synthetic.main.access_ys_active_device

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R.id as ViewIds

private inline val ViewOwner.access_ys_notice: ImageView
  get() = findViewByIdCached(this, ViewIds.access_ys_notice, ImageView::class.java)

private inline val ViewOwner.btn_next: Button
  get() = findViewByIdCached(this, ViewIds.btn_next, Button::class.java)

/**
 * A receiver that does not implement ViewOwner makes this cast throw ClassCastException.
 */
val Activity.access_ys_notice: ImageView
  get() = (this as ViewOwner).access_ys_notice

val Activity.btn_next: Button
  get() = (this as ViewOwner).btn_next

val Fragment.access_ys_notice: ImageView
  get() = (this as ViewOwner).access_ys_notice

val Fragment.btn_next: Button
  get() = (this as ViewOwner).btn_next

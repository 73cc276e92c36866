/*
 * Exposes three children of the empty controller item layout on Activity and Fragment receivers.
 * Private ViewOwner properties call findViewByIdCached with the owner, the R.id constant and the
 * expected class. Each public property casts its receiver to ViewOwner and delegates to the
 * private one, so a receiver that is not a ViewOwner fails with ClassCastException.
 */
package kotlinx.android.synthetic.main.access_item_empty_controller

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.container: CardView
  get() = findViewByIdCached(this, R.id.container, CardView::class.java)

private val ViewOwner.iv_device: ImageView
  get() = findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

private val ViewOwner.tv_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

internal val Activity.container: CardView
  get() = (this as ViewOwner).container

internal val Activity.iv_device: ImageView
  get() = (this as ViewOwner).iv_device

internal val Activity.tv_hint: TextView
  get() = (this as ViewOwner).tv_hint

internal val Fragment.container: CardView
  get() = (this as ViewOwner).container

internal val Fragment.iv_device: ImageView
  get() = (this as ViewOwner).iv_device

internal val Fragment.tv_hint: TextView
  get() = (this as ViewOwner).tv_hint

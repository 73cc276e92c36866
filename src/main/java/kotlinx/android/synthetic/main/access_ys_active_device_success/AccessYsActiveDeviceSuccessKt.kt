/*
 * Gives an Activity or Fragment two widget properties. Each public getter casts its receiver to
 * ViewOwner and reads a private inline getter that calls findViewByIdCached with the receiver, an
 * R.id constant and the widget class.
 */
package kotlinx.android.synthetic.main.access_ys_active_device_success

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private inline val ViewOwner.access_ys_notice: ImageView
  get() = findViewByIdCached(this, R.id.access_ys_notice, ImageView::class.java)

private inline val ViewOwner.btn_next: Button
  get() = findViewByIdCached(this, R.id.btn_next, Button::class.java)

/**
 * The receiver must implement ViewOwner; otherwise this cast throws ClassCastException.
 */
public val Activity.access_ys_notice: ImageView
  get() = (this as ViewOwner).access_ys_notice

public val Activity.btn_next: Button
  get() = (this as ViewOwner).btn_next

public val Fragment.access_ys_notice: ImageView
  get() = (this as ViewOwner).access_ys_notice

public val Fragment.btn_next: Button
  get() = (this as ViewOwner).btn_next

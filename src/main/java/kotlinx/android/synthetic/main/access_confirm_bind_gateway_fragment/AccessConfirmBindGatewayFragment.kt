/*
 * Exposes four views of the confirm bind gateway layout as properties on Activity and Fragment:
 * two buttons, a tip image and a tip text. Private ViewOwner properties do the id lookup through
 * findViewByIdCached, and the public ones cast the receiver to ViewOwner and forward to them.
 */
package kotlinx.android.synthetic.main.access_confirm_bind_gateway_fragment

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.btn_next: Button
  get() = findViewByIdCached(this, R.id.btn_next, Button::class.java)

/**
 * btn_next_2 has its own id, R.id.btn_next_2, so it refers to a different view from btn_next.
 */
private val ViewOwner.btn_next_2: Button
  get() = findViewByIdCached(this, R.id.btn_next_2, Button::class.java)

private val ViewOwner.iv_tips: ImageView
  get() = findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)

private val ViewOwner.tv_accessTips: TextView
  get() = findViewByIdCached(this, R.id.tv_accessTips, TextView::class.java)

public val Activity.btn_next: Button
  get() = (this as ViewOwner).btn_next

public val Activity.btn_next_2: Button
  get() = (this as ViewOwner).btn_next_2

public val Activity.iv_tips: ImageView
  get() = (this as ViewOwner).iv_tips

public val Activity.tv_accessTips: TextView
  get() = (this as ViewOwner).tv_accessTips

/**
 * A Fragment that does not implement ViewOwner throws ClassCastException on any of these reads.
 */
public val Fragment.btn_next: Button
  get() = (this as ViewOwner).btn_next

public val Fragment.btn_next_2: Button
  get() = (this as ViewOwner).btn_next_2

public val Fragment.iv_tips: ImageView
  get() = (this as ViewOwner).iv_tips

public val Fragment.tv_accessTips: TextView
  get() = (this as ViewOwner).tv_accessTips

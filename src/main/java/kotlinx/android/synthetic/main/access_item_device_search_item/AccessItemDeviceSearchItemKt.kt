/*
 * Exposes five children of the device search item layout on Activity and Fragment receivers.
 * Private ViewOwner properties do the lookup by calling findViewByIdCached with the owner, an R.id
 * constant and the expected class. The public properties only cast their receiver to ViewOwner and
 * read the matching private one, so each id and type is written once.
 */
package kotlinx.android.synthetic.main.access_item_device_search_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * Private to this file, so only the wrappers below can reach it; the next four ViewOwner
 * properties follow the same pattern.
 */
private val ViewOwner.group_scan_timeout: Group
  get() = findViewByIdCached(this, R.id.group_scan_timeout, Group::class.java)

private val ViewOwner.iv_round_circle: ImageView
  get() = findViewByIdCached(this, R.id.iv_round_circle, ImageView::class.java)

private val ViewOwner.tv_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

private val ViewOwner.tv_select_tip: TextView
  get() = findViewByIdCached(this, R.id.tv_select_tip, TextView::class.java)

private val ViewOwner.tv_select_tip_2: TextView
  get() = findViewByIdCached(this, R.id.tv_select_tip_2, TextView::class.java)

/**
 * The as cast throws ClassCastException when the Activity does not implement ViewOwner, and every
 * Activity property here shares that precondition.
 */
internal val Activity.group_scan_timeout: Group
  get() = (this as ViewOwner).group_scan_timeout

internal val Activity.iv_round_circle: ImageView
  get() = (this as ViewOwner).iv_round_circle

internal val Activity.tv_hint: TextView
  get() = (this as ViewOwner).tv_hint

internal val Activity.tv_select_tip: TextView
  get() = (this as ViewOwner).tv_select_tip

internal val Activity.tv_select_tip_2: TextView
  get() = (this as ViewOwner).tv_select_tip_2

/**
 * The Fragment properties carry the same rule: the Fragment must implement ViewOwner or the cast
 * fails.
 */
internal val Fragment.group_scan_timeout: Group
  get() = (this as ViewOwner).group_scan_timeout

internal val Fragment.iv_round_circle: ImageView
  get() = (this as ViewOwner).iv_round_circle

internal val Fragment.tv_hint: TextView
  get() = (this as ViewOwner).tv_hint

internal val Fragment.tv_select_tip: TextView
  get() = (this as ViewOwner).tv_select_tip

internal val Fragment.tv_select_tip_2: TextView
  get() = (this as ViewOwner).tv_select_tip_2

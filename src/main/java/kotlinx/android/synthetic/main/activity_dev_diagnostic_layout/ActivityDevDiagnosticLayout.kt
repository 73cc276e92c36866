/*
 * Gives Activity and Fragment receivers typed getters for eight views of one layout, with one
 * extension property per view id. Each Activity and Fragment getter casts its receiver to
 * ViewOwner, so the receiver must implement ViewOwner or the cast throws ClassCastException. It
 * then hands that owner, the R.id constant and the expected class to findViewByIdCached. The
 * private ViewOwner getters make the same call without a cast. All getters are inline, so the cast
 * and lookup are copied into every call site.
 */
package kotlinx.android.synthetic.main.activity_dev_diagnostic_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * The owner is both the receiver and the first argument of findViewByIdCached, and the class
 * argument matches the declared CommonCell return type.
 */
public inline val Activity.cell_battery_level: CommonCell
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cell_battery_level, CommonCell::class.java)
  }


/**
 * Same pattern as cell_battery_level with only the R.id constant changed, so a renamed id must be
 * changed in the Activity, Fragment and ViewOwner getters alike.
 */
public inline val Activity.cell_last_online_time: CommonCell
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cell_last_online_time, CommonCell::class.java)
  }


public inline val Activity.cell_signal_strength: CommonCell
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cell_signal_strength, CommonCell::class.java)
  }


public inline val Activity.iv_shadow_down: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_shadow_down, ImageView::class.java)
  }


/**
 * The class argument, ConstraintLayout, matches the declared return type, so keep the two in step
 * if the view's type changes.
 */
public inline val Activity.ll_infer_layout: ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_infer_layout, ConstraintLayout::class.java)
  }


public inline val Activity.ll_loading_layout: LinearLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_loading_layout, LinearLayout::class.java)
  }


public inline val Activity.title_bar: TitleBar
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
  }


public inline val Activity.tv_html_content: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_html_content, TextView::class.java)
  }


/**
 * This Fragment twin uses the same id and casts the Fragment itself, not its host Activity, so the
 * Fragment class must implement ViewOwner.
 */
public inline val Fragment.cell_battery_level: CommonCell
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cell_battery_level, CommonCell::class.java)
  }


public inline val Fragment.cell_last_online_time: CommonCell
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cell_last_online_time, CommonCell::class.java)
  }


public inline val Fragment.cell_signal_strength: CommonCell
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cell_signal_strength, CommonCell::class.java)
  }


public inline val Fragment.iv_shadow_down: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_shadow_down, ImageView::class.java)
  }


public inline val Fragment.ll_infer_layout: ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_infer_layout, ConstraintLayout::class.java)
  }


public inline val Fragment.ll_loading_layout: LinearLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_loading_layout, LinearLayout::class.java)
  }


/**
 * It shares its name with the Activity getter, and Kotlin chooses between them by the receiver's
 * static type, Activity or Fragment.
 */
public inline val Fragment.title_bar: TitleBar
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
  }


public inline val Fragment.tv_html_content: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_html_content, TextView::class.java)
  }


/**
 * It is private to this file and declared on ViewOwner directly, so a receiver already typed as
 * ViewOwner needs no cast, and the lookup arguments match the public getters.
 */
private inline val ViewOwner.cell_battery_level: CommonCell
  get() = findViewByIdCached(this, R.id.cell_battery_level, CommonCell::class.java)


private inline val ViewOwner.cell_last_online_time: CommonCell
  get() = findViewByIdCached(this, R.id.cell_last_online_time, CommonCell::class.java)


private inline val ViewOwner.cell_signal_strength: CommonCell
  get() = findViewByIdCached(this, R.id.cell_signal_strength, CommonCell::class.java)


private inline val ViewOwner.iv_shadow_down: ImageView
  get() = findViewByIdCached(this, R.id.iv_shadow_down, ImageView::class.java)


private inline val ViewOwner.ll_infer_layout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.ll_infer_layout, ConstraintLayout::class.java)


private inline val ViewOwner.ll_loading_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_loading_layout, LinearLayout::class.java)


private inline val ViewOwner.title_bar: TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)


/**
 * This is the last of the eight ViewOwner getters, and the ids here mirror the Activity and
 * Fragment lists above one for one.
 */
private inline val ViewOwner.tv_html_content: TextView
  get() = findViewByIdCached(this, R.id.tv_html_content, TextView::class.java)

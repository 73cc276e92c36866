/*
 * Gives Activities and Fragments typed access to the plug screen's views by resource id. For each
 * id there is one public property on Activity and one on Fragment. Each of these casts its
 * receiver to ViewOwner and calls findViewByIdCached on it, passing the owner itself, an R.id
 * constant and the expected class. A matching group of private properties on ViewOwner makes the
 * same call with the owner as the implicit receiver. Because of the cast, any Activity or Fragment
 * that reads these properties must implement ViewOwner. The getters keep no state, so any reuse of
 * found views is left to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.fragment_plug

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.subdevice.plug.PlugView

/**
 * This is private, so it can be reached only from inside this file. this is both the receiver and
 * the owner argument, the same pair that the public getters build by hand after their cast.
 */
private val ViewOwner.iv_plug: PlugView
 get() = findViewByIdCached(this, R.id.iv_plug, PlugView::class.java)

private val ViewOwner.iv_plug_background: ImageView
 get() = findViewByIdCached(this, R.id.iv_plug_background, ImageView::class.java)

private val ViewOwner.iv_plug_detection: ImageView
 get() = findViewByIdCached(this, R.id.iv_plug_detection, ImageView::class.java)

/**
 * The declared FrameLayout has to match both the class literal and the view the layout holds for
 * this id.
 */
private val ViewOwner.iv_plug_layout: FrameLayout
 get() = findViewByIdCached(this, R.id.iv_plug_layout, FrameLayout::class.java)

private val ViewOwner.iv_plug_loading: ImageView
 get() = findViewByIdCached(this, R.id.iv_plug_loading, ImageView::class.java)

private val ViewOwner.space_bottom: Space
 get() = findViewByIdCached(this, R.id.space_bottom, Space::class.java)

private val ViewOwner.space_center: Space
 get() = findViewByIdCached(this, R.id.space_center, Space::class.java)

private val ViewOwner.space_upper: Space
 get() = findViewByIdCached(this, R.id.space_upper, Space::class.java)

private val ViewOwner.tv_electricity_per_day: TextView
 get() = findViewByIdCached(this, R.id.tv_electricity_per_day, TextView::class.java)

private val ViewOwner.tv_electricity_per_day_description: TextView
 get() = findViewByIdCached(this, R.id.tv_electricity_per_day_description, TextView::class.java)

private val ViewOwner.tv_electricity_per_month: TextView
 get() = findViewByIdCached(this, R.id.tv_electricity_per_month, TextView::class.java)

private val ViewOwner.tv_power: TextView
 get() = findViewByIdCached(this, R.id.tv_power, TextView::class.java)

/**
 * The Activity and Fragment getters share names, and the compiler picks one by receiver type. So
 * activity.iv_plug and fragment.iv_plug reach different declarations but make the same lookup.
 */
public val Activity.iv_plug: PlugView
 get() {
  // The as cast throws ClassCastException at run time if this Activity does not implement
  // ViewOwner. The compiler cannot check this.
  val ownerThis = this as ViewOwner
  // ownerThis is both the receiver and the first argument, which keeps the lookup bound to this
  // Activity. For example, activity.iv_plug becomes findViewByIdCached(activity, R.id.iv_plug,
  // PlugView::class.java).
  return ownerThis.findViewByIdCached(ownerThis, R.id.iv_plug, PlugView::class.java)
}

public val Activity.iv_plug_background: ImageView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.iv_plug_background, ImageView::class.java)
}

public val Activity.iv_plug_detection: ImageView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.iv_plug_detection, ImageView::class.java)
}

public val Activity.iv_plug_layout: FrameLayout
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.iv_plug_layout, FrameLayout::class.java)
}

public val Activity.iv_plug_loading: ImageView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.iv_plug_loading, ImageView::class.java)
}

public val Activity.space_bottom: Space
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.space_bottom, Space::class.java)
}

public val Activity.space_center: Space
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.space_center, Space::class.java)
}

public val Activity.space_upper: Space
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.space_upper, Space::class.java)
}

/**
 * Text views use TextView::class.java, so the lookup is asked for a TextView and the getter
 * returns it typed as one.
 */
public val Activity.tv_electricity_per_day: TextView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.tv_electricity_per_day, TextView::class.java)
}

public val Activity.tv_electricity_per_day_description: TextView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.tv_electricity_per_day_description, TextView::class.java)
}

public val Activity.tv_electricity_per_month: TextView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.tv_electricity_per_month, TextView::class.java)
}

public val Activity.tv_power: TextView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.tv_power, TextView::class.java)
}

/**
 * The Fragment group mirrors the Activity group id for id, with the same arguments and only a
 * different receiver type.
 */
public val Fragment.iv_plug: PlugView
 get() {
  // The Fragment subclass itself must implement ViewOwner, because the cast is applied to the
  // Fragment and not to its host Activity. Otherwise this read throws ClassCastException.
  val ownerThis = this as ViewOwner
  // The Fragment is passed as the owner, so the lookup works against this Fragment and not against
  // the Activity that hosts it.
  return ownerThis.findViewByIdCached(ownerThis, R.id.iv_plug, PlugView::class.java)
}

public val Fragment.iv_plug_background: ImageView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.iv_plug_background, ImageView::class.java)
}

public val Fragment.iv_plug_detection: ImageView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.iv_plug_detection, ImageView::class.java)
}

public val Fragment.iv_plug_layout: FrameLayout
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.iv_plug_layout, FrameLayout::class.java)
}

public val Fragment.iv_plug_loading: ImageView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.iv_plug_loading, ImageView::class.java)
}

public val Fragment.space_bottom: Space
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.space_bottom, Space::class.java)
}

public val Fragment.space_center: Space
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.space_center, Space::class.java)
}

public val Fragment.space_upper: Space
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.space_upper, Space::class.java)
}

public val Fragment.tv_electricity_per_day: TextView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.tv_electricity_per_day, TextView::class.java)
}

public val Fragment.tv_electricity_per_day_description: TextView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.tv_electricity_per_day_description, TextView::class.java)
}

public val Fragment.tv_electricity_per_month: TextView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.tv_electricity_per_month, TextView::class.java)
}

/**
 * fragment.tv_power and activity.tv_power pass the same id and class. They differ only in which
 * owner is handed to findViewByIdCached.
 */
public val Fragment.tv_power: TextView
 get() {
  val ownerThis = this as ViewOwner
  return ownerThis.findViewByIdCached(ownerThis, R.id.tv_power, TextView::class.java)
}

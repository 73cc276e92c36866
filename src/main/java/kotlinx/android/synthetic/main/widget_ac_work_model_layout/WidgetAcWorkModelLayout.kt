/*
 * Lets an Activity or Fragment read the seven views of the work model widget, three ImageViews and
 * four TextViews, as typed properties. Each public getter casts its receiver to ViewOwner and
 * calls findViewByIdCached on it with the view's id and expected class. A receiver that does not
 * implement ViewOwner fails that cast on the first read, so these getters only work on screens
 * that are ViewOwners. The private ViewOwner forms call the same method with the receiver passed
 * as itself.
 */
package kotlinx.android.synthetic.main.widget_ac_work_model_layout

import com.cytavel.kace.ViewOwner

/**
 * Private to this file, so code elsewhere reaches these views only through the Activity and
 * Fragment properties below. The receiver is both the object called and the owner argument.
 */
private val ViewOwner.iv_ac_icon: android.widget.ImageView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_ac_icon, android.widget.ImageView::class.java)

private val ViewOwner.iv_heater_icon: android.widget.ImageView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_heater_icon, android.widget.ImageView::class.java)

private val ViewOwner.iv_plug_icon: android.widget.ImageView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_plug_icon, android.widget.ImageView::class.java)

private val ViewOwner.tv_ac: android.widget.TextView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_ac, android.widget.TextView::class.java)

private val ViewOwner.tv_heater: android.widget.TextView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_heater, android.widget.TextView::class.java)

private val ViewOwner.tv_plug: android.widget.TextView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_plug, android.widget.TextView::class.java)

private val ViewOwner.tv_work_model_title: android.widget.TextView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_work_model_title, android.widget.TextView::class.java)

/**
 * Every property in this block has the same shape: cast the receiver, then look up the view by id
 * and class. Nothing is stored between reads.
 */
val android.app.Activity.iv_ac_icon: android.widget.ImageView
  get() {
    // This is an unchecked as-cast, so an Activity that is not a ViewOwner throws
    // ClassCastException here rather than returning null.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.iv_ac_icon, android.widget.ImageView::class.java)
  }

val android.app.Activity.iv_heater_icon: android.widget.ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.iv_heater_icon, android.widget.ImageView::class.java)
  }

val android.app.Activity.iv_plug_icon: android.widget.ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.iv_plug_icon, android.widget.ImageView::class.java)
  }

val android.app.Activity.tv_ac: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.tv_ac, android.widget.TextView::class.java)
  }

val android.app.Activity.tv_heater: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.tv_heater, android.widget.TextView::class.java)
  }

val android.app.Activity.tv_plug: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.tv_plug, android.widget.TextView::class.java)
  }

val android.app.Activity.tv_work_model_title: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.tv_work_model_title, android.widget.TextView::class.java)
  }

/**
 * The Fragment forms mirror the Activity ones. The Fragment itself, not its root view, is cast to
 * ViewOwner and passed as the owner.
 */
val androidx.fragment.app.Fragment.iv_ac_icon: android.widget.ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.iv_ac_icon, android.widget.ImageView::class.java)
  }

val androidx.fragment.app.Fragment.iv_heater_icon: android.widget.ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.iv_heater_icon, android.widget.ImageView::class.java)
  }

val androidx.fragment.app.Fragment.iv_plug_icon: android.widget.ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.iv_plug_icon, android.widget.ImageView::class.java)
  }

val androidx.fragment.app.Fragment.tv_ac: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.tv_ac, android.widget.TextView::class.java)
  }

val androidx.fragment.app.Fragment.tv_heater: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.tv_heater, android.widget.TextView::class.java)
  }

val androidx.fragment.app.Fragment.tv_plug: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.tv_plug, android.widget.TextView::class.java)
  }

/**
 * This is the last property of the set. Adding a view to the layout means adding matching
 * Activity, Fragment and private ViewOwner forms here, plus a View form in the view subpackage.
 */
val androidx.fragment.app.Fragment.tv_work_model_title: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.tv_work_model_title, android.widget.TextView::class.java)
  }

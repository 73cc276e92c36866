/*
 * Gives Activity and Fragment receivers typed getters for the views whose ids are listed here,
 * each resolved through ViewOwner.findViewByIdCached. Each id has three members: a private inline
 * ViewOwner getter that makes the lookup, and public Activity and Fragment getters that cast the
 * receiver to ViewOwner and call it. Nothing is stored in this file, so any reuse of found views
 * depends on the ViewOwner implementation. Every public getter needs its receiver to implement
 * ViewOwner, or the cast fails.
 */
package kotlinx.android.synthetic.main.access_matter_add_controller_direct_hint_fragment

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * Because the getter is private and inline, its body is copied into the two public getters below.
 * `this` is passed both as the receiver and as the first argument. The id and the class literal
 * together decide which view is requested and as what type.
 */
private inline val ViewOwner.tv_page_title: TextView
  get() = this.findViewByIdCached(this, R.id.tv_page_title, TextView::class.java)

/**
 * The unchecked `as` throws ClassCastException when the Activity does not implement ViewOwner.
 * Nothing is checked before the lookup runs.
 */
public val Activity.tv_page_title: TextView
  get() = (this as ViewOwner).tv_page_title

/**
 * Same rule for fragments: the Fragment subclass itself must implement ViewOwner. Implementing it
 * on the hosting Activity does not satisfy this cast.
 */
public val Fragment.tv_page_title: TextView
  get() = (this as ViewOwner).tv_page_title

/**
 * Follows the tv_page_title pattern exactly, and only the id differs. When adding a view, copy all
 * three members so Activity and Fragment callers stay in step.
 */
private inline val ViewOwner.tv_page_desc: TextView
  get() = this.findViewByIdCached(this, R.id.tv_page_desc, TextView::class.java)

public val Activity.tv_page_desc: TextView
  get() = (this as ViewOwner).tv_page_desc

public val Fragment.tv_page_desc: TextView
  get() = (this as ViewOwner).tv_page_desc

/**
 * Declared as plain View with View::class.java, so callers get only View members. Use a narrower
 * class literal and return type together if specific members are needed.
 */
private inline val ViewOwner.layout_title: View
  get() = this.findViewByIdCached(this, R.id.layout_title, View::class.java)

public val Activity.layout_title: View
  get() = (this as ViewOwner).layout_title

public val Fragment.layout_title: View
  get() = (this as ViewOwner).layout_title

/**
 * The class literal and the declared CardView type must change together. The getter returns
 * whatever findViewByIdCached yields under this declared type.
 */
private inline val ViewOwner.card_controller_join: CardView
  get() = this.findViewByIdCached(this, R.id.card_controller_join, CardView::class.java)

public val Activity.card_controller_join: CardView
  get() = (this as ViewOwner).card_controller_join

public val Fragment.card_controller_join: CardView
  get() = (this as ViewOwner).card_controller_join

/**
 * ImageView getter with the same pattern as the others. Only the id and the type vary between
 * iv_device_icon, iv_phone_icon, iv_demo_arrow, iv_add_controller_arrow and iv_controller_empty.
 */
private inline val ViewOwner.iv_device_icon: ImageView
  get() = this.findViewByIdCached(this, R.id.iv_device_icon, ImageView::class.java)

public val Activity.iv_device_icon: ImageView
  get() = (this as ViewOwner).iv_device_icon

public val Fragment.iv_device_icon: ImageView
  get() = (this as ViewOwner).iv_device_icon

private inline val ViewOwner.tv_controller_join_title: TextView
  get() = this.findViewByIdCached(this, R.id.tv_controller_join_title, TextView::class.java)

public val Activity.tv_controller_join_title: TextView
  get() = (this as ViewOwner).tv_controller_join_title

public val Fragment.tv_controller_join_title: TextView
  get() = (this as ViewOwner).tv_controller_join_title

private inline val ViewOwner.tv_controller_join_desc: TextView
  get() = this.findViewByIdCached(this, R.id.tv_controller_join_desc, TextView::class.java)

public val Activity.tv_controller_join_desc: TextView
  get() = (this as ViewOwner).tv_controller_join_desc

public val Fragment.tv_controller_join_desc: TextView
  get() = (this as ViewOwner).tv_controller_join_desc

private inline val ViewOwner.card_phone_join: CardView
  get() = this.findViewByIdCached(this, R.id.card_phone_join, CardView::class.java)

/**
 * Activity variant for card_phone_join. Its cast has the same ClassCastException risk as every
 * other Activity getter here.
 */
public val Activity.card_phone_join: CardView
  get() = (this as ViewOwner).card_phone_join

public val Fragment.card_phone_join: CardView
  get() = (this as ViewOwner).card_phone_join

private inline val ViewOwner.iv_phone_icon: ImageView
  get() = this.findViewByIdCached(this, R.id.iv_phone_icon, ImageView::class.java)

public val Activity.iv_phone_icon: ImageView
  get() = (this as ViewOwner).iv_phone_icon

public val Fragment.iv_phone_icon: ImageView
  get() = (this as ViewOwner).iv_phone_icon

private inline val ViewOwner.tv_phone_join_title: TextView
  get() = this.findViewByIdCached(this, R.id.tv_phone_join_title, TextView::class.java)

public val Activity.tv_phone_join_title: TextView
  get() = (this as ViewOwner).tv_phone_join_title

public val Fragment.tv_phone_join_title: TextView
  get() = (this as ViewOwner).tv_phone_join_title

private inline val ViewOwner.tv_phone_join_desc: TextView
  get() = this.findViewByIdCached(this, R.id.tv_phone_join_desc, TextView::class.java)

public val Activity.tv_phone_join_desc: TextView
  get() = (this as ViewOwner).tv_phone_join_desc

public val Fragment.tv_phone_join_desc: TextView
  get() = (this as ViewOwner).tv_phone_join_desc

/**
 * Typed as androidx ConstraintLayout, so the class literal here names that class rather than a
 * platform layout type.
 */
private inline val ViewOwner.layout_phone_demo: ConstraintLayout
  get() = this.findViewByIdCached(this, R.id.layout_phone_demo, ConstraintLayout::class.java)

public val Activity.layout_phone_demo: ConstraintLayout
  get() = (this as ViewOwner).layout_phone_demo

public val Fragment.layout_phone_demo: ConstraintLayout
  get() = (this as ViewOwner).layout_phone_demo

private inline val ViewOwner.tv_device_label: TextView
  get() = this.findViewByIdCached(this, R.id.tv_device_label, TextView::class.java)

public val Activity.tv_device_label: TextView
  get() = (this as ViewOwner).tv_device_label

public val Fragment.tv_device_label: TextView
  get() = (this as ViewOwner).tv_device_label

private inline val ViewOwner.tv_phone_label: TextView
  get() = this.findViewByIdCached(this, R.id.tv_phone_label, TextView::class.java)

public val Activity.tv_phone_label: TextView
  get() = (this as ViewOwner).tv_phone_label

public val Fragment.tv_phone_label: TextView
  get() = (this as ViewOwner).tv_phone_label

private inline val ViewOwner.iv_demo_arrow: ImageView
  get() = this.findViewByIdCached(this, R.id.iv_demo_arrow, ImageView::class.java)

public val Activity.iv_demo_arrow: ImageView
  get() = (this as ViewOwner).iv_demo_arrow

public val Fragment.iv_demo_arrow: ImageView
  get() = (this as ViewOwner).iv_demo_arrow

/**
 * Returned as NestedScrollView from androidx.core, which keeps its scrolling methods available to
 * callers without an extra cast.
 */
private inline val ViewOwner.scroll_content: NestedScrollView
  get() = this.findViewByIdCached(this, R.id.scroll_content, NestedScrollView::class.java)

public val Activity.scroll_content: NestedScrollView
  get() = (this as ViewOwner).scroll_content

public val Fragment.scroll_content: NestedScrollView
  get() = (this as ViewOwner).scroll_content

/**
 * LinearLayout getter. The class literal uses the android.widget type imported above, so it must
 * match that import.
 */
private inline val ViewOwner.layout_add_controller: LinearLayout
  get() = this.findViewByIdCached(this, R.id.layout_add_controller, LinearLayout::class.java)

public val Activity.layout_add_controller: LinearLayout
  get() = (this as ViewOwner).layout_add_controller

public val Fragment.layout_add_controller: LinearLayout
  get() = (this as ViewOwner).layout_add_controller

private inline val ViewOwner.tv_no_controller_hint: TextView
  get() = this.findViewByIdCached(this, R.id.tv_no_controller_hint, TextView::class.java)

public val Activity.tv_no_controller_hint: TextView
  get() = (this as ViewOwner).tv_no_controller_hint

public val Fragment.tv_no_controller_hint: TextView
  get() = (this as ViewOwner).tv_no_controller_hint

/**
 * Button getter. Callers that attach listeners reach the view through the Activity or Fragment
 * getters that follow.
 */
private inline val ViewOwner.btn_direct_join: Button
  get() = this.findViewByIdCached(this, R.id.btn_direct_join, Button::class.java)

public val Activity.btn_direct_join: Button
  get() = (this as ViewOwner).btn_direct_join

/**
 * Each access repeats the cast and the findViewByIdCached call, because this file holds no field
 * for the result.
 */
public val Fragment.btn_direct_join: Button
  get() = (this as ViewOwner).btn_direct_join

private inline val ViewOwner.iv_add_controller_arrow: ImageView
  get() = this.findViewByIdCached(this, R.id.iv_add_controller_arrow, ImageView::class.java)

public val Activity.iv_add_controller_arrow: ImageView
  get() = (this as ViewOwner).iv_add_controller_arrow

public val Fragment.iv_add_controller_arrow: ImageView
  get() = (this as ViewOwner).iv_add_controller_arrow

/**
 * Same three-member pattern as the other ImageView ids.
 */
private inline val ViewOwner.iv_controller_empty: ImageView
  get() = this.findViewByIdCached(this, R.id.iv_controller_empty, ImageView::class.java)

public val Activity.iv_controller_empty: ImageView
  get() = (this as ViewOwner).iv_controller_empty

public val Fragment.iv_controller_empty: ImageView
  get() = (this as ViewOwner).iv_controller_empty

/**
 * Last id in the set. A new id needs its own private inline ViewOwner getter plus matching public
 * Activity and Fragment getters.
 */
private inline val ViewOwner.tv_add_controller: TextView
  get() = this.findViewByIdCached(this, R.id.tv_add_controller, TextView::class.java)

public val Activity.tv_add_controller: TextView
  get() = (this as ViewOwner).tv_add_controller

/**
 * The Fragment variant for the last id keeps the same cast requirement as every other Fragment
 * getter in this file.
 */
public val Fragment.tv_add_controller: TextView
  get() = (this as ViewOwner).tv_add_controller

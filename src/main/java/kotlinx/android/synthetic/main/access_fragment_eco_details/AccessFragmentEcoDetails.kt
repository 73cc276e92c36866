/*
 * Gives an Activity, a Fragment or a ViewOwner typed, read-only properties for the views of one
 * layout, one property per resource ID from the module's R class. Each Activity and Fragment
 * getter casts its receiver to ViewOwner and calls findViewByIdCached on it, passing the owner
 * itself, the ID and the class literal of the declared type. The private ViewOwner getters make
 * the same call without a cast. Nothing is stored here, so every read goes through the owner's
 * lookup again.
 */
package kotlinx.android.synthetic.main.access_fragment_eco_details

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * The cast is only checked at run time, so reading this from an Activity that does not implement
 * ViewOwner throws ClassCastException before any lookup happens.
 */
public val Activity.iv_eco: ImageView
  get() {
    val receiver = this@iv_eco as ViewOwner
    // The owner is both the call target and the first argument, so the lookup is given no
    // container other than the owner itself.
    return receiver.findViewByIdCached(receiver, R.id.iv_eco, ImageView::class.java)
  }

public val Activity.iv_matter_code: ImageView
  get() {
    val receiver = this@iv_matter_code as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.iv_matter_code, ImageView::class.java)
  }

/**
 * The matter-code accessors in a sibling package also declare Activity.iv_nav and
 * Activity.tv_title, so a file that imports both packages with wildcards gets an ambiguity error
 * at each use of those names.
 */
public val Activity.iv_nav: ImageView
  get() {
    val receiver = this@iv_nav as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.iv_nav, ImageView::class.java)
  }

/**
 * tv_eco and iv_eco read different IDs with different widget types. In each call the class literal
 * equals the property's declared type, and an edit to one should keep the other in step.
 */
public val Activity.tv_eco: TextView
  get() {
    val receiver = this@tv_eco as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_eco, TextView::class.java)
  }

public val Activity.tv_eco_hint: TextView
  get() {
    val receiver = this@tv_eco_hint as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_eco_hint, TextView::class.java)
  }

public val Activity.tv_indicator: TextView
  get() {
    val receiver = this@tv_indicator as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_indicator, TextView::class.java)
  }

public val Activity.tv_matter_code_hint: TextView
  get() {
    val receiver = this@tv_matter_code_hint as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_matter_code_hint, TextView::class.java)
  }

public val Activity.tv_title: TextView
  get() {
    val receiver = this@tv_title as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_title, TextView::class.java)
  }

/**
 * The guide containers differ in type: this one and view_matter_guide are androidx
 * ConstraintLayout, while view_other_matter_guide is the platform LinearLayout.
 */
public val Activity.view_enter_code: ConstraintLayout
  get() {
    val receiver = this@view_enter_code as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.view_enter_code, ConstraintLayout::class.java)
  }

public val Activity.view_matter_guide: ConstraintLayout
  get() {
    val receiver = this@view_matter_guide as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.view_matter_guide, ConstraintLayout::class.java)
  }

public val Activity.view_other_matter_guide: LinearLayout
  get() {
    val receiver = this@view_other_matter_guide as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.view_other_matter_guide, LinearLayout::class.java)
  }

/**
 * The private ViewOwner getters need no cast because the receiver already has that type, and
 * because they are private they can only be read from inside this file.
 */
private val ViewOwner.iv_eco: ImageView
  get() = findViewByIdCached(this, R.id.iv_eco, ImageView::class.java)

private val ViewOwner.iv_matter_code: ImageView
  get() = findViewByIdCached(this, R.id.iv_matter_code, ImageView::class.java)

private val ViewOwner.iv_nav: ImageView
  get() = findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

private val ViewOwner.tv_eco: TextView
  get() = findViewByIdCached(this, R.id.tv_eco, TextView::class.java)

private val ViewOwner.tv_eco_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_eco_hint, TextView::class.java)

private val ViewOwner.tv_indicator: TextView
  get() = findViewByIdCached(this, R.id.tv_indicator, TextView::class.java)

private val ViewOwner.tv_matter_code_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_matter_code_hint, TextView::class.java)

private val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val ViewOwner.view_enter_code: ConstraintLayout
  get() = findViewByIdCached(this, R.id.view_enter_code, ConstraintLayout::class.java)

private val ViewOwner.view_matter_guide: ConstraintLayout
  get() = findViewByIdCached(this, R.id.view_matter_guide, ConstraintLayout::class.java)

private val ViewOwner.view_other_matter_guide: LinearLayout
  get() = findViewByIdCached(this, R.id.view_other_matter_guide, LinearLayout::class.java)

/**
 * The Fragment getters repeat the Activity ones, and the same ClassCastException is thrown for a
 * Fragment that does not implement ViewOwner.
 */
public val Fragment.iv_eco: ImageView
  get() {
    val receiver = this@iv_eco as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.iv_eco, ImageView::class.java)
  }

public val Fragment.iv_matter_code: ImageView
  get() {
    val receiver = this@iv_matter_code as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.iv_matter_code, ImageView::class.java)
  }

public val Fragment.iv_nav: ImageView
  get() {
    val receiver = this@iv_nav as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.iv_nav, ImageView::class.java)
  }

public val Fragment.tv_eco: TextView
  get() {
    val receiver = this@tv_eco as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_eco, TextView::class.java)
  }

public val Fragment.tv_eco_hint: TextView
  get() {
    val receiver = this@tv_eco_hint as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_eco_hint, TextView::class.java)
  }

public val Fragment.tv_indicator: TextView
  get() {
    val receiver = this@tv_indicator as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_indicator, TextView::class.java)
  }

public val Fragment.tv_matter_code_hint: TextView
  get() {
    val receiver = this@tv_matter_code_hint as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_matter_code_hint, TextView::class.java)
  }

public val Fragment.tv_title: TextView
  get() {
    val receiver = this@tv_title as ViewOwner
    // This reads the same ID name as the matter-code layout's title, and both Fragment.tv_title
    // declarations resolve R.id.tv_title from the same module R class.
    return receiver.findViewByIdCached(receiver, R.id.tv_title, TextView::class.java)
  }

public val Fragment.view_enter_code: ConstraintLayout
  get() {
    val receiver = this@view_enter_code as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.view_enter_code, ConstraintLayout::class.java)
  }

public val Fragment.view_matter_guide: ConstraintLayout
  get() {
    val receiver = this@view_matter_guide as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.view_matter_guide, ConstraintLayout::class.java)
  }

public val Fragment.view_other_matter_guide: LinearLayout
  get() {
    val receiver = this@view_other_matter_guide as ViewOwner
    // A new ID for this layout needs a getter in each of the three receiver groups to be reachable
    // the same way from Activity, Fragment and ViewOwner.
    return receiver.findViewByIdCached(receiver, R.id.view_other_matter_guide, LinearLayout::class.java)
  }

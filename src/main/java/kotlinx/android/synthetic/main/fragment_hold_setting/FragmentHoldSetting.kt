/*
 * Binds nine views of the hold-setting layout to typed extension properties on ViewOwner, Activity
 * and Fragment: a title bar, plus a hold and an unhold group, each made of a ConstraintLayout, an
 * ImageView and two TextViews. Every getter delegates to findViewByIdCached with the receiver, an
 * R.id constant and the class the caller gets back. The Activity and Fragment versions cast their
 * receiver to ViewOwner first. Nothing is stored in this file, so each property read repeats the
 * call.
 */
package kotlinx.android.synthetic.main.fragment_hold_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.title_bar: TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * The class argument is only what this file promises about the view's type; nothing here checks it
 * against the layout, so a changed view type in the XML must be mirrored in the matching getters.
 */
private val ViewOwner.layout_hold: ConstraintLayout
  get() = findViewByIdCached(this, R.id.layout_hold, ConstraintLayout::class.java)

private val ViewOwner.iv_hold_sel: ImageView
  get() = findViewByIdCached(this, R.id.iv_hold_sel, ImageView::class.java)

private val ViewOwner.tv_hold: TextView
  get() = findViewByIdCached(this, R.id.tv_hold, TextView::class.java)

private val ViewOwner.tv_hold_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_hold_desc, TextView::class.java)

private val ViewOwner.layout_unhold: ConstraintLayout
  get() = findViewByIdCached(this, R.id.layout_unhold, ConstraintLayout::class.java)

private val ViewOwner.iv_unhold_sel: ImageView
  get() = findViewByIdCached(this, R.id.iv_unhold_sel, ImageView::class.java)

private val ViewOwner.tv_unhold: TextView
  get() = findViewByIdCached(this, R.id.tv_unhold, TextView::class.java)

private val ViewOwner.tv_unhold_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_unhold_desc, TextView::class.java)

// The activity is expected to implement the cached view lookup.
public val Activity.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * This and each Activity property below needs the activity to implement ViewOwner; otherwise the
 * cast throws ClassCastException on first read, not at compile time.
 */
public val Activity.layout_hold: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_hold, ConstraintLayout::class.java)

public val Activity.iv_hold_sel: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_hold_sel, ImageView::class.java)

public val Activity.tv_hold: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hold, TextView::class.java)

public val Activity.tv_hold_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hold_desc, TextView::class.java)

public val Activity.layout_unhold: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_unhold, ConstraintLayout::class.java)

public val Activity.iv_unhold_sel: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_unhold_sel, ImageView::class.java)

public val Activity.tv_unhold: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_unhold, TextView::class.java)

public val Activity.tv_unhold_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_unhold_desc, TextView::class.java)

// The fragment is expected to implement the cached view lookup.
public val Fragment.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * The fragment itself, not its root view, is passed as the lookup target. Which view tree is
 * searched, and what happens when the fragment has no view yet, is decided inside
 * findViewByIdCached.
 */
public val Fragment.layout_hold: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_hold, ConstraintLayout::class.java)

public val Fragment.iv_hold_sel: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_hold_sel, ImageView::class.java)

public val Fragment.tv_hold: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hold, TextView::class.java)

public val Fragment.tv_hold_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hold_desc, TextView::class.java)

public val Fragment.layout_unhold: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_unhold, ConstraintLayout::class.java)

public val Fragment.iv_unhold_sel: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_unhold_sel, ImageView::class.java)

public val Fragment.tv_unhold: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_unhold, TextView::class.java)

/**
 * This is the last of the nine IDs. Adding a view to the layout means adding a matching getter in
 * each of the three receiver groups here if every kind of caller should reach it.
 */
public val Fragment.tv_unhold_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_unhold_desc, TextView::class.java)

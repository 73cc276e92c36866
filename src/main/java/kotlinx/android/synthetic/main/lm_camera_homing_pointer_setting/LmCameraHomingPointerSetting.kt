/*
 * Gives typed access to the views of one settings screen from three kinds of receiver: a
 * ViewOwner, an Activity and a Fragment. Each accessor passes a resource id and the expected view
 * class to ViewOwner.findViewByIdCached, with the owner as both receiver and first argument, and
 * returns the result as the declared type. The Activity and Fragment versions first cast the
 * receiver to ViewOwner, so they work only on activities and fragments that implement that
 * interface. The ids form three parallel row sets, suffixed custom, default and set_pointer, plus
 * a toolbar block without a suffix. The private ViewOwner versions do the same lookups without a
 * cast.
 */
package kotlinx.android.synthetic.main.lm_camera_homing_pointer_setting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Private ViewOwner accessors can be called only from this file and need no cast, because the
 * receiver already is a ViewOwner. Each accessor passes `this` twice: once as the receiver of
 * findViewByIdCached and once as its first argument.
 */
private fun ViewOwner.`getConstraintLayout_custom`(): ConstraintLayout = this.`findViewByIdCached`(this, R.id.constraintLayout_custom, ConstraintLayout::class.java)

/**
 * The three row containers differ only in their id suffix. Adding another row therefore means
 * adding one accessor per receiver kind, in each of the three blocks, with matching id and class.
 */
private fun ViewOwner.`getConstraintLayout_default`(): ConstraintLayout = this.`findViewByIdCached`(this, R.id.constraintLayout_default, ConstraintLayout::class.java)

/**
 * The class argument is the type the caller gets back. If the layout's view for this id is changed
 * to another class, this argument and the return type must change together in all three blocks.
 */
private fun ViewOwner.`getConstraintLayout_set_pointer`(): ConstraintLayout = this.`findViewByIdCached`(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)

/**
 * Group is the ConstraintLayout helper that applies its visibility to the views it references in
 * the layout. Returning it as Group lets a caller show or hide the sub-divider pieces of the
 * custom row with one call.
 */
private fun ViewOwner.`getGroup_sub_divider_custom`(): Group = this.`findViewByIdCached`(this, R.id.group_sub_divider_custom, Group::class.java)

/**
 * Same Group lookup for the default row; each row has its own Group id, so toggling one row's
 * divider does not affect the others.
 */
private fun ViewOwner.`getGroup_sub_divider_default`(): Group = this.`findViewByIdCached`(this, R.id.group_sub_divider_default, Group::class.java)

/**
 * Group for the set_pointer row; the return type is androidx.constraintlayout.widget.Group,
 * matching the import, not any other class named Group.
 */
private fun ViewOwner.`getGroup_sub_divider_set_pointer`(): Group = this.`findViewByIdCached`(this, R.id.group_sub_divider_set_pointer, Group::class.java)

/**
 * The divide-line views are requested as ImageView, so callers can set drawables on them directly
 * without a further cast.
 */
private fun ViewOwner.`getIv_divide_line_custom`(): ImageView = this.`findViewByIdCached`(this, R.id.iv_divide_line_custom, ImageView::class.java)

private fun ViewOwner.`getIv_divide_line_default`(): ImageView = this.`findViewByIdCached`(this, R.id.iv_divide_line_default, ImageView::class.java)

private fun ViewOwner.`getIv_divide_line_set_pointer`(): ImageView = this.`findViewByIdCached`(this, R.id.iv_divide_line_set_pointer, ImageView::class.java)

/**
 * The icon views of the three rows follow the same custom, default, set_pointer order as every
 * other view kind in this file.
 */
private fun ViewOwner.`getIv_icon_custom`(): ImageView = this.`findViewByIdCached`(this, R.id.iv_icon_custom, ImageView::class.java)

private fun ViewOwner.`getIv_icon_default`(): ImageView = this.`findViewByIdCached`(this, R.id.iv_icon_default, ImageView::class.java)

private fun ViewOwner.`getIv_icon_set_pointer`(): ImageView = this.`findViewByIdCached`(this, R.id.iv_icon_set_pointer, ImageView::class.java)

/**
 * The right-side images are separate ids from the icons above, though both are requested as
 * ImageView for each row.
 */
private fun ViewOwner.`getIv_right_custom`(): ImageView = this.`findViewByIdCached`(this, R.id.iv_right_custom, ImageView::class.java)

private fun ViewOwner.`getIv_right_default`(): ImageView = this.`findViewByIdCached`(this, R.id.iv_right_default, ImageView::class.java)

private fun ViewOwner.`getIv_right_set_pointer`(): ImageView = this.`findViewByIdCached`(this, R.id.iv_right_set_pointer, ImageView::class.java)

/**
 * The pole views are requested with View::class.java, so no narrower type is asked for and callers
 * get only View methods on the result.
 */
private fun ViewOwner.`getPole_left_custom`(): View = this.`findViewByIdCached`(this, R.id.pole_left_custom, View::class.java)

private fun ViewOwner.`getPole_left_default`(): View = this.`findViewByIdCached`(this, R.id.pole_left_default, View::class.java)

private fun ViewOwner.`getPole_left_set_pointer`(): View = this.`findViewByIdCached`(this, R.id.pole_left_set_pointer, View::class.java)

/**
 * The toolbar block ids carry no row suffix, so one accessor per receiver kind covers them.
 * AppBarLayout here is the Material Components class from the import.
 */
private fun ViewOwner.`getPublic_appbar`(): AppBarLayout = this.`findViewByIdCached`(this, R.id.public_appbar, AppBarLayout::class.java)

private fun ViewOwner.`getPublic_nav`(): ImageView = this.`findViewByIdCached`(this, R.id.public_nav, ImageView::class.java)

/**
 * Toolbar is the androidx.appcompat.widget class named in the imports; Toolbar::class.java
 * therefore requests that class, not android.widget.Toolbar.
 */
private fun ViewOwner.`getPublic_toolbar`(): Toolbar = this.`findViewByIdCached`(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * The back control is requested as a FrameLayout container rather than an image, while public_nav
 * above is requested as an ImageView.
 */
private fun ViewOwner.`getPublic_toolbar_back`(): FrameLayout = this.`findViewByIdCached`(this, R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * The toolbar's right-hand item and title are both requested as TextView, so callers can set their
 * text directly.
 */
private fun ViewOwner.`getPublic_toolbar_right`(): TextView = this.`findViewByIdCached`(this, R.id.public_toolbar_right, TextView::class.java)

private fun ViewOwner.`getPublic_toolbar_title`(): TextView = this.`findViewByIdCached`(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Sub-divider views are plain View lookups, while the Group lookups above return the Group that
 * carries each row's divider id.
 */
private fun ViewOwner.`getSub_divider_custom`(): View = this.`findViewByIdCached`(this, R.id.sub_divider_custom, View::class.java)

private fun ViewOwner.`getSub_divider_default`(): View = this.`findViewByIdCached`(this, R.id.sub_divider_default, View::class.java)

private fun ViewOwner.`getSub_divider_set_pointer`(): View = this.`findViewByIdCached`(this, R.id.sub_divider_set_pointer, View::class.java)

/**
 * Each row has a right-side description TextView, separate from its title, subtitle and subtitle
 * suffix.
 */
private fun ViewOwner.`getTv_right_desc_custom`(): TextView = this.`findViewByIdCached`(this, R.id.tv_right_desc_custom, TextView::class.java)

private fun ViewOwner.`getTv_right_desc_default`(): TextView = this.`findViewByIdCached`(this, R.id.tv_right_desc_default, TextView::class.java)

private fun ViewOwner.`getTv_right_desc_set_pointer`(): TextView = this.`findViewByIdCached`(this, R.id.tv_right_desc_set_pointer, TextView::class.java)

/**
 * Subtitle and subtitle-suffix views are separate ids for each row, so a caller can set or style
 * the two parts of a row's subtitle independently.
 */
private fun ViewOwner.`getTv_sub_title_custom`(): TextView = this.`findViewByIdCached`(this, R.id.tv_sub_title_custom, TextView::class.java)

private fun ViewOwner.`getTv_sub_title_default`(): TextView = this.`findViewByIdCached`(this, R.id.tv_sub_title_default, TextView::class.java)

private fun ViewOwner.`getTv_sub_title_set_pointer`(): TextView = this.`findViewByIdCached`(this, R.id.tv_sub_title_set_pointer, TextView::class.java)

private fun ViewOwner.`getTv_sub_title_suffix_custom`(): TextView = this.`findViewByIdCached`(this, R.id.tv_sub_title_suffix_custom, TextView::class.java)

private fun ViewOwner.`getTv_sub_title_suffix_default`(): TextView = this.`findViewByIdCached`(this, R.id.tv_sub_title_suffix_default, TextView::class.java)

private fun ViewOwner.`getTv_sub_title_suffix_set_pointer`(): TextView = this.`findViewByIdCached`(this, R.id.tv_sub_title_suffix_set_pointer, TextView::class.java)

/**
 * The last private lookups return each row's title TextView; like every private accessor here,
 * they do the same lookup as the matching public Activity and Fragment functions further down.
 */
private fun ViewOwner.`getTv_title_custom`(): TextView = this.`findViewByIdCached`(this, R.id.tv_title_custom, TextView::class.java)

private fun ViewOwner.`getTv_title_default`(): TextView = this.`findViewByIdCached`(this, R.id.tv_title_default, TextView::class.java)

private fun ViewOwner.`getTv_title_set_pointer`(): TextView = this.`findViewByIdCached`(this, R.id.tv_title_set_pointer, TextView::class.java)

/**
 * Activity accessors cast the activity to ViewOwner with `as`. An activity that does not implement
 * ViewOwner throws ClassCastException when the accessor is called. `let` binds the cast result as
 * `it`, which is passed as both receiver and owner argument.
 */
fun Activity.`getConstraintLayout_custom`(): ConstraintLayout = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.constraintLayout_custom, ConstraintLayout::class.java) }

fun Activity.`getConstraintLayout_default`(): ConstraintLayout = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.constraintLayout_default, ConstraintLayout::class.java) }

fun Activity.`getConstraintLayout_set_pointer`(): ConstraintLayout = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java) }

/**
 * Same cast and lookup for the Group of each row; the Group ids are shared with the private and
 * Fragment blocks, so one layout change touches all three.
 */
fun Activity.`getGroup_sub_divider_custom`(): Group = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.group_sub_divider_custom, Group::class.java) }

fun Activity.`getGroup_sub_divider_default`(): Group = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.group_sub_divider_default, Group::class.java) }

fun Activity.`getGroup_sub_divider_set_pointer`(): Group = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.group_sub_divider_set_pointer, Group::class.java) }

/**
 * Activity versions of the divide-line lookups; the id and class pairs match the private block
 * exactly, which keeps the three receiver kinds returning the same types.
 */
fun Activity.`getIv_divide_line_custom`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_divide_line_custom, ImageView::class.java) }

fun Activity.`getIv_divide_line_default`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_divide_line_default, ImageView::class.java) }

fun Activity.`getIv_divide_line_set_pointer`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_divide_line_set_pointer, ImageView::class.java) }

fun Activity.`getIv_icon_custom`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_icon_custom, ImageView::class.java) }

fun Activity.`getIv_icon_default`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_icon_default, ImageView::class.java) }

fun Activity.`getIv_icon_set_pointer`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_icon_set_pointer, ImageView::class.java) }

/**
 * The right-side image accessors for an activity; each performs its own cast, so the
 * ClassCastException rule holds on every call, not just the first.
 */
fun Activity.`getIv_right_custom`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_right_custom, ImageView::class.java) }

fun Activity.`getIv_right_default`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_right_default, ImageView::class.java) }

fun Activity.`getIv_right_set_pointer`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_right_set_pointer, ImageView::class.java) }

/**
 * Pole views again come back as plain View for an activity, matching the private accessors.
 */
fun Activity.`getPole_left_custom`(): View = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.pole_left_custom, View::class.java) }

fun Activity.`getPole_left_default`(): View = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.pole_left_default, View::class.java) }

fun Activity.`getPole_left_set_pointer`(): View = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.pole_left_set_pointer, View::class.java) }

/**
 * Toolbar-block accessors for an activity, with the same ids and classes as the private toolbar
 * lookups.
 */
fun Activity.`getPublic_appbar`(): AppBarLayout = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.public_appbar, AppBarLayout::class.java) }

fun Activity.`getPublic_nav`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.public_nav, ImageView::class.java) }

fun Activity.`getPublic_toolbar`(): Toolbar = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.public_toolbar, Toolbar::class.java) }

fun Activity.`getPublic_toolbar_back`(): FrameLayout = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.public_toolbar_back, FrameLayout::class.java) }

fun Activity.`getPublic_toolbar_right`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.public_toolbar_right, TextView::class.java) }

fun Activity.`getPublic_toolbar_title`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.public_toolbar_title, TextView::class.java) }

/**
 * Sub-divider accessors for an activity; call the matching Group accessor instead when the whole
 * divider set of a row should change visibility together.
 */
fun Activity.`getSub_divider_custom`(): View = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.sub_divider_custom, View::class.java) }

fun Activity.`getSub_divider_default`(): View = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.sub_divider_default, View::class.java) }

fun Activity.`getSub_divider_set_pointer`(): View = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.sub_divider_set_pointer, View::class.java) }

/**
 * Right-description, subtitle and title accessors for an activity, one per row suffix.
 */
fun Activity.`getTv_right_desc_custom`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_right_desc_custom, TextView::class.java) }

fun Activity.`getTv_right_desc_default`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_right_desc_default, TextView::class.java) }

fun Activity.`getTv_right_desc_set_pointer`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_right_desc_set_pointer, TextView::class.java) }

fun Activity.`getTv_sub_title_custom`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_sub_title_custom, TextView::class.java) }

fun Activity.`getTv_sub_title_default`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_sub_title_default, TextView::class.java) }

fun Activity.`getTv_sub_title_set_pointer`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_sub_title_set_pointer, TextView::class.java) }

fun Activity.`getTv_sub_title_suffix_custom`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_sub_title_suffix_custom, TextView::class.java) }

fun Activity.`getTv_sub_title_suffix_default`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_sub_title_suffix_default, TextView::class.java) }

fun Activity.`getTv_sub_title_suffix_set_pointer`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_sub_title_suffix_set_pointer, TextView::class.java) }

/**
 * The last Activity accessors return the row titles; the Fragment block that follows repeats every
 * Activity accessor with the same id and class.
 */
fun Activity.`getTv_title_custom`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_title_custom, TextView::class.java) }

fun Activity.`getTv_title_default`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_title_default, TextView::class.java) }

fun Activity.`getTv_title_set_pointer`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_title_set_pointer, TextView::class.java) }

/**
 * Fragment accessors cast the fragment itself, not its host activity, to ViewOwner, so the
 * fragment class must implement that interface. The lookup then runs through the fragment's own
 * findViewByIdCached with the fragment as owner.
 */
fun Fragment.`getConstraintLayout_custom`(): ConstraintLayout = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.constraintLayout_custom, ConstraintLayout::class.java) }

fun Fragment.`getConstraintLayout_default`(): ConstraintLayout = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.constraintLayout_default, ConstraintLayout::class.java) }

fun Fragment.`getConstraintLayout_set_pointer`(): ConstraintLayout = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java) }

/**
 * Group lookups for a fragment; the cast happens on every call, as in the Activity block.
 */
fun Fragment.`getGroup_sub_divider_custom`(): Group = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.group_sub_divider_custom, Group::class.java) }

fun Fragment.`getGroup_sub_divider_default`(): Group = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.group_sub_divider_default, Group::class.java) }

fun Fragment.`getGroup_sub_divider_set_pointer`(): Group = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.group_sub_divider_set_pointer, Group::class.java) }

/**
 * Divide-line ImageView lookups for a fragment, with ids and classes matching the Activity and
 * private versions.
 */
fun Fragment.`getIv_divide_line_custom`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_divide_line_custom, ImageView::class.java) }

fun Fragment.`getIv_divide_line_default`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_divide_line_default, ImageView::class.java) }

fun Fragment.`getIv_divide_line_set_pointer`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_divide_line_set_pointer, ImageView::class.java) }

fun Fragment.`getIv_icon_custom`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_icon_custom, ImageView::class.java) }

fun Fragment.`getIv_icon_default`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_icon_default, ImageView::class.java) }

fun Fragment.`getIv_icon_set_pointer`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_icon_set_pointer, ImageView::class.java) }

/**
 * Right-side ImageView lookups for a fragment, one per row suffix.
 */
fun Fragment.`getIv_right_custom`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_right_custom, ImageView::class.java) }

fun Fragment.`getIv_right_default`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_right_default, ImageView::class.java) }

fun Fragment.`getIv_right_set_pointer`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.iv_right_set_pointer, ImageView::class.java) }

/**
 * Pole lookups for a fragment return plain View, so callers needing a narrower type must cast
 * themselves.
 */
fun Fragment.`getPole_left_custom`(): View = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.pole_left_custom, View::class.java) }

fun Fragment.`getPole_left_default`(): View = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.pole_left_default, View::class.java) }

fun Fragment.`getPole_left_set_pointer`(): View = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.pole_left_set_pointer, View::class.java) }

/**
 * Toolbar-block lookups for a fragment; a layout that has no view for these ids still compiles,
 * because only the R.id constants are checked at build time.
 */
fun Fragment.`getPublic_appbar`(): AppBarLayout = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.public_appbar, AppBarLayout::class.java) }

fun Fragment.`getPublic_nav`(): ImageView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.public_nav, ImageView::class.java) }

fun Fragment.`getPublic_toolbar`(): Toolbar = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.public_toolbar, Toolbar::class.java) }

fun Fragment.`getPublic_toolbar_back`(): FrameLayout = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.public_toolbar_back, FrameLayout::class.java) }

fun Fragment.`getPublic_toolbar_right`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.public_toolbar_right, TextView::class.java) }

fun Fragment.`getPublic_toolbar_title`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.public_toolbar_title, TextView::class.java) }

/**
 * Sub-divider View lookups for a fragment, each row separate from its Group above.
 */
fun Fragment.`getSub_divider_custom`(): View = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.sub_divider_custom, View::class.java) }

fun Fragment.`getSub_divider_default`(): View = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.sub_divider_default, View::class.java) }

fun Fragment.`getSub_divider_set_pointer`(): View = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.sub_divider_set_pointer, View::class.java) }

/**
 * Right-description TextView lookups for a fragment, one for each of the three rows.
 */
fun Fragment.`getTv_right_desc_custom`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_right_desc_custom, TextView::class.java) }

fun Fragment.`getTv_right_desc_default`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_right_desc_default, TextView::class.java) }

fun Fragment.`getTv_right_desc_set_pointer`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_right_desc_set_pointer, TextView::class.java) }

/**
 * Subtitle lookups for a fragment; like the other row views, they exist for the custom, default
 * and set_pointer rows.
 */
fun Fragment.`getTv_sub_title_custom`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_sub_title_custom, TextView::class.java) }

fun Fragment.`getTv_sub_title_default`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_sub_title_default, TextView::class.java) }

fun Fragment.`getTv_sub_title_set_pointer`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_sub_title_set_pointer, TextView::class.java) }

/**
 * Subtitle-suffix lookups for a fragment, kept separate from the subtitle ids.
 */
fun Fragment.`getTv_sub_title_suffix_custom`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_sub_title_suffix_custom, TextView::class.java) }

fun Fragment.`getTv_sub_title_suffix_default`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_sub_title_suffix_default, TextView::class.java) }

fun Fragment.`getTv_sub_title_suffix_set_pointer`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_sub_title_suffix_set_pointer, TextView::class.java) }

/**
 * Title lookups for a fragment end the file. Renaming a layout id means changing the private,
 * Activity and Fragment accessors that use it.
 */
fun Fragment.`getTv_title_custom`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_title_custom, TextView::class.java) }

fun Fragment.`getTv_title_default`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_title_default, TextView::class.java) }

/**
 * The set_pointer title for a fragment completes the third row; every row set in each block has
 * the same ten view kinds.
 */
fun Fragment.`getTv_title_set_pointer`(): TextView = (this as ViewOwner).let { it.`findViewByIdCached`(it, R.id.tv_title_set_pointer, TextView::class.java) }

/*
 * Eleven extension properties on Activity and on Fragment give typed access to views by resource
 * id from the camera module's R class. Each getter passes the receiver, the id and the expected
 * widget class to ViewOwner.findViewByIdCached and returns the result as the declared type. No
 * property stores its result: an extension property with only a getter has no backing field, so
 * every read repeats the call, and any reuse of a found view depends on findViewByIdCached. The
 * Activity and Fragment sets use the same names, ids and types, so changing an id or widget type
 * means editing both sets and the private ViewOwner set as well.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_card_list

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The ViewOwner getters are private, so only code in this file can read them; they call
 * findViewByIdCached on the owner directly, with no cast.
 */
private val ViewOwner.ll_empty: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

private val ViewOwner.ll_toolbar_right: FrameLayout
    get() = findViewByIdCached(this, R.id.ll_toolbar_right, FrameLayout::class.java)

private val ViewOwner.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val ViewOwner.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val ViewOwner.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val ViewOwner.public_toolbar_title: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private val ViewOwner.recycler_view: RecyclerView
    get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

private val ViewOwner.tv_commit: TextView
    get() = findViewByIdCached(this, R.id.tv_commit, TextView::class.java)

private val ViewOwner.tv_count: TextView
    get() = findViewByIdCached(this, R.id.tv_count, TextView::class.java)

private val ViewOwner.tv_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

/**
 * The cast throws ClassCastException if the Activity does not implement ViewOwner, so every
 * Activity getter requires that interface. The Activity is then passed again as the first
 * argument, which makes it both the receiver and the owner of the lookup.
 */
val Activity.ll_empty: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

val Activity.ll_toolbar_right: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_toolbar_right, FrameLayout::class.java)

val Activity.public_appbar: AppBarLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Activity.public_nav: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

val Activity.public_toolbar: Toolbar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

val Activity.public_toolbar_back: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * For example, reading public_toolbar_title on an Activity calls findViewByIdCached(activity,
 * R.id.public_toolbar_title, TextView::class.java) and returns the result typed as TextView.
 */
val Activity.public_toolbar_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * The class argument must match the declared property type. If RecyclerView is changed in only one
 * of the two places, the getter asks for one widget type and claims to return another.
 */
val Activity.recycler_view: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

val Activity.tv_commit: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_commit, TextView::class.java)

val Activity.tv_count: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_count, TextView::class.java)

val Activity.tv_hint: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

/**
 * The Fragment getters follow the same pattern and have the same precondition: the Fragment itself
 * must implement ViewOwner. The cast checks the Fragment, not its host Activity, and throws if the
 * Fragment is not a ViewOwner.
 */
val Fragment.ll_empty: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

val Fragment.ll_toolbar_right: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_toolbar_right, FrameLayout::class.java)

val Fragment.public_appbar: AppBarLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Fragment.public_nav: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

val Fragment.public_toolbar: Toolbar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

val Fragment.public_toolbar_back: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

val Fragment.public_toolbar_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

val Fragment.recycler_view: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

val Fragment.tv_commit: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_commit, TextView::class.java)

val Fragment.tv_count: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_count, TextView::class.java)

/**
 * Like every getter here, this one keeps no field of its own, so reading it in a loop calls
 * findViewByIdCached once per read.
 */
val Fragment.tv_hint: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

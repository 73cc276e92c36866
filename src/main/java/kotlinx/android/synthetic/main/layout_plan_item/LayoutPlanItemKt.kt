/*
 * Maps the five views of the plan item layout to Activity and Fragment properties, each resolved
 * on every read through ViewOwner.findViewByIdCached with ids from the melnovik R class. The
 * getters for bottom_view, pole_top and pole_bottom are typed as plain View, so callers get only
 * the base View API, while iv_icon and tv_title return ImageView and TextView.
 */
package kotlinx.android.synthetic.main.layout_plan_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * These private ViewOwner forms repeat the lookups without any cast and can be reached only from
 * this file.
 */
private val ViewOwner.bottom_view: View
    get() = findViewByIdCached(this, R.id.bottom_view, View::class.java)

private val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val ViewOwner.pole_bottom: View
    get() = findViewByIdCached(this, R.id.pole_bottom, View::class.java)

private val ViewOwner.pole_top: View
    get() = findViewByIdCached(this, R.id.pole_top, View::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Each Activity getter casts to ViewOwner and also passes the activity as the first argument, so
 * an activity that does not implement ViewOwner throws ClassCastException.
 */
val Activity.bottom_view: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.bottom_view, View::class.java)

val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

val Activity.pole_bottom: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.pole_bottom, View::class.java)

val Activity.pole_top: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.pole_top, View::class.java)

val Activity.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The Fragment getters keep the same rule and use the same melnovik ids as the Activity getters.
 */
val Fragment.bottom_view: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.bottom_view, View::class.java)

val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

val Fragment.pole_bottom: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.pole_bottom, View::class.java)

val Fragment.pole_top: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.pole_top, View::class.java)

val Fragment.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

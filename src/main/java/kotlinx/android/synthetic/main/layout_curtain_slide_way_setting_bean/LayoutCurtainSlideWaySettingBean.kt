/*
 * Exposes each view of one layout as an extension property, so callers can write activity.tv_title
 * or fragment.tv_ok instead of looking views up by id. There are three parallel sets with the same
 * names and the same ids: public ones on Activity and on Fragment, and private ones on ViewOwner.
 * Every getter passes the receiver, an R.id constant and the expected view class to
 * ViewOwner.findViewByIdCached, then returns the result. No property has a backing field, so each
 * read runs the lookup again, and any caching is up to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.layout_curtain_slide_way_setting_bean

import android.app.Activity
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

// Cached view lookups for the curtain slide way setting layout; the receiver must implement AndroidExtensions.
val Activity.iv_icon_shape_i: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon_shape_i, ImageView::class.java)

/**
 * The Activity getters cast the receiver to ViewOwner before the lookup. An Activity that does not
 * implement ViewOwner compiles fine but throws ClassCastException the first time any of these
 * properties is read.
 */
val Activity.iv_icon_shape_r: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon_shape_r, ImageView::class.java)

val Activity.iv_icon_shape_u: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon_shape_u, ImageView::class.java)

val Activity.iv_sel_shape_i: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_sel_shape_i, ImageView::class.java)

val Activity.iv_sel_shape_r: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_sel_shape_r, ImageView::class.java)

val Activity.iv_sel_shape_u: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_sel_shape_u, ImageView::class.java)

val Activity.iv_shape_i: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_shape_i, ImageView::class.java)

val Activity.iv_shape_r: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_shape_r, ImageView::class.java)

val Activity.iv_shape_u: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_shape_u, ImageView::class.java)

/**
 * The class literal is the only argument whose kind varies between getters. If a view's type
 * changes in the layout, both the property type and this class literal must change, in all three
 * sets, or the getter and the layout disagree.
 */
val Activity.shape_bottom_i: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.shape_bottom_i, Space::class.java)

val Activity.shape_bottom_u: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.shape_bottom_u, Space::class.java)

/**
 * SpinView comes from the app's own loading package rather than android.widget. Its class literal
 * is passed the same way as the framework widget types.
 */
val Activity.sv_loading: SpinView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.sv_loading, SpinView::class.java)

val Activity.tv_desc: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

val Activity.tv_name_shape_i: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_name_shape_i, TextView::class.java)

val Activity.tv_name_shape_r: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_name_shape_r, TextView::class.java)

val Activity.tv_name_shape_u: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_name_shape_u, TextView::class.java)

val Activity.tv_ok: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_ok, TextView::class.java)

val Activity.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The Fragment set matches the Activity set one for one, with identical names and ids. Kotlin
 * chooses between the sets by the static type of the receiver, so a Fragment reference always
 * resolves to these getters and never to the Activity ones.
 */
val Fragment.iv_icon_shape_i: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon_shape_i, ImageView::class.java)

val Fragment.iv_icon_shape_r: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon_shape_r, ImageView::class.java)

val Fragment.iv_icon_shape_u: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon_shape_u, ImageView::class.java)

val Fragment.iv_sel_shape_i: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_sel_shape_i, ImageView::class.java)

val Fragment.iv_sel_shape_r: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_sel_shape_r, ImageView::class.java)

val Fragment.iv_sel_shape_u: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_sel_shape_u, ImageView::class.java)

val Fragment.iv_shape_i: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_shape_i, ImageView::class.java)

val Fragment.iv_shape_r: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_shape_r, ImageView::class.java)

val Fragment.iv_shape_u: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_shape_u, ImageView::class.java)

val Fragment.shape_bottom_i: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.shape_bottom_i, Space::class.java)

val Fragment.shape_bottom_u: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.shape_bottom_u, Space::class.java)

val Fragment.sv_loading: SpinView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.sv_loading, SpinView::class.java)

val Fragment.tv_desc: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

val Fragment.tv_name_shape_i: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_name_shape_i, TextView::class.java)

val Fragment.tv_name_shape_r: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_name_shape_r, TextView::class.java)

val Fragment.tv_name_shape_u: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_name_shape_u, TextView::class.java)

val Fragment.tv_ok: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_ok, TextView::class.java)

/**
 * Adding a view to the layout means adding a getter to each of the three sets, so that Activity,
 * Fragment and ViewOwner receivers stay in step.
 */
val Fragment.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * ViewOwner receivers need no cast because the receiver already has findViewByIdCached. These
 * properties are private, so they are visible only within this file and do not clash with
 * same-named properties elsewhere in the package.
 */
private val ViewOwner.iv_icon_shape_i: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon_shape_i, ImageView::class.java)

private val ViewOwner.iv_icon_shape_r: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon_shape_r, ImageView::class.java)

private val ViewOwner.iv_icon_shape_u: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon_shape_u, ImageView::class.java)

private val ViewOwner.iv_sel_shape_i: ImageView
    get() = findViewByIdCached(this, R.id.iv_sel_shape_i, ImageView::class.java)

private val ViewOwner.iv_sel_shape_r: ImageView
    get() = findViewByIdCached(this, R.id.iv_sel_shape_r, ImageView::class.java)

private val ViewOwner.iv_sel_shape_u: ImageView
    get() = findViewByIdCached(this, R.id.iv_sel_shape_u, ImageView::class.java)

private val ViewOwner.iv_shape_i: ImageView
    get() = findViewByIdCached(this, R.id.iv_shape_i, ImageView::class.java)

private val ViewOwner.iv_shape_r: ImageView
    get() = findViewByIdCached(this, R.id.iv_shape_r, ImageView::class.java)

private val ViewOwner.iv_shape_u: ImageView
    get() = findViewByIdCached(this, R.id.iv_shape_u, ImageView::class.java)

/**
 * The Space views follow the same pattern; Space::class.java is passed so that the lookup is asked
 * for the exact widget type the property declares.
 */
private val ViewOwner.shape_bottom_i: Space
    get() = findViewByIdCached(this, R.id.shape_bottom_i, Space::class.java)

private val ViewOwner.shape_bottom_u: Space
    get() = findViewByIdCached(this, R.id.shape_bottom_u, Space::class.java)

private val ViewOwner.sv_loading: SpinView
    get() = findViewByIdCached(this, R.id.sv_loading, SpinView::class.java)

private val ViewOwner.tv_desc: TextView
    get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private val ViewOwner.tv_name_shape_i: TextView
    get() = findViewByIdCached(this, R.id.tv_name_shape_i, TextView::class.java)

private val ViewOwner.tv_name_shape_r: TextView
    get() = findViewByIdCached(this, R.id.tv_name_shape_r, TextView::class.java)

private val ViewOwner.tv_name_shape_u: TextView
    get() = findViewByIdCached(this, R.id.tv_name_shape_u, TextView::class.java)

private val ViewOwner.tv_ok: TextView
    get() = findViewByIdCached(this, R.id.tv_ok, TextView::class.java)

/**
 * In every getter the receiver plays two roles: it is the object whose findViewByIdCached is
 * called, and it is also that method's first argument.
 */
private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/*
 * Exposes the child views of the curtain slide way setting layout as nullable properties on
 * Activity and Fragment. Each public property casts its receiver to ViewOwner and calls a private
 * inline getter. That getter passes the owner, one R.id constant and the expected view class to
 * findViewByIdCached. The properties have no backing fields, so every read runs the getter again.
 * Because of the cast, any Activity or Fragment whose properties are read must implement
 * ViewOwner.
 */
package kotlinx.android.synthetic.main.fragment_curtain_slide_way_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * The private getters take ViewOwner rather than Activity or Fragment, so one getter serves both
 * receivers. Being inline, its body is expanded into each public property that calls it.
 */
private inline fun ViewOwner.getIv_icon_shape_i(): ImageView? = findViewByIdCached(this, R.id.iv_icon_shape_i, ImageView::class.java)

private inline fun ViewOwner.getIv_icon_shape_r(): ImageView? = findViewByIdCached(this, R.id.iv_icon_shape_r, ImageView::class.java)

private inline fun ViewOwner.getIv_icon_shape_u(): ImageView? = findViewByIdCached(this, R.id.iv_icon_shape_u, ImageView::class.java)

private inline fun ViewOwner.getIv_sel_shape_i(): ImageView? = findViewByIdCached(this, R.id.iv_sel_shape_i, ImageView::class.java)

private inline fun ViewOwner.getIv_sel_shape_r(): ImageView? = findViewByIdCached(this, R.id.iv_sel_shape_r, ImageView::class.java)

private inline fun ViewOwner.getIv_sel_shape_u(): ImageView? = findViewByIdCached(this, R.id.iv_sel_shape_u, ImageView::class.java)

/**
 * The layout has three parallel variants, suffixed i, r and u. Each variant has an icon, a sel
 * image, a shape image and a name text view.
 */
private inline fun ViewOwner.getIv_shape_i(): ImageView? = findViewByIdCached(this, R.id.iv_shape_i, ImageView::class.java)

private inline fun ViewOwner.getIv_shape_r(): ImageView? = findViewByIdCached(this, R.id.iv_shape_r, ImageView::class.java)

private inline fun ViewOwner.getIv_shape_u(): ImageView? = findViewByIdCached(this, R.id.iv_shape_u, ImageView::class.java)

/**
 * Only the i and u variants have a bottom Space; no shape_bottom_r exists. Code that treats the
 * three variants alike must not expect a Space for r.
 */
private inline fun ViewOwner.getShape_bottom_i(): Space? = findViewByIdCached(this, R.id.shape_bottom_i, Space::class.java)

private inline fun ViewOwner.getShape_bottom_u(): Space? = findViewByIdCached(this, R.id.shape_bottom_u, Space::class.java)

private inline fun ViewOwner.getTitle_bar(): TitleBar? = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline fun ViewOwner.getTv_desc(): TextView? = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private inline fun ViewOwner.getTv_name_shape_i(): TextView? = findViewByIdCached(this, R.id.tv_name_shape_i, TextView::class.java)

private inline fun ViewOwner.getTv_name_shape_r(): TextView? = findViewByIdCached(this, R.id.tv_name_shape_r, TextView::class.java)

private inline fun ViewOwner.getTv_name_shape_u(): TextView? = findViewByIdCached(this, R.id.tv_name_shape_u, TextView::class.java)

/**
 * tv_ok and tv_title belong to no variant; they are single views shared by the whole screen.
 */
private inline fun ViewOwner.getTv_ok(): TextView? = findViewByIdCached(this, R.id.tv_ok, TextView::class.java)

private inline fun ViewOwner.getTv_title(): TextView? = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast uses as rather than as?, so an Activity that does not implement ViewOwner makes this
 * read throw ClassCastException instead of returning null. A null result can only come from the
 * lookup itself.
 */
public val Activity.iv_icon_shape_i: ImageView?
    get() = (this as ViewOwner).getIv_icon_shape_i()

public val Activity.iv_icon_shape_r: ImageView?
    get() = (this as ViewOwner).getIv_icon_shape_r()

public val Activity.iv_icon_shape_u: ImageView?
    get() = (this as ViewOwner).getIv_icon_shape_u()

public val Activity.iv_sel_shape_i: ImageView?
    get() = (this as ViewOwner).getIv_sel_shape_i()

public val Activity.iv_sel_shape_r: ImageView?
    get() = (this as ViewOwner).getIv_sel_shape_r()

public val Activity.iv_sel_shape_u: ImageView?
    get() = (this as ViewOwner).getIv_sel_shape_u()

public val Activity.iv_shape_i: ImageView?
    get() = (this as ViewOwner).getIv_shape_i()

public val Activity.iv_shape_r: ImageView?
    get() = (this as ViewOwner).getIv_shape_r()

public val Activity.iv_shape_u: ImageView?
    get() = (this as ViewOwner).getIv_shape_u()

public val Activity.shape_bottom_i: Space?
    get() = (this as ViewOwner).getShape_bottom_i()

public val Activity.shape_bottom_u: Space?
    get() = (this as ViewOwner).getShape_bottom_u()

/**
 * Activity.title_bar and Fragment.title_bar share a name but not a receiver type, so Kotlin picks
 * the getter from the static type of the receiver.
 */
public val Activity.title_bar: TitleBar?
    get() = (this as ViewOwner).getTitle_bar()

public val Activity.tv_desc: TextView?
    get() = (this as ViewOwner).getTv_desc()

public val Activity.tv_name_shape_i: TextView?
    get() = (this as ViewOwner).getTv_name_shape_i()

public val Activity.tv_name_shape_r: TextView?
    get() = (this as ViewOwner).getTv_name_shape_r()

public val Activity.tv_name_shape_u: TextView?
    get() = (this as ViewOwner).getTv_name_shape_u()

public val Activity.tv_ok: TextView?
    get() = (this as ViewOwner).getTv_ok()

public val Activity.tv_title: TextView?
    get() = (this as ViewOwner).getTv_title()

/**
 * The Fragment properties call the same private getters as the Activity ones, so both receivers
 * run identical lookup code. The only difference is which object is cast to ViewOwner.
 */
public val Fragment.iv_icon_shape_i: ImageView?
    get() = (this as ViewOwner).getIv_icon_shape_i()

public val Fragment.iv_icon_shape_r: ImageView?
    get() = (this as ViewOwner).getIv_icon_shape_r()

public val Fragment.iv_icon_shape_u: ImageView?
    get() = (this as ViewOwner).getIv_icon_shape_u()

public val Fragment.iv_sel_shape_i: ImageView?
    get() = (this as ViewOwner).getIv_sel_shape_i()

public val Fragment.iv_sel_shape_r: ImageView?
    get() = (this as ViewOwner).getIv_sel_shape_r()

public val Fragment.iv_sel_shape_u: ImageView?
    get() = (this as ViewOwner).getIv_sel_shape_u()

public val Fragment.iv_shape_i: ImageView?
    get() = (this as ViewOwner).getIv_shape_i()

public val Fragment.iv_shape_r: ImageView?
    get() = (this as ViewOwner).getIv_shape_r()

public val Fragment.iv_shape_u: ImageView?
    get() = (this as ViewOwner).getIv_shape_u()

public val Fragment.shape_bottom_i: Space?
    get() = (this as ViewOwner).getShape_bottom_i()

public val Fragment.shape_bottom_u: Space?
    get() = (this as ViewOwner).getShape_bottom_u()

public val Fragment.title_bar: TitleBar?
    get() = (this as ViewOwner).getTitle_bar()

public val Fragment.tv_desc: TextView?
    get() = (this as ViewOwner).getTv_desc()

public val Fragment.tv_name_shape_i: TextView?
    get() = (this as ViewOwner).getTv_name_shape_i()

public val Fragment.tv_name_shape_r: TextView?
    get() = (this as ViewOwner).getTv_name_shape_r()

public val Fragment.tv_name_shape_u: TextView?
    get() = (this as ViewOwner).getTv_name_shape_u()

public val Fragment.tv_ok: TextView?
    get() = (this as ViewOwner).getTv_ok()

/**
 * Adding a view to this layout takes one new private getter plus one property each for Activity
 * and Fragment. Otherwise the two receivers no longer offer the same set of names.
 */
public val Fragment.tv_title: TextView?
    get() = (this as ViewOwner).getTv_title()

/*
 * Gives an Activity or Fragment typed, nullable properties for fifteen views, each identified by
 * an R.id constant of the camera module. Every public property casts its receiver to ViewOwner and
 * reads the matching private inline property. That property passes the owner, the id and the
 * expected widget class to findViewByIdCached and returns whatever that call yields. Because the
 * private properties are inline, their lookup call is copied into each public getter instead of
 * going through a separate accessor. The cast is checked only at runtime, so the receiver's class
 * must implement ViewOwner, or every public getter here throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_mouth_install_suggestion

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView

// Cached view lookups on the owner; the Activity and Fragment accessors below delegate here.
private inline val ViewOwner.btnNext: Button?
    get() = findViewByIdCached(this, R.id.btnNext, Button::class.java)

/**
 * The class argument here is the module's own VideoCardView rather than a platform widget, and the
 * property's declared type follows that argument.
 */
private inline val ViewOwner.card_view: VideoCardView?
    get() = findViewByIdCached(this, R.id.card_view, VideoCardView::class.java)

private inline val ViewOwner.fl_container: FrameLayout?
    get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

private inline val ViewOwner.framelayout: FrameLayout?
    get() = findViewByIdCached(this, R.id.framelayout, FrameLayout::class.java)

/**
 * imageView and ivDirectionSwitch both request the Material ShapeableImageView, whereas public_nav
 * below requests the plain platform ImageView, so the two kinds are not interchangeable at the
 * call site.
 */
private inline val ViewOwner.imageView: ShapeableImageView?
    get() = findViewByIdCached(this, R.id.imageView, ShapeableImageView::class.java)

private inline val ViewOwner.ivDirectionSwitch: ShapeableImageView?
    get() = findViewByIdCached(this, R.id.ivDirectionSwitch, ShapeableImageView::class.java)

/**
 * The public_ ids cover an app bar, a toolbar and the toolbar's back, right and title parts, and
 * they are resolved exactly like the other ids.
 */
private inline val ViewOwner.public_appbar: AppBarLayout?
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val ViewOwner.public_nav: ImageView?
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private inline val ViewOwner.public_toolbar: Toolbar?
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val ViewOwner.public_toolbar_back: FrameLayout?
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val ViewOwner.public_toolbar_right: TextView?
    get() = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

private inline val ViewOwner.public_toolbar_title: TextView?
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private inline val ViewOwner.scroll: ScrollView?
    get() = findViewByIdCached(this, R.id.scroll, ScrollView::class.java)

private inline val ViewOwner.tvNotice: TextView?
    get() = findViewByIdCached(this, R.id.tvNotice, TextView::class.java)

private inline val ViewOwner.tvTitle1: TextView?
    get() = findViewByIdCached(this, R.id.tvTitle1, TextView::class.java)

/**
 * For an Activity that is not a ViewOwner, the as-cast throws ClassCastException instead of
 * yielding null, so a null result means the lookup itself returned nothing.
 */
val Activity.btnNext: Button?
    get() = (this as ViewOwner).btnNext

val Activity.card_view: VideoCardView?
    get() = (this as ViewOwner).card_view

val Activity.fl_container: FrameLayout?
    get() = (this as ViewOwner).fl_container

val Activity.framelayout: FrameLayout?
    get() = (this as ViewOwner).framelayout

val Activity.imageView: ShapeableImageView?
    get() = (this as ViewOwner).imageView

val Activity.ivDirectionSwitch: ShapeableImageView?
    get() = (this as ViewOwner).ivDirectionSwitch

val Activity.public_appbar: AppBarLayout?
    get() = (this as ViewOwner).public_appbar

val Activity.public_nav: ImageView?
    get() = (this as ViewOwner).public_nav

val Activity.public_toolbar: Toolbar?
    get() = (this as ViewOwner).public_toolbar

val Activity.public_toolbar_back: FrameLayout?
    get() = (this as ViewOwner).public_toolbar_back

val Activity.public_toolbar_right: TextView?
    get() = (this as ViewOwner).public_toolbar_right

val Activity.public_toolbar_title: TextView?
    get() = (this as ViewOwner).public_toolbar_title

val Activity.scroll: ScrollView?
    get() = (this as ViewOwner).scroll

val Activity.tvNotice: TextView?
    get() = (this as ViewOwner).tvNotice

val Activity.tvTitle1: TextView?
    get() = (this as ViewOwner).tvTitle1

/**
 * The Fragment accessors follow the Activity ones and carry the same cast requirement. They share
 * names with the Activity set but use a different receiver type, so both sets can be imported into
 * one file without ambiguity.
 */
val Fragment.btnNext: Button?
    get() = (this as ViewOwner).btnNext

val Fragment.card_view: VideoCardView?
    get() = (this as ViewOwner).card_view

val Fragment.fl_container: FrameLayout?
    get() = (this as ViewOwner).fl_container

val Fragment.framelayout: FrameLayout?
    get() = (this as ViewOwner).framelayout

val Fragment.imageView: ShapeableImageView?
    get() = (this as ViewOwner).imageView

val Fragment.ivDirectionSwitch: ShapeableImageView?
    get() = (this as ViewOwner).ivDirectionSwitch

val Fragment.public_appbar: AppBarLayout?
    get() = (this as ViewOwner).public_appbar

val Fragment.public_nav: ImageView?
    get() = (this as ViewOwner).public_nav

val Fragment.public_toolbar: Toolbar?
    get() = (this as ViewOwner).public_toolbar

val Fragment.public_toolbar_back: FrameLayout?
    get() = (this as ViewOwner).public_toolbar_back

val Fragment.public_toolbar_right: TextView?
    get() = (this as ViewOwner).public_toolbar_right

val Fragment.public_toolbar_title: TextView?
    get() = (this as ViewOwner).public_toolbar_title

val Fragment.scroll: ScrollView?
    get() = (this as ViewOwner).scroll

val Fragment.tvNotice: TextView?
    get() = (this as ViewOwner).tvNotice

/**
 * Like every accessor in this file, this one returns a nullable view, so callers must handle null
 * before using it, for example with tvTitle1?.text.
 */
val Fragment.tvTitle1: TextView?
    get() = (this as ViewOwner).tvTitle1

/*
 * Gives Activity and Fragment objects typed access to the flip-preview layout's views by routing
 * both through ViewOwner. The private inline ViewOwner getters call findViewByIdCached with the id
 * and the expected class. The public Activity and Fragment getters cast their receiver to
 * ViewOwner and read the private property, whose body is inlined into them. Unlike the view
 * package, no getter here takes a View receiver, so the owner object decides where the views come
 * from.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_flip_preview_camera

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.R

// Views are looked up through the owner's cache; Activity and Fragment owners are cast to it.
private inline val ViewOwner.card_view: MelnovikCameraCardView
/**
 * The owner is both the target of findViewByIdCached and its first argument.
 */
@JvmName(name = "getCard_view")
get() = this.findViewByIdCached(this, R.id.card_view, MelnovikCameraCardView::class.java)

/**
 * A new id has to be added in three places: a private ViewOwner getter, an Activity wrapper and a
 * Fragment wrapper, each with the same JvmName.
 */
private inline val ViewOwner.iv_switch: ImageView
@JvmName(name = "getIv_switch")
get() = this.findViewByIdCached(this, R.id.iv_switch, ImageView::class.java)

private inline val ViewOwner.public_appbar: AppBarLayout
@JvmName(name = "getPublic_appbar")
get() = this.findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val ViewOwner.public_nav: ImageView
@JvmName(name = "getPublic_nav")
get() = this.findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private inline val ViewOwner.public_toolbar: Toolbar
@JvmName(name = "getPublic_toolbar")
get() = this.findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val ViewOwner.public_toolbar_back: FrameLayout
@JvmName(name = "getPublic_toolbar_back")
get() = this.findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val ViewOwner.public_toolbar_right: TextView
@JvmName(name = "getPublic_toolbar_right")
get() = this.findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

private inline val ViewOwner.public_toolbar_title: TextView
@JvmName(name = "getPublic_toolbar_title")
get() = this.findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Three getters share the JVM name getCard_view (for ViewOwner, Activity and Fragment), and they
 * stay distinct because each takes its own receiver type as the parameter.
 */
public val Activity.card_view: MelnovikCameraCardView
@JvmName(name = "getCard_view")
get() = (this as ViewOwner).card_view

public val Activity.iv_switch: ImageView
@JvmName(name = "getIv_switch")
get() = (this as ViewOwner).iv_switch

public val Activity.public_appbar: AppBarLayout
@JvmName(name = "getPublic_appbar")
get() = (this as ViewOwner).public_appbar

public val Activity.public_nav: ImageView
@JvmName(name = "getPublic_nav")
get() = (this as ViewOwner).public_nav

public val Activity.public_toolbar: Toolbar
@JvmName(name = "getPublic_toolbar")
get() = (this as ViewOwner).public_toolbar

public val Activity.public_toolbar_back: FrameLayout
@JvmName(name = "getPublic_toolbar_back")
get() = (this as ViewOwner).public_toolbar_back

public val Activity.public_toolbar_right: TextView
@JvmName(name = "getPublic_toolbar_right")
get() = (this as ViewOwner).public_toolbar_right

public val Activity.public_toolbar_title: TextView
@JvmName(name = "getPublic_toolbar_title")
get() = (this as ViewOwner).public_toolbar_title

/**
 * Fragment receivers follow the same cast, so the Fragment object itself, not its host Activity,
 * must be the ViewOwner.
 */
public val Fragment.card_view: MelnovikCameraCardView
@JvmName(name = "getCard_view")
get() = (this as ViewOwner).card_view

public val Fragment.iv_switch: ImageView
@JvmName(name = "getIv_switch")
get() = (this as ViewOwner).iv_switch

public val Fragment.public_appbar: AppBarLayout
@JvmName(name = "getPublic_appbar")
get() = (this as ViewOwner).public_appbar

public val Fragment.public_nav: ImageView
@JvmName(name = "getPublic_nav")
get() = (this as ViewOwner).public_nav

public val Fragment.public_toolbar: Toolbar
@JvmName(name = "getPublic_toolbar")
get() = (this as ViewOwner).public_toolbar

public val Fragment.public_toolbar_back: FrameLayout
@JvmName(name = "getPublic_toolbar_back")
get() = (this as ViewOwner).public_toolbar_back

public val Fragment.public_toolbar_right: TextView
@JvmName(name = "getPublic_toolbar_right")
get() = (this as ViewOwner).public_toolbar_right

public val Fragment.public_toolbar_title: TextView
@JvmName(name = "getPublic_toolbar_title")
get() = (this as ViewOwner).public_toolbar_title

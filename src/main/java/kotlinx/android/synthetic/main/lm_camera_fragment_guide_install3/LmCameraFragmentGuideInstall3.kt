/*
 * Exposes the views of one layout as extension properties on Activity and Fragment, built in two
 * layers. Private inline getters on ViewOwner pass the owner, the R.id constant and the expected
 * widget class to findViewByIdCached. The public Activity and Fragment getters cast their receiver
 * to ViewOwner and read the matching private property. Because the private layer is inline, its
 * body is copied into each public getter, and only the Activity and Fragment properties are
 * visible outside this file.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install3

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

// Activities and fragments using this layout are Kace view owners; lookups go through their cache.

private inline val ViewOwner.btnJump: Button
    get() = findViewByIdCached(this, R.id.btnJump, Button::class.java)

/**
 * In each private getter, the name, the R.id constant and the class argument match. If a widget's
 * type changes in the layout, both the declared type and the class argument here must change
 * together.
 */
private inline val ViewOwner.btnNext: Button
    get() = findViewByIdCached(this, R.id.btnNext, Button::class.java)

private inline val ViewOwner.cv_add_bogie: CardView
    get() = findViewByIdCached(this, R.id.cv_add_bogie, CardView::class.java)

private inline val ViewOwner.cv_on_battery: CardView
    get() = findViewByIdCached(this, R.id.cv_on_battery, CardView::class.java)

private inline val ViewOwner.cv_on_power: CardView
    get() = findViewByIdCached(this, R.id.cv_on_power, CardView::class.java)

private inline val ViewOwner.ivBack: ImageView
    get() = findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

private inline val ViewOwner.iv_on_battery: ImageView
    get() = findViewByIdCached(this, R.id.iv_on_battery, ImageView::class.java)

private inline val ViewOwner.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val ViewOwner.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val ViewOwner.tvIndexContext: TextView
    get() = findViewByIdCached(this, R.id.tvIndexContext, TextView::class.java)

private inline val ViewOwner.tvIndexTitle: TextView
    get() = findViewByIdCached(this, R.id.tvIndexTitle, TextView::class.java)

private inline val ViewOwner.tvInstallDevice: TextView
    get() = findViewByIdCached(this, R.id.tvInstallDevice, TextView::class.java)

private inline val ViewOwner.tv_add_bogie: TextView
    get() = findViewByIdCached(this, R.id.tv_add_bogie, TextView::class.java)

private inline val ViewOwner.tv_on_battery: TextView
    get() = findViewByIdCached(this, R.id.tv_on_battery, TextView::class.java)

private inline val ViewOwner.tv_on_power: TextView
    get() = findViewByIdCached(this, R.id.tv_on_power, TextView::class.java)

/**
 * The cast also decides which property is read. Without it, btnJump on an Activity would resolve
 * to this same getter and recurse until the stack overflows. The cast is unchecked at compile
 * time, so an Activity that does not implement ViewOwner throws ClassCastException on first read.
 */
public val Activity.btnJump: Button
    get() = (this as ViewOwner).btnJump

public val Activity.btnNext: Button
    get() = (this as ViewOwner).btnNext

public val Activity.cv_add_bogie: CardView
    get() = (this as ViewOwner).cv_add_bogie

public val Activity.cv_on_battery: CardView
    get() = (this as ViewOwner).cv_on_battery

public val Activity.cv_on_power: CardView
    get() = (this as ViewOwner).cv_on_power

public val Activity.ivBack: ImageView
    get() = (this as ViewOwner).ivBack

public val Activity.iv_on_battery: ImageView
    get() = (this as ViewOwner).iv_on_battery

public val Activity.public_appbar: AppBarLayout
    get() = (this as ViewOwner).public_appbar

public val Activity.public_toolbar: Toolbar
    get() = (this as ViewOwner).public_toolbar

public val Activity.tvIndexContext: TextView
    get() = (this as ViewOwner).tvIndexContext

public val Activity.tvIndexTitle: TextView
    get() = (this as ViewOwner).tvIndexTitle

public val Activity.tvInstallDevice: TextView
    get() = (this as ViewOwner).tvInstallDevice

public val Activity.tv_add_bogie: TextView
    get() = (this as ViewOwner).tv_add_bogie

public val Activity.tv_on_battery: TextView
    get() = (this as ViewOwner).tv_on_battery

public val Activity.tv_on_power: TextView
    get() = (this as ViewOwner).tv_on_power

/**
 * Fragment getters use the same cast-and-delegate pattern, so the Fragment subclass must implement
 * ViewOwner. The receiver is the AndroidX Fragment, so an android.app.Fragment gets none of these
 * properties.
 */
public val Fragment.btnJump: Button
    get() = (this as ViewOwner).btnJump

public val Fragment.btnNext: Button
    get() = (this as ViewOwner).btnNext

public val Fragment.cv_add_bogie: CardView
    get() = (this as ViewOwner).cv_add_bogie

public val Fragment.cv_on_battery: CardView
    get() = (this as ViewOwner).cv_on_battery

public val Fragment.cv_on_power: CardView
    get() = (this as ViewOwner).cv_on_power

public val Fragment.ivBack: ImageView
    get() = (this as ViewOwner).ivBack

public val Fragment.iv_on_battery: ImageView
    get() = (this as ViewOwner).iv_on_battery

public val Fragment.public_appbar: AppBarLayout
    get() = (this as ViewOwner).public_appbar

public val Fragment.public_toolbar: Toolbar
    get() = (this as ViewOwner).public_toolbar

public val Fragment.tvIndexContext: TextView
    get() = (this as ViewOwner).tvIndexContext

public val Fragment.tvIndexTitle: TextView
    get() = (this as ViewOwner).tvIndexTitle

public val Fragment.tvInstallDevice: TextView
    get() = (this as ViewOwner).tvInstallDevice

public val Fragment.tv_add_bogie: TextView
    get() = (this as ViewOwner).tv_add_bogie

public val Fragment.tv_on_battery: TextView
    get() = (this as ViewOwner).tv_on_battery

/**
 * Each of the fifteen ids has one private ViewOwner getter, one Activity getter and one Fragment
 * getter. Exposing a new view on both receiver types needs all three.
 */
public val Fragment.tv_on_power: TextView
    get() = (this as ViewOwner).tv_on_power

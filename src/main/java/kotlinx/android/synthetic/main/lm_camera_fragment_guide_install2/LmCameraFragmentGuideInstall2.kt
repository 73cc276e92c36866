/*
 * Gives typed, nullable access to the widgets of a second guide layout, following the same pattern
 * as the first. Activity and Fragment properties cast the receiver to ViewOwner and call
 * findViewByIdCached, while private ViewOwner properties make the same call without a cast. Each
 * of the three groups holds twelve names: the first layout's set without cvGuide and ivInstall1,
 * plus cv_on_battery, cv_on_power, tv_on_battery and tv_on_power. The ids come from the same R
 * class as the first layout, so shared names resolve to the same ids. Since the getters hold no
 * state, reads may be repeated in any order.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install2

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner

/**
 * Each getter casts the receiver to com.cytavel.kace.ViewOwner before the lookup. An Activity that is not
 * of that type throws ClassCastException on the first read instead of yielding null.
 */
val Activity.btnJump: Button?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.btnJump, Button::class.java) }

val Activity.btnNext: Button?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.btnNext, Button::class.java) }

/**
 * cv_on_battery and cv_on_power are separate CardView lookups under separate ids. Each read is
 * independent, so a null check on one says nothing about the other.
 */
val Activity.cv_on_battery: CardView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.cv_on_battery, CardView::class.java) }

val Activity.cv_on_power: CardView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.cv_on_power, CardView::class.java) }

val Activity.ivBack: ImageView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.ivBack, ImageView::class.java) }

/**
 * public_appbar passes the same id as the install1 getter of that name, so either import reaches
 * the same widget id on a given receiver.
 */
val Activity.public_appbar: AppBarLayout?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.public_appbar, AppBarLayout::class.java) }

val Activity.public_toolbar: Toolbar?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar, Toolbar::class.java) }

val Activity.tvIndexContext: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tvIndexContext, TextView::class.java) }

val Activity.tvIndexTitle: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tvIndexTitle, TextView::class.java) }

val Activity.tvInstallDevice: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tvInstallDevice, TextView::class.java) }

/**
 * tv_on_battery is a TextView under its own id, distinct from the cv_on_battery card, and each is
 * resolved by its own call.
 */
val Activity.tv_on_battery: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_on_battery, TextView::class.java) }

/**
 * tv_on_power and tv_on_battery exist only in this package. Code that imports only the install1
 * package cannot reach them through these properties.
 */
val Activity.tv_on_power: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_on_power, TextView::class.java) }

/**
 * Fragment getters use the same unchecked cast as the Activity ones. A Fragment that is not a
 * com.cytavel.kace.ViewOwner fails at runtime on the first property read.
 */
val Fragment.btnJump: Button?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.btnJump, Button::class.java) }

/**
 * As with the Activity getters, the Fragment is both the cast target and the first argument, and a
 * failed cast throws before findViewByIdCached runs.
 */
val Fragment.btnNext: Button?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.btnNext, Button::class.java) }

val Fragment.cv_on_battery: CardView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.cv_on_battery, CardView::class.java) }

val Fragment.cv_on_power: CardView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.cv_on_power, CardView::class.java) }

/**
 * ivBack has the same name and receiver type as the install1 getter. Importing this one by its
 * full name, rather than star-importing both packages, keeps the call site unambiguous.
 */
val Fragment.ivBack: ImageView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.ivBack, ImageView::class.java) }

val Fragment.public_appbar: AppBarLayout?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.public_appbar, AppBarLayout::class.java) }

val Fragment.public_toolbar: Toolbar?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar, Toolbar::class.java) }

val Fragment.tvIndexContext: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tvIndexContext, TextView::class.java) }

val Fragment.tvIndexTitle: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tvIndexTitle, TextView::class.java) }

val Fragment.tvInstallDevice: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tvInstallDevice, TextView::class.java) }

val Fragment.tv_on_battery: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_on_battery, TextView::class.java) }

/**
 * The declared type is TextView?, so callers must check the result before use whatever
 * findViewByIdCached returns.
 */
val Fragment.tv_on_power: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_on_power, TextView::class.java) }

/**
 * Here the receiver is the imported com.cytavel.kace.ViewOwner itself, so no cast is needed, and these
 * declarations are visible only inside this file.
 */
private val ViewOwner.btnJump: Button?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.btnJump, Button::class.java) }

/**
 * These private getters repeat the twelve names without the cast. A receiver lacking
 * findViewByIdCached is rejected at compile time here, not at runtime.
 */
private val ViewOwner.btnNext: Button?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.btnNext, Button::class.java) }

private val ViewOwner.cv_on_battery: CardView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.cv_on_battery, CardView::class.java) }

private val ViewOwner.cv_on_power: CardView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.cv_on_power, CardView::class.java) }

private val ViewOwner.ivBack: ImageView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.ivBack, ImageView::class.java) }

private val ViewOwner.public_appbar: AppBarLayout?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.public_appbar, AppBarLayout::class.java) }

private val ViewOwner.public_toolbar: Toolbar?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar, Toolbar::class.java) }

private val ViewOwner.tvIndexContext: TextView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.tvIndexContext, TextView::class.java) }

private val ViewOwner.tvIndexTitle: TextView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.tvIndexTitle, TextView::class.java) }

private val ViewOwner.tvInstallDevice: TextView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.tvInstallDevice, TextView::class.java) }

/**
 * tv_on_battery passes the same id and class as the public Activity and Fragment getters above, so
 * all three routes ask findViewByIdCached for the same widget.
 */
private val ViewOwner.tv_on_battery: TextView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_on_battery, TextView::class.java) }

/**
 * Being private, this tv_on_power is not visible to other files. Elsewhere, a ViewOwner that is
 * also an Activity or Fragment reaches the widget only through the public properties.
 */
private val ViewOwner.tv_on_power: TextView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_on_power, TextView::class.java) }

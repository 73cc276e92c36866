/*
 * Gives typed, nullable access to the widgets of one layout by id, as extension properties on
 * Activity, Fragment and ViewOwner. Every getter works the same way. It hands a receiver, an id
 * from com.drabevan.module.camera.R.id and the expected widget class to findViewByIdCached, then
 * returns that call's result unchanged. The getters hold no state of their own, so any state kept
 * between reads can only sit behind findViewByIdCached. The Activity, Fragment and ViewOwner
 * groups each declare the same ten names, and a caller picks a group through its receiver type.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install1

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
 * Each getter casts the receiver to com.cytavel.kace.ViewOwner before the lookup. Reading one from an
 * Activity that is not of that type throws ClassCastException rather than returning null, and the
 * compiler cannot catch it.
 */
val Activity.btnJump: Button?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.btnJump, Button::class.java) }

/**
 * The receiver is passed twice: once as the cast target that owns findViewByIdCached, and once as
 * its first argument. The declared type is Button?, so callers must handle null before use.
 */
val Activity.btnNext: Button?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.btnNext, Button::class.java) }

val Activity.cvGuide: CardView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.cvGuide, CardView::class.java) }

/**
 * The cast is evaluated before the call. With a wrong receiver, the exception comes from the cast
 * and findViewByIdCached never runs.
 */
val Activity.ivBack: ImageView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.ivBack, ImageView::class.java) }

/**
 * The result is returned without a further check, so the outcome when a view of another class
 * carries this id depends only on findViewByIdCached.
 */
val Activity.ivInstall1: ImageView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.ivInstall1, ImageView::class.java) }

val Activity.public_appbar: AppBarLayout?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.public_appbar, AppBarLayout::class.java) }

/**
 * public_appbar and public_toolbar keep their underscore names, so callers read them as written,
 * for example activity.public_toolbar. Renaming either one changes every call site.
 */
val Activity.public_toolbar: Toolbar?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar, Toolbar::class.java) }

val Activity.tvIndexContext: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tvIndexContext, TextView::class.java) }

val Activity.tvIndexTitle: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tvIndexTitle, TextView::class.java) }

/**
 * The ids come from com.drabevan.module.camera.R.id, the same class the install2 package reads.
 * Names shared by both packages, such as btnJump and ivBack, therefore pass identical ids
 * whichever package is imported.
 */
val Activity.tvInstallDevice: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tvInstallDevice, TextView::class.java) }

/**
 * Fragment getters use the same cast as the Activity ones. A Fragment that is not a
 * com.cytavel.kace.ViewOwner fails on the first property read.
 */
val Fragment.btnJump: Button?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.btnJump, Button::class.java) }

/**
 * Fragment getters pass the Fragment itself as the first argument, not a root view. Which view
 * tree is searched is left to findViewByIdCached.
 */
val Fragment.btnNext: Button?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.btnNext, Button::class.java) }

val Fragment.cvGuide: CardView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.cvGuide, CardView::class.java) }

val Fragment.ivBack: ImageView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.ivBack, ImageView::class.java) }

/**
 * Only this package declares ivInstall1 and cvGuide; the install2 package has neither property.
 */
val Fragment.ivInstall1: ImageView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.ivInstall1, ImageView::class.java) }

val Fragment.public_appbar: AppBarLayout?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.public_appbar, AppBarLayout::class.java) }

val Fragment.public_toolbar: Toolbar?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar, Toolbar::class.java) }

val Fragment.tvIndexContext: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tvIndexContext, TextView::class.java) }

val Fragment.tvIndexTitle: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tvIndexTitle, TextView::class.java) }

/**
 * If both this package and the install2 package are star-imported, tvInstallDevice and the other
 * shared names become ambiguous on a Fragment, because both declare the same receiver type and
 * name.
 */
val Fragment.tvInstallDevice: TextView?
    get() { return (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tvInstallDevice, TextView::class.java) }

/**
 * Here the receiver is the imported com.cytavel.kace.ViewOwner itself, so no cast is made, and these
 * declarations are visible only inside this file.
 */
private val ViewOwner.btnJump: Button?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.btnJump, Button::class.java) }

/**
 * These getters call findViewByIdCached directly on the receiver and pass that same ViewOwner as
 * its first argument. Since the receiver type already has the method, a wrong receiver is a
 * compile error here rather than a runtime failure.
 */
private val ViewOwner.btnNext: Button?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.btnNext, Button::class.java) }

private val ViewOwner.cvGuide: CardView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.cvGuide, CardView::class.java) }

private val ViewOwner.ivBack: ImageView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.ivBack, ImageView::class.java) }

private val ViewOwner.ivInstall1: ImageView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.ivInstall1, ImageView::class.java) }

private val ViewOwner.public_appbar: AppBarLayout?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.public_appbar, AppBarLayout::class.java) }

private val ViewOwner.public_toolbar: Toolbar?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar, Toolbar::class.java) }

private val ViewOwner.tvIndexContext: TextView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.tvIndexContext, TextView::class.java) }

private val ViewOwner.tvIndexTitle: TextView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.tvIndexTitle, TextView::class.java) }

/**
 * Being private, this tvInstallDevice cannot be reached from other files; outside this file the
 * widget is read through the public Activity or Fragment property.
 */
private val ViewOwner.tvInstallDevice: TextView?
    get() { return findViewByIdCached(this, com.drabevan.module.camera.R.id.tvInstallDevice, TextView::class.java) }

/*
 * Typed view getters for lm_camera_fragment_preinstall_g400. They cover thirteen ids: toolbar and
 * app bar, scroll view, two cards, two images, three texts, a checkbox, a button and the bottom
 * button container. Every Activity or Fragment getter casts its receiver to ViewOwner and calls
 * findViewByIdCached with the receiver, the id and the expected class. A matching private set does
 * the same on a plain ViewOwner and returns nullable types. No state is kept here, so each
 * property read issues a fresh lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preinstall_g400

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The Activity must implement ViewOwner; otherwise the cast throws ClassCastException before any
 * lookup runs.
 */
val Activity.bottomButtonContainer: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.bottomButtonContainer, LinearLayout::class.java)

val Activity.btnNext: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btnNext, Button::class.java)

val Activity.cbStatusCheck: CheckBox
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cbStatusCheck, CheckBox::class.java)

/**
 * cvPreInstallImage and ivPreInstallImage are separate ids. The card and the image are looked up
 * independently, each with its own class.
 */
val Activity.cvPreInstallImage: CardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cvPreInstallImage, CardView::class.java)

val Activity.cvTitleCard: CardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cvTitleCard, CardView::class.java)

val Activity.ivBack: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

val Activity.ivPreInstallImage: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ivPreInstallImage, ImageView::class.java)

/**
 * public_appbar asks for the Material AppBarLayout. public_toolbar asks for the androidx.appcompat
 * Toolbar rather than android.widget.Toolbar, so callers get the appcompat API.
 */
val Activity.public_appbar: AppBarLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Activity.public_toolbar: Toolbar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * The view is typed as androidx NestedScrollView, not the platform ScrollView.
 */
val Activity.scrollView: NestedScrollView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.scrollView, NestedScrollView::class.java)

val Activity.tvDescription: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvDescription, TextView::class.java)

val Activity.tvSubTitle: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvSubTitle, TextView::class.java)

val Activity.tvTitle: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * The Fragment getters cast the Fragment itself, not its Activity, to ViewOwner. Each fragment
 * that reads these must therefore implement that interface.
 */
val Fragment.bottomButtonContainer: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.bottomButtonContainer, LinearLayout::class.java)

val Fragment.btnNext: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btnNext, Button::class.java)

val Fragment.cbStatusCheck: CheckBox
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cbStatusCheck, CheckBox::class.java)

val Fragment.cvPreInstallImage: CardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cvPreInstallImage, CardView::class.java)

val Fragment.cvTitleCard: CardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cvTitleCard, CardView::class.java)

val Fragment.ivBack: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

val Fragment.ivPreInstallImage: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ivPreInstallImage, ImageView::class.java)

val Fragment.public_appbar: AppBarLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Fragment.public_toolbar: Toolbar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

val Fragment.scrollView: NestedScrollView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.scrollView, NestedScrollView::class.java)

val Fragment.tvDescription: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvDescription, TextView::class.java)

/**
 * tvDescription, tvSubTitle and tvTitle all request TextView and differ only by resource id.
 */
val Fragment.tvSubTitle: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvSubTitle, TextView::class.java)

val Fragment.tvTitle: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * These private ViewOwner extensions skip the cast and declare nullable results, so code on a
 * plain ViewOwner must handle null.
 */
private val ViewOwner.bottomButtonContainer: LinearLayout?
    get() = findViewByIdCached(this, R.id.bottomButtonContainer, LinearLayout::class.java)

private val ViewOwner.btnNext: Button?
    get() = findViewByIdCached(this, R.id.btnNext, Button::class.java)

private val ViewOwner.cbStatusCheck: CheckBox?
    get() = findViewByIdCached(this, R.id.cbStatusCheck, CheckBox::class.java)

private val ViewOwner.cvPreInstallImage: CardView?
    get() = findViewByIdCached(this, R.id.cvPreInstallImage, CardView::class.java)

private val ViewOwner.cvTitleCard: CardView?
    get() = findViewByIdCached(this, R.id.cvTitleCard, CardView::class.java)

private val ViewOwner.ivBack: ImageView?
    get() = findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

private val ViewOwner.ivPreInstallImage: ImageView?
    get() = findViewByIdCached(this, R.id.ivPreInstallImage, ImageView::class.java)

private val ViewOwner.public_appbar: AppBarLayout?
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val ViewOwner.public_toolbar: Toolbar?
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.scrollView: NestedScrollView?
    get() = findViewByIdCached(this, R.id.scrollView, NestedScrollView::class.java)

private val ViewOwner.tvDescription: TextView?
    get() = findViewByIdCached(this, R.id.tvDescription, TextView::class.java)

private val ViewOwner.tvSubTitle: TextView?
    get() = findViewByIdCached(this, R.id.tvSubTitle, TextView::class.java)

/**
 * Each private getter mirrors one public Activity and Fragment pair exactly in id and class.
 */
private val ViewOwner.tvTitle: TextView?
    get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

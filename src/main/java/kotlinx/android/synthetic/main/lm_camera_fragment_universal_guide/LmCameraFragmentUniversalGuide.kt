/*
 * Gives Activities and Fragments typed access to the views of the universal guide layout through
 * extension properties, with a matching private set declared on ViewOwner. Each getter takes an id
 * from the camera module's R.id and a widget class, and passes them with the receiver to
 * findViewByIdCached. The public Activity and Fragment getters first cast the receiver to
 * ViewOwner, so they work only on classes that implement it. The private ViewOwner getters call it
 * directly. These properties have no backing field, so anything kept between reads is up to
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_universal_guide

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R.id as ViewIds

/**
 * These ViewOwner forms are private to this file. Here the receiver is both the object
 * findViewByIdCached runs on and the first argument it receives.
 */
private val ViewOwner.btnJump: Button
  inline get() {
    return findViewByIdCached(this, ViewIds.btnJump, Button::class.java)
  }

private val ViewOwner.btnNext: Button
  inline get() {
    return findViewByIdCached(this, ViewIds.btnNext, Button::class.java)
  }

private val ViewOwner.cbStatusCheck: CheckBox
  inline get() {
    return findViewByIdCached(this, ViewIds.cbStatusCheck, CheckBox::class.java)
  }

private val ViewOwner.contentContainer: LinearLayout
  inline get() {
    return findViewByIdCached(this, ViewIds.contentContainer, LinearLayout::class.java)
  }

private val ViewOwner.cvTitleCard: CardView
  inline get() {
    return findViewByIdCached(this, ViewIds.cvTitleCard, CardView::class.java)
  }

private val ViewOwner.imagesContainer: LinearLayout
  inline get() {
    return findViewByIdCached(this, ViewIds.imagesContainer, LinearLayout::class.java)
  }

private val ViewOwner.ivBack: ImageView
  inline get() {
    return findViewByIdCached(this, ViewIds.ivBack, ImageView::class.java)
  }

private val ViewOwner.llStatusCheck: LinearLayout
  inline get() {
    return findViewByIdCached(this, ViewIds.llStatusCheck, LinearLayout::class.java)
  }

private val ViewOwner.public_appbar: AppBarLayout
  inline get() {
    return findViewByIdCached(this, ViewIds.public_appbar, AppBarLayout::class.java)
  }

private val ViewOwner.public_toolbar: Toolbar
  inline get() {
    return findViewByIdCached(this, ViewIds.public_toolbar, Toolbar::class.java)
  }

private val ViewOwner.scrollView: ScrollView
  inline get() {
    return findViewByIdCached(this, ViewIds.scrollView, ScrollView::class.java)
  }

private val ViewOwner.tvIndexContext: TextView
  inline get() {
    return findViewByIdCached(this, ViewIds.tvIndexContext, TextView::class.java)
  }

private val ViewOwner.tvIndexTitle: TextView
  inline get() {
    return findViewByIdCached(this, ViewIds.tvIndexTitle, TextView::class.java)
  }

private val ViewOwner.tvInstallDevice: TextView
  inline get() {
    return findViewByIdCached(this, ViewIds.tvInstallDevice, TextView::class.java)
  }

private val ViewOwner.tvStatusText: TextView
  inline get() {
    return findViewByIdCached(this, ViewIds.tvStatusText, TextView::class.java)
  }

/**
 * The as cast throws ClassCastException before any lookup when this Activity does not implement
 * ViewOwner.
 */
public val Activity.btnJump: Button
  inline get() {
    // The Activity goes in both as the cast receiver and as the first argument, so one object is
    // both the ViewOwner the call runs on and the source handed to the lookup.
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.btnJump, Button::class.java)
  }

public val Activity.btnNext: Button
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.btnNext, Button::class.java)
  }

public val Activity.cbStatusCheck: CheckBox
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.cbStatusCheck, CheckBox::class.java)
  }

/**
 * Kotlin picks between the Activity and Fragment versions of each name by the static type of the
 * receiver. Importing this package therefore brings in both sets without a clash.
 */
public val Activity.contentContainer: LinearLayout
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.contentContainer, LinearLayout::class.java)
  }

public val Activity.cvTitleCard: CardView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.cvTitleCard, CardView::class.java)
  }

public val Activity.imagesContainer: LinearLayout
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.imagesContainer, LinearLayout::class.java)
  }

public val Activity.ivBack: ImageView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.ivBack, ImageView::class.java)
  }

public val Activity.llStatusCheck: LinearLayout
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.llStatusCheck, LinearLayout::class.java)
  }

public val Activity.public_appbar: AppBarLayout
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.public_appbar, AppBarLayout::class.java)
  }

/**
 * The class passed here is the androidx.appcompat Toolbar, not android.widget.Toolbar. Code that
 * stores the result in a framework Toolbar variable will not compile.
 */
public val Activity.public_toolbar: Toolbar
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.public_toolbar, Toolbar::class.java)
  }

public val Activity.scrollView: ScrollView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.scrollView, ScrollView::class.java)
  }

public val Activity.tvIndexContext: TextView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.tvIndexContext, TextView::class.java)
  }

public val Activity.tvIndexTitle: TextView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.tvIndexTitle, TextView::class.java)
  }

public val Activity.tvInstallDevice: TextView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.tvInstallDevice, TextView::class.java)
  }

public val Activity.tvStatusText: TextView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.tvStatusText, TextView::class.java)
  }

/**
 * Same lookup as the Activity form, but on a Fragment. The cast fails with ClassCastException
 * unless the Fragment implements ViewOwner. Which view tree the id is searched in is decided by
 * findViewByIdCached.
 */
public val Fragment.btnJump: Button
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.btnJump, Button::class.java)
  }

public val Fragment.btnNext: Button
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.btnNext, Button::class.java)
  }

public val Fragment.cbStatusCheck: CheckBox
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.cbStatusCheck, CheckBox::class.java)
  }

public val Fragment.contentContainer: LinearLayout
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.contentContainer, LinearLayout::class.java)
  }

public val Fragment.cvTitleCard: CardView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.cvTitleCard, CardView::class.java)
  }

public val Fragment.imagesContainer: LinearLayout
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.imagesContainer, LinearLayout::class.java)
  }

public val Fragment.ivBack: ImageView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.ivBack, ImageView::class.java)
  }

public val Fragment.llStatusCheck: LinearLayout
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.llStatusCheck, LinearLayout::class.java)
  }

public val Fragment.public_appbar: AppBarLayout
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.public_appbar, AppBarLayout::class.java)
  }

/**
 * As in the Activity version, the declared type and the class argument are both the appcompat
 * Toolbar. Changing one without the other makes the getter's declared type disagree with what is
 * requested.
 */
public val Fragment.public_toolbar: Toolbar
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.public_toolbar, Toolbar::class.java)
  }

public val Fragment.scrollView: ScrollView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.scrollView, ScrollView::class.java)
  }

public val Fragment.tvIndexContext: TextView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.tvIndexContext, TextView::class.java)
  }

public val Fragment.tvIndexTitle: TextView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.tvIndexTitle, TextView::class.java)
  }

public val Fragment.tvInstallDevice: TextView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.tvInstallDevice, TextView::class.java)
  }

/**
 * Each of the fifteen ids appears exactly once in the ViewOwner, Activity and Fragment groups. A
 * view added to this layout needs a getter in each of the three groups to keep them aligned.
 */
public val Fragment.tvStatusText: TextView
  inline get() {
    return (this as ViewOwner).findViewByIdCached(this, ViewIds.tvStatusText, TextView::class.java)
  }

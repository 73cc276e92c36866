/*
 * Exposes the thirteen views of a second layout, from the app bar and tab row to the device pager
 * and the empty-state panel, as typed extension properties on Activity and Fragment. Each read
 * casts the receiver to ViewOwner and calls findViewByIdCached with the owner, an R.id constant
 * and the class the caller gets back. Nothing is stored in the property, so repeated reads repeat
 * the call. The fragment_device_exist_group package declares public_toolbar, tv_text,
 * tv_title_center and view_back for the same receivers, so a file that imports both packages needs
 * an import alias to use those names without ambiguity.
 */
package kotlinx.android.synthetic.main.fragment_device_group_edit

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * The as cast is the only check on the receiver. An Activity that does not implement ViewOwner
 * throws ClassCastException here, before findViewByIdCached is reached.
 */
public val Activity.app_bar: AppBarLayout
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.app_bar, AppBarLayout::class.java)
  }

public val Activity.cl_bottom: ConstraintLayout
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.cl_bottom, ConstraintLayout::class.java)
  }

public val Activity.imv: ImageView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.imv, ImageView::class.java)
  }

public val Activity.ll_title: LinearLayout
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.ll_title, LinearLayout::class.java)
  }

public val Activity.public_toolbar: Toolbar
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.public_toolbar, Toolbar::class.java)
  }

public val Activity.tl_category: TabLayout
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tl_category, TabLayout::class.java)
  }

/**
 * In every getter the declared property type matches the class argument, for example
 * AppCompatTextView with AppCompatTextView::class.java. If a view's type changes in the layout,
 * both must be edited in the Activity, Fragment and ViewOwner getters for that id.
 */
public val Activity.tv_next: AppCompatTextView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tv_next, AppCompatTextView::class.java)
  }

public val Activity.tv_text: AppCompatTextView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tv_text, AppCompatTextView::class.java)
  }

public val Activity.tv_title: AppCompatTextView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tv_title, AppCompatTextView::class.java)
  }

public val Activity.tv_title_center: AppCompatTextView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tv_title_center, AppCompatTextView::class.java)
  }

public val Activity.view_back: AppCompatImageView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.view_back, AppCompatImageView::class.java)
  }

public val Activity.view_empty: ConstraintLayout
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.view_empty, ConstraintLayout::class.java)
  }

/**
 * This returns the ViewPager2 widget only. No adapter or page is touched here, and each read
 * simply repeats the lookup.
 */
public val Activity.vp_devices: ViewPager2
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.vp_devices, ViewPager2::class.java)
  }

/**
 * The Fragment getters list the same ids and classes in the same order as the Activity ones. A
 * Fragment that is not a ViewOwner fails the same way at the cast.
 */
public val Fragment.app_bar: AppBarLayout
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.app_bar, AppBarLayout::class.java)
  }

public val Fragment.cl_bottom: ConstraintLayout
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.cl_bottom, ConstraintLayout::class.java)
  }

public val Fragment.imv: ImageView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.imv, ImageView::class.java)
  }

public val Fragment.ll_title: LinearLayout
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.ll_title, LinearLayout::class.java)
  }

public val Fragment.public_toolbar: Toolbar
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.public_toolbar, Toolbar::class.java)
  }

public val Fragment.tl_category: TabLayout
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tl_category, TabLayout::class.java)
  }

public val Fragment.tv_next: AppCompatTextView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tv_next, AppCompatTextView::class.java)
  }

public val Fragment.tv_text: AppCompatTextView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tv_text, AppCompatTextView::class.java)
  }

public val Fragment.tv_title: AppCompatTextView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tv_title, AppCompatTextView::class.java)
  }

public val Fragment.tv_title_center: AppCompatTextView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tv_title_center, AppCompatTextView::class.java)
  }

public val Fragment.view_back: AppCompatImageView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.view_back, AppCompatImageView::class.java)
  }

public val Fragment.view_empty: ConstraintLayout
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.view_empty, ConstraintLayout::class.java)
  }

public val Fragment.vp_devices: ViewPager2
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.vp_devices, ViewPager2::class.java)
  }

/**
 * These private getters skip the cast because the receiver is already a ViewOwner. Being private,
 * they are visible only inside this file, and Kotlin picks them over the public Activity and
 * Fragment properties of the same name by receiver type.
 */
private val ViewOwner.app_bar: AppBarLayout
inline get() {
  	return findViewByIdCached(this, R.id.app_bar, AppBarLayout::class.java)
  }

private val ViewOwner.cl_bottom: ConstraintLayout
inline get() {
  	return findViewByIdCached(this, R.id.cl_bottom, ConstraintLayout::class.java)
  }

private val ViewOwner.imv: ImageView
inline get() {
  	return findViewByIdCached(this, R.id.imv, ImageView::class.java)
  }

private val ViewOwner.ll_title: LinearLayout
inline get() {
  	return findViewByIdCached(this, R.id.ll_title, LinearLayout::class.java)
  }

private val ViewOwner.public_toolbar: Toolbar
inline get() {
  	return findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
  }

private val ViewOwner.tl_category: TabLayout
inline get() {
  	return findViewByIdCached(this, R.id.tl_category, TabLayout::class.java)
  }

private val ViewOwner.tv_next: AppCompatTextView
inline get() {
  	return findViewByIdCached(this, R.id.tv_next, AppCompatTextView::class.java)
  }

private val ViewOwner.tv_text: AppCompatTextView
inline get() {
  	return findViewByIdCached(this, R.id.tv_text, AppCompatTextView::class.java)
  }

private val ViewOwner.tv_title: AppCompatTextView
inline get() {
  	return findViewByIdCached(this, R.id.tv_title, AppCompatTextView::class.java)
  }

private val ViewOwner.tv_title_center: AppCompatTextView
inline get() {
  	return findViewByIdCached(this, R.id.tv_title_center, AppCompatTextView::class.java)
  }

private val ViewOwner.view_back: AppCompatImageView
inline get() {
  	return findViewByIdCached(this, R.id.view_back, AppCompatImageView::class.java)
  }

private val ViewOwner.view_empty: ConstraintLayout
inline get() {
  	return findViewByIdCached(this, R.id.view_empty, ConstraintLayout::class.java)
  }

/**
 * This is the same call as the Activity and Fragment vp_devices minus the cast, so a change to the
 * id or class belongs in all three places.
 */
private val ViewOwner.vp_devices: ViewPager2
inline get() {
  	return findViewByIdCached(this, R.id.vp_devices, ViewPager2::class.java)
  }

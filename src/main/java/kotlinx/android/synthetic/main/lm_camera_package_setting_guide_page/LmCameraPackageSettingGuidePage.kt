/*
 * Exposes the views of one layout (a ViewPager2, a tab strip, four ShapeButtons, a two-button
 * LinearLayout and the app bar and toolbar parts) as typed properties on Fragment and Activity.
 * Each Fragment or Activity property casts its receiver to ViewOwner and reads the matching
 * private ViewOwner property. That property passes the owner, an R.id constant and the expected
 * view class to findViewByIdCached. No field is declared here, so every read goes back through
 * that call and returns whatever it yields at that moment.
 */
package kotlinx.android.synthetic.main.lm_camera_package_setting_guide_page

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.hjq.shape.view.ShapeButton
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Private to this file, so other code reaches these lookups only through the Fragment and Activity
 * wrappers below. Being inline, each getter's call is copied into the caller rather than invoked
 * as a separate accessor.
 */
private inline val ViewOwner.viewPager
    get() = findViewByIdCached(this, R.id.viewPager, ViewPager2::class.java)

private inline val ViewOwner.btnCancel
    get() = findViewByIdCached(this, R.id.btnCancel, ShapeButton::class.java)

private inline val ViewOwner.btnNext
    get() = findViewByIdCached(this, R.id.btnNext, ShapeButton::class.java)

private inline val ViewOwner.btnGoSet
    get() = findViewByIdCached(this, R.id.btnGoSet, ShapeButton::class.java)

private inline val ViewOwner.btnFinish
    get() = findViewByIdCached(this, R.id.btnFinish, ShapeButton::class.java)

private inline val ViewOwner.tabLayout
    get() = findViewByIdCached(this, R.id.tabLayout, TabLayout::class.java)

/**
 * Property names keep the layout's id spelling, snake_case included, so each name matches the R.id
 * field it reads.
 */
private inline val ViewOwner.two_btn_layout
    get() = findViewByIdCached(this, R.id.two_btn_layout, LinearLayout::class.java)

private inline val ViewOwner.public_appbar
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val ViewOwner.public_toolbar_back
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val ViewOwner.public_toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val ViewOwner.public_toolbar_title
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private inline val ViewOwner.ll_toolbar_right
    get() = findViewByIdCached(this, R.id.ll_toolbar_right, FrameLayout::class.java)

private inline val ViewOwner.tv_commit
    get() = findViewByIdCached(this, R.id.tv_commit, TextView::class.java)

private inline val ViewOwner.public_nav
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * The cast makes the receiver's static type ViewOwner, so the name resolves to the private
 * ViewOwner extension and not back to this Fragment property. A Fragment that does not implement
 * ViewOwner throws ClassCastException when the property is read.
 */
internal inline val Fragment.viewPager
    get() = (this as ViewOwner).viewPager

internal inline val Fragment.btnCancel
    get() = (this as ViewOwner).btnCancel

internal inline val Fragment.btnNext
    get() = (this as ViewOwner).btnNext

internal inline val Fragment.btnGoSet
    get() = (this as ViewOwner).btnGoSet

internal inline val Fragment.btnFinish
    get() = (this as ViewOwner).btnFinish

internal inline val Fragment.tabLayout
    get() = (this as ViewOwner).tabLayout

internal inline val Fragment.two_btn_layout
    get() = (this as ViewOwner).two_btn_layout

internal inline val Fragment.public_appbar
    get() = (this as ViewOwner).public_appbar

internal inline val Fragment.public_toolbar_back
    get() = (this as ViewOwner).public_toolbar_back

internal inline val Fragment.public_toolbar
    get() = (this as ViewOwner).public_toolbar

internal inline val Fragment.public_toolbar_title
    get() = (this as ViewOwner).public_toolbar_title

internal inline val Fragment.ll_toolbar_right
    get() = (this as ViewOwner).ll_toolbar_right

internal inline val Fragment.tv_commit
    get() = (this as ViewOwner).tv_commit

internal inline val Fragment.public_nav
    get() = (this as ViewOwner).public_nav

/**
 * Same pattern as the Fragment set: each Activity property is a cast plus a delegated read. An
 * Activity used with these names must implement ViewOwner, or the read throws ClassCastException.
 */
internal inline val Activity.viewPager
    get() = (this as ViewOwner).viewPager

internal inline val Activity.btnCancel
    get() = (this as ViewOwner).btnCancel

internal inline val Activity.btnNext
    get() = (this as ViewOwner).btnNext

internal inline val Activity.btnGoSet
    get() = (this as ViewOwner).btnGoSet

internal inline val Activity.btnFinish
    get() = (this as ViewOwner).btnFinish

internal inline val Activity.tabLayout
    get() = (this as ViewOwner).tabLayout

internal inline val Activity.two_btn_layout
    get() = (this as ViewOwner).two_btn_layout

internal inline val Activity.public_appbar
    get() = (this as ViewOwner).public_appbar

internal inline val Activity.public_toolbar_back
    get() = (this as ViewOwner).public_toolbar_back

internal inline val Activity.public_toolbar
    get() = (this as ViewOwner).public_toolbar

internal inline val Activity.public_toolbar_title
    get() = (this as ViewOwner).public_toolbar_title

internal inline val Activity.ll_toolbar_right
    get() = (this as ViewOwner).ll_toolbar_right

/**
 * tv_commit and public_nav read the same ids as their Fragment counterparts. The Fragment and
 * Activity sets differ only in receiver type.
 */
internal inline val Activity.tv_commit
    get() = (this as ViewOwner).tv_commit

internal inline val Activity.public_nav
    get() = (this as ViewOwner).public_nav

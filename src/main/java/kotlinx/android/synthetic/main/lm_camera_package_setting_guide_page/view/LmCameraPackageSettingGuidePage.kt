/*
 * Gives any View the same layout's child views as typed properties, for use when code holds a root
 * or item view rather than the Fragment or Activity itself. Each getter passes the receiver view,
 * an R.id constant and the expected class to ViewFinder.find, and keeps no result.
 */
package kotlinx.android.synthetic.main.lm_camera_package_setting_guide_page.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.hjq.shape.view.ShapeButton
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Unlike the Fragment and Activity versions, no cast is needed here, so any View works as a
 * receiver. The separate .view package keeps these imports apart from the Fragment and Activity
 * ones.
 */
internal inline val View.viewPager
    get() = ViewFinder.find(this, R.id.viewPager, ViewPager2::class.java)

internal inline val View.btnCancel
    get() = ViewFinder.find(this, R.id.btnCancel, ShapeButton::class.java)

internal inline val View.btnNext
    get() = ViewFinder.find(this, R.id.btnNext, ShapeButton::class.java)

internal inline val View.btnGoSet
    get() = ViewFinder.find(this, R.id.btnGoSet, ShapeButton::class.java)

internal inline val View.btnFinish
    get() = ViewFinder.find(this, R.id.btnFinish, ShapeButton::class.java)

internal inline val View.tabLayout
    get() = ViewFinder.find(this, R.id.tabLayout, TabLayout::class.java)

internal inline val View.two_btn_layout
    get() = ViewFinder.find(this, R.id.two_btn_layout, LinearLayout::class.java)

internal inline val View.public_appbar
    get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

internal inline val View.public_toolbar_back
    get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

internal inline val View.public_toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

internal inline val View.public_toolbar_title
    get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

internal inline val View.ll_toolbar_right
    get() = ViewFinder.find(this, R.id.ll_toolbar_right, FrameLayout::class.java)

internal inline val View.tv_commit
    get() = ViewFinder.find(this, R.id.tv_commit, TextView::class.java)

/**
 * Since the getter holds no field, each read calls ViewFinder.find again.
 */
internal inline val View.public_nav
    get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

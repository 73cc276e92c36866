/*
 * Exposes the zoomable car image and the toolbar widgets of lm_face_image_fragment to Activity and
 * Fragment code. These toolbar widgets are the app bar, nav icon, toolbar, back container and
 * title. Every public getter casts its receiver to ViewOwner and calls findViewByIdCached with an
 * R.id and the expected widget class, so the owner performs the lookup. Only the Activity and
 * Fragment properties are public. The ViewOwner copies at the end are file-private.
 */
package kotlinx.android.synthetic.main.lm_face_image_fragment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.carmanager.zoomlayout.ZoomImageView
import com.drabevan.module.facemanager.R

/**
 * The declared type and the class argument both name ZoomImageView from the car manager module, so
 * change them together if the layout ever uses a different view here.
 */
val Activity.iv_car_image: ZoomImageView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.iv_car_image, ZoomImageView::class.java) }

val Activity.public_appbar: AppBarLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java) }

/**
 * Extension properties carry no backing field, so each read calls the lookup again.
 */
val Activity.public_nav: ImageView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_nav, ImageView::class.java) }

/**
 * Toolbar here is the androidx.appcompat class, not android.widget.Toolbar, which is the type
 * AppCompatActivity.setSupportActionBar accepts.
 */
val Activity.public_toolbar: Toolbar get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java) }

val Activity.public_toolbar_back: FrameLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java) }

val Activity.public_toolbar_title: TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java) }

/**
 * Fragment versions mirror the Activity ones, and a Fragment that is not a ViewOwner fails the
 * cast with ClassCastException on first access.
 */
val Fragment.iv_car_image: ZoomImageView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.iv_car_image, ZoomImageView::class.java) }

val Fragment.public_appbar: AppBarLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java) }

val Fragment.public_nav: ImageView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_nav, ImageView::class.java) }

val Fragment.public_toolbar: Toolbar get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java) }

val Fragment.public_toolbar_back: FrameLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java) }

val Fragment.public_toolbar_title: TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java) }

/**
 * These file-private ViewOwner variants call findViewByIdCached on the owner directly, without the
 * cast the public getters need.
 */
private val ViewOwner.iv_car_image: ZoomImageView get() = findViewByIdCached(this, R.id.iv_car_image, ZoomImageView::class.java)

private val ViewOwner.public_appbar: AppBarLayout get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val ViewOwner.public_nav: ImageView get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val ViewOwner.public_toolbar: Toolbar get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.public_toolbar_back: FrameLayout get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val ViewOwner.public_toolbar_title: TextView get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

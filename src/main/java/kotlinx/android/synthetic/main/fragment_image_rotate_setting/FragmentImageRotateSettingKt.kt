/*
 * Exposes the image-rotate-setting layout's two rotate icons, preview image and title bar as
 * properties on Activity and Fragment. Every public getter casts its receiver to ViewOwner and
 * asks it, through findViewByIdCached, for the view with a fixed R.id and class literal. The
 * private ViewOwner variants make the same call on a receiver that is already typed. The JvmName
 * matches the one in the view subpackage, but the two facade classes differ by package, so they do
 * not clash.
 */
@file:JvmName("FragmentImageRotateSettingKt")

package kotlinx.android.synthetic.main.fragment_image_rotate_setting

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These share their names with the public Activity and Fragment getters. Kotlin resolves among
 * them by the receiver's static type.
 */
private val ViewOwner.iv_rotate_horizantal: ImageView
        get() = findViewByIdCached(this, R.id.iv_rotate_horizantal, ImageView::class.java)

private val ViewOwner.iv_rotate_vertical: ImageView
        get() = findViewByIdCached(this, R.id.iv_rotate_vertical, ImageView::class.java)

private val ViewOwner.iv_show: ImageView
        get() = findViewByIdCached(this, R.id.iv_show, ImageView::class.java)

private val ViewOwner.title_bar: TitleBar
        get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

// The owner is expected to implement the cached view lookup interface.
public val Activity.iv_rotate_horizantal: ImageView
        get() {
            // This is an as cast, not as?, so a receiver that does not implement ViewOwner throws
            // ClassCastException here instead of returning null.
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.iv_rotate_horizantal, ImageView::class.java)
        }

public val Activity.iv_rotate_vertical: ImageView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.iv_rotate_vertical, ImageView::class.java)
        }

public val Activity.iv_show: ImageView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.iv_show, ImageView::class.java)
        }

public val Activity.title_bar: TitleBar
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
        }

/**
 * Fragment getters cast the Fragment object itself, not its root view, so the fragment class is
 * the one that must be a ViewOwner.
 */
public val Fragment.iv_rotate_horizantal: ImageView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.iv_rotate_horizantal, ImageView::class.java)
        }

public val Fragment.iv_rotate_vertical: ImageView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.iv_rotate_vertical, ImageView::class.java)
        }

public val Fragment.iv_show: ImageView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.iv_show, ImageView::class.java)
        }

public val Fragment.title_bar: TitleBar
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
        }

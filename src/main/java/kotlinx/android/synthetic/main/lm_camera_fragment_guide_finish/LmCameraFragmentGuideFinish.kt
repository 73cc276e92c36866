package kotlinx.android.synthetic.main.lm_camera_fragment_guide_finish

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.a
import com.drabevan.module.camera.R

/**
 * These private inline accessors hold the only id-to-type mapping in this file. The Activity and
 * Fragment properties below delegate here, so both use the same ids and classes.
 */
private inline val a.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val a.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val a.ivBack: ImageView
    get() = findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

private inline val a.ivGif: ImageView
    get() = findViewByIdCached(this, R.id.ivGif, ImageView::class.java)

private inline val a.tv_finish_setting_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_finish_setting_tip, TextView::class.java)

private inline val a.tv_finish_setting: TextView
    get() = findViewByIdCached(this, R.id.tv_finish_setting, TextView::class.java)

private inline val a.btnNext: Button
    get() = findViewByIdCached(this, R.id.btnNext, Button::class.java)

/**
 * The cast throws ClassCastException when the Activity is not also an instance of `a`. Only such
 * Activities can read these properties.
 */
internal val Activity.public_toolbar: Toolbar
    get() = (this as a).public_toolbar

internal val Activity.public_appbar: AppBarLayout
    get() = (this as a).public_appbar

internal val Activity.ivBack: ImageView
    get() = (this as a).ivBack

internal val Activity.ivGif: ImageView
    get() = (this as a).ivGif

internal val Activity.tv_finish_setting_tip: TextView
    get() = (this as a).tv_finish_setting_tip

internal val Activity.tv_finish_setting: TextView
    get() = (this as a).tv_finish_setting

internal val Activity.btnNext: Button
    get() = (this as a).btnNext

/**
 * Fragments have the same precondition: the receiver must be an instance of `a`, or the cast fails
 * on the first read.
 */
internal val Fragment.public_toolbar: Toolbar
    get() = (this as a).public_toolbar

internal val Fragment.public_appbar: AppBarLayout
    get() = (this as a).public_appbar

internal val Fragment.ivBack: ImageView
    get() = (this as a).ivBack

internal val Fragment.ivGif: ImageView
    get() = (this as a).ivGif

internal val Fragment.tv_finish_setting_tip: TextView
    get() = (this as a).tv_finish_setting_tip

internal val Fragment.tv_finish_setting: TextView
    get() = (this as a).tv_finish_setting

internal val Fragment.btnNext: Button
    get() = (this as a).btnNext

/*
 * Gives Activity and Fragment receivers typed access to the guide finish layout's views. Each
 * lookup is written once, in a private inline getter on ViewOwner that passes the owner, an id and
 * a class literal to findViewByIdCached. The internal Activity and Fragment properties only cast
 * their receiver to ViewOwner and delegate to that getter. Because the private getters are inline,
 * their bodies are copied into each public getter rather than called.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_finish

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Private, so the ViewOwner forms cannot be used outside this file; other code sees only the
 * Activity and Fragment properties.
 */
private inline val ViewOwner.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val ViewOwner.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val ViewOwner.ivBack: ImageView
    get() = findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

private inline val ViewOwner.ivGif: ImageView
    get() = findViewByIdCached(this, R.id.ivGif, ImageView::class.java)

private inline val ViewOwner.tv_finish_setting_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_finish_setting_tip, TextView::class.java)

private inline val ViewOwner.tv_finish_setting: TextView
    get() = findViewByIdCached(this, R.id.tv_finish_setting, TextView::class.java)

private inline val ViewOwner.btnNext: Button
    get() = findViewByIdCached(this, R.id.btnNext, Button::class.java)

/**
 * An Activity that does not implement ViewOwner makes this cast throw ClassCastException on the
 * first read of any of these properties.
 */
internal val Activity.public_toolbar: Toolbar
    get() = (this as ViewOwner).public_toolbar

internal val Activity.public_appbar: AppBarLayout
    get() = (this as ViewOwner).public_appbar

internal val Activity.ivBack: ImageView
    get() = (this as ViewOwner).ivBack

internal val Activity.ivGif: ImageView
    get() = (this as ViewOwner).ivGif

internal val Activity.tv_finish_setting_tip: TextView
    get() = (this as ViewOwner).tv_finish_setting_tip

internal val Activity.tv_finish_setting: TextView
    get() = (this as ViewOwner).tv_finish_setting

internal val Activity.btnNext: Button
    get() = (this as ViewOwner).btnNext

/**
 * The Fragment itself must implement ViewOwner, since the cast is applied to the fragment and not
 * to its view.
 */
internal val Fragment.public_toolbar: Toolbar
    get() = (this as ViewOwner).public_toolbar

internal val Fragment.public_appbar: AppBarLayout
    get() = (this as ViewOwner).public_appbar

internal val Fragment.ivBack: ImageView
    get() = (this as ViewOwner).ivBack

internal val Fragment.ivGif: ImageView
    get() = (this as ViewOwner).ivGif

internal val Fragment.tv_finish_setting_tip: TextView
    get() = (this as ViewOwner).tv_finish_setting_tip

internal val Fragment.tv_finish_setting: TextView
    get() = (this as ViewOwner).tv_finish_setting

internal val Fragment.btnNext: Button
    get() = (this as ViewOwner).btnNext

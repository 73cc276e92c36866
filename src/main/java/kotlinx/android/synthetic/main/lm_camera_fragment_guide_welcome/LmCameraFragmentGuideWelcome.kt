/*
 * Exposes the widgets of the guide welcome layout as read-only properties on both Activity and
 * Fragment. Each public getter casts its receiver to ViewOwner and reads a private ViewOwner
 * extension of the same name. That extension calls findViewByIdCached with the R.id constant and
 * the expected class. The Activity and Fragment versions share these private extensions, so each
 * id and type is written only once. The compiler does not check the cast, so reading any property
 * on an Activity or Fragment that does not implement ViewOwner throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_welcome

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

// Activity and Fragment receivers are cast to the kace view owner, which caches the lookups.
public val Activity.viewHead: View
    get() {
        // The cast makes the name resolve to the private ViewOwner extension below; without it,
        // this line would call this same Activity getter and recurse forever.
        return (this as ViewOwner).viewHead
    }

/**
 * Private, so code outside this file reaches it only through the Activity or Fragment getters.
 * Inline places the findViewByIdCached call directly inside those getters.
 */
private val ViewOwner.viewHead: View
    inline get() = findViewByIdCached(this, R.id.viewHead, android.view.View::class.java)

public val Activity.tv_guide_jump_All: TextView
    get() {
        return (this as ViewOwner).tv_guide_jump_All
    }

private val ViewOwner.tv_guide_jump_All: TextView
    inline get() = findViewByIdCached(this, R.id.tv_guide_jump_All, android.widget.TextView::class.java)

public val Activity.ivWelcomLager: ImageView
    get() {
        return (this as ViewOwner).ivWelcomLager
    }

private val ViewOwner.ivWelcomLager: ImageView
    inline get() = findViewByIdCached(this, R.id.ivWelcomLager, android.widget.ImageView::class.java)

public val Activity.ivGuard: TextView
    get() {
        return (this as ViewOwner).ivGuard
    }

private val ViewOwner.ivGuard: TextView
    inline get() = findViewByIdCached(this, R.id.ivGuard, android.widget.TextView::class.java)

public val Activity.tvUseDescribe: TextView
    get() {
        return (this as ViewOwner).tvUseDescribe
    }

private val ViewOwner.tvUseDescribe: TextView
    inline get() = findViewByIdCached(this, R.id.tvUseDescribe, android.widget.TextView::class.java)

public val Activity.tvUseDevice: TextView
    get() {
        return (this as ViewOwner).tvUseDevice
    }

private val ViewOwner.tvUseDevice: TextView
    inline get() = findViewByIdCached(this, R.id.tvUseDevice, android.widget.TextView::class.java)

public val Activity.btnStartInstallDevice: Button
    get() {
        return (this as ViewOwner).btnStartInstallDevice
    }

private val ViewOwner.btnStartInstallDevice: Button
    inline get() = findViewByIdCached(this, R.id.btnStartInstallDevice, android.widget.Button::class.java)

public val Activity.btnFinishInstallDevice: Button
    get() {
        return (this as ViewOwner).btnFinishInstallDevice
    }

private val ViewOwner.btnFinishInstallDevice: Button
    inline get() = findViewByIdCached(this, R.id.btnFinishInstallDevice, android.widget.Button::class.java)

/**
 * Declared here for Activity, so it does not clash with the View extensions of the same name;
 * Kotlin picks among them by receiver type and by which package is imported.
 */
public val Activity.public_toolbar: Toolbar
    get() {
        return (this as ViewOwner).public_toolbar
    }

private val ViewOwner.public_toolbar: Toolbar
    inline get() = findViewByIdCached(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

public val Activity.public_appbar: AppBarLayout
    get() {
        return (this as ViewOwner).public_appbar
    }

private val ViewOwner.public_appbar: AppBarLayout
    inline get() = findViewByIdCached(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

/**
 * Fragment getters mirror the Activity ones and reuse the same private ViewOwner extensions, so
 * changing an id or class above changes both receivers at once.
 */
public val Fragment.viewHead: View
    get() {
        return (this as ViewOwner).viewHead
    }

public val Fragment.tv_guide_jump_All: TextView
    get() {
        return (this as ViewOwner).tv_guide_jump_All
    }

public val Fragment.ivWelcomLager: ImageView
    get() {
        return (this as ViewOwner).ivWelcomLager
    }

public val Fragment.ivGuard: TextView
    get() {
        return (this as ViewOwner).ivGuard
    }

public val Fragment.tvUseDescribe: TextView
    get() {
        return (this as ViewOwner).tvUseDescribe
    }

public val Fragment.tvUseDevice: TextView
    get() {
        return (this as ViewOwner).tvUseDevice
    }

public val Fragment.btnStartInstallDevice: Button
    get() {
        return (this as ViewOwner).btnStartInstallDevice
    }

public val Fragment.btnFinishInstallDevice: Button
    get() {
        return (this as ViewOwner).btnFinishInstallDevice
    }

public val Fragment.public_toolbar: Toolbar
    get() {
        return (this as ViewOwner).public_toolbar
    }

public val Fragment.public_appbar: AppBarLayout
    get() {
        // Like every getter in this file, nothing is stored: each read runs the cast and
        // findViewByIdCached again.
        return (this as ViewOwner).public_appbar
    }

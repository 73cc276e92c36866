/*
 * Exposes the six app bar views with ids public_appbar through public_toolbar_title as getters on
 * an Activity or a Fragment. Each public getter casts its receiver to ViewOwner. It then passes
 * that host, the resource id and the expected view class to findViewByIdCached, so the view comes
 * from the host's own lookup. The file-private ViewOwner getters make the same call with the owner
 * as the implicit receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_include_appbar

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The receiver and the first argument are the same owner, as in the public getters. The class
 * argument sets the return type, for example AppBarLayout here.
 */
private fun ViewOwner.getPublic_appbar(): AppBarLayout = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private fun ViewOwner.getPublic_nav(): ImageView = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private fun ViewOwner.getPublic_toolbar(): Toolbar = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private fun ViewOwner.getPublic_toolbar_back(): FrameLayout = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private fun ViewOwner.getPublic_toolbar_right(): TextView = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

private fun ViewOwner.getPublic_toolbar_title(): TextView = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

// The host activity or fragment implements the cached view lookup.
fun Activity.getPublic_appbar(): AppBarLayout {
    // The cast is a precondition. An Activity that does not implement ViewOwner fails here with
    // ClassCastException before any lookup runs.
    val host = this as ViewOwner
    return host.findViewByIdCached(host, R.id.public_appbar, AppBarLayout::class.java)
}

fun Activity.getPublic_nav(): ImageView {
    val host = this as ViewOwner
    return host.findViewByIdCached(host, R.id.public_nav, ImageView::class.java)
}

fun Activity.getPublic_toolbar(): Toolbar {
    val host = this as ViewOwner
    return host.findViewByIdCached(host, R.id.public_toolbar, Toolbar::class.java)
}

fun Activity.getPublic_toolbar_back(): FrameLayout {
    val host = this as ViewOwner
    return host.findViewByIdCached(host, R.id.public_toolbar_back, FrameLayout::class.java)
}

fun Activity.getPublic_toolbar_right(): TextView {
    val host = this as ViewOwner
    return host.findViewByIdCached(host, R.id.public_toolbar_right, TextView::class.java)
}

fun Activity.getPublic_toolbar_title(): TextView {
    val host = this as ViewOwner
    return host.findViewByIdCached(host, R.id.public_toolbar_title, TextView::class.java)
}

/**
 * The Fragment getters use the same ids and classes as the Activity ones. The Fragment itself must
 * implement ViewOwner, or this cast throws ClassCastException.
 */
fun Fragment.getPublic_appbar(): AppBarLayout {
    val host = this as ViewOwner
    return host.findViewByIdCached(host, R.id.public_appbar, AppBarLayout::class.java)
}

fun Fragment.getPublic_nav(): ImageView {
    val host = this as ViewOwner
    return host.findViewByIdCached(host, R.id.public_nav, ImageView::class.java)
}

fun Fragment.getPublic_toolbar(): Toolbar {
    val host = this as ViewOwner
    return host.findViewByIdCached(host, R.id.public_toolbar, Toolbar::class.java)
}

fun Fragment.getPublic_toolbar_back(): FrameLayout {
    val host = this as ViewOwner
    return host.findViewByIdCached(host, R.id.public_toolbar_back, FrameLayout::class.java)
}

fun Fragment.getPublic_toolbar_right(): TextView {
    val host = this as ViewOwner
    return host.findViewByIdCached(host, R.id.public_toolbar_right, TextView::class.java)
}

fun Fragment.getPublic_toolbar_title(): TextView {
    val host = this as ViewOwner
    return host.findViewByIdCached(host, R.id.public_toolbar_title, TextView::class.java)
}

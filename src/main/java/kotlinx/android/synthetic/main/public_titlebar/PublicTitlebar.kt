/*
 * Exposes seven views of a shared title bar as extension properties on Activity and Fragment: the
 * toolbar, the title and right texts, the back container, the app bar, the nav icon and the shadow
 * line. Each public getter casts its receiver to ViewOwner and passes the owner, the view id and
 * the expected class to findViewByIdCached. Nothing is stored, so every read repeats the call. The
 * Activity and Fragment sets match id for id and differ only in receiver type.
 */
package kotlinx.android.synthetic.main.public_titlebar

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * These private ViewOwner getters take the owner without a cast and can be seen only inside this
 * file.
 */
private val ViewOwner.public_toolbar: androidx.appcompat.widget.Toolbar get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
private val ViewOwner.public_toolbar_title: android.widget.TextView get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
private val ViewOwner.public_toolbar_right: android.widget.TextView get() = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)
private val ViewOwner.public_toolbar_back: android.widget.FrameLayout get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
private val ViewOwner.public_appbar: com.google.android.material.appbar.AppBarLayout get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)
private val ViewOwner.public_nav: android.widget.ImageView get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
/**
 * The shadow line is typed as a plain View, so callers get only View members unless they cast.
 */
private val ViewOwner.public_title_shadow_line: android.view.View get() = findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)
/**
 * For example, reading activity.public_toolbar casts the activity to ViewOwner and calls
 * findViewByIdCached(owner, R.id.public_toolbar, Toolbar::class.java); an Activity that does not
 * implement ViewOwner throws ClassCastException at the cast.
 */
val Activity.public_toolbar: androidx.appcompat.widget.Toolbar get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java) }
val Activity.public_toolbar_title: android.widget.TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java) }
val Activity.public_toolbar_right: android.widget.TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java) }
val Activity.public_toolbar_back: android.widget.FrameLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java) }
val Activity.public_appbar: com.google.android.material.appbar.AppBarLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java) }
val Activity.public_nav: android.widget.ImageView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_nav, ImageView::class.java) }
val Activity.public_title_shadow_line: android.view.View get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java) }
/**
 * The Fragment getters use the same ids and classes as the Activity ones above, and Kotlin chooses
 * between them by receiver type, so both sets can share names in one package.
 */
val Fragment.public_toolbar: androidx.appcompat.widget.Toolbar get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java) }
val Fragment.public_toolbar_title: android.widget.TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java) }
val Fragment.public_toolbar_right: android.widget.TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java) }
val Fragment.public_toolbar_back: android.widget.FrameLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java) }
val Fragment.public_appbar: com.google.android.material.appbar.AppBarLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java) }
val Fragment.public_nav: android.widget.ImageView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_nav, ImageView::class.java) }
/**
 * This is the last of the Fragment set, and like the others it throws ClassCastException when the
 * Fragment does not implement ViewOwner.
 */
val Fragment.public_title_shadow_line: android.view.View get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java) }

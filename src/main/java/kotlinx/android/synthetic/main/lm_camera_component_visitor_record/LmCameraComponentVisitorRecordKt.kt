/*
 * Gives Activities and Fragments typed access to seven views of the visitor record layout:
 * app_bar, toolbar_layout, fl_visitor_record_album, iv_more, rl_more, tv_more and
 * tv_storage_duration_reminder. Every public getter casts its receiver to ViewOwner and asks that
 * owner's findViewByIdCached for the id, passing the owner as both receiver and first argument
 * along with the widget class that fixes the return type. The private generic getters follow the
 * same path for receivers already typed as ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_component_visitor_record

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * No cast is needed here because the bound T : ViewOwner already makes findViewByIdCached callable
 * on this, and being private the getter can be reached only inside this file.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val <T : ViewOwner> T.app_bar: AppBarLayout get() = findViewByIdCached(this, R.id.app_bar, AppBarLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val <T : ViewOwner> T.fl_visitor_record_album: FrameLayout get() = findViewByIdCached(this, R.id.fl_visitor_record_album, FrameLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val <T : ViewOwner> T.iv_more: ImageView get() = findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val <T : ViewOwner> T.rl_more: RelativeLayout get() = findViewByIdCached(this, R.id.rl_more, RelativeLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val <T : ViewOwner> T.toolbar_layout: CollapsingToolbarLayout get() = findViewByIdCached(this, R.id.toolbar_layout, CollapsingToolbarLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val <T : ViewOwner> T.tv_more: TextView get() = findViewByIdCached(this, R.id.tv_more, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val <T : ViewOwner> T.tv_storage_duration_reminder: TextView get() = findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)

/**
 * Because the getter is inline, the cast and the R.id constant are copied into every caller, so a
 * change to an id or widget class here reaches a caller only when that caller is compiled again.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Activity.app_bar: AppBarLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.app_bar, AppBarLayout::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Activity.fl_visitor_record_album: FrameLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fl_visitor_record_album, FrameLayout::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Activity.iv_more: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_more, ImageView::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Activity.rl_more: RelativeLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rl_more, RelativeLayout::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Activity.toolbar_layout: CollapsingToolbarLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.toolbar_layout, CollapsingToolbarLayout::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Activity.tv_more: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_more, TextView::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Activity.tv_storage_duration_reminder: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_storage_duration_reminder, TextView::class.java) }

/**
 * The Fragment getters mirror the Activity ones name for name; Kotlin picks between them by the
 * static receiver type, and a Fragment that does not implement ViewOwner fails the cast with
 * ClassCastException.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Fragment.app_bar: AppBarLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.app_bar, AppBarLayout::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Fragment.fl_visitor_record_album: FrameLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fl_visitor_record_album, FrameLayout::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Fragment.iv_more: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_more, ImageView::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Fragment.rl_more: RelativeLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rl_more, RelativeLayout::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Fragment.toolbar_layout: CollapsingToolbarLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.toolbar_layout, CollapsingToolbarLayout::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Fragment.tv_more: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_more, TextView::class.java) }

/**
 * The let block binds the cast owner to it once, so each read casts a single time even though the
 * owner is passed to findViewByIdCached twice.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Fragment.tv_storage_duration_reminder: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_storage_duration_reminder, TextView::class.java) }

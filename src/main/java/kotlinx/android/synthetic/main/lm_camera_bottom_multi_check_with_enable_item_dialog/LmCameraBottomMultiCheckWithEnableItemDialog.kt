/*
 * Extension properties give an Activity or a Fragment typed access to seven views of a bottom
 * multi-check dialog layout: two buttons, a RecyclerView, a right-hand toolbar LinearLayout, a
 * MaterialToolbar, an AppBarLayout and a ShapeTextView. Each public getter casts the receiver to
 * ViewOwner and asks it, through findViewByIdCached, for the view with the given ID and class. The
 * seven private ViewOwner getters make the same call on a ViewOwner directly. Every read repeats
 * the lookup, as no result is kept in these properties.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_multi_check_with_enable_item_dialog

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.btn_cancel: android.widget.Button
    get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.btn_confirm: android.widget.Button
    get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

/**
 * The Class argument and the declared return type both name RecyclerView; if the layout's list
 * widget changes type, both must change together.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.list: androidx.recyclerview.widget.RecyclerView
    get() = findViewByIdCached(this, R.id.list, RecyclerView::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.ll_toolbar_right: android.widget.LinearLayout
    get() = findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)

/**
 * MaterialToolbar and AppBarLayout come from the Material Components library, so this file needs
 * that dependency on the module's classpath.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.m_toolbar: com.google.android.material.appbar.MaterialToolbar
    get() = findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.top_layout: com.google.android.material.appbar.AppBarLayout
    get() = findViewByIdCached(this, R.id.top_layout, AppBarLayout::class.java)

/**
 * ShapeTextView comes from the com.hjq.shape library; the lookup passes its class just as it does
 * for the platform widgets.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.tv_title_right: com.hjq.shape.view.ShapeTextView
    get() = findViewByIdCached(this, R.id.tv_title_right, ShapeTextView::class.java)

/**
 * Casting first means an Activity that does not implement ViewOwner fails with ClassCastException
 * on the first read of any of these properties.
 */
inline val Activity.btn_cancel: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_cancel, Button::class.java)
    }

inline val Activity.btn_confirm: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_confirm, Button::class.java)
    }

/**
 * For example, reading list in an Activity casts it, then calls findViewByIdCached(owner,
 * R.id.list, RecyclerView::class.java) and returns that result unchanged.
 */
inline val Activity.list: androidx.recyclerview.widget.RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.list, RecyclerView::class.java)
    }

inline val Activity.ll_toolbar_right: android.widget.LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_toolbar_right, LinearLayout::class.java)
    }

inline val Activity.m_toolbar: com.google.android.material.appbar.MaterialToolbar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.m_toolbar, MaterialToolbar::class.java)
    }

inline val Activity.top_layout: com.google.android.material.appbar.AppBarLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.top_layout, AppBarLayout::class.java)
    }

inline val Activity.tv_title_right: com.hjq.shape.view.ShapeTextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title_right, ShapeTextView::class.java)
    }

/**
 * Fragment getters cast the Fragment itself, not its Activity, so the Fragment class must
 * implement ViewOwner for btn_cancel to resolve.
 */
inline val Fragment.btn_cancel: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_cancel, Button::class.java)
    }

inline val Fragment.btn_confirm: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_confirm, Button::class.java)
    }

inline val Fragment.list: androidx.recyclerview.widget.RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.list, RecyclerView::class.java)
    }

inline val Fragment.ll_toolbar_right: android.widget.LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_toolbar_right, LinearLayout::class.java)
    }

inline val Fragment.m_toolbar: com.google.android.material.appbar.MaterialToolbar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.m_toolbar, MaterialToolbar::class.java)
    }

inline val Fragment.top_layout: com.google.android.material.appbar.AppBarLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.top_layout, AppBarLayout::class.java)
    }

/**
 * The last getter follows the same pattern. Adding a view means adding a matching Activity and
 * Fragment pair, plus a private ViewOwner one to keep the set in step.
 */
inline val Fragment.tv_title_right: com.hjq.shape.view.ShapeTextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title_right, ShapeTextView::class.java)
    }

/*
 * Exposes the views of the multi face check dialog layout as typed properties on Activity and
 * Fragment receivers, plus private ones on ViewOwner. Every public getter casts its receiver to
 * ViewOwner and hands findViewByIdCached that owner, an id from R.id and the expected class, so
 * these properties store nothing themselves and each read repeats the call. The Activity and
 * Fragment sets cover the same nine ids with the same classes, so a view keeps its name whichever
 * host reads it. Only a host that implements ViewOwner can use them.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_multi_face_check_dialog

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The private ViewOwner getters pass the receiver itself as the owner argument and need no cast,
 * since it is already a ViewOwner; being private, they can be read only inside this file.
 */
private val ViewOwner.btn_cancel: Button
    get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private val ViewOwner.btn_confirm: Button
    get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

private val ViewOwner.empty_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.empty_layout, LinearLayout::class.java)

private val ViewOwner.list: RecyclerView
    get() = findViewByIdCached(this, R.id.list, RecyclerView::class.java)

private val ViewOwner.ll_toolbar_right: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)

private val ViewOwner.m_toolbar: MaterialToolbar
    get() = findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)

private val ViewOwner.top_layout: AppBarLayout
    get() = findViewByIdCached(this, R.id.top_layout, AppBarLayout::class.java)

private val ViewOwner.tv_empty_hit: TextView
    get() = findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)

private val ViewOwner.tv_select_all: TextView
    get() = findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)

/**
 * The cast to ViewOwner is not checked at compile time: an Activity that does not implement
 * ViewOwner compiles, but the first read of any of these properties throws ClassCastException.
 */
public val Activity.btn_cancel: Button
    get() {
        val owner = this as ViewOwner
        // The owner is both the receiver of findViewByIdCached and its first argument, a pattern
        // every public getter below repeats with only the id and class changing.
        return owner.findViewByIdCached(owner, R.id.btn_cancel, Button::class.java)
    }

public val Activity.btn_confirm: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_confirm, Button::class.java)
    }

public val Activity.empty_layout: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.empty_layout, LinearLayout::class.java)
    }

public val Activity.list: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.list, RecyclerView::class.java)
    }

public val Activity.ll_toolbar_right: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_toolbar_right, LinearLayout::class.java)
    }

public val Activity.m_toolbar: MaterialToolbar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.m_toolbar, MaterialToolbar::class.java)
    }

public val Activity.top_layout: AppBarLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.top_layout, AppBarLayout::class.java)
    }

/**
 * tv_empty_hit, empty_layout and tv_select_all exist only in this layout and not in the multi
 * check with enable item layout, so code moved between the two dialogs loses these names.
 */
public val Activity.tv_empty_hit: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_empty_hit, TextView::class.java)
    }

public val Activity.tv_select_all: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_select_all, TextView::class.java)
    }

/**
 * The Fragment getters mirror the Activity ones, and a Fragment that does not implement ViewOwner
 * likewise fails the cast with ClassCastException when a property is read.
 */
public val Fragment.btn_cancel: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_cancel, Button::class.java)
    }

public val Fragment.btn_confirm: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_confirm, Button::class.java)
    }

public val Fragment.empty_layout: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.empty_layout, LinearLayout::class.java)
    }

public val Fragment.list: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.list, RecyclerView::class.java)
    }

public val Fragment.ll_toolbar_right: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_toolbar_right, LinearLayout::class.java)
    }

public val Fragment.m_toolbar: MaterialToolbar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.m_toolbar, MaterialToolbar::class.java)
    }

public val Fragment.top_layout: AppBarLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.top_layout, AppBarLayout::class.java)
    }

public val Fragment.tv_empty_hit: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_empty_hit, TextView::class.java)
    }

/**
 * Adding a view to the layout means adding a getter to each of the three receiver groups in this
 * file, with the same id and class in all of them.
 */
public val Fragment.tv_select_all: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_select_all, TextView::class.java)
    }

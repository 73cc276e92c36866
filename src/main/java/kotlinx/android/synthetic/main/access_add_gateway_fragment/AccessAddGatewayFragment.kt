/*
 * Gives Activity and Fragment receivers typed properties for the iv_nav, tv_title, tv_desc,
 * rv_items and btn_next views of this layout. Every public getter casts its receiver to ViewOwner
 * and passes that owner, the matching R.id and the expected widget class to findViewByIdCached.
 * The receiver must therefore implement ViewOwner, and the layout must hold a view of each id and
 * class. The private ViewOwner properties make the same lookup directly, with no cast.
 */
package kotlinx.android.synthetic.main.access_add_gateway_fragment

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

// View accessors for the layout, looked up through the kace view cache.
val Activity.iv_nav: android.widget.ImageView
    get() {
        // The cast is not checked at compile time, so an Activity that does not implement
        // ViewOwner throws ClassCastException here, before any lookup happens.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_nav, ImageView::class.java)
    }

val Activity.tv_title: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.tv_title, TextView::class.java)
    }

val Activity.tv_desc: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.tv_desc, TextView::class.java)
    }

val Activity.rv_items: androidx.recyclerview.widget.RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.rv_items, RecyclerView::class.java)
    }

val Activity.btn_next: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.btn_next, Button::class.java)
    }

/**
 * The Fragment properties repeat the Activity set with the same ids and types. Kotlin picks
 * between them by receiver type alone, so both sets can be imported side by side.
 */
val Fragment.iv_nav: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_nav, ImageView::class.java)
    }

val Fragment.tv_title: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.tv_title, TextView::class.java)
    }

val Fragment.tv_desc: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.tv_desc, TextView::class.java)
    }

val Fragment.rv_items: androidx.recyclerview.widget.RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.rv_items, RecyclerView::class.java)
    }

val Fragment.btn_next: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.btn_next, Button::class.java)
    }

/**
 * The receiver is already a ViewOwner, so these private getters need no cast, and only code in
 * this file can see them.
 */
private val ViewOwner.iv_nav: android.widget.ImageView
    get() = this.findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

private val ViewOwner.tv_title: android.widget.TextView
    get() = this.findViewByIdCached(this,
        R.id.tv_title, TextView::class.java)

private val ViewOwner.tv_desc: android.widget.TextView
    get() = this.findViewByIdCached(this,
        R.id.tv_desc, TextView::class.java)

private val ViewOwner.rv_items: androidx.recyclerview.widget.RecyclerView
    get() = this.findViewByIdCached(this,
        R.id.rv_items, RecyclerView::class.java)

private val ViewOwner.btn_next: android.widget.Button
    get() = this.findViewByIdCached(this,
        R.id.btn_next, Button::class.java)

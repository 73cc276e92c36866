/*
 * Exposes the widgets of one layout as typed properties on Activity and Fragment receivers. Each
 * getter casts its receiver to ViewOwner and passes that same object, an R.id value and the
 * expected widget class to findViewByIdCached, returning what that call returns. Activity and
 * Fragment versions share a name and differ only in receiver type, so the compiler picks one from
 * the static type at the call site. Private ViewOwner versions make the same call on the receiver
 * directly.
 */
package kotlinx.android.synthetic.main.access_matter_commissioner_guide_fragment

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

public val Activity.btn_next: Button
    get() {
        // The cast is not checked at compile time, so reading this property on an Activity that
        // does not implement ViewOwner throws ClassCastException before any lookup runs.
        val view: ViewOwner = this as ViewOwner
        // The owner appears twice, as the object whose method runs and as the first argument,
        // while the class argument names the widget type expected back, here Button.
        return view.findViewByIdCached(view, R.id.btn_next, Button::class.java)
    }
public val Fragment.btn_next: Button
    get() {
        // The same rule holds for fragments: a Fragment that is not a ViewOwner fails this cast.
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.btn_next, Button::class.java)
    }
public val Activity.iv_tips: ImageView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.iv_tips, ImageView::class.java)
    }
public val Fragment.iv_tips: ImageView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.iv_tips, ImageView::class.java)
    }
public val Activity.layout_back: FrameLayout
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.layout_back, FrameLayout::class.java)
    }
public val Fragment.layout_back: FrameLayout
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.layout_back, FrameLayout::class.java)
    }
public val Activity.public_nav: ImageView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.public_nav, ImageView::class.java)
    }
public val Fragment.public_nav: ImageView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.public_nav, ImageView::class.java)
    }
public val Activity.public_tv_title: TextView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.public_tv_title, TextView::class.java)
    }
public val Fragment.public_tv_title: TextView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.public_tv_title, TextView::class.java)
    }
/**
 * Adding a widget to this layout means one Activity getter, one Fragment getter and one private
 * ViewOwner getter, all naming the same id and class.
 */
public val Activity.scroll_view: ScrollView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.scroll_view, ScrollView::class.java)
    }
public val Fragment.scroll_view: ScrollView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.scroll_view, ScrollView::class.java)
    }
public val Activity.tv_hint: TextView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_hint, TextView::class.java)
    }
public val Fragment.tv_hint: TextView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_hint, TextView::class.java)
    }
public val Activity.tv_title: TextView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_title, TextView::class.java)
    }
public val Fragment.tv_title: TextView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_title, TextView::class.java)
    }
/**
 * No cast is needed here because the receiver already is a ViewOwner, which is passed both as the
 * call target and as the first argument.
 */
private val ViewOwner.btn_next: Button
    get() {
        return findViewByIdCached(this, R.id.btn_next, Button::class.java)
    }
private val ViewOwner.iv_tips: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)
    }
private val ViewOwner.layout_back: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.layout_back, FrameLayout::class.java)
    }
private val ViewOwner.public_nav: ImageView
    get() {
        return findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
    }
private val ViewOwner.public_tv_title: TextView
    get() {
        return findViewByIdCached(this, R.id.public_tv_title, TextView::class.java)
    }
private val ViewOwner.scroll_view: ScrollView
    get() {
        return findViewByIdCached(this, R.id.scroll_view, ScrollView::class.java)
    }
private val ViewOwner.tv_hint: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_hint, TextView::class.java)
    }
/**
 * Each version names R.id.tv_title and TextView separately, so changing one means changing the
 * public tv_title getters above as well.
 */
private val ViewOwner.tv_title: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
    }

/*
 * Lets an Activity or Fragment that implements ViewOwner reach the Wi-Fi choosing layout's eleven
 * child views by id, including custom widgets from the common UI module. Each public getter casts
 * its receiver to ViewOwner and returns findViewByIdCached(owner, id, class) as the declared type.
 * A host that is not a ViewOwner throws ClassCastException on first read. The private ViewOwner
 * set makes the same call on the owner directly, and the Activity and Fragment sets mirror it id
 * for id. No getter stores anything in the property or depends on another being read first.
 */
package kotlinx.android.synthetic.main.access_matter_choose_wifi_fragment

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.layout.RxEditText
import com.drabevan.commonui.layout.RxLinearLayout
import com.drabevan.moudle.access.R

/**
 * Private, so usable only inside this file. It takes the ViewOwner directly and needs no cast.
 */
private val ViewOwner.btn_next: Button
    get() = findViewByIdCached(this, R.id.btn_next, Button::class.java)

/**
 * ClearableEditText and RxEditText come from com.drabevan.commonui. The class token and the return
 * type must stay the same as the tag the layout declares for each id.
 */
private val ViewOwner.et_pwd: ClearableEditText
    get() = findViewByIdCached(this, R.id.et_pwd, ClearableEditText::class.java)

private val ViewOwner.iv_eye: ImageView
    get() = findViewByIdCached(this, R.id.iv_eye, ImageView::class.java)

private val ViewOwner.iv_wifi: ImageView
    get() = findViewByIdCached(this, R.id.iv_wifi, ImageView::class.java)

private val ViewOwner.layout_back: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_back, FrameLayout::class.java)

/**
 * layout_wifi_pwd comes back as RxLinearLayout, not LinearLayout, so callers get that class's own
 * members without a cast.
 */
private val ViewOwner.layout_wifi_pwd: RxLinearLayout
    get() = findViewByIdCached(this, R.id.layout_wifi_pwd, RxLinearLayout::class.java)

private val ViewOwner.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val ViewOwner.public_tv_title: TextView
    get() = findViewByIdCached(this, R.id.public_tv_title, TextView::class.java)

private val ViewOwner.tv_wifi: TextView
    get() = findViewByIdCached(this, R.id.tv_wifi, TextView::class.java)

private val ViewOwner.tv_wifi_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_wifi_tips, TextView::class.java)

/**
 * wifi_edit and et_pwd are different ids with different declared types. Swapping them at a call
 * site therefore fails to compile rather than failing at run time.
 */
private val ViewOwner.wifi_edit: RxEditText
    get() = findViewByIdCached(this, R.id.wifi_edit, RxEditText::class.java)

val Activity.btn_next: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_next, Button::class.java)
    }

/**
 * The cast happens on every read, before findViewByIdCached runs. An Activity that stops
 * implementing ViewOwner still compiles but fails here at run time.
 */
val Activity.et_pwd: ClearableEditText
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.et_pwd, ClearableEditText::class.java)
    }

val Activity.iv_eye: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_eye, ImageView::class.java)
    }

val Activity.iv_wifi: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_wifi, ImageView::class.java)
    }

val Activity.layout_back: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_back, FrameLayout::class.java)
    }

val Activity.layout_wifi_pwd: RxLinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_wifi_pwd, RxLinearLayout::class.java)
    }

val Activity.public_nav: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_nav, ImageView::class.java)
    }

val Activity.public_tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_tv_title, TextView::class.java)
    }

val Activity.tv_wifi: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_wifi, TextView::class.java)
    }

val Activity.tv_wifi_tips: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_wifi_tips, TextView::class.java)
    }

val Activity.wifi_edit: RxEditText
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.wifi_edit, RxEditText::class.java)
    }

val Fragment.btn_next: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_next, Button::class.java)
    }

/**
 * Same call as the Activity getter. The Fragment itself is cast and passed, not its activity or
 * root view, so the Fragment class must implement ViewOwner on its own.
 */
val Fragment.et_pwd: ClearableEditText
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.et_pwd, ClearableEditText::class.java)
    }

val Fragment.iv_eye: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_eye, ImageView::class.java)
    }

val Fragment.iv_wifi: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_wifi, ImageView::class.java)
    }

/**
 * layout_back is typed FrameLayout in the private, Activity and Fragment sets alike. Changing its
 * tag means changing the class token and return type in all three getters for this id.
 */
val Fragment.layout_back: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_back, FrameLayout::class.java)
    }

val Fragment.layout_wifi_pwd: RxLinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_wifi_pwd, RxLinearLayout::class.java)
    }

val Fragment.public_nav: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_nav, ImageView::class.java)
    }

val Fragment.public_tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_tv_title, TextView::class.java)
    }

val Fragment.tv_wifi: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_wifi, TextView::class.java)
    }

val Fragment.tv_wifi_tips: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_wifi_tips, TextView::class.java)
    }

val Fragment.wifi_edit: RxEditText
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.wifi_edit, RxEditText::class.java)
    }

/*
 * Gives Activity and Fragment receivers typed properties for iv_qrcode, tv_lightTips,
 * cl_qrcode_bg, tv_accessTips, cb_desc and btn_next in this layout. Every public getter casts its
 * receiver to ViewOwner and forwards that owner, the layout's R.id and the widget class to
 * findViewByIdCached. The private ViewOwner variants make the same lookup without the cast. The
 * receiver must implement ViewOwner, and each id must resolve to a view of the declared class.
 */
package kotlinx.android.synthetic.main.access_camera_qr_fragment

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

// View accessors for the layout, looked up through the kace view cache.
val Activity.iv_qrcode: android.widget.ImageView
    get() {
        // The cast is not checked at compile time and throws ClassCastException when the Activity
        // does not implement ViewOwner.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_qrcode, ImageView::class.java)
    }

val Activity.tv_lightTips: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.tv_lightTips, TextView::class.java)
    }

/**
 * cl_qrcode_bg resolves to the androidx ConstraintLayout class rather than a platform widget
 * class.
 */
val Activity.cl_qrcode_bg: androidx.constraintlayout.widget.ConstraintLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.cl_qrcode_bg, ConstraintLayout::class.java)
    }

val Activity.tv_accessTips: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.tv_accessTips, TextView::class.java)
    }

/**
 * cb_desc is returned as a CheckBox, so callers can read its checked state through the CheckBox
 * API without another cast.
 */
val Activity.cb_desc: android.widget.CheckBox
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cb_desc, CheckBox::class.java)
    }

/**
 * The add-gateway layout's accessors also declare Activity.btn_next with the same receiver type.
 * Which one a call reaches depends on the package that is imported.
 */
val Activity.btn_next: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.btn_next, Button::class.java)
    }

/**
 * These Fragment versions of the same six properties differ from the Activity set only in receiver
 * type.
 */
val Fragment.iv_qrcode: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.iv_qrcode, ImageView::class.java)
    }

val Fragment.tv_lightTips: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.tv_lightTips, TextView::class.java)
    }

val Fragment.cl_qrcode_bg: androidx.constraintlayout.widget.ConstraintLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.cl_qrcode_bg, ConstraintLayout::class.java)
    }

val Fragment.tv_accessTips: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.tv_accessTips, TextView::class.java)
    }

val Fragment.cb_desc: android.widget.CheckBox
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.cb_desc, CheckBox::class.java)
    }

val Fragment.btn_next: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.btn_next, Button::class.java)
    }

/**
 * The receiver already has the lookup method, so these private getters call it on this with no
 * cast, and only code in this file can see them.
 */
private val ViewOwner.iv_qrcode: android.widget.ImageView
    get() = this.findViewByIdCached(this,
        R.id.iv_qrcode, ImageView::class.java)

private val ViewOwner.tv_lightTips: android.widget.TextView
    get() = this.findViewByIdCached(this,
        R.id.tv_lightTips, TextView::class.java)

private val ViewOwner.cl_qrcode_bg: androidx.constraintlayout.widget.ConstraintLayout
    get() = this.findViewByIdCached(this,
        R.id.cl_qrcode_bg, ConstraintLayout::class.java)

private val ViewOwner.tv_accessTips: android.widget.TextView
    get() = this.findViewByIdCached(this,
        R.id.tv_accessTips, TextView::class.java)

private val ViewOwner.cb_desc: android.widget.CheckBox
    get() = this.findViewByIdCached(this, R.id.cb_desc, CheckBox::class.java)

private val ViewOwner.btn_next: android.widget.Button
    get() = this.findViewByIdCached(this,
        R.id.btn_next, Button::class.java)

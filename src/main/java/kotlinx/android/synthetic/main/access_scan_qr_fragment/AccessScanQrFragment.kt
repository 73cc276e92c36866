/*
 * Exposes views as typed properties on Activity and Fragment: tv_title, accessRxview,
 * tv_scan_desc, btn_flash, btn_album, scan_content_layout, iv_nav, iv_tip, tv_inputByUser and
 * btn_use_code. Each property is a getter with no backing field, so every read calls
 * findViewByIdCached again. The Activity and Fragment getters cast the receiver to ViewOwner. They
 * pass that owner both as receiver and as first argument, together with the R.id constant and the
 * class the result is typed as. The private ViewOwner getters make the same call without a cast.
 */
package kotlinx.android.synthetic.main.access_scan_qr_fragment

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.commonui.layout.RxView
import com.drabevan.moudle.access.R

/**
 * This getter is private to this file and takes a ViewOwner receiver, so it needs no cast; the
 * public getters below repeat its call instead of reading it.
 */
private val ViewOwner.tv_title: TextView
    get()
    {
        return findViewByIdCached(this, R.id.tv_title, TextView::class.java);
    }

val Activity.tv_title: TextView
    get()
    {
        // This cast throws ClassCastException when the Activity is not a ViewOwner, so every
        // Activity that reads any property here must implement that interface.
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java);
    }

val Fragment.tv_title: TextView
    get()
    {
        // Fragments carry the same precondition: a Fragment that does not implement ViewOwner
        // fails at this cast before any lookup runs.
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java);
    }

private val ViewOwner.accessRxview: RxView
    get()
    {
        // Only the class literal tells findViewByIdCached which type to return. Keep it and the
        // declared property type RxView in step in all three getters for this id.
        return findViewByIdCached(this, R.id.accessRxview, RxView::class.java);
    }

val Activity.accessRxview: RxView
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.accessRxview, RxView::class.java);
    }

val Fragment.accessRxview: RxView
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.accessRxview, RxView::class.java);
    }

private val ViewOwner.tv_scan_desc: TextView
    get()
    {
        return findViewByIdCached(this, R.id.tv_scan_desc, TextView::class.java);
    }

val Activity.tv_scan_desc: TextView
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.tv_scan_desc, TextView::class.java);
    }

val Fragment.tv_scan_desc: TextView
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.tv_scan_desc, TextView::class.java);
    }

private val ViewOwner.btn_flash: ImageButton
    get()
    {
        return findViewByIdCached(this, R.id.btn_flash, ImageButton::class.java);
    }

val Activity.btn_flash: ImageButton
    get()
    {
        val owner = this as ViewOwner;
        // Like the other Activity getters, this one keeps nothing in a field, so the lookup is
        // repeated on each access. Code that reads btn_flash many times can keep the returned
        // ImageButton in a local.
        return owner.findViewByIdCached(owner, R.id.btn_flash, ImageButton::class.java);
    }

val Fragment.btn_flash: ImageButton
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.btn_flash, ImageButton::class.java);
    }

private val ViewOwner.btn_album: ImageButton
    get()
    {
        return findViewByIdCached(this, R.id.btn_album, ImageButton::class.java);
    }

val Activity.btn_album: ImageButton
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.btn_album, ImageButton::class.java);
    }

val Fragment.btn_album: ImageButton
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.btn_album, ImageButton::class.java);
    }

private val ViewOwner.scan_content_layout: FrameLayout
    get()
    {
        return findViewByIdCached(this, R.id.scan_content_layout, FrameLayout::class.java);
    }

val Activity.scan_content_layout: FrameLayout
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.scan_content_layout, FrameLayout::class.java);
    }

val Fragment.scan_content_layout: FrameLayout
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.scan_content_layout, FrameLayout::class.java);
    }

private val ViewOwner.iv_nav: ImageView
    get()
    {
        return findViewByIdCached(this, R.id.iv_nav, ImageView::class.java);
    }

val Activity.iv_nav: ImageView
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.iv_nav, ImageView::class.java);
    }

val Fragment.iv_nav: ImageView
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.iv_nav, ImageView::class.java);
    }

private val ViewOwner.iv_tip: ImageView
    get()
    {
        return findViewByIdCached(this, R.id.iv_tip, ImageView::class.java);
    }

val Activity.iv_tip: ImageView
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.iv_tip, ImageView::class.java);
    }

val Fragment.iv_tip: ImageView
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.iv_tip, ImageView::class.java);
    }

private val ViewOwner.tv_inputByUser: RxTextView
    get()
    {
        // This view is typed as RxTextView rather than TextView, and the Activity and Fragment
        // variants below pass the same class.
        return findViewByIdCached(this, R.id.tv_inputByUser, RxTextView::class.java);
    }

val Activity.tv_inputByUser: RxTextView
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.tv_inputByUser, RxTextView::class.java);
    }

val Fragment.tv_inputByUser: RxTextView
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.tv_inputByUser, RxTextView::class.java);
    }

private val ViewOwner.btn_use_code: Button
    get()
    {
        return findViewByIdCached(this, R.id.btn_use_code, Button::class.java);
    }

val Activity.btn_use_code: Button
    get()
    {
        val owner = this as ViewOwner;
        // Returns the Button for btn_use_code, found through the owner with the same R.id constant
        // that the View-based getter in the view package uses.
        return owner.findViewByIdCached(owner, R.id.btn_use_code, Button::class.java);
    }

val Fragment.btn_use_code: Button
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.btn_use_code, Button::class.java);
    }

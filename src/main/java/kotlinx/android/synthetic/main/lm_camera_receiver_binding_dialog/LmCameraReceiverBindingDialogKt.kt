/*
 * Exposes the views of one dialog layout as read-only extension properties on Activity and
 * Fragment, each found by its R.id from the camera module's R class through
 * ViewOwner.findViewByIdCached. Every getter is inline, so the lookup runs at each read and
 * nothing is stored in this file. The Activity and Fragment forms cast their receiver to ViewOwner
 * first, so only receivers that implement ViewOwner can use them.
 */
package kotlinx.android.synthetic.main.lm_camera_receiver_binding_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * 这是为Activity提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Activity.btnConfirm: Button
    /**
     * The Activity is cast to ViewOwner and passed twice, once as the call's receiver and once as
     * the owner argument. An Activity that does not implement ViewOwner throws ClassCastException
     * on the first read.
     */
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.btnConfirm, Button::class.java)
    }

/**
 * 这是为Activity提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Activity.dialog_container: FrameLayout
    /**
     * The FrameLayout class literal fixes the result type, so the id and the class must stay in
     * step with the layout element.
     */
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.dialog_container, FrameLayout::class.java)
    }

/**
 * 这是为Activity提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Activity.ivDoorbell: ImageView
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.ivDoorbell, ImageView::class.java)
    }

/**
 * 这是为Activity提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Activity.tvInstructions: TextView
    /**
     * tvInstructions and tvTitle share the TextView class and differ only in the id they pass.
     */
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tvInstructions, TextView::class.java)
    }

/**
 * 这是为Activity提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Activity.tvTitle: TextView
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tvTitle, TextView::class.java)
    }

/**
 * 这是为Fragment提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Fragment.btnConfirm: Button
    /**
     * This uses the same id and lookup as the Activity form. Extensions on different receiver
     * types do not clash, so both can share one name.
     */
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.btnConfirm, Button::class.java)
    }

/**
 * 这是为Fragment提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Fragment.dialog_container: FrameLayout
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.dialog_container, FrameLayout::class.java)
    }

/**
 * 这是为Fragment提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Fragment.ivDoorbell: ImageView
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.ivDoorbell, ImageView::class.java)
    }

/**
 * 这是为Fragment提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Fragment.tvInstructions: TextView
    /**
     * A Fragment that does not implement ViewOwner fails the cast with ClassCastException, just as
     * the Activity forms do.
     */
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tvInstructions, TextView::class.java)
    }

/**
 * 这是为Fragment提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Fragment.tvTitle: TextView
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tvTitle, TextView::class.java)
    }

/**
 * This is private, so only code in this file can use it. The receiver is already a ViewOwner, so
 * no cast is needed and the call goes straight to findViewByIdCached.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
private inline val ViewOwner.btnConfirm: Button
    get() {
        return findViewByIdCached(this, R.id.btnConfirm, Button::class.java)
    }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
private inline val ViewOwner.dialog_container: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)
    }

/**
 * This follows the same pattern as the other ViewOwner getters, with the ImageView id and class
 * passed together.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
private inline val ViewOwner.ivDoorbell: ImageView
    get() {
        return findViewByIdCached(this, R.id.ivDoorbell, ImageView::class.java)
    }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
private inline val ViewOwner.tvInstructions: TextView
    get() {
        return findViewByIdCached(this, R.id.tvInstructions, TextView::class.java)
    }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
private inline val ViewOwner.tvTitle: TextView
    get() {
        return findViewByIdCached(this, R.id.tvTitle, TextView::class.java)
    }

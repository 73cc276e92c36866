/*
 * Exposes the title, content and cancel TextViews of a dialog layout as inline properties on
 * Activity and Fragment. Each getter casts its receiver to ViewOwner and resolves the view by R.id
 * through findViewByIdCached, so nothing is held in this file.
 */
package kotlinx.android.synthetic.main.lm_camera_rtsp_dialog_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * 这是为Activity提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Activity.tv_cancel: TextView
    inline get() {
        // The cast must succeed, or the read throws ClassCastException. tv_cancel, tv_content and
        // tv_title differ only in the id they pass.
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_cancel, TextView::class.java)
    }

/**
 * 这是为Activity提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Activity.tv_content: TextView
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_content, TextView::class.java)
    }

/**
 * 这是为Activity提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Activity.tv_title: TextView
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_title, TextView::class.java)
    }

/**
 * 这是为Fragment提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Fragment.tv_cancel: TextView
    inline get() {
        // This has the same id and TextView class as the Activity form, with the Fragment as the
        // owner.
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_cancel, TextView::class.java)
    }

/**
 * 这是为Fragment提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Fragment.tv_content: TextView
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_content, TextView::class.java)
    }

/**
 * 这是为Fragment提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Fragment.tv_title: TextView
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_title, TextView::class.java)
    }

/**
 * Private and already typed as ViewOwner, so it calls findViewByIdCached directly without a cast.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
private inline val ViewOwner.tv_cancel: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)
    }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
private inline val ViewOwner.tv_content: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_content, TextView::class.java)
    }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
private inline val ViewOwner.tv_title: TextView
    get() {
        // As with the other private getters here, only code in this file can read it.
        return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
    }

/*
 * Extension properties let an Activity or a Fragment reach the views of this sub dialog layout by
 * resource ID. Each public getter casts its receiver to ViewOwner and passes that owner, the ID
 * and the expected widget class to findViewByIdCached. Nothing is stored in these properties, so
 * every read repeats the call. Because they are inline, the body is copied into each caller.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_device_guide_sub_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Private, so only code in this file can read it; the receiver serves as both the call target and
 * the owner argument.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.btn_cancel: android.widget.Button
    get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.dialog_container: android.widget.FrameLayout
    get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.tv_guide: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_guide, TextView::class.java)

inline val Activity.btn_cancel: android.widget.Button
    get() {
        // The `as` cast throws ClassCastException when the Activity does not implement ViewOwner,
        // before any lookup is attempted.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_cancel, Button::class.java)
    }

inline val Activity.dialog_container: android.widget.FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.dialog_container, FrameLayout::class.java)
    }

inline val Activity.tv_guide: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_guide, TextView::class.java)
    }

inline val Fragment.btn_cancel: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_cancel, Button::class.java)
    }

inline val Fragment.dialog_container: android.widget.FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.dialog_container, FrameLayout::class.java)
    }

inline val Fragment.tv_guide: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_guide, TextView::class.java)
    }

/*
 * Gives Activity and Fragment code typed access to the remote unlock guide dialog's two buttons,
 * container and title. The public getters go through the ViewOwner interface, so a receiver must
 * implement it. The four private ViewOwner getters make the same call with the receiver itself as
 * owner. The same names exist as View extensions in the view subpackage; the receiver type and the
 * imported package decide which one a call runs.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_open_remote_unlock_guide_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.btn_cancel: android.widget.Button
    get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.btn_confirm: android.widget.Button
    get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.dialog_container: android.widget.FrameLayout
    get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val ViewOwner.tv_title: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

inline val Activity.btn_cancel: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_cancel, Button::class.java)
    }

/**
 * Reading btn_confirm twice runs two lookups, since the getter has no backing field; callers that
 * need it repeatedly can keep it in a local.
 */
inline val Activity.btn_confirm: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_confirm, Button::class.java)
    }

inline val Activity.dialog_container: android.widget.FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.dialog_container, FrameLayout::class.java)
    }

inline val Activity.tv_title: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

inline val Fragment.btn_cancel: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_cancel, Button::class.java)
    }

/**
 * Same lookup as the Activity version, but the Fragment must itself implement ViewOwner, since the
 * cast is on the Fragment and not on its host Activity.
 */
inline val Fragment.btn_confirm: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_confirm, Button::class.java)
    }

inline val Fragment.dialog_container: android.widget.FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.dialog_container, FrameLayout::class.java)
    }

inline val Fragment.tv_title: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

/*
 * Exposes one section header TextView on Activity and Fragment. The getter casts the receiver to
 * ViewOwner and looks the view up by R.id through findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_recycler_section_header

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * 这是为Activity提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Activity.list_item_section_text: TextView
    inline get() {
        // A receiver that is not a ViewOwner throws ClassCastException here on every read.
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.list_item_section_text, TextView::class.java)
    }

/**
 * 这是为Fragment提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Fragment.list_item_section_text: TextView
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.list_item_section_text, TextView::class.java)
    }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
private inline val ViewOwner.list_item_section_text: TextView
    get() {
        return findViewByIdCached(this, R.id.list_item_section_text, TextView::class.java)
    }

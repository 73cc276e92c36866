/*
 * Finds the list item's views from a given View root through ViewFinder.find, keyed by R.id.
 */
package kotlinx.android.synthetic.main.lm_camera_recycle_view_item_center_menu.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * 这是为View提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
inline val View.tv_menu: TextView
    get() {
        // The getter is inline, so ViewFinder.find runs again on every read of tv_menu.
        return ViewFinder.find<TextView>(this, R.id.tv_menu, TextView::class.java)
    }

/**
 * 这是为View提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
inline val View.view_line_bottom: View
    get() {
        // Both the type argument and the class literal are View, so callers get no narrower type.
        return ViewFinder.find<View>(this, R.id.view_line_bottom, View::class.java)
    }

/**
 * 这是为View提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
inline val View.view_top_space: View
    get() {
        return ViewFinder.find<View>(this, R.id.view_top_space, View::class.java)
    }

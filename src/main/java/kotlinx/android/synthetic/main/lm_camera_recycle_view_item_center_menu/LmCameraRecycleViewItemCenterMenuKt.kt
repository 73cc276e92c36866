/*
 * Exposes three views of a list item layout, a TextView and two plain Views, as inline extension
 * properties on Activity and Fragment. Each getter casts its receiver to ViewOwner and asks
 * findViewByIdCached for the view by R.id and expected class. Receivers that do not implement
 * ViewOwner fail the cast with ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_recycle_view_item_center_menu

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * 这是为Activity提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Activity.tv_menu: TextView
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_menu, TextView::class.java)
    }

/**
 * 这是为Activity提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Activity.view_line_bottom: View
    inline get() {
        // View::class.java is passed, so the result is typed only as View. A caller that needs a
        // subclass must cast it.
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.view_line_bottom, View::class.java)
    }

/**
 * 这是为Activity提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Activity.view_top_space: View
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.view_top_space, View::class.java)
    }

/**
 * 这是为Fragment提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Fragment.tv_menu: TextView
    inline get() {
        // For a Fragment the lookup goes through the Fragment itself as the ViewOwner, using the
        // same id as the Activity form.
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_menu, TextView::class.java)
    }

/**
 * 这是为Fragment提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Fragment.view_line_bottom: View
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.view_line_bottom, View::class.java)
    }

/**
 * 这是为Fragment提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
val Fragment.view_top_space: View
    inline get() {
        return (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.view_top_space, View::class.java)
    }

/**
 * The private ViewOwner forms skip the cast and can be reached only from this file.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
private inline val ViewOwner.tv_menu: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_menu, TextView::class.java)
    }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
private inline val ViewOwner.view_line_bottom: View
    get() {
        return findViewByIdCached(this, R.id.view_line_bottom, View::class.java)
    }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
private inline val ViewOwner.view_top_space: View
    get() {
        return findViewByIdCached(this, R.id.view_top_space, View::class.java)
    }

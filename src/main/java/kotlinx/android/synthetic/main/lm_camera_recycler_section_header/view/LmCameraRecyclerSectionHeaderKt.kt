package kotlinx.android.synthetic.main.lm_camera_recycler_section_header.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * 这是为View提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
inline val View.list_item_section_text: TextView
    get() {
        // Each read calls ViewFinder.find anew, because the getter is inline and has no backing field.
        return ViewFinder.find<TextView>(this, R.id.list_item_section_text, TextView::class.java)
    }

package kotlinx.android.synthetic.main.lm_camera_receiver_binding_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * 这是为View提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
inline val View.btnConfirm: Button
    get() {
        // There is no backing field, so every access calls ViewFinder.find again. The type argument and the
        // class literal must stay in step with the declared Button type.
        return ViewFinder.find<Button>(this, R.id.btnConfirm, Button::class.java)
    }

/**
 * 这是为View提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
inline val View.dialog_container: FrameLayout
    get() {
        // FrameLayout appears three times here: as the property type, the type argument and the
        // class literal. Changing one means changing all three.
        return ViewFinder.find<FrameLayout>(this, R.id.dialog_container, FrameLayout::class.java)
    }

/**
 * 这是为View提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
inline val View.ivDoorbell: ImageView
    get() {
        return ViewFinder.find<ImageView>(this, R.id.ivDoorbell, ImageView::class.java)
    }

/**
 * 这是为View提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
inline val View.tvInstructions: TextView
    get() {
        return ViewFinder.find<TextView>(this, R.id.tvInstructions, TextView::class.java)
    }

/**
 * 这是为View提供的属性扩展方法
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST", "UNUSED")
inline val View.tvTitle: TextView
    get() {
        return ViewFinder.find<TextView>(this, R.id.tvTitle, TextView::class.java)
    }

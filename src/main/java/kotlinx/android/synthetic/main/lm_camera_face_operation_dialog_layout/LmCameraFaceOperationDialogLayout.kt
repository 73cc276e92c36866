/*
 * Gives Activity and Fragment receivers typed TextView properties for the three ids tv_cancel,
 * tv_remove and tv_remove_from_group. As in the choice-item file, each property casts its receiver
 * to ViewOwner, which throws ClassCastException if the receiver does not implement it, and reaches
 * findViewByIdCached through a private getter declared here.
 */
package kotlinx.android.synthetic.main.lm_camera_face_operation_dialog_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Activity.tv_cancel: TextView
    get() = (this as ViewOwner).getTv_cancel()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Activity.tv_remove: TextView
    get() = (this as ViewOwner).getTv_remove()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Activity.tv_remove_from_group: TextView
    get() = (this as ViewOwner).getTv_remove_from_group()

/**
 * Fragment versions reuse the getters below, so each id is looked up by one function for both
 * receiver kinds.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Fragment.tv_cancel: TextView
    get() = (this as ViewOwner).getTv_cancel()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Fragment.tv_remove: TextView
    get() = (this as ViewOwner).getTv_remove()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Fragment.tv_remove_from_group: TextView
    get() = (this as ViewOwner).getTv_remove_from_group()

private fun ViewOwner.getTv_cancel(): TextView = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private fun ViewOwner.getTv_remove(): TextView = findViewByIdCached(this, R.id.tv_remove, TextView::class.java)

private fun ViewOwner.getTv_remove_from_group(): TextView =
        findViewByIdCached(this, R.id.tv_remove_from_group, TextView::class.java)

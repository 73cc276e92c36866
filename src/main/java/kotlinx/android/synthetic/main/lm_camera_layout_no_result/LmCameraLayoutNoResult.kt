/*
 * Gives an Activity or Fragment typed access to the tv_tips TextView of the no-result layout. It
 * casts the receiver to ViewOwner and calls findViewByIdCached with that owner.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_no_result

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R.id as ViewIds

/**
 * file: LmCameraLayoutNoResult
 * path: kotlinx.android.synthetic.main.lm_camera_layout_no_result.
 */
private inline val ViewOwner.tv_tips: TextView
    get() =
        findViewByIdCached(
            this, ViewIds.tv_tips, TextView::class.java
        )

/**
 * Throws ClassCastException when the Activity is not a ViewOwner. The Fragment form below follows
 * the same rule.
 */
public inline val Activity.tv_tips: TextView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.tv_tips, TextView::class.java)
        }

public inline val Fragment.tv_tips: TextView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.tv_tips, TextView::class.java)
        }

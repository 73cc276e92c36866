/*
 * Gives Activity and Fragment a tv_title property that finds the TextView with id tv_title through
 * the private ViewOwner helper below.
 */
package kotlinx.android.synthetic.main.lm_camera_toast_item

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Throws ClassCastException when the Activity does not implement ViewOwner.
 */
public val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title()

public val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title()

private inline fun ViewOwner.tv_title(): TextView {
    return this.findViewByIdCached(this,
            R.id.tv_title,
            android.widget.TextView::class.java)
}

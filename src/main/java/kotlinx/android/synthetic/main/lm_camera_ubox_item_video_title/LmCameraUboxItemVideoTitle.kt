/*
 * Adds checkbox and tv_title properties to Activity and Fragment. Each getter casts its receiver
 * to ViewOwner and calls a private helper that passes the id and widget class to
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_ubox_item_video_title

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

public val Activity.checkbox: CheckBox
    get() = (this as ViewOwner).checkbox()

/**
 * Has the same name and type as tv_title in the toast item package, so the caller's import decides
 * which extension applies.
 */
public val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title()

public val Fragment.checkbox: CheckBox
    get() = (this as ViewOwner).checkbox()

public val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title()

private inline fun ViewOwner.checkbox(): CheckBox {
    return this.findViewByIdCached(this,
            R.id.checkbox,
            android.widget.CheckBox::class.java)
}

private inline fun ViewOwner.tv_title(): TextView {
    return this.findViewByIdCached(this,
            R.id.tv_title,
            android.widget.TextView::class.java)
}

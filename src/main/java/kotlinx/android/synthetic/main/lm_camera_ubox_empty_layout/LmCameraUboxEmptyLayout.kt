/*
 * Adds empty_image and empty_text properties to Activity and Fragment. Each getter casts its
 * receiver to ViewOwner and calls a private helper, which passes the owner, the id and the
 * expected widget class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_ubox_empty_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The cast fails with ClassCastException when the receiver does not implement ViewOwner.
 */
public val Activity.empty_image: ImageView
    get() = (this as ViewOwner).empty_image()

public val Activity.empty_text: TextView
    get() = (this as ViewOwner).empty_text()

public val Fragment.empty_image: ImageView
    get() = (this as ViewOwner).empty_image()

public val Fragment.empty_text: TextView
    get() = (this as ViewOwner).empty_text()

private inline fun ViewOwner.empty_image(): ImageView {
    return this.findViewByIdCached(this,
            R.id.empty_image,
            android.widget.ImageView::class.java)
}

private inline fun ViewOwner.empty_text(): TextView {
    return this.findViewByIdCached(this,
            R.id.empty_text,
            android.widget.TextView::class.java)
}

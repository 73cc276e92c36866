/*
 * Returns the TextView with id R.id.title from an Activity or Fragment that implements ViewOwner,
 * looked up through findViewByIdCached with the TextView class.
 */
package kotlinx.android.synthetic.main.lm_camera_item_nas_title

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

@Suppress("NOTHING_TO_INLINE")
private inline fun ViewOwner.getTitle(): TextView = findViewByIdCached(this,
        R.id.title, TextView::class.java)

public fun Activity.getTitle(): TextView {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title, TextView::class.java)
}

/**
 * The Fragment variant casts and looks up exactly as the Activity one does.
 */
public fun Fragment.getTitle(): TextView {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title, TextView::class.java)
}

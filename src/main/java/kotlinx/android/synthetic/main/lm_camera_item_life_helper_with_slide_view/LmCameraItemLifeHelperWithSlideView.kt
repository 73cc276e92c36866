/*
 * Gives an Activity or Fragment typed access to the delete, rename and menu-layout views of the
 * slide item layout. Each getter casts the receiver to ViewOwner and asks its findViewByIdCached
 * for one id, together with the expected class. The receiver must implement ViewOwner, or the cast
 * throws ClassCastException before any lookup happens.
 */
package kotlinx.android.synthetic.main.lm_camera_item_life_helper_with_slide_view

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The private ViewOwner variants pass the owner itself as the first argument to
 * findViewByIdCached, the same call shape that the public getters use.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun ViewOwner.getDelete_slide_item(): TextView = findViewByIdCached(this,
        R.id.delete_slide_item, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun ViewOwner.getLayout_for_slide_menu(): LinearLayout = findViewByIdCached(this,
        R.id.layout_for_slide_menu, LinearLayout::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun ViewOwner.getRename_slide_item(): TextView = findViewByIdCached(this,
        R.id.rename_slide_item, TextView::class.java)

public fun Activity.getDelete_slide_item(): TextView {
    // The cast is unchecked, so an Activity that does not implement ViewOwner fails here with
    // ClassCastException.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.delete_slide_item, TextView::class.java)
}

public fun Activity.getLayout_for_slide_menu(): LinearLayout {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.layout_for_slide_menu, LinearLayout::class.java)
}

public fun Activity.getRename_slide_item(): TextView {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.rename_slide_item, TextView::class.java)
}

public fun Fragment.getDelete_slide_item(): TextView {
    // The Fragment getters follow the same cast-then-lookup path as the Activity ones.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.delete_slide_item, TextView::class.java)
}

public fun Fragment.getLayout_for_slide_menu(): LinearLayout {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.layout_for_slide_menu, LinearLayout::class.java)
}

public fun Fragment.getRename_slide_item(): TextView {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.rename_slide_item, TextView::class.java)
}

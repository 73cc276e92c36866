/*
 * Gives an Activity or Fragment typed access to four views of the event record item: the delete
 * and rename slide actions, a CommonCell and a LinearLayout. Each getter casts the receiver to
 * ViewOwner and asks its findViewByIdCached for one id, together with the class it returns, so the
 * requested type and the declared return type always agree. A receiver that does not implement
 * ViewOwner throws ClassCastException at the cast.
 */
package kotlinx.android.synthetic.main.lm_camera_item_query_link_event_record

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

/**
 * The private ViewOwner helpers pass the owner as both receiver and first argument, mirroring the
 * public getters below.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun ViewOwner.getDelete_slide_item(): TextView = findViewByIdCached(this,
        R.id.delete_slide_item, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun ViewOwner.getId_cell(): CommonCell = findViewByIdCached(this,
        R.id.id_cell, CommonCell::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun ViewOwner.getLl_right_view(): LinearLayout = findViewByIdCached(this,
        R.id.ll_right_view, LinearLayout::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun ViewOwner.getRename_slide_item(): TextView = findViewByIdCached(this,
        R.id.rename_slide_item, TextView::class.java)

public fun Activity.getDelete_slide_item(): TextView {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.delete_slide_item, TextView::class.java)
}

/**
 * Requests R.id.id_cell with the CommonCell class, so the caller gets the cell's own members
 * without a further cast.
 */
public fun Activity.getId_cell(): CommonCell {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.id_cell, CommonCell::class.java)
}

public fun Activity.getLl_right_view(): LinearLayout {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_right_view, LinearLayout::class.java)
}

public fun Activity.getRename_slide_item(): TextView {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.rename_slide_item, TextView::class.java)
}

public fun Fragment.getDelete_slide_item(): TextView {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.delete_slide_item, TextView::class.java)
}

public fun Fragment.getId_cell(): CommonCell {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.id_cell, CommonCell::class.java)
}

/**
 * This is the same lookup as the Activity variant, with the Fragment acting as the ViewOwner.
 */
public fun Fragment.getLl_right_view(): LinearLayout {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_right_view, LinearLayout::class.java)
}

public fun Fragment.getRename_slide_item(): TextView {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.rename_slide_item, TextView::class.java)
}

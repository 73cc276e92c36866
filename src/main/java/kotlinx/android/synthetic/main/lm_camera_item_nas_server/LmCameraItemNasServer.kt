/*
 * Returns the CommonCell with id R.id.cell from an Activity or Fragment by casting it to ViewOwner
 * and calling findViewByIdCached with the owner and the CommonCell class.
 */
package kotlinx.android.synthetic.main.lm_camera_item_nas_server

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

@Suppress("NOTHING_TO_INLINE")
private inline fun ViewOwner.getCell(): CommonCell = findViewByIdCached(this,
        R.id.cell, CommonCell::class.java)

public fun Activity.getCell(): CommonCell {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cell, CommonCell::class.java)
}

/**
 * Fails with ClassCastException if the Fragment is not a ViewOwner.
 */
public fun Fragment.getCell(): CommonCell {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cell, CommonCell::class.java)
}

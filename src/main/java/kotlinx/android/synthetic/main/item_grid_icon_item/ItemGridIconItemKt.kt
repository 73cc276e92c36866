/*
 * Gives Activity and Fragment receivers typed access to the iv_background and iv_icon views. Each
 * getter treats the receiver as a ViewOwner and calls its findViewByIdCached with itself, the id
 * and the target class. The getters have no backing field, so the lookup runs on every read.
 */
package kotlinx.android.synthetic.main.item_grid_icon_item

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

val Activity.iv_background: ImageView
    get() {
        // The unchecked cast throws ClassCastException when this Activity does not implement
        // ViewOwner, so only implementing activities can use these properties.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_background, ImageView::class.java)
    }

val Activity.iv_icon: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
    }

val Fragment.iv_background: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_background, ImageView::class.java)
    }

val Fragment.iv_icon: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
    }

/**
 * Private, so only code in this file can read it through a ViewOwner receiver.
 */
private val ViewOwner.iv_background: ImageView
    get() = findViewByIdCached(this, R.id.iv_background, ImageView::class.java)

private val ViewOwner.iv_icon: ImageView get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

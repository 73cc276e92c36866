/*
 * Lets an Activity or a Fragment read the ImageView and TextView of the dialog action item layout.
 * Each public getter casts its receiver to ViewOwner and calls findViewByIdCached with the id and
 * expected class on every read, and private ViewOwner versions cover the same two ids.
 */
package kotlinx.android.synthetic.main.dialog_action_item_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.iv_left: ImageView
    get() = findViewByIdCached(this, R.id.iv_left, ImageView::class.java)

private val ViewOwner.tv_action_name: TextView
    get() = findViewByIdCached(this, R.id.tv_action_name, TextView::class.java)

public val Activity.iv_left: ImageView
    get() {
        // A receiver that does not implement ViewOwner makes this cast throw ClassCastException.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_left, ImageView::class.java)
    }

public val Activity.tv_action_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_action_name, TextView::class.java)
    }

public val Fragment.iv_left: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_left, ImageView::class.java)
    }

public val Fragment.tv_action_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_action_name, TextView::class.java)
    }

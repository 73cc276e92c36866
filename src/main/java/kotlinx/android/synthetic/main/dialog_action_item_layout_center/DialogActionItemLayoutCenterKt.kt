/*
 * Lets an Activity or a Fragment read the single TextView of the centred dialog action item by
 * casting the receiver to ViewOwner and calling findViewByIdCached on every read.
 */
package kotlinx.android.synthetic.main.dialog_action_item_layout_center

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.tv_action_name: TextView
    get() = findViewByIdCached(this, R.id.tv_action_name, TextView::class.java)

public val Activity.tv_action_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_action_name, TextView::class.java)
    }

public val Fragment.tv_action_name: TextView
    get() {
        // This cast throws ClassCastException for a Fragment that is not a ViewOwner.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_action_name, TextView::class.java)
    }

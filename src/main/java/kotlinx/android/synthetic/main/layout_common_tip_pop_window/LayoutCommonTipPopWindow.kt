/*
 * Gives Activities and Fragments the tv_tip TextView of the tip popup layout by casting the host
 * to ViewOwner and calling findViewByIdCached with the tv_tip id; a host that is not a ViewOwner
 * throws ClassCastException.
 */
package kotlinx.android.synthetic.main.layout_common_tip_pop_window

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds

private val ViewOwner.tv_tip: TextView
    get() = findViewByIdCached(this, ViewIds.tv_tip, TextView::class.java)

val Activity.tv_tip: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_tip, TextView::class.java)
    }

val Fragment.tv_tip: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_tip, TextView::class.java)
    }

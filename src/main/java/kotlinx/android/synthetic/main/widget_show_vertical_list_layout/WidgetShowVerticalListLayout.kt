/*
 * Exposes ll_container on Activity and Fragment receivers by casting them to ViewOwner and asking
 * findViewByIdCached for that id as a LinearLayout.
 */
package kotlinx.android.synthetic.main.widget_show_vertical_list_layout

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

// Activity and Fragment receivers are expected to implement the cached view lookup
val Activity.ll_container: LinearLayout
    get() {
        // This cast throws ClassCastException when the receiver does not implement ViewOwner. The
        // owner is passed both as receiver and as first argument.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_container, LinearLayout::class.java)
    }

val Fragment.ll_container: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_container, LinearLayout::class.java)
    }

private val ViewOwner.ll_container: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_container, LinearLayout::class.java)

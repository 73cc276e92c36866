/*
 * Exposes the text1 TextView on Activity and Fragment by casting the receiver to ViewOwner and
 * calling findViewByIdCached. If the receiver does not implement ViewOwner, the cast throws
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_rm_extra_item_rv_tab_without_bg_bean

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds

private val ViewOwner.text1: TextView
    get() = findViewByIdCached(this, ViewIds.text1, TextView::class.java)

val Activity.text1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.text1, TextView::class.java)

val Fragment.text1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.text1, TextView::class.java)

/*
 * Gives Activity and Fragment a typed text1 property that casts the receiver to ViewOwner and
 * calls its findViewByIdCached with itself, the id and TextView.
 */
package kotlinx.android.synthetic.main.item_rv_tab_bean

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

private val ViewOwner.text1: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.text1, TextView::class.java)

/**
 * Throws ClassCastException if the activity does not implement ViewOwner.
 */
val Activity.text1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.text1, TextView::class.java)

val Fragment.text1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.text1, TextView::class.java)

/*
 * Exposes tv_desc of the text filter item layout as a TextView on ViewOwner, Activity and
 * Fragment. The Activity and Fragment forms cast their receiver to ViewOwner, and the cast fails
 * for any receiver that does not implement it.
 */
package kotlinx.android.synthetic.main.layout_text_filter_item

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.tv_desc: TextView
get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

public val Activity.tv_desc: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

public val Fragment.tv_desc: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

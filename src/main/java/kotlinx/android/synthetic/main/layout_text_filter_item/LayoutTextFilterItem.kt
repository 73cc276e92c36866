package kotlinx.android.synthetic.main.layout_text_filter_item

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.a
import com.evririo.melnovik.R

private val a.tv_desc: TextView
get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

/**
 * Reading this from an Activity or Fragment that is not an a throws ClassCastException.
 */
public val Activity.tv_desc: TextView
get() = (this as a).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

public val Fragment.tv_desc: TextView
get() = (this as a).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

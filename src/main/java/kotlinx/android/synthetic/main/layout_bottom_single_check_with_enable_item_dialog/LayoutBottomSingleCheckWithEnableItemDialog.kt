/*
 * Exposes three views of this dialog layout on Activity and Fragment. Each public getter casts its
 * receiver to ViewOwner and forwards to a private inline getter, which calls findViewByIdCached
 * with the id and expected class.
 */
package kotlinx.android.synthetic.main.layout_bottom_single_check_with_enable_item_dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

val Activity.line_horizontal: View
    get() = (this as ViewOwner).line_horizontal

/**
 * A Fragment, like an Activity, must implement ViewOwner, or this cast throws on access.
 */
val Fragment.line_horizontal: View
    get() = (this as ViewOwner).line_horizontal

private val ViewOwner.line_horizontal: View
    inline get() = findViewByIdCached(this, R.id.line_horizontal, View::class.java)

val Activity.list: RecyclerView
    get() = (this as ViewOwner).list

val Fragment.list: RecyclerView
    get() = (this as ViewOwner).list

private val ViewOwner.list: RecyclerView
    inline get() = findViewByIdCached(this, R.id.list, RecyclerView::class.java)

val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title

/**
 * Because it is inline, the lookup call is written into each of the two public tv_title getters.
 */
private val ViewOwner.tv_title: TextView
    inline get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

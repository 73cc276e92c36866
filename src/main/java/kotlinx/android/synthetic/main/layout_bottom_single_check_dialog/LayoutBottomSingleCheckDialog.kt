/*
 * Exposes views of this dialog layout on Activity and Fragment. Public getters cast their receiver
 * to ViewOwner and forward to private inline getters, which call findViewByIdCached with the id
 * and expected class.
 */
package kotlinx.android.synthetic.main.layout_bottom_single_check_dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * The type is plain View, so callers need a further cast to use subclass-specific methods.
 */
val Activity.line_horizontal: View
    get() = (this as ViewOwner).line_horizontal

val Fragment.line_horizontal: View
    get() = (this as ViewOwner).line_horizontal

/**
 * Other layout packages declare private getters with the same names. Because each is private, a
 * file sees only its own.
 */
private val ViewOwner.line_horizontal: View
    inline get() = findViewByIdCached(this, R.id.line_horizontal, View::class.java)

val Activity.list: RecyclerView
    get() = (this as ViewOwner).list

val Fragment.list: RecyclerView
    get() = (this as ViewOwner).list

private val ViewOwner.list: RecyclerView
    inline get() = findViewByIdCached(this, R.id.list, RecyclerView::class.java)

val Activity.tv_cancel: TextView
    get() = (this as ViewOwner).tv_cancel

val Fragment.tv_cancel: TextView
    get() = (this as ViewOwner).tv_cancel

private val ViewOwner.tv_cancel: TextView
    inline get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

/**
 * As with every getter here, the Activity must implement ViewOwner or the cast throws.
 */
val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title

private val ViewOwner.tv_title: TextView
    inline get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

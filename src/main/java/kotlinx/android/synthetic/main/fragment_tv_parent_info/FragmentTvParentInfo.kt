/*
 * Gives Activity and Fragment access to the list, title bar and gateway text view of one layout,
 * each resolved by id through the owner's findViewByIdCached. The public getters first cast the
 * receiver to ViewOwner, so only activities and fragments that implement ViewOwner can use them;
 * any other receiver throws ClassCastException.
 */
package kotlinx.android.synthetic.main.fragment_tv_parent_info

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Private and typed on ViewOwner directly, these need no cast but are visible only inside this
 * file.
 */
private val ViewOwner.list: RecyclerView
    get() = this.findViewByIdCached(this, R.id.list, RecyclerView::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = this.findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_change_gateway: TextView
    get() = this.findViewByIdCached(this, R.id.tv_change_gateway, TextView::class.java)

val Activity.list: RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.list, RecyclerView::class.java)

val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Activity.tv_change_gateway: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_change_gateway, TextView::class.java)

val Fragment.list: RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.list, RecyclerView::class.java)

val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Fragment.tv_change_gateway: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_change_gateway, TextView::class.java)

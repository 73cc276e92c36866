/*
 * Exposes a RecyclerView and a TitleBar to Activity and Fragment code. Each getter resolves its id
 * by calling ViewOwner.findViewByIdCached, with the owner passed as the first argument.
 */
package kotlinx.android.synthetic.main.activity_choose_device_page

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.rv_device_list: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_device_list, RecyclerView::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * Throws ClassCastException if the Activity does not implement ViewOwner.
 */
val Activity.rv_device_list: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_device_list, RecyclerView::class.java) }

val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

/**
 * Needs the Fragment itself to implement ViewOwner; the cast is on this Fragment, not on its
 * Activity.
 */
val Fragment.rv_device_list: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_device_list, RecyclerView::class.java) }

val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

/*
 * Gives activities and fragments typed access to a RecyclerView and a TitleBar of one screen. Each
 * getter casts its receiver to ViewOwner and calls findViewByIdCached; the private ViewOwner forms
 * make the same call without the cast.
 */
package kotlinx.android.synthetic.main.activity_room_select

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.recycler_view: RecyclerView
    get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)
private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
/**
 * Reading this property from an Activity that does not implement ViewOwner throws
 * ClassCastException at the cast.
 */
public val Activity.recycler_view: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.recycler_view, RecyclerView::class.java) }
public val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }
public val Fragment.recycler_view: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.recycler_view, RecyclerView::class.java) }
public val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

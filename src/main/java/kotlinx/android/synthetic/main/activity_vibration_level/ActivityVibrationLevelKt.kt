/*
 * Offers typed recycler_view and title_bar properties on any Activity or Fragment that also
 * implements ViewOwner. Every getter reaches findViewByIdCached through that interface with an R
 * id and a class, and has no backing field, so each read repeats the lookup.
 */
package kotlinx.android.synthetic.main.activity_vibration_level

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val Activity.recycler_view: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.recycler_view, RecyclerView::class.java) }

public val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

/**
 * A Fragment subclass must implement ViewOwner itself; a plain Fragment fails the cast.
 */
public val Fragment.recycler_view: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.recycler_view, RecyclerView::class.java) }

public val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

private val ViewOwner.recycler_view: RecyclerView
    get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

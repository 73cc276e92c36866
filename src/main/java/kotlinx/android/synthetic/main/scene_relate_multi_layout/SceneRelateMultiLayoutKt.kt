/*
 * Gives an Activity or a Fragment typed access to the recycler view and title bar of the
 * scene_relate_multi_layout layout. The public getters cast their receiver to ViewOwner and call
 * its findViewByIdCached with the receiver itself, an R.id constant and the expected class, so the
 * host must implement ViewOwner.
 */
package kotlinx.android.synthetic.main.scene_relate_multi_layout

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.`recyclerview_add`: RecyclerView
    get() = findViewByIdCached(this, R.id.recyclerview_add,
                RecyclerView::class.java)

private val ViewOwner.`title_bar`: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar,
                TitleBar::class.java)

/**
 * The cast throws ClassCastException before any lookup when the Activity does not implement
 * ViewOwner.
 */
public val Activity.`recyclerview_add`: RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.recyclerview_add,
                RecyclerView::class.java)

public val Activity.`title_bar`: TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar,
                TitleBar::class.java)

public val Fragment.`recyclerview_add`: RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.recyclerview_add,
                RecyclerView::class.java)

public val Fragment.`title_bar`: TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar,
                TitleBar::class.java)

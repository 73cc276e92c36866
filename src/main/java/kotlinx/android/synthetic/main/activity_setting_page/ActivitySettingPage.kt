/*
 * Provides typed rv_items (RecyclerView) and title_bar (TitleBar) accessors for Activity and
 * Fragment. Every public getter casts its receiver to ViewOwner and forwards to a private inline
 * getter that holds the id and expected class.
 */
package kotlinx.android.synthetic.main.activity_setting_page

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

// Cached view lookups through the kace extension owner.
private inline val ViewOwner.rv_items: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

/**
 * Only the id and the class argument differ from rv_items.
 */
private inline val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * Throws ClassCastException if this Activity is not a ViewOwner.
 */
public val Activity.rv_items: RecyclerView
    get() = (this as ViewOwner).rv_items

public val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

/**
 * Fragment getters need the Fragment itself to implement ViewOwner.
 */
public val Fragment.rv_items: RecyclerView
    get() = (this as ViewOwner).rv_items

public val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

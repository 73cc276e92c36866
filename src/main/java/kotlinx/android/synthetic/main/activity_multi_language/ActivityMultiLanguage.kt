/*
 * Resolves the recycler_view and title_bar views for Activity and Fragment receivers. Each read
 * casts the receiver to ViewOwner and requests the view by id and class from the imported R. The
 * properties hold no backing field, so every access repeats the lookup.
 */
package kotlinx.android.synthetic.main.activity_multi_language

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val Activity.recycler_view: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.recycler_view, RecyclerView::class.java)
    }

public val Activity.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

/**
 * The same name may be declared for Fragment as for Activity because extensions on different
 * receivers are separate overloads, and a Fragment reference selects this getter.
 */
public val Fragment.recycler_view: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.recycler_view, RecyclerView::class.java)
    }

public val Fragment.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

private val ViewOwner.recycler_view: RecyclerView
    get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

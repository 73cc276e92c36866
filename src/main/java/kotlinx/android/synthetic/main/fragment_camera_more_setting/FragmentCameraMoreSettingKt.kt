/*
 * Resolves the recycler_view and title_bar children for an Activity or Fragment. Each public
 * getter casts the receiver to ViewOwner and hands off to a private inline extension, which calls
 * findViewByIdCached with the id and class.
 */
package kotlinx.android.synthetic.main.fragment_camera_more_setting

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private inline val ViewOwner.recycler_view: RecyclerView?
    get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

private inline val ViewOwner.title_bar: TitleBar?
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Activity.recycler_view: RecyclerView?
    get() = (this as ViewOwner).recycler_view

val Activity.title_bar: TitleBar?
    get() = (this as ViewOwner).title_bar

/**
 * A Fragment that is not a ViewOwner fails the cast here; it does not yield null.
 */
val Fragment.recycler_view: RecyclerView?
    get() {
        return (this as ViewOwner).recycler_view
    }

val Fragment.title_bar: TitleBar?
    get() {
        return (this as ViewOwner).title_bar
    }

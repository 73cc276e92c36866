/*
 * Supplies the recycler view and title bar of the grid icon layout to Activity and Fragment code,
 * and adds private ViewOwner variants. Each public getter casts its receiver to ViewOwner. It then
 * passes that receiver as both the call target and the first argument of findViewByIdCached,
 * together with the id and the expected class.
 */
package kotlinx.android.synthetic.main.activity_gird_icon_layout

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.recyclerview: RecyclerView
get() = findViewByIdCached(this, R.id.recyclerview, RecyclerView::class.java)

private val ViewOwner.title_bar: TitleBar
get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Activity.recyclerview: RecyclerView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.recyclerview, RecyclerView::class.java)
}

public val Activity.title_bar: TitleBar
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
}

/**
 * Same id and class as the Activity version. Only the receiver type differs, so either host
 * resolves the same view definition.
 */
public val Fragment.recyclerview: RecyclerView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.recyclerview, RecyclerView::class.java)
}

public val Fragment.title_bar: TitleBar
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
}

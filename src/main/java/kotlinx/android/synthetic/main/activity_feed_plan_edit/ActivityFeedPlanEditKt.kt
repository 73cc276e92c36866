/*
 * Gives Activity and Fragment typed properties for the container and title bar ids. Each getter
 * treats the receiver as a ViewOwner and hands it to findViewByIdCached. Private ViewOwner twins
 * make the same two lookups with the implicit receiver.
 */
package kotlinx.android.synthetic.main.activity_feed_plan_edit

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.container: FrameLayout
get() = findViewByIdCached(this, R.id.container, FrameLayout::class.java)

private val ViewOwner.title_bar: TitleBar
get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Activity.container: FrameLayout
get() {
    // The cast is a precondition: an Activity that does not implement ViewOwner throws
    // ClassCastException when this property is first read.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.container, FrameLayout::class.java)
}

public val Activity.title_bar: TitleBar
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
}

public val Fragment.container: FrameLayout
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.container, FrameLayout::class.java)
}

public val Fragment.title_bar: TitleBar
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
}

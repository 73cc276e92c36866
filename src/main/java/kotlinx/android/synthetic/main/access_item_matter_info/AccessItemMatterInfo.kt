/*
 * Gives Activity and Fragment typed access to the two views of the matter-info item layout. Each
 * getter casts the receiver to ViewOwner, then asks findViewByIdCached for the view by its id and
 * expected class. Any Activity or Fragment that reads these properties must implement ViewOwner,
 * or the cast throws ClassCastException.
 */
package kotlinx.android.synthetic.main.access_item_matter_info

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.widget.RoundCardView

/**
 * The getter is inline, so the cast and lookup are copied into each caller. The suppression
 * silences the warning that inlining a property without lambda parameters gains little.
 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.item_container: RoundCardView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.item_container, RoundCardView::class.java)
    }

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.item_container: RoundCardView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.item_container, RoundCardView::class.java)
    }

/**
 * Same lookup, visible only in this file, called straight on a ViewOwner so no cast is needed.
 */
private val ViewOwner.item_container: RoundCardView
    get() = findViewByIdCached(this, R.id.item_container, RoundCardView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.item_info: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.item_info, CommonCell::class.java)
    }

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.item_info: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.item_info, CommonCell::class.java)
    }

private val ViewOwner.item_info: CommonCell
    get() = findViewByIdCached(this, R.id.item_info, CommonCell::class.java)

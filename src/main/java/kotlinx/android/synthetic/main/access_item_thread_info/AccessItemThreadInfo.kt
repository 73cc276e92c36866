/*
 * Gives an Activity or androidx Fragment typed access to six views of one layout: a divider, a
 * RoundCardView container, a CommonCell, a check ImageView and two TextViews. Every public getter
 * casts the receiver to ViewOwner and delegates to findViewByIdCached with the matching R.id and
 * class. Nothing is stored in the properties themselves. A host that does not implement ViewOwner
 * still compiles, because the cast is only checked at runtime, but it throws ClassCastException on
 * first access.
 */
package kotlinx.android.synthetic.main.access_item_thread_info

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.widget.RoundCardView

/**
 * divider is typed as plain View, so callers get only View members unless they cast further
 * themselves.
 */
public val Activity.divider: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider, View::class.java)

public val Fragment.divider: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider, View::class.java)

/**
 * The ViewOwner receiver needs no cast, and the private modifier makes this form reachable only
 * from code inside this file.
 */
private val ViewOwner.divider: View
    get() = findViewByIdCached(this, R.id.divider, View::class.java)

public val Activity.item_container: RoundCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.item_container,
      RoundCardView::class.java)

public val Fragment.item_container: RoundCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.item_container,
      RoundCardView::class.java)

private val ViewOwner.item_container: RoundCardView
    get() = findViewByIdCached(this, R.id.item_container, RoundCardView::class.java)

public val Activity.item_info: CommonCell
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.item_info, CommonCell::class.java)

public val Fragment.item_info: CommonCell
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.item_info, CommonCell::class.java)

private val ViewOwner.item_info: CommonCell
    get() = findViewByIdCached(this, R.id.item_info, CommonCell::class.java)

public val Activity.iv_check: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_check, ImageView::class.java)

public val Fragment.iv_check: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_check, ImageView::class.java)

private val ViewOwner.iv_check: ImageView
    get() = findViewByIdCached(this, R.id.iv_check, ImageView::class.java)

/**
 * tv_no_device and tv_primary share the TextView type, and only the R.id passed to the lookup
 * tells them apart. Swapping the two ids would still compile.
 */
public val Activity.tv_no_device: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_no_device, TextView::class.java)

public val Fragment.tv_no_device: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_no_device, TextView::class.java)

private val ViewOwner.tv_no_device: TextView
    get() = findViewByIdCached(this, R.id.tv_no_device, TextView::class.java)

public val Activity.tv_primary: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_primary, TextView::class.java)

public val Fragment.tv_primary: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_primary, TextView::class.java)

private val ViewOwner.tv_primary: TextView
    get() = findViewByIdCached(this, R.id.tv_primary, TextView::class.java)

/*
 * Exposes the cell, container and iv_status views of the item_group_devices layout on Activity and
 * Fragment receivers, typed as CommonCell, CustomCardView and AppCompatImageView. Each public
 * getter casts its receiver to ViewOwner and asks it, via findViewByIdCached, for the view with
 * the matching R.id and class. The same property name on an Activity and on a Fragment resolves by
 * receiver type.
 */
package kotlinx.android.synthetic.main.item_group_devices

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.sdk.rm.extra.common.views.CustomCardView
import com.evririo.melnovik.R

val Activity.cell: CommonCell
    get() {
        // Casting fails with ClassCastException unless the Activity implements ViewOwner; the
        // owner is then passed both as receiver and as first argument.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell, CommonCell::class.java)
    }

val Activity.container: CustomCardView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, CustomCardView::class.java)
    }

val Activity.iv_status: AppCompatImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_status, AppCompatImageView::class.java)
    }

val Fragment.cell: CommonCell
    get() {
        // Same cast rule as for activities: a Fragment that does not implement ViewOwner throws
        // here on access.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell, CommonCell::class.java)
    }

val Fragment.container: CustomCardView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, CustomCardView::class.java)
    }

val Fragment.iv_status: AppCompatImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_status, AppCompatImageView::class.java)
    }

private val ViewOwner.cell: CommonCell
    get() = findViewByIdCached(this, R.id.cell, CommonCell::class.java)

private val ViewOwner.container: CustomCardView
    get() = findViewByIdCached(this, R.id.container, CustomCardView::class.java)

private val ViewOwner.iv_status: AppCompatImageView
    get() = findViewByIdCached(this, R.id.iv_status, AppCompatImageView::class.java)

/*
 * Makes four widgets of the device single cell item layout readable as properties of an Activity
 * or a Fragment. Each public getter casts its receiver to ViewOwner and calls findViewByIdCached
 * on it with the id and the expected class, and it repeats that call on every read. The Activity
 * and Fragment getters differ only in receiver type. Matching private ViewOwner properties cover
 * the same ids.
 */
package kotlinx.android.synthetic.main.device_single_cell_item_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.rm.extra.common.views.CustomCardView
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell

/**
 * Here the ViewOwner itself is the receiver, so no cast is needed.
 */
private val ViewOwner.cell_setting_page_item: CommonCell
    get() = findViewByIdCached(this, R.id.cell_setting_page_item, CommonCell::class.java)

private val ViewOwner.container: CustomCardView
    get() = findViewByIdCached(this, R.id.container, CustomCardView::class.java)

private val ViewOwner.delete_slide_item: TextView
    get() = findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

private val ViewOwner.rename_slide_item: TextView
    get() = findViewByIdCached(this, R.id.rename_slide_item, TextView::class.java)

public val Activity.cell_setting_page_item: CommonCell
    get() {
        // The as cast throws ClassCastException when the Activity does not implement ViewOwner, so
        // reading any of these properties requires that it does.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell_setting_page_item, CommonCell::class.java)
    }

public val Activity.container: CustomCardView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, CustomCardView::class.java)
    }

public val Activity.delete_slide_item: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.delete_slide_item, TextView::class.java)
    }

public val Activity.rename_slide_item: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.rename_slide_item, TextView::class.java)
    }

public val Fragment.cell_setting_page_item: CommonCell
    get() {
        // The Activity getters' precondition applies here too: a Fragment that is not a ViewOwner
        // makes this cast throw ClassCastException.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell_setting_page_item, CommonCell::class.java)
    }

public val Fragment.container: CustomCardView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, CustomCardView::class.java)
    }

public val Fragment.delete_slide_item: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.delete_slide_item, TextView::class.java)
    }

public val Fragment.rename_slide_item: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.rename_slide_item, TextView::class.java)
    }

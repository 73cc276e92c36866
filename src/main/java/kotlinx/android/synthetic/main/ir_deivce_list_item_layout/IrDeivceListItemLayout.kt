/*
 * Exposes a list row's views to Activity and Fragment receivers: a CommonCell plus two TextViews,
 * delete_slide_item and rename_slide_item. Each getter casts the receiver to ViewOwner and passes
 * that owner, the R.id constant and the declared class to findViewByIdCached. Receivers that do
 * not implement ViewOwner fail with ClassCastException on the first read rather than at compile
 * time.
 */
package kotlinx.android.synthetic.main.ir_deivce_list_item_layout

import android.widget.TextView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell

private val com.cytavel.kace.ViewOwner.cell_setting_page_item: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = findViewByIdCached(this, R.id.cell_setting_page_item, CommonCell::class.java)

private val com.cytavel.kace.ViewOwner.delete_slide_item: android.widget.TextView
    get() = findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

private val com.cytavel.kace.ViewOwner.rename_slide_item: android.widget.TextView
    get() = findViewByIdCached(this, R.id.rename_slide_item, TextView::class.java)

/**
 * CommonCell comes from the app's common.ui.cell package; the property type and the class passed
 * to the lookup must name it together.
 */
val android.app.Activity.cell_setting_page_item: com.evririo.melnovik.common.ui.cell.CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell_setting_page_item, CommonCell::class.java)
    }

val android.app.Activity.delete_slide_item: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.delete_slide_item, TextView::class.java)
    }

val android.app.Activity.rename_slide_item: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.rename_slide_item, TextView::class.java)
    }

val androidx.fragment.app.Fragment.cell_setting_page_item: com.evririo.melnovik.common.ui.cell.CommonCell
    get() {
        // As in the Activity form, the Fragment instance itself is cast, so the Fragment class,
        // not its host activity, must implement ViewOwner.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell_setting_page_item, CommonCell::class.java)
    }

val androidx.fragment.app.Fragment.delete_slide_item: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.delete_slide_item, TextView::class.java)
    }

val androidx.fragment.app.Fragment.rename_slide_item: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.rename_slide_item, TextView::class.java)
    }

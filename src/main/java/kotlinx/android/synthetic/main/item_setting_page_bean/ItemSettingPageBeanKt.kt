/*
 * Exposes one CommonCell child to Activities and Fragments: each getter casts its receiver to
 * ViewOwner and asks that owner's findViewByIdCached for the id and class.
 */
package kotlinx.android.synthetic.main.item_setting_page_bean

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell

private val ViewOwner.cell_setting_page_item: CommonCell
    get() = findViewByIdCached(this, R.id.cell_setting_page_item, CommonCell::class.java)

val Activity.cell_setting_page_item: CommonCell
    get() {
        // Throws ClassCastException here if this Activity does not implement ViewOwner.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell_setting_page_item, CommonCell::class.java)
    }

val Fragment.cell_setting_page_item: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell_setting_page_item, CommonCell::class.java)
    }

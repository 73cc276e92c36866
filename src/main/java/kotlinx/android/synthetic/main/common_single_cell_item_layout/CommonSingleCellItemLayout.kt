/*
 * Exposes the cell_setting_page_item CommonCell of an Activity or Fragment. Both getters route
 * through one private ViewOwner property that calls findViewByIdCached with the owner, the id and
 * the CommonCell class.
 */
package kotlinx.android.synthetic.main.common_single_cell_item_layout

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell

private inline val ViewOwner.cell_setting_page_item: CommonCell
    get() = findViewByIdCached(this, R.id.cell_setting_page_item, CommonCell::class.java)

val Activity.cell_setting_page_item: CommonCell
    get() = (this as ViewOwner).cell_setting_page_item

val Fragment.cell_setting_page_item: CommonCell
    get() = (this as ViewOwner).cell_setting_page_item

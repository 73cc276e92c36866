/*
 * Exposes common_cell as a CommonCell on Activity and Fragment. Both casts require the receiver to
 * implement ViewOwner, and both then read a private inline property that calls findViewByIdCached.
 */
package kotlinx.android.synthetic.main.list_common_cell_item

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell

private inline val ViewOwner.common_cell: CommonCell
    get() = findViewByIdCached(this, R.id.common_cell, CommonCell::class.java)

val Activity.common_cell: CommonCell
    get() = (this as ViewOwner).common_cell

val Fragment.common_cell: CommonCell
    get() = (this as ViewOwner).common_cell

/*
 * Each read of common_cell hands the receiver View, R.id.common_cell and the CommonCell class to
 * ViewFinder.find and returns its result.
 */
package kotlinx.android.synthetic.main.list_common_cell_item.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell

public val View.common_cell: CommonCell
  get() = ViewFinder.find(this, R.id.common_cell, CommonCell::class.java)

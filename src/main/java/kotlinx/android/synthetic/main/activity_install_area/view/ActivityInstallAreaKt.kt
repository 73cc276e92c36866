/*
 * Looks up the same four install-area views below any View receiver through ViewFinder.find, by id
 * from com.evririo.melnovik.R and expected class; no ViewOwner cast is involved, and each read
 * repeats the search.
 */
package kotlinx.android.synthetic.main.activity_install_area.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.common_cell_auto: CommonCell?
  get() = ViewFinder.find(this, R.id.common_cell_auto , CommonCell::class.java)

val View.common_cell_indoor: CommonCell?
  get() = ViewFinder.find(this, R.id.common_cell_indoor , CommonCell::class.java)

val View.common_cell_outdoor: CommonCell?
  get() = ViewFinder.find(this, R.id.common_cell_outdoor , CommonCell::class.java)

val View.title_bar: TitleBar?
  get() = ViewFinder.find(this, R.id.title_bar , TitleBar::class.java)

/*
 * Gives any View typed access to the same seven IDs that the activity and fragment properties of
 * the gateway settings package use, without requiring ViewOwner. Each getter hands the receiver,
 * the ID and the expected class to ViewFinder.find. These therefore work on a plain View, such as
 * a layout root, where no ViewOwner is at hand.
 */
package kotlinx.android.synthetic.main.fragment_gateway_more_setting.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.title_bar: TitleBar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.cell_tone_volume: CommonCell
  get() = ViewFinder.find(this, R.id.cell_tone_volume, CommonCell::class.java)

public val View.cell_tone_language: CommonCell
  get() = ViewFinder.find(this, R.id.cell_tone_language, CommonCell::class.java)

public val View.cell_close_light_on_night: CommonCell
  get() = ViewFinder.find(this, R.id.cell_close_light_on_night, CommonCell::class.java)

public val View.cell_area: CommonCell
  get() = ViewFinder.find(this, R.id.cell_area, CommonCell::class.java)

public val View.cell_date_time: CommonCell
  get() = ViewFinder.find(this, R.id.cell_date_time, CommonCell::class.java)

public val View.cell_prevent_delete: CommonCell
  get() = ViewFinder.find(this, R.id.cell_prevent_delete, CommonCell::class.java)

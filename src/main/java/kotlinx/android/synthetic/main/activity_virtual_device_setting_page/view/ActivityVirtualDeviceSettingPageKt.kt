/*
 * Looks up the three CommonCell rows, title_bar and tv_hint under any View, passing the receiver,
 * its R id and the target class to ViewFinder.find. Unlike the Activity and Fragment getters,
 * there is no cast to ViewOwner.
 */
package kotlinx.android.synthetic.main.activity_virtual_device_setting_page.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Each read runs ViewFinder.find again.
 */
public val View.cell_choose_door_sensor: CommonCell
    get() = ViewFinder.find(this, R.id.cell_choose_door_sensor, CommonCell::class.java)

public val View.cell_logs: CommonCell
    get() = ViewFinder.find(this, R.id.cell_logs, CommonCell::class.java)

public val View.cell_other_device: CommonCell
    get() = ViewFinder.find(this, R.id.cell_other_device, CommonCell::class.java)

public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)

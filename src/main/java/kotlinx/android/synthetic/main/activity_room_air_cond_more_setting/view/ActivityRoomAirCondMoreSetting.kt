/*
 * Exposes four views of one layout as read-only extension properties on View, each read calling
 * ViewFinder.find with the receiver view, the view's resource id and the class it is expected to
 * be.
 */
package kotlinx.android.synthetic.main.activity_room_air_cond_more_setting.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Every property here has the same shape: its name matches the id, the receiver is passed as the
 * view to search, and the class matches the declared type.
 */
public val View.cell_change_name: CommonCell
    get() = ViewFinder.find(this, R.id.cell_change_name, CommonCell::class.java)
public val View.cell_change_position: CommonCell
    get() = ViewFinder.find(this, R.id.cell_change_position, CommonCell::class.java)
public val View.cell_switch_show_main_page: CommonCell
    get() = ViewFinder.find(this, R.id.cell_switch_show_main_page, CommonCell::class.java)
public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

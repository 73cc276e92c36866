/*
 * Gives any View from the settings page layout properties for its list and title bar. Each is
 * resolved by ViewFinder.find from the receiver, the id and the expected class.
 */
package kotlinx.android.synthetic.main.activity_ac_setting_page.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.setting_list: androidx.recyclerview.widget.RecyclerView
                       get() = ViewFinder.find(this, R.id.setting_list, RecyclerView::class.java)

public val View.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
                       get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

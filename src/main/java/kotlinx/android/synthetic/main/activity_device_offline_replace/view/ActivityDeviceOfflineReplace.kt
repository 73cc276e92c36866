/*
 * Resolves device_list, root_layout and title_bar within any View via ViewFinder.find, passing the
 * resource id and the expected class. Unlike the Activity and Fragment getters, no ViewOwner cast
 * is involved.
 */
package kotlinx.android.synthetic.main.activity_device_offline_replace.view

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.device_list: RecyclerView
    get() = ViewFinder.find(this, com.evririo.melnovik.R.id.device_list, RecyclerView::class.java)

public val View.root_layout: RelativeLayout
    get() = ViewFinder.find(this, com.evririo.melnovik.R.id.root_layout, RelativeLayout::class.java)

public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, com.evririo.melnovik.R.id.title_bar, TitleBar::class.java)

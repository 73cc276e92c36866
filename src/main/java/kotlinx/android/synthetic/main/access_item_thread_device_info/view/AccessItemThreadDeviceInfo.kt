package kotlinx.android.synthetic.main.access_item_thread_device_info.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.widget.RoundCardView

/**
 * No value is stored in these properties: each read calls ViewFinder.find again with the receiver view and
 * id.
 */
public val View.item_container: RoundCardView
    get() = ViewFinder.find(this, R.id.item_container, RoundCardView::class.java)

public val View.item_info: CommonCell
    get() = ViewFinder.find(this, R.id.item_info, CommonCell::class.java)

public val View.tv_primary: TextView
    get() = ViewFinder.find(this, R.id.tv_primary, TextView::class.java)

package kotlinx.android.synthetic.main.layout_only_single_recycle_view_with_bottom_feature.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.ControlPageRecyclerView

/**
 * There is no backing field, so each read calls ViewFinder.find again.
 */
val View.rv_container: ControlPageRecyclerView
    get() = ViewFinder.find(this, R.id.rv_container, ControlPageRecyclerView::class.java)

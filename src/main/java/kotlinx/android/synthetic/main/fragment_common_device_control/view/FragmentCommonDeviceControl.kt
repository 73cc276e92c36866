/*
 * Exposes the control container RecyclerView and the TabRecycleView as View extensions; each read
 * calls ViewFinder.find with the id and class, starting from the receiver view.
 */
package kotlinx.android.synthetic.main.fragment_common_device_control.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.tabrecycleview.TabRecycleView

public val View.rv_control_view_container: RecyclerView
  get() = ViewFinder.find(this, R.id.rv_control_view_container, RecyclerView::class.java)

public val View.rv_tab: TabRecycleView
  get() = ViewFinder.find(this, R.id.rv_tab, TabRecycleView::class.java)

/*
 * Typed rv_icons lookup on any View; each read passes the receiver, the id and the RecyclerView
 * class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.list_icon_grid_layout.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.rv_icons: RecyclerView
  get() = ViewFinder.find(this, R.id.rv_icons, RecyclerView::class.java)

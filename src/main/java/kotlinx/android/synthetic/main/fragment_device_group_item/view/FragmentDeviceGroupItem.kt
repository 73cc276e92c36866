/*
 * Gives any View an rv_device property that asks ViewFinder.find for the RecyclerView with that id
 * and class.
 */
package kotlinx.android.synthetic.main.fragment_device_group_item.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.rv_device: RecyclerView
  get() = ViewFinder.find(this, R.id.rv_device, RecyclerView::class.java)

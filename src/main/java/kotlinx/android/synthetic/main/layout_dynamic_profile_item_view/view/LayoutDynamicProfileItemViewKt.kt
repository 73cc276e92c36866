/*
 * Reads the same two views of the dynamic-profile item from any View receiver through
 * ViewFinder.find, using their ids and classes, and stores nothing between reads.
 */
package kotlinx.android.synthetic.main.layout_dynamic_profile_item_view.view

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public inline val View.root_view: ConstraintLayout
  get() = ViewFinder.find(this, R.id.root_view, ConstraintLayout::class.java)

public inline val View.view_dynamic_mode: ImageView
  get() = ViewFinder.find(this, R.id.view_dynamic_mode, ImageView::class.java)

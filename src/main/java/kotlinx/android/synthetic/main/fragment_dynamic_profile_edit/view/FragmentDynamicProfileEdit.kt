/*
 * Provides the same four lookups on any View by calling ViewFinder.find with the receiver, the
 * resource id and the expected class. Nothing is stored, so each property read performs the lookup
 * again.
 */
package kotlinx.android.synthetic.main.fragment_dynamic_profile_edit.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.fragment_root_layout
  get() = ViewFinder.find(this, R.id.fragment_root_layout, ConstraintLayout::class.java)

val View.list
  get() = ViewFinder.find(this, R.id.list, SlideRecyclerView::class.java)

val View.title_bar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.view_sticky
  get() = ViewFinder.find(this, R.id.view_sticky, TextView::class.java)

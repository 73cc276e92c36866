/*
 * Exposes four views of the dynamic profile edit layout as properties on any Activity or Fragment,
 * among them a SlideRecyclerView list and a TextView view_sticky. Public getters cast the receiver
 * to ViewOwner and delegate to private inline extensions. Those extensions call findViewByIdCached
 * with the id and expected class. A receiver that does not implement ViewOwner throws
 * ClassCastException on access.
 */
package kotlinx.android.synthetic.main.fragment_dynamic_profile_edit

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private
inline val ViewOwner.fragment_root_layout
  get() = findViewByIdCached(this, R.id.fragment_root_layout, ConstraintLayout::class.java)

private
/**
 * The class argument is SlideRecyclerView, so list is typed as that class rather than as a plain
 * RecyclerView.
 */
inline val ViewOwner.list
  get() = findViewByIdCached(this, R.id.list, SlideRecyclerView::class.java)

private
inline val ViewOwner.title_bar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private
inline val ViewOwner.view_sticky
  get() = findViewByIdCached(this, R.id.view_sticky, TextView::class.java)

val Activity.fragment_root_layout
  get() = (this as ViewOwner).fragment_root_layout

val Activity.list
  get() = (this as ViewOwner).list

val Activity.title_bar
  get() = (this as ViewOwner).title_bar

val Activity.view_sticky
  get() = (this as ViewOwner).view_sticky

val Fragment.fragment_root_layout
  get() = (this as ViewOwner).fragment_root_layout

val Fragment.list
  get() = (this as ViewOwner).list

val Fragment.title_bar
  get() = (this as ViewOwner).title_bar

val Fragment.view_sticky
  get() = (this as ViewOwner).view_sticky

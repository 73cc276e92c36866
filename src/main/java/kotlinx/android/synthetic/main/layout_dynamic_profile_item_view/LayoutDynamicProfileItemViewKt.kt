/*
 * Provides the dynamic-profile item layout's ConstraintLayout root_view and ImageView
 * view_dynamic_mode as properties on Activity and Fragment. Each public getter casts the host to
 * ViewOwner and delegates to findViewByIdCached with the id and the expected class. A host that
 * does not implement ViewOwner fails with ClassCastException. The private ViewOwner getters call
 * the same method directly.
 */
package kotlinx.android.synthetic.main.layout_dynamic_profile_item_view

import android.app.Activity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private inline val ViewOwner.root_view: ConstraintLayout
  get() = findViewByIdCached(this, R.id.root_view, ConstraintLayout::class.java)

private inline val ViewOwner.view_dynamic_mode: ImageView
  get() = findViewByIdCached(this, R.id.view_dynamic_mode, ImageView::class.java)

public inline val Activity.root_view: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.root_view, ConstraintLayout::class.java)

public inline val Activity.view_dynamic_mode: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_dynamic_mode, ImageView::class.java)

public inline val Fragment.root_view: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.root_view, ConstraintLayout::class.java)

public inline val Fragment.view_dynamic_mode: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_dynamic_mode, ImageView::class.java)

/*
 * Adds getters for the control container RecyclerView and the TabRecycleView to activities and
 * fragments. Each public getter casts its receiver to ViewOwner, then calls findViewByIdCached
 * with that owner as both receiver and first argument, together with the id and the expected
 * class.
 */
package kotlinx.android.synthetic.main.fragment_common_device_control

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.tabrecycleview.TabRecycleView

// Views are looked up through the view cache of the owning activity or fragment.

private val ViewOwner.rv_control_view_container: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_control_view_container, RecyclerView::class.java)

private val ViewOwner.rv_tab: TabRecycleView
  get() = findViewByIdCached(this, R.id.rv_tab, TabRecycleView::class.java)

/**
 * The cast throws ClassCastException when the activity does not implement ViewOwner, and there is
 * no fallback lookup.
 */
public val Activity.rv_control_view_container: RecyclerView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.rv_control_view_container, RecyclerView::class.java)
  }

/**
 * Same body as the Activity version, so a fragment read through this getter must also implement
 * ViewOwner.
 */
public val Fragment.rv_control_view_container: RecyclerView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.rv_control_view_container, RecyclerView::class.java)
  }

public val Activity.rv_tab: TabRecycleView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.rv_tab, TabRecycleView::class.java)
  }

public val Fragment.rv_tab: TabRecycleView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.rv_tab, TabRecycleView::class.java)
  }

/*
 * Gives Activity and Fragment receivers a typed rv_icons RecyclerView by casting the receiver to
 * ViewOwner and calling findViewByIdCached with that owner, the id and the class to return.
 */
package kotlinx.android.synthetic.main.list_icon_grid_layout

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.rv_icons: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_icons, RecyclerView::class.java)

/**
 * The cast throws ClassCastException unless this Activity implements ViewOwner.
 */
public val Activity.rv_icons: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_icons, RecyclerView::class.java)

public val Fragment.rv_icons: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_icons, RecyclerView::class.java)

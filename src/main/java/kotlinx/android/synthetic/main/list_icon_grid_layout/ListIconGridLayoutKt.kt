package kotlinx.android.synthetic.main.list_icon_grid_layout

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.a
import com.evririo.melnovik.R

/**
 * Private, so it can be called only inside this file.
 */
private val a.rv_icons: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_icons, RecyclerView::class.java)

/**
 * The cast throws ClassCastException if this Activity is not an a.
 */
public val Activity.rv_icons: RecyclerView
  get() = (this as a).findViewByIdCached(this, R.id.rv_icons, RecyclerView::class.java)

public val Fragment.rv_icons: RecyclerView
  get() = (this as a).findViewByIdCached(this, R.id.rv_icons, RecyclerView::class.java)

/*
 * Binds three views of one layout, a LinearLayout under the id fl_root and two TextViews, as
 * extension properties on Activity and androidx Fragment. Each is resolved through
 * findViewByIdCached after casting the receiver to ViewOwner. Because that cast is only checked at
 * runtime, a host that is not a ViewOwner fails with ClassCastException on first read.
 */
package kotlinx.android.synthetic.main.access_item_thread_space_bean

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

public val Activity.fl_root: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_root, LinearLayout::class.java)

public val Fragment.fl_root: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_root, LinearLayout::class.java)

private val ViewOwner.fl_root: LinearLayout
    get() = findViewByIdCached(this, R.id.fl_root, LinearLayout::class.java)

public val Activity.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Fragment.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * tv_title_secondary differs from tv_title only in the id it passes, and both resolve to TextView.
 */
public val Activity.tv_title_secondary: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title_secondary,
      TextView::class.java)

public val Fragment.tv_title_secondary: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title_secondary,
      TextView::class.java)

private val ViewOwner.tv_title_secondary: TextView
    get() = findViewByIdCached(this, R.id.tv_title_secondary, TextView::class.java)

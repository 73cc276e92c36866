/*
 * Exposes three views of one layout, a RoundCardView container, a CommonCell and a TextView, as
 * read-only extension properties on Activity and androidx Fragment. Each public getter casts its
 * receiver to ViewOwner and passes it, the R.id value and the expected class to
 * findViewByIdCached. The host must therefore implement ViewOwner, or the first read throws
 * ClassCastException. Each name also has a file-private ViewOwner form that needs no cast.
 */
package kotlinx.android.synthetic.main.access_item_thread_device_info

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.widget.RoundCardView

/**
 * The getter has no backing field, so every access repeats the lookup call rather than reading a
 * stored value.
 */
public val Activity.item_container: RoundCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.item_container,
      RoundCardView::class.java)

public val Fragment.item_container: RoundCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.item_container,
      RoundCardView::class.java)

private val ViewOwner.item_container: RoundCardView
    get() = findViewByIdCached(this, R.id.item_container, RoundCardView::class.java)

public val Activity.item_info: CommonCell
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.item_info, CommonCell::class.java)

public val Fragment.item_info: CommonCell
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.item_info, CommonCell::class.java)

private val ViewOwner.item_info: CommonCell
    get() = findViewByIdCached(this, R.id.item_info, CommonCell::class.java)

public val Activity.tv_primary: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_primary, TextView::class.java)

public val Fragment.tv_primary: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_primary, TextView::class.java)

private val ViewOwner.tv_primary: TextView
    get() = findViewByIdCached(this, R.id.tv_primary, TextView::class.java)

/*
 * Typed access to the list item layout's one TextView for Activity and Fragment receivers. Each is
 * cast to ViewOwner before the cached lookup, and a private ViewOwner variant makes the same call
 * without a cast.
 */
package kotlinx.android.synthetic.main.access_ios_style_list_item

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R.id as ViewIds

public val Activity.tv_content: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_content , android.widget.TextView::class.java)

public val Fragment.tv_content: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_content , android.widget.TextView::class.java)

private val ViewOwner.tv_content: TextView
    get() = findViewByIdCached(this, ViewIds.tv_content , android.widget.TextView::class.java)

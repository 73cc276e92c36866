/*
 * Lets an Activity or Fragment reach the tv_category_name TextView by treating itself as a
 * ViewOwner and asking findViewByIdCached for that id and class.
 */
package kotlinx.android.synthetic.main.access_item_add_device_device_category_title

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R.id as ViewIds

private val ViewOwner.tv_category_name: TextView
    get() {
        return findViewByIdCached(this, ViewIds.tv_category_name, TextView::class.java)
    }

/**
 * Throws ClassCastException unless the Activity implements ViewOwner; as a public inline getter it
 * cannot use the private ViewOwner property above, so it repeats the lookup.
 */
inline val Activity.tv_category_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_category_name, TextView::class.java)
    }

inline val Fragment.tv_category_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_category_name, TextView::class.java)
    }

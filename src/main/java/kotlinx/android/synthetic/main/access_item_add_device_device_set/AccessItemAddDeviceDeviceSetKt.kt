/*
 * Exposes the rv_device_set RecyclerView on Activity and Fragment receivers through the ViewOwner
 * lookup, and on ViewOwner itself for use within this file.
 */
package kotlinx.android.synthetic.main.access_item_add_device_device_set

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R.id as ViewIds

private val ViewOwner.rv_device_set: RecyclerView
    get() {
        return findViewByIdCached(this, ViewIds.rv_device_set, RecyclerView::class.java)
    }

/**
 * Being inline, this body is copied into each call site, so callers must be recompiled after a
 * change here; the cast throws if the Activity is not a ViewOwner.
 */
inline val Activity.rv_device_set: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.rv_device_set, RecyclerView::class.java)
    }

inline val Fragment.rv_device_set: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.rv_device_set, RecyclerView::class.java)
    }

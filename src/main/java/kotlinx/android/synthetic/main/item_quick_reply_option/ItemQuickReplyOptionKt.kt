/*
 * Gives an Activity or Fragment typed access to the divider and tv_content views of the
 * item_quick_reply_option layout. Each read casts the receiver to ViewOwner and calls
 * findViewByIdCached with the id and class, and a receiver that is not a ViewOwner throws
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.item_quick_reply_option

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These ids come from com.drabevan.module.camera.R, not the app R used by the other layouts'
 * accessors.
 */
private val ViewOwner.divider: android.view.View
    get() = findViewByIdCached(this, R.id.divider, android.view.View::class.java)

private val ViewOwner.tv_content: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_content, android.widget.TextView::class.java)

/**
 * divider is typed as plain android.view.View, so callers get no widget-specific methods unless
 * they cast it themselves.
 */
val Activity.divider: android.view.View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider, android.view.View::class.java)

val Activity.tv_content: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, android.widget.TextView::class.java)

val Fragment.divider: android.view.View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider, android.view.View::class.java)

val Fragment.tv_content: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, android.widget.TextView::class.java)

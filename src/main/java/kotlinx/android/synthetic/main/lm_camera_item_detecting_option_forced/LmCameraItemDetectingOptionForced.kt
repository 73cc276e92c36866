/*
 * Binds divider, tvForced and tvTitle to Activity and Fragment receivers through a ViewOwner cast,
 * followed by findViewByIdCached with the matching id and class.
 */
package kotlinx.android.synthetic.main.lm_camera_item_detecting_option_forced

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

public val Activity.divider: View
    get() = (this as ViewOwner).divider

/**
 * divider is requested as a plain View, so callers receive only the base View API.
 */
private inline val ViewOwner.divider: View
    get() = findViewByIdCached(this, R.id.divider, View::class.java)

public val Fragment.divider: View
    get() = (this as ViewOwner).divider

public val Activity.tvForced: TextView
    get() = (this as ViewOwner).tvForced

private inline val ViewOwner.tvForced: TextView
    get() = findViewByIdCached(this, R.id.tvForced, TextView::class.java)

public val Fragment.tvForced: TextView
    get() = (this as ViewOwner).tvForced

public val Activity.tvTitle: TextView
    get() = (this as ViewOwner).tvTitle

/**
 * tvTitle uses R.id.tvTitle, a camelCase id that is separate from the tv_title id used by the
 * space-bean properties.
 */
private inline val ViewOwner.tvTitle: TextView
    get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

public val Fragment.tvTitle: TextView
    get() = (this as ViewOwner).tvTitle

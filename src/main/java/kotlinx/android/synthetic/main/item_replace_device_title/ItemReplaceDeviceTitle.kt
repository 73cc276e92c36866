/*
 * Gives Fragment and Activity receivers a typed getter for view_shadow_bottom by casting the
 * receiver to ViewOwner and calling findViewByIdCached; a receiver without ViewOwner throws
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.item_replace_device_title

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

public val Fragment.view_shadow_bottom: View get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_shadow_bottom, View::class.java) }

public val Activity.view_shadow_bottom: View get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_shadow_bottom, View::class.java) }

private val ViewOwner.view_shadow_bottom: View get() = this.findViewByIdCached(this, R.id.view_shadow_bottom, View::class.java)

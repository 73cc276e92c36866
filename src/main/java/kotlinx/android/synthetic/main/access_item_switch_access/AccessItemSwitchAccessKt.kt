/*
 * Exposes the switch access item's line view, typed as plain View, and its name TextView as
 * extension properties on Activity and Fragment. The public getters cast the host to ViewOwner,
 * which throws ClassCastException for a host that does not implement it. They then pass that
 * owner, with the id and expected class, to findViewByIdCached on every read.
 */
package kotlinx.android.synthetic.main.access_item_switch_access

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.line: View
  get() = findViewByIdCached(this, R.id.line, View::class.java)

private val ViewOwner.tv_name: TextView
  get() = findViewByIdCached(this, R.id.tv_name, TextView::class.java)

public val Activity.line: View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.line, View::class.java)
  }

public val Activity.tv_name: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_name, TextView::class.java)
  }

public val Fragment.line: View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.line, View::class.java)
  }

public val Fragment.tv_name: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_name, TextView::class.java)
  }

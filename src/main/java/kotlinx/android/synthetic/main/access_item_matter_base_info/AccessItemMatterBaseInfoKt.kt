/*
 * Lets activities and fragments read the two views of this layout by name. Each public getter
 * casts its receiver to ViewOwner and calls findViewByIdCached on it, passing itself, the id and
 * the expected class.
 */
package kotlinx.android.synthetic.main.access_item_matter_base_info

import android.app.Activity
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.item_container: ConstraintLayout
  get() = findViewByIdCached(this, R.id.item_container, ConstraintLayout::class.java)

private val ViewOwner.tv_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

public val Activity.item_container: ConstraintLayout
  get() {
    // The as cast is checked only at run time, so reading this on an Activity that does not
    // implement ViewOwner throws ClassCastException.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.item_container, ConstraintLayout::class.java)
  }

public val Activity.tv_hint: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_hint, TextView::class.java)
  }

public val Fragment.item_container: ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.item_container, ConstraintLayout::class.java)
  }

public val Fragment.tv_hint: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_hint, TextView::class.java)
  }

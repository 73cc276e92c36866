/*
 * Lets a Fragment or an Activity reach a dialog layout's root_view and tv_cancel widgets. Each
 * getter casts the receiver to ViewOwner and asks that owner's findViewByIdCached for the id and
 * widget class. The owner is passed both as the receiver and as the first argument.
 */
package kotlinx.android.synthetic.main.layout_loading_text_dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.root_view: FrameLayout
  get() = this.findViewByIdCached(this, R.id.root_view, FrameLayout::class.java)

private val ViewOwner.tv_cancel: TextView
  get() = this.findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public val Fragment.root_view: FrameLayout
  get() {
    // The cast is unchecked, so a Fragment that does not implement ViewOwner makes this getter
    // throw ClassCastException.
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.root_view, FrameLayout::class.java)
  }

public val Fragment.tv_cancel: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_cancel, TextView::class.java)
  }

public val Activity.root_view: FrameLayout
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.root_view, FrameLayout::class.java)
  }

public val Activity.tv_cancel: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_cancel, TextView::class.java)
  }

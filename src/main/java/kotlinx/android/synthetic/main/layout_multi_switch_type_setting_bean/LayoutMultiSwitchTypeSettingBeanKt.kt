/*
 * Gives a Fragment or an Activity typed access to five widgets of a settings layout: a
 * LinearLayout container, a SpinView and three TextViews. Each public getter casts its receiver to
 * ViewOwner and calls that owner's findViewByIdCached with the R.id and the expected class,
 * passing the owner again as the first argument. The Fragment and Activity sets are identical
 * apart from the receiver type, so any change to an id or a type must be made in both sets.
 */
package kotlinx.android.synthetic.main.layout_multi_switch_type_setting_bean

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

private val ViewOwner.ll_container: LinearLayout
  get() = this.findViewByIdCached(this, R.id.ll_container, LinearLayout::class.java)

private val ViewOwner.sv_loading: SpinView
  get() = this.findViewByIdCached(this, R.id.sv_loading, SpinView::class.java)

private val ViewOwner.tv_desc: TextView
  get() = this.findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private val ViewOwner.tv_ok: TextView
  get() = this.findViewByIdCached(this, R.id.tv_ok, TextView::class.java)

private val ViewOwner.tv_title: TextView
  get() = this.findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Fragment.ll_container: LinearLayout
  get() {
    // The cast is unchecked: if the Fragment does not implement ViewOwner, reading any of these
    // properties throws ClassCastException instead of returning a view.
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.ll_container, LinearLayout::class.java)
  }

public val Fragment.sv_loading: SpinView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.sv_loading, SpinView::class.java)
  }

public val Fragment.tv_desc: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_desc, TextView::class.java)
  }

public val Fragment.tv_ok: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_ok, TextView::class.java)
  }

public val Fragment.tv_title: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_title, TextView::class.java)
  }

public val Activity.ll_container: LinearLayout
  get() {
    // The same rule holds for Activities: the receiver must implement ViewOwner, or this line
    // throws ClassCastException.
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.ll_container, LinearLayout::class.java)
  }

/**
 * SpinView is a project class, not an android.widget type, so both the declared type and the class
 * literal must name it.
 */
public val Activity.sv_loading: SpinView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.sv_loading, SpinView::class.java)
  }

public val Activity.tv_desc: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_desc, TextView::class.java)
  }

public val Activity.tv_ok: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_ok, TextView::class.java)
  }

public val Activity.tv_title: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_title, TextView::class.java)
  }

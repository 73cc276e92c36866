/*
 * Exposes five views of the vertical click item as properties on Activity and Fragment: a bottom
 * line, a left icon, two left texts and a right status text. Every public getter casts its
 * receiver to ViewOwner and forwards to a private inline extension. That extension hands
 * findViewByIdCached the owner, an R.id and the view class. Because the Activity and Fragment
 * forms share this extension, an id or type change is made in one place.
 */
package kotlinx.android.synthetic.main.widget_group_vertical_click_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

// Cached view lookups for the widget_group_vertical_click_item layout; Activity and Fragment go through the Kace owner.

public val Activity.bottom_line: View
  get() {
    // A host that does not implement ViewOwner fails here with ClassCastException when the
    // property is read, not at compile time.
    return (this as ViewOwner).bottom_line  }

/**
 * This is declared as a plain View, so callers get no widget-specific API, and the class argument
 * is View to match.
 */
private inline val ViewOwner.bottom_line: View
  get() {
    return findViewByIdCached(this, R.id.bottom_line, View::class.java)  }

public val Fragment.bottom_line: View
  get() {
    return (this as ViewOwner).bottom_line  }

public val Activity.iv_left_main: ImageView
  get() {
    return (this as ViewOwner).iv_left_main  }

private inline val ViewOwner.iv_left_main: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_left_main, ImageView::class.java)  }

public val Fragment.iv_left_main: ImageView
  get() {
    return (this as ViewOwner).iv_left_main  }

public val Activity.tv_left_main_info: TextView
  get() {
    return (this as ViewOwner).tv_left_main_info  }

private inline val ViewOwner.tv_left_main_info: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)  }

public val Fragment.tv_left_main_info: TextView
  get() {
    return (this as ViewOwner).tv_left_main_info  }

public val Activity.tv_left_sub_info: TextView
  get() {
    return (this as ViewOwner).tv_left_sub_info  }

private inline val ViewOwner.tv_left_sub_info: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_left_sub_info, TextView::class.java)  }

public val Fragment.tv_left_sub_info: TextView
  get() {
    return (this as ViewOwner).tv_left_sub_info  }

public val Activity.vt_right_status: TextView
  get() {
    return (this as ViewOwner).vt_right_status  }

private inline val ViewOwner.vt_right_status: TextView
  get() {
    return findViewByIdCached(this, R.id.vt_right_status, TextView::class.java)  }

public val Fragment.vt_right_status: TextView
  get() {
    return (this as ViewOwner).vt_right_status  }

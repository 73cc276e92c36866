/*
 * Lets an Activity or a Fragment read the empty-data page's views by name. Each public getter
 * casts its receiver to ViewOwner and delegates to one private inline extension, which passes the
 * owner, the layout id and the expected class to findViewByIdCached. The Activity and Fragment
 * forms of a name therefore share one lookup.
 */
package kotlinx.android.synthetic.main.widget_empty_data_page

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

// Cached view lookups for the widget_empty_data_page layout; Activity and Fragment go through the Kace owner.

public val Activity.btn_click: Button
  get() {
    return (this as ViewOwner).btn_click  }

/**
 * Because this is private and inline, its body is copied into both public getters, so editing the
 * id or class here changes both.
 */
private inline val ViewOwner.btn_click: Button
  get() {
    return findViewByIdCached(this, R.id.btn_click, Button::class.java)  }

public val Fragment.btn_click: Button
  get() {
    return (this as ViewOwner).btn_click  }

public val Activity.iv_empty_data: ImageView
  get() {
    return (this as ViewOwner).iv_empty_data  }

private inline val ViewOwner.iv_empty_data: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)  }

public val Fragment.iv_empty_data: ImageView
  get() {
    return (this as ViewOwner).iv_empty_data  }

public val Activity.tv_tips: TextView
  get() {
    return (this as ViewOwner).tv_tips  }

private inline val ViewOwner.tv_tips: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_tips, TextView::class.java)  }

public val Fragment.tv_tips: TextView
  get() {
    return (this as ViewOwner).tv_tips  }

/*
 * Exposes the layout's one background view, typed as a plain View, to Activity and Fragment
 * receivers. Each getter casts the receiver to ViewOwner and calls findViewByIdCached, so a
 * receiver without ViewOwner throws on read.
 */
package kotlinx.android.synthetic.main.widget_bg_view

import com.cytavel.kace.ViewOwner

private val ViewOwner.view_bg: android.view.View
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.view_bg, android.view.View::class.java)

val android.app.Activity.view_bg: android.view.View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.view_bg, android.view.View::class.java)
  }

val androidx.fragment.app.Fragment.view_bg: android.view.View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.view_bg, android.view.View::class.java)
  }

/*
 * Exposes four views of the doorbell signal layout as properties on any Activity or Fragment. Each
 * public getter casts its receiver to ViewOwner and reads a private inline extension. That
 * extension passes the resource id and expected widget class to findViewByIdCached. A receiver
 * that is not a ViewOwner throws ClassCastException when the property is read.
 */
package kotlinx.android.synthetic.main.fragment_doorbell_signal

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Extension properties have no backing field, so each read calls findViewByIdCached again with the
 * same id and class.
 */
private
inline val ViewOwner.icon
  get() = findViewByIdCached(this, R.id.icon, ImageView::class.java)

private
inline val ViewOwner.title_bar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private
inline val ViewOwner.tv_signal_level
  get() = findViewByIdCached(this, R.id.tv_signal_level, TextView::class.java)

private
inline val ViewOwner.tv_tip_content
  get() = findViewByIdCached(this, R.id.tv_tip_content, TextView::class.java)

val Activity.icon
  get() = (this as ViewOwner).icon

val Activity.title_bar
  get() = (this as ViewOwner).title_bar

val Activity.tv_signal_level
  get() = (this as ViewOwner).tv_signal_level

val Activity.tv_tip_content
  get() = (this as ViewOwner).tv_tip_content

val Fragment.icon
  get() = (this as ViewOwner).icon

val Fragment.title_bar
  get() = (this as ViewOwner).title_bar

val Fragment.tv_signal_level
  get() = (this as ViewOwner).tv_signal_level

val Fragment.tv_tip_content
  get() = (this as ViewOwner).tv_tip_content

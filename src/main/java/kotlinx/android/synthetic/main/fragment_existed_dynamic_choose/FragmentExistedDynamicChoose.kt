/*
 * Exposes five views of the existed dynamic choose layout as properties on any Activity or
 * Fragment: a plain View, a RecyclerView and three TextViews. Each public getter casts its
 * receiver to ViewOwner and reads a private inline extension. That extension passes the resource
 * id and expected class to findViewByIdCached. Receivers that are not ViewOwner throw
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.fragment_existed_dynamic_choose

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private
/**
 * line_horizontal is requested as a plain View, so callers get only the View API from it and must
 * cast for anything more specific.
 */
inline val ViewOwner.line_horizontal
  get() = findViewByIdCached(this, R.id.line_horizontal, View::class.java)

private
inline val ViewOwner.recycler_view
  get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

private
inline val ViewOwner.tv_cancel
  get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private
inline val ViewOwner.tv_record
  get() = findViewByIdCached(this, R.id.tv_record, TextView::class.java)

private
inline val ViewOwner.tv_title
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Activity.line_horizontal
  get() = (this as ViewOwner).line_horizontal

val Activity.recycler_view
  get() = (this as ViewOwner).recycler_view

val Activity.tv_cancel
  get() = (this as ViewOwner).tv_cancel

val Activity.tv_record
  get() = (this as ViewOwner).tv_record

val Activity.tv_title
  get() = (this as ViewOwner).tv_title

/**
 * The Fragment getters reuse the same private extensions as the Activity getters above, so both
 * receivers resolve identical ids and classes.
 */
val Fragment.line_horizontal
  get() = (this as ViewOwner).line_horizontal

val Fragment.recycler_view
  get() = (this as ViewOwner).recycler_view

val Fragment.tv_cancel
  get() = (this as ViewOwner).tv_cancel

val Fragment.tv_record
  get() = (this as ViewOwner).tv_record

val Fragment.tv_title
  get() = (this as ViewOwner).tv_title

/*
 * Gives Activities and Fragments typed access to the iv_nav, rv_list and tv_title widgets of this
 * layout. Each read casts the receiver to ViewOwner and calls findViewByIdCached with the id and
 * widget class.
 */
package kotlinx.android.synthetic.main.access_controllers_fragment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.iv_nav: ImageView
  get() = findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

private val ViewOwner.rv_list: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_list, RecyclerView::class.java)

private val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * An Activity that does not implement ViewOwner makes this cast throw ClassCastException on every
 * read.
 */
public val Activity.iv_nav: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

public val Activity.rv_list: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_list, RecyclerView::class.java)

public val Activity.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Fragment.iv_nav: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

/**
 * The result is already typed as RecyclerView, so callers need no further cast to reach its
 * methods.
 */
public val Fragment.rv_list: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_list, RecyclerView::class.java)

public val Fragment.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/*
 * Gives Activity and Fragment code typed access to the quick reply bottom dialog's list,
 * empty-state text and title. Each public getter casts its receiver to ViewOwner and asks
 * findViewByIdCached for the view with the given id and class. The private ViewOwner getters make
 * the same call without the cast.
 */
package kotlinx.android.synthetic.main.lm_camera_quick_reply_bottom_dialog

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.rv_list: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_list, RecyclerView::class.java)

private val ViewOwner.tv_empty: TextView
  get() = findViewByIdCached(this, R.id.tv_empty, TextView::class.java)

private val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.rv_list: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_list, RecyclerView::class.java)

public val Activity.tv_empty: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty, TextView::class.java)

/**
 * Shares its name with tv_title in the custom bottom dialog package but is typed TextView here, so
 * the package a caller imports decides which type it gets back.
 */
public val Activity.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Fragment.rv_list: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_list, RecyclerView::class.java)

public val Fragment.tv_empty: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty, TextView::class.java)

public val Fragment.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

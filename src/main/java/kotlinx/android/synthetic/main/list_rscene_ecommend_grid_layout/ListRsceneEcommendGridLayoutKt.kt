/*
 * Gives Activity and Fragment receivers typed getters for three views of the recommend grid
 * layout. Each public getter casts its receiver to ViewOwner and calls findViewByIdCached with
 * that owner, the view id and the expected class. The ViewOwner-receiver versions make the same
 * call without a cast and are visible only in this file. None of these getters has a backing
 * field, so every read repeats the lookup call.
 */
package kotlinx.android.synthetic.main.list_rscene_ecommend_grid_layout

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.divider_bottom: View
  get() = findViewByIdCached(this, R.id.divider_bottom, View::class.java)

private val ViewOwner.rv_recommend_list: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_recommend_list, RecyclerView::class.java)

private val ViewOwner.tv_scene_recommend_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_scene_recommend_tips, TextView::class.java)

/**
 * Throws ClassCastException when the Activity does not implement ViewOwner; the Fragment getters
 * below carry the same precondition.
 */
public val Activity.divider_bottom: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider_bottom, View::class.java)

public val Activity.rv_recommend_list: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_recommend_list, RecyclerView::class.java)

public val Activity.tv_scene_recommend_tips: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_scene_recommend_tips, TextView::class.java)

public val Fragment.divider_bottom: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider_bottom, View::class.java)

public val Fragment.rv_recommend_list: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_recommend_list, RecyclerView::class.java)

public val Fragment.tv_scene_recommend_tips: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_scene_recommend_tips, TextView::class.java)

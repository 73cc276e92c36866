/*
 * Typed lookups on any View for the three recommend-grid views; each read hands the receiver, the
 * id and the expected class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.list_rscene_ecommend_grid_layout.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Passing View::class.java asks for nothing narrower than a plain View.
 */
public val View.divider_bottom: View
  get() = ViewFinder.find(this, R.id.divider_bottom, View::class.java)

public val View.rv_recommend_list: RecyclerView
  get() = ViewFinder.find(this, R.id.rv_recommend_list, RecyclerView::class.java)

public val View.tv_scene_recommend_tips: TextView
  get() = ViewFinder.find(this, R.id.tv_scene_recommend_tips, TextView::class.java)

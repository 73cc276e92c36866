/*
 * Gives any View two typed child lookups, an icon image and a name text, each resolved through
 * ViewFinder.find by resource id on every read.
 */
package kotlinx.android.synthetic.main.item_scene_recommend_name_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.iv_recommend_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_recommend_icon, ImageView::class.java)

val View.tv_recommend_name: TextView
    get() = ViewFinder.find(this, R.id.tv_recommend_name, TextView::class.java)

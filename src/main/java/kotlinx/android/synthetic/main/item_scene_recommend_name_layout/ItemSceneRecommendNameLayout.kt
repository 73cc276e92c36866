/*
 * Offers iv_recommend_icon and tv_recommend_name as typed properties on Activity and Fragment.
 * Each getter casts the receiver to ViewOwner and hands itself, the id and the widget class to
 * findViewByIdCached. Private ViewOwner copies make the same call without the cast.
 */
package kotlinx.android.synthetic.main.item_scene_recommend_name_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

private val ViewOwner.iv_recommend_icon: ImageView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_recommend_icon, ImageView::class.java)

private val ViewOwner.tv_recommend_name: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_recommend_name, TextView::class.java)

val Activity.iv_recommend_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_recommend_icon, ImageView::class.java)

val Activity.tv_recommend_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_recommend_name, TextView::class.java)

/**
 * For fragments the cast likewise throws ClassCastException unless the Fragment implements
 * ViewOwner.
 */
val Fragment.iv_recommend_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_recommend_icon, ImageView::class.java)

val Fragment.tv_recommend_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_recommend_name, TextView::class.java)

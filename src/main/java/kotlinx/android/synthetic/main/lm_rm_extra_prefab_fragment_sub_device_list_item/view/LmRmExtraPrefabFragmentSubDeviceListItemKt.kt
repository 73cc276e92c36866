/*
 * Lets any View reach the item layout's iv_arrow, iv_icon, tv_sub_title and tv_title through
 * ViewFinder.find, keyed by resource id and checked against the expected class, without a
 * ViewOwner cast.
 */
@file:JvmName("LmRmExtraPrefabFragmentSubDeviceListItemKt")

package kotlinx.android.synthetic.main.lm_rm_extra_prefab_fragment_sub_device_list_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.iv_arrow: ImageView
    get() = ViewFinder.find(this, R.id.iv_arrow, ImageView::class.java)


val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)


val View.tv_sub_title: TextView
    get() = ViewFinder.find(this, R.id.tv_sub_title, TextView::class.java)


val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

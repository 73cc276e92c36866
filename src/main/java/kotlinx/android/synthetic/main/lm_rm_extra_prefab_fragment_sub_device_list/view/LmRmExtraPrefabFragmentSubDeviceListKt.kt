/*
 * Gives any View the same three sub-device list children through ViewFinder.find, which takes the
 * view, the resource id and the expected class. No ViewOwner cast is involved, so these work on
 * any view of the inflated layout.
 */
@file:JvmName("LmRmExtraPrefabFragmentSubDeviceListKt")

package kotlinx.android.synthetic.main.lm_rm_extra_prefab_fragment_sub_device_list.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.rv_sub_device_list: SlideRecyclerView
    get() = ViewFinder.find(this, R.id.rv_sub_device_list, SlideRecyclerView::class.java)


val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)


val View.tv_empty: TextView
    get() = ViewFinder.find(this, R.id.tv_empty, TextView::class.java)

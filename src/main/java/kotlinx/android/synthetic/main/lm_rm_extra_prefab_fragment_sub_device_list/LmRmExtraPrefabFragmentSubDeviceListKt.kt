/*
 * Exposes the sub-device list layout's rv_sub_device_list, title_bar and tv_empty views as
 * properties on Activity and Fragment. Each public getter casts its receiver to ViewOwner. It then
 * calls a private inline getter, which looks the view up with findViewByIdCached by resource id
 * and expected class.
 */
@file:JvmName("LmRmExtraPrefabFragmentSubDeviceListKt")

package kotlinx.android.synthetic.main.lm_rm_extra_prefab_fragment_sub_device_list

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Being inline, this lookup is compiled into each public getter that reads it, and being private,
 * it stays hidden from callers.
 */
private inline val ViewOwner.rv_sub_device_list: SlideRecyclerView
    get() = findViewByIdCached(this, R.id.rv_sub_device_list, SlideRecyclerView::class.java)
private inline val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
private inline val ViewOwner.tv_empty: TextView
    get() = findViewByIdCached(this, R.id.tv_empty, TextView::class.java)

/**
 * The Activity must implement ViewOwner, or this cast throws ClassCastException on the first read.
 */
val Activity.rv_sub_device_list: SlideRecyclerView
    get() = (this as ViewOwner).rv_sub_device_list
val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar
val Activity.tv_empty: TextView
    get() = (this as ViewOwner).tv_empty

val Fragment.rv_sub_device_list: SlideRecyclerView
    get() = (this as ViewOwner).rv_sub_device_list
val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar
val Fragment.tv_empty: TextView
    get() = (this as ViewOwner).tv_empty

/*
 * Exposes the four views of a sub-device list item (iv_arrow, iv_icon, tv_sub_title and tv_title)
 * as properties on Activity and Fragment. Each public getter casts its receiver to ViewOwner and
 * calls a private inline findViewByIdCached lookup by id and class.
 */
@file:JvmName("LmRmExtraPrefabFragmentSubDeviceListItemKt")

package kotlinx.android.synthetic.main.lm_rm_extra_prefab_fragment_sub_device_list_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private inline val ViewOwner.iv_arrow: ImageView
    get() = findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)
private inline val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)
private inline val ViewOwner.tv_sub_title: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)
private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Activity.iv_arrow: ImageView
    get() = (this as ViewOwner).iv_arrow
val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).iv_icon
val Activity.tv_sub_title: TextView
    get() = (this as ViewOwner).tv_sub_title
val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

/**
 * A Fragment receiver goes through the same cast, so the Fragment itself must implement ViewOwner
 * or the read throws ClassCastException.
 */
val Fragment.iv_arrow: ImageView
    get() = (this as ViewOwner).iv_arrow
val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).iv_icon
val Fragment.tv_sub_title: TextView
    get() = (this as ViewOwner).tv_sub_title
/**
 * A property with this name and receiver is also declared in the new_action_sheets_dialog package.
 * A file importing both needs an import alias to tell them apart.
 */
val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title

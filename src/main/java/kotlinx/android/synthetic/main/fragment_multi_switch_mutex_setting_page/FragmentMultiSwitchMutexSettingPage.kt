/*
 * Gives an Activity or Fragment typed access to the views of the mutex switch settings layout.
 * Private ViewOwner extensions do the lookup through findViewByIdCached, passing the owner, a
 * resource id and the expected class. The public Activity and Fragment extensions cast their
 * receiver to ViewOwner and read the matching private property. So a caller must be an Activity or
 * Fragment that implements ViewOwner.
 */
package kotlinx.android.synthetic.main.fragment_multi_switch_mutex_setting_page

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Private, so code outside this file reaches these lookups only through the Activity and Fragment
 * properties below.
 */
private val ViewOwner.cl_switch: ConstraintLayout
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.cl_switch, ConstraintLayout::class.java)

private val ViewOwner.iv_desc: ImageView
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.iv_desc, ImageView::class.java)

private val ViewOwner.iv_switch: ImageView
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.iv_switch, ImageView::class.java)

private val ViewOwner.title_bar: TitleBar
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_desc: TextView
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.tv_desc, TextView::class.java)

private val ViewOwner.tv_switch_desc: TextView
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.tv_switch_desc, TextView::class.java)

private val ViewOwner.tv_switch_title: TextView
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.tv_switch_title, TextView::class.java)

private val ViewOwner.v_divider: View
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.v_divider, View::class.java)

/**
 * The cast gives the expression the static type ViewOwner, which selects the private extension;
 * reading cl_switch on the Activity itself would call this getter again and recurse. An Activity
 * that does not implement ViewOwner makes the cast throw ClassCastException.
 */
val Activity.cl_switch: ConstraintLayout
    get()= (this as ViewOwner).cl_switch

val Activity.iv_desc: ImageView
    get()= (this as ViewOwner).iv_desc

val Activity.iv_switch: ImageView
    get()= (this as ViewOwner).iv_switch

val Activity.title_bar: TitleBar
    get()= (this as ViewOwner).title_bar

val Activity.tv_desc: TextView
    get()= (this as ViewOwner).tv_desc

val Activity.tv_switch_desc: TextView
    get()= (this as ViewOwner).tv_switch_desc

val Activity.tv_switch_title: TextView
    get()= (this as ViewOwner).tv_switch_title

val Activity.v_divider: View
    get()= (this as ViewOwner).v_divider

val Fragment.cl_switch: ConstraintLayout
    get()= (this as ViewOwner).cl_switch

val Fragment.iv_desc: ImageView
    get()= (this as ViewOwner).iv_desc

val Fragment.iv_switch: ImageView
    get()= (this as ViewOwner).iv_switch

val Fragment.title_bar: TitleBar
    get()= (this as ViewOwner).title_bar

val Fragment.tv_desc: TextView
    get()= (this as ViewOwner).tv_desc

val Fragment.tv_switch_desc: TextView
    get()= (this as ViewOwner).tv_switch_desc

val Fragment.tv_switch_title: TextView
    get()= (this as ViewOwner).tv_switch_title

val Fragment.v_divider: View
    get()= (this as ViewOwner).v_divider

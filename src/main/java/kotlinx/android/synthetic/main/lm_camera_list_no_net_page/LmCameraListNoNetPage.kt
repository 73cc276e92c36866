/*
 * Gives Activity and Fragment typed access to four views, an icon, a tips text, a button and a
 * SpinView. The public getters cast the receiver to ViewOwner, then delegate to private inline
 * getters that call findViewByIdCached with the id and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_list_no_net_page

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.camera.R

// Activities and fragments are expected to implement the view cache interface a.
private inline val ViewOwner.iv_icon: ImageView get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private inline val ViewOwner.tv_tips: TextView get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

private inline val ViewOwner.btn_click: Button get() = findViewByIdCached(this, R.id.btn_click, Button::class.java)

/**
 * loading is requested as SpinView, so the class literal and the declared type name the same
 * custom view from the common UI package.
 */
private inline val ViewOwner.loading: SpinView get() = findViewByIdCached(this, R.id.loading, SpinView::class.java)

/**
 * A failed cast to ViewOwner raises ClassCastException here, before any lookup runs.
 */
internal val Activity.iv_icon: ImageView get() = (this as ViewOwner).iv_icon

internal val Activity.tv_tips: TextView get() = (this as ViewOwner).tv_tips

internal val Activity.btn_click: Button get() = (this as ViewOwner).btn_click

internal val Activity.loading: SpinView get() = (this as ViewOwner).loading

/**
 * The Fragment getters cast the fragment object itself, not its root view, to ViewOwner, so the
 * fragment class must implement that interface.
 */
internal val Fragment.iv_icon: ImageView get() = (this as ViewOwner).iv_icon

internal val Fragment.tv_tips: TextView get() = (this as ViewOwner).tv_tips

internal val Fragment.btn_click: Button get() = (this as ViewOwner).btn_click

internal val Fragment.loading: SpinView get() = (this as ViewOwner).loading

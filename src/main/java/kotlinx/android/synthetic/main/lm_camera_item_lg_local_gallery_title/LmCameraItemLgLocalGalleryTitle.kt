/*
 * Adds three view lookups to Activity and Fragment. Each one casts the receiver to ViewOwner and
 * delegates to a private getter that calls findViewByIdCached with one id and one expected class.
 * The gallery data package also declares Activity.iv_check and Fragment.iv_check as top-level
 * extensions, so a caller gets the one from whichever package it imports.
 */
package kotlinx.android.synthetic.main.lm_camera_item_lg_local_gallery_title

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.fl_root: LinearLayout
    get() = findViewByIdCached(this, R.id.fl_root, LinearLayout::class.java)

private val ViewOwner.iv_check: ImageView
    get() = findViewByIdCached(this, R.id.iv_check, ImageView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Activity.fl_root: LinearLayout
    get() = (this as ViewOwner).fl_root

val Activity.iv_check: ImageView
    get() = (this as ViewOwner).iv_check

val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

/**
 * The Fragment properties reuse the private getters, so both receiver kinds resolve the same ids
 * and types.
 */
val Fragment.fl_root: LinearLayout
    get() = (this as ViewOwner).fl_root

val Fragment.iv_check: ImageView
    get() = (this as ViewOwner).iv_check

val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title

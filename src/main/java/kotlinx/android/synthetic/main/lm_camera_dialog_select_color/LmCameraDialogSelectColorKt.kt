/*
 * Gives an Activity or Fragment typed access to a RecyclerView and a TextView from one layout.
 * Each getter casts its receiver to ViewOwner and looks the view up again through
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_select_color

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * If the Activity does not implement ViewOwner, this read throws ClassCastException instead of
 * returning null.
 */
val Activity.rv_bottom_dalog: RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_bottom_dalog, RecyclerView::class.java)

val Activity.tv_color: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_color, TextView::class.java)

val Fragment.rv_bottom_dalog: RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_bottom_dalog, RecyclerView::class.java)

val Fragment.tv_color: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_color, TextView::class.java)

private val ViewOwner.rv_bottom_dalog: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_bottom_dalog, RecyclerView::class.java)

private val ViewOwner.tv_color: TextView
    get() = findViewByIdCached(this, R.id.tv_color, TextView::class.java)

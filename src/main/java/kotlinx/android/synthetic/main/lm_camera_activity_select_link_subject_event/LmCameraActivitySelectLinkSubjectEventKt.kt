/*
 * Gives Activity and Fragment typed access to two views. Each public getter casts the receiver to
 * ViewOwner and reads a private ViewOwner property, which calls findViewByIdCached with the id and
 * class.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_select_link_subject_event

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

private val ViewOwner.rv_items: SlideRecyclerView
    get() = findViewByIdCached(this, R.id.rv_items, SlideRecyclerView::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner.
 */
val Activity.rv_items: SlideRecyclerView
    get() = (this as ViewOwner).rv_items

val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

val Fragment.rv_items: SlideRecyclerView
    get() = (this as ViewOwner).rv_items

val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

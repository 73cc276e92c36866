/*
 * Provides Activity and Fragment accessors for three views. Each casts the receiver to ViewOwner
 * and calls findViewByIdCached through a private ViewOwner property, one per id.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_storage

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.container: LinearLayout
    get() = findViewByIdCached(this, R.id.container, LinearLayout::class.java)

/**
 * Here rv_items is a plain RecyclerView, and title_bar comes from a different TitleBar package
 * than the camera module layouts use. The imported package decides which type a caller gets.
 */
private val ViewOwner.rv_items: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Activity.container: LinearLayout
    get() = (this as ViewOwner).container

val Activity.rv_items: RecyclerView
    get() = (this as ViewOwner).rv_items

val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

val Fragment.container: LinearLayout
    get() = (this as ViewOwner).container

val Fragment.rv_items: RecyclerView
    get() = (this as ViewOwner).rv_items

val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

/*
 * Exposes the gallery list and title bar of a layout as typed properties on Activity and Fragment;
 * each getter casts its receiver to ViewOwner and asks findViewByIdCached for the view by resource
 * id and expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_gallery_manage

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

val Activity.rv_gallery: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_gallery, RecyclerView::class.java) }

val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

val Fragment.rv_gallery: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_gallery, RecyclerView::class.java) }

val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

/**
 * Private twin for a receiver already typed as ViewOwner, so no cast is needed; being top-level
 * and private, it is visible only inside this file.
 */
private val ViewOwner.rv_gallery: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_gallery, RecyclerView::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

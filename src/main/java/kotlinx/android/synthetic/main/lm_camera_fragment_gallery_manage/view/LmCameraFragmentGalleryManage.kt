package kotlinx.android.synthetic.main.lm_camera_fragment_gallery_manage.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Takes any View as receiver with no cast and looks up through ViewFinder.find.
 */
val View.rv_gallery: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_gallery, RecyclerView::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
